/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The registered users, seeded from users.json. A user is found by account (mobile number or
 * e-mail), by guid (the session key the app sends as Guid/guid/UserGuid) or by user id.
 */
public final class Users {

    /** One registered account. */
    public static final class User {
        public String guid;
        public String userId;
        public String userName;
        public String phone;
        public String email;
        public String password;
        public String nickName;
        /** "" unset, "0" female, "1" male. */
        public String sex = "";
        /** The personal intro. */
        public String remark = "";
        /** The chosen label (a Tagsname of the label list), "" when none. */
        public String label = "";
        /** Avatar URL, "" when none was uploaded. */
        public String gravatar = "";
        /** The user's own invite code, "" when none. */
        public String talentCode = "";
        /** Guid of the talent whose invite code the user registered with, "" when none. */
        public String kolGuid = "";
    }

    private final List<User> users = new ArrayList<User>();
    private int nextId = 1000;
    /** "purpose account" -> the code last sent for it (see issueCode). */
    private final Map<String, String> codes = new HashMap<String, String>();
    private final Random random = new SecureRandom();

    public Users(State state) {
        for (JsonElement e : State.readSeed("users.json").getAsJsonArray("users")) {
            users.add(Response.GSON.fromJson(e, User.class));
        }
        for (User u : users) {
            nextId = Math.max(nextId, Integer.parseInt(u.userId) + 1);
        }
    }

    public List<User> all() {
        return users;
    }

    /** The user whose phone, e-mail or user name is {@code account}, or null. */
    public User byAccount(String account) {
        if (account == null || account.isEmpty()) {
            return null;
        }
        for (User u : users) {
            if (account.equals(u.phone) || account.equalsIgnoreCase(u.email) || account.equals(u.userName)) {
                return u;
            }
        }
        return null;
    }

    /** The user of a session guid, or null (also for "" and null). */
    public User byGuid(String guid) {
        if (guid == null || guid.isEmpty()) {
            return null;
        }
        for (User u : users) {
            if (guid.equals(u.guid)) {
                return u;
            }
        }
        return null;
    }

    public User byId(String userId) {
        for (User u : users) {
            if (u.userId.equals(userId)) {
                return u;
            }
        }
        return null;
    }

    /** Registers an account (a mobile number or an e-mail) with a new guid and user id. */
    public User add(String account, String password) {
        User u = new User();
        u.guid = UUID.randomUUID().toString();
        u.userId = String.valueOf(nextId++);
        u.userName = account;
        u.phone = "";
        u.email = "";
        if (account.contains("@")) {
            u.email = account;
        } else {
            u.phone = account;
        }
        u.password = password;
        u.nickName = account;
        users.add(u);
        return u;
    }

    /**
     * Makes a new random 6-digit code for {@code account} (a phone or an e-mail) and the purpose it
     * was asked for ("register", "login", "forget", "verify", "bind"), replacing an earlier one.
     * Tests read it with {@link #code}.
     */
    public String issueCode(String purpose, String account) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(purpose + " " + account.toLowerCase(), code);
        return code;
    }

    /** The code last sent to {@code account} for {@code purpose}, or null. */
    public String code(String purpose, String account) {
        return account == null ? null : codes.get(purpose + " " + account.toLowerCase());
    }

    /** Whether {@code code} is the one last sent to {@code account} for {@code purpose}. */
    public boolean checkCode(String purpose, String account, String code) {
        String sent = code(purpose, account);
        return sent != null && code != null && sent.equals(code.trim());
    }

    /** Forgets the code of {@code account} for {@code purpose} once it has been used. */
    public void useCode(String purpose, String account) {
        codes.remove(purpose + " " + account.toLowerCase());
    }

    /** The user whose invite code is {@code talentCode} (ignoring case), or null. */
    public User byTalentCode(String talentCode) {
        for (User u : users) {
            if (u.talentCode != null && !u.talentCode.isEmpty() && u.talentCode.equalsIgnoreCase(talentCode)) {
                return u;
            }
        }
        return null;
    }

    /** The login reply data the app keeps: Guid, UserName, Uname, UserID. */
    static JsonObject loginData(User u) {
        JsonObject d = new JsonObject();
        d.addProperty("Guid", u.guid);
        d.addProperty("UserName", u.userName);
        d.addProperty("Uname", u.nickName);
        d.addProperty("UserID", u.userId);
        return d;
    }
}
