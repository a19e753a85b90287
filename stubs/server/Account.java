/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The account area's own state (seeded from account.json): the labels a user can choose, the
 * identity checks passed before a change of phone, e-mail or password, the feedback sent, the
 * uploaded avatars, and which fans, likes and comments each user was already told about.
 * The users themselves and their verification codes are in {@link Users}.
 */
public final class Account {

    /** One feedback message (FeedbackManger 10002). */
    public static final class Feedback {
        public String guid;
        public String typeId;
        public String description;
    }

    public final List<String> labels = new ArrayList<String>();
    /** Guids that passed the identity check (Member 1026 with Guid) and may change phone, e-mail or password once. */
    public final Set<String> verified = new HashSet<String>();
    public final List<Feedback> feedback = new ArrayList<Feedback>();
    /** Avatar path (on host AVATAR_HOST) -> the uploaded content. */
    public final Map<String, byte[]> avatars = new LinkedHashMap<String, byte[]>();
    /** Guid -> keys of the fans, likes and comments already reported by UserInfo 1005. */
    private final Map<String, Set<String>> seen = new HashMap<String, Set<String>>();

    static final String AVATAR_HOST = "img.shop.example";

    public Account(State state) {
        for (JsonElement e : State.readSeed("account.json").getAsJsonArray("labels")) {
            labels.add(e.getAsString());
        }
    }

    /** The keys already reported to {@code guid} (live set). */
    Set<String> seen(String guid) {
        Set<String> s = seen.get(guid);
        if (s == null) {
            s = new HashSet<String>();
            seen.put(guid, s);
        }
        return s;
    }
}
