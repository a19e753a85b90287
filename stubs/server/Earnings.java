/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The earnings of the users who earn a share of their sub-members' purchases (KolWorld
 * 1002/1003/1008/1009), the withdrawals they apply for (KolApply 1001) and the phone codes that
 * verify a withdrawal (Member 1027, KolWorld 1010). Owned by the service area, seeded from
 * service.json.
 */
public final class Earnings {

    /** A sub-member: registered with the earner's invite; BuyDate is empty until the first purchase. */
    public static final class Member {
        public String UserName;
        public String NickName;
        public String CreatedDate;
        public String BuyDate;
    }

    /** A withdrawal application. ApplyType "2" Alipay, "6" bank card; Status "0" pending, "1" paid. */
    public static final class Apply {
        public String ApplyId;
        public String ApplyType;
        public String Bank;
        public String Name;
        public String Number;
        public double Amount;
        public double AmountToApp;
        public String ApplyTime;
        public String Status;
        public String PayRemark;
        public String ApplyRemark;
    }

    /** The earnings of one user. */
    public static final class Account {
        public String userId;
        public double AllAmount;
        public double GiveAmount;
        public double SaleAmount;
        public int NotePvCount;
        public double NotGetAmount;
        public List<Member> members = new ArrayList<Member>();
        /** Newest first. */
        public List<Apply> applies = new ArrayList<Apply>();
    }

    /** A question of the earnings help list. */
    public static final class Question {
        public String Question;
        public String Answer;
    }

    private final List<Account> accounts = new ArrayList<Account>();
    private final List<Question> questions = new ArrayList<Question>();
    /** Phone -> the last code sent to it by Member 1027. */
    private final Map<String, String> codes = new HashMap<String, String>();
    /** Guids whose phone was verified (KolWorld 1010) for the next withdrawal. */
    private final Set<String> verified = new HashSet<String>();
    private final Random random = new Random();
    private int nextApplyId = 9100;

    public Earnings(State state) {
        JsonObject seed = State.readSeed("service.json");
        for (JsonElement e : seed.getAsJsonArray("questions")) {
            questions.add(Response.GSON.fromJson(e, Question.class));
        }
        for (JsonElement e : seed.getAsJsonArray("earnings")) {
            accounts.add(Response.GSON.fromJson(e, Account.class));
        }
    }

    public List<Question> questions() {
        return questions;
    }

    /** The earnings of a user, or null for a user who earns nothing. */
    public Account of(String userId) {
        for (Account a : accounts) {
            if (a.userId.equals(userId)) {
                return a;
            }
        }
        return null;
    }

    /** The code last sent to a phone, or null. */
    public String code(String phone) {
        return codes.get(phone);
    }

    String newCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone, code);
        return code;
    }

    /** Checks and uses up the code of a phone. */
    boolean useCode(String phone, String code) {
        if (code == null || code.length() == 0 || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    public boolean isVerified(String guid) {
        return verified.contains(guid);
    }

    void setVerified(String guid, boolean v) {
        if (v) {
            verified.add(guid);
        } else {
            verified.remove(guid);
        }
    }

    Apply apply(Account a, String type, String bank, String name, String number, double amount, String remark,
            String time) {
        Apply p = new Apply();
        p.ApplyId = String.valueOf(nextApplyId++);
        p.ApplyType = type;
        p.Bank = bank;
        p.Name = name;
        p.Number = number;
        p.Amount = amount;
        p.AmountToApp = amount;
        p.ApplyTime = time;
        p.Status = "0";
        p.PayRemark = "";
        p.ApplyRemark = remark;
        a.applies.add(0, p);
        a.NotGetAmount = Math.round((a.NotGetAmount - amount) * 100) / 100.0;
        return p;
    }
}
