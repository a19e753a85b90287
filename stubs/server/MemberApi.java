/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The account area: api/Member/Member (login, codes, registration, password reset, profile,
 * phone/e-mail binding, password change), api/Member/UserInfo 1003 (Mine tab summary) and 1005
 * (message hints), api/ExportWorld/SetContentModel 9049 (avatar), api/SystemManger/FeedbackManger
 * 10002 and the service agreement page. Codes are made by {@link Users#issueCode} and read by tests
 * from there; the identity check of 1026 (with Guid) is kept in {@link Account#verified}.
 */
final class MemberApi {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    private MemberApi() {
    }

    static void register(final StandInServer server) {
        server.actions("/api/Member/Member")
                .on("1003", (request, state) -> {
                    Users.User u = state.part(Users.class).byAccount(request.param("UserName"));
                    if (u == null || !u.password.equals(request.param("PassWord"))) {
                        return Response.status(0, "账号或密码错误");
                    }
                    return Response.json(Response.ok(Users.loginData(u)));
                })
                // --- registration ---
                .on("1000", (r, s) -> {
                    String account = r.param("UserName", "");
                    if (!isAccount(account)) {
                        return Response.status(0, "请输入正确的手机号或邮箱");
                    }
                    if (users(s).byAccount(account) != null) {
                        return Response.status(0, "该账号已注册");
                    }
                    users(s).issueCode("register", account);
                    return Response.status(1, "验证码已发送");
                })
                .on("1026", MemberApi::checkCode)
                .on("1001", (r, s) -> {
                    String account = r.param("UserName", "");
                    String password = r.param("Password", "");
                    if (users(s).byAccount(account) != null) {
                        return Response.status(0, "该账号已注册");
                    }
                    if (!users(s).checkCode("register", account, r.param("Code"))) {
                        return Response.status(0, "验证码错误");
                    }
                    if (password.isEmpty()) {
                        return Response.status(0, "密码不能为空");
                    }
                    users(s).useCode("register", account);
                    Users.User u = users(s).add(account, password);
                    Users.User kol = users(s).byGuid(r.param("Kolidentify"));
                    u.kolGuid = kol == null ? "" : kol.guid;
                    return Response.json(ok("注册成功", Users.loginData(u)));
                })
                .on("100101", (r, s) -> {
                    Users.User kol = users(s).byTalentCode(r.param("TalentCode", ""));
                    if (kol == null) {
                        return Response.status(0, "邀请码不存在");
                    }
                    JsonObject d = new JsonObject();
                    d.addProperty("TalentGuid", kol.guid);
                    return Response.json(Response.ok(d));
                })
                // --- login with an SMS code ---
                .on("1004", (r, s) -> {
                    String phone = r.param("UserName", "");
                    if (!MOBILE.matcher(phone).matches()) {
                        return Response.status(0, "请输入正确的手机号");
                    }
                    if (users(s).byAccount(phone) == null) {
                        return Response.status(0, "该手机号未注册");
                    }
                    users(s).issueCode("login", phone);
                    return Response.status(1, "验证码已发送");
                })
                .on("1005", (r, s) -> {
                    String phone = r.param("UserName", "");
                    Users.User u = users(s).byAccount(phone);
                    if (u == null || !users(s).checkCode("login", phone, r.param("Code"))) {
                        return Response.status(0, "验证码错误");
                    }
                    users(s).useCode("login", phone);
                    return Response.json(Response.ok(Users.loginData(u)));
                })
                // --- forgotten password ---
                .on("1008", (r, s) -> {
                    String account = r.param("UserName", "");
                    if (users(s).byAccount(account) == null) {
                        return Response.status(0, "该账号未注册");
                    }
                    JsonObject d = new JsonObject();
                    d.addProperty("randNum", users(s).issueCode("forget", account));
                    return Response.json(ok("验证码已发送", d));
                })
                .on("1009", (r, s) -> {
                    // No code comes with the new password: the reset needs a code sent by 1008
                    // that was not used yet (checked by 1026 or on the device).
                    String account = r.param("UserName", "");
                    Users.User u = users(s).byAccount(account);
                    String password = r.param("Password", "");
                    if (u == null || users(s).code("forget", account) == null) {
                        return Response.status(0, "请先获取验证码");
                    }
                    if (password.isEmpty()) {
                        return Response.status(0, "密码不能为空");
                    }
                    users(s).useCode("forget", account);
                    u.password = password;
                    return Response.status(1, "密码重置成功");
                })
                // --- profile ---
                .on("1011", (r, s) -> {
                    Users.User u = users(s).byGuid(r.param("Guid"));
                    if (u == null) {
                        return Response.status(0, "请先登录");
                    }
                    JsonObject d = new JsonObject();
                    d.addProperty("Remark", u.remark);
                    d.addProperty("Phone", nz(u.phone));
                    d.addProperty("Email", nz(u.email));
                    d.addProperty("Sex", nz(u.sex));
                    d.addProperty("NickName", u.nickName);
                    d.addProperty("Gravatar", nz(u.gravatar));
                    d.addProperty("UserName", u.userName);
                    d.addProperty("TagsNameP", nz(u.label));
                    d.addProperty("TalentCode", nz(u.talentCode));
                    return Response.json(Response.ok(d));
                })
                .on("1023", (r, s) -> {
                    Users.User u = users(s).byGuid(r.param("Guid"));
                    String nick = r.param("NickName", "").trim();
                    if (u == null) {
                        return Response.status(0, "请先登录");
                    }
                    if (nick.isEmpty()) {
                        return Response.status(0, "昵称不能为空");
                    }
                    u.nickName = nick;
                    return Response.status(1, "修改成功");
                })
                .on("1021", (r, s) -> {
                    Users.User u = users(s).byGuid(r.param("Guid"));
                    String sex = r.param("Sex", "");
                    if (u == null) {
                        return Response.status(0, "请先登录");
                    }
                    if (!"0".equals(sex) && !"1".equals(sex)) {
                        return Response.status(0, "性别有误");
                    }
                    u.sex = sex;
                    JsonObject d = new JsonObject();
                    d.addProperty("Sex", u.sex);
                    return Response.json(ok("修改成功", d));
                })
                .on("1025", (r, s) -> {
                    Users.User u = users(s).byGuid(r.param("Guid"));
                    if (u == null) {
                        return Response.status(0, "请先登录");
                    }
                    List<String> labels = s.part(Account.class).labels;
                    JsonArray list = new JsonArray();
                    for (int i = 0; i < labels.size(); i++) {
                        JsonObject o = new JsonObject();
                        o.addProperty("Id", String.valueOf(i + 1));
                        // "2" marks the user's own label.
                        o.addProperty("Sign", labels.get(i).equals(u.label) ? "2" : "1");
                        o.addProperty("Tagsname", labels.get(i));
                        list.add(o);
                    }
                    return Response.json(Response.ok(list));
                })
                .on("1024", (r, s) -> {
                    Users.User u = users(s).byGuid(r.param("Guid"));
                    if (u == null) {
                        return Response.status(0, "请先登录");
                    }
                    String label = r.param("Singature", "");
                    if (!label.isEmpty() && !s.part(Account.class).labels.contains(label)) {
                        return Response.status(0, "标签不存在");
                    }
                    u.remark = r.param("Remark", "");
                    if (!label.isEmpty()) {
                        u.label = label;
                    }
                    return Response.status(1, "保存成功");
                })
                // --- identity check before a change: a code to the bound phone or e-mail ---
                .on("1015", (r, s) -> sendToBound(r, s, "Phone", true))
                .on("1018", (r, s) -> sendToBound(r, s, "Email", false))
                // --- a new phone ---
                .on("1017", (r, s) -> {
                    String phone = r.param("Phone", "");
                    if (!MOBILE.matcher(phone).matches()) {
                        return Response.status(0, "请输入正确的手机号");
                    }
                    if (users(s).byAccount(phone) != null) {
                        return Response.status(0, "该手机号已被绑定");
                    }
                    users(s).issueCode("bind", phone);
                    return Response.status(1, "验证码已发送");
                })
                .on("1016", (r, s) -> bind(r, s, "Phone", true))
                // --- a new e-mail ---
                .on("1019", (r, s) -> {
                    String email = r.param("Email", "");
                    if (!EMAIL.matcher(email).matches()) {
                        return Response.status(0, "请输入正确的邮箱");
                    }
                    if (users(s).byAccount(email) != null) {
                        return Response.status(0, "该邮箱已被绑定");
                    }
                    users(s).issueCode("bind", email);
                    return Response.status(1, "验证码已发送");
                })
                .on("1020", (r, s) -> bind(r, s, "Email", false))
                // --- password change: with the old password, or after the identity check ---
                .on("1014", (r, s) -> {
                    Users.User u = users(s).byGuid(r.param("Guid"));
                    if (u == null) {
                        return Response.status(0, "请先登录");
                    }
                    String password = r.param("Password", "");
                    String old = r.param("PasswordOld");
                    if (old != null) {
                        if (!old.equals(u.password)) {
                            return Response.status(0, "原密码错误");
                        }
                    } else if (!s.part(Account.class).verified.contains(u.guid)) {
                        return Response.status(0, "请先验证身份");
                    }
                    if (password.isEmpty()) {
                        return Response.status(0, "密码不能为空");
                    }
                    s.part(Account.class).verified.remove(u.guid);
                    u.password = password;
                    return Response.status(1, "密码修改成功");
                });

        server.actions("/api/Member/UserInfo")
                .on("1003", MemberApi::mineInfo)
                .on("1005", MemberApi::messages);

        server.actions("/api/ExportWorld/SetContentModel")
                .on("9049", (r, s) -> {
                    Users.User u = users(s).byGuid(r.param("UserGuid"));
                    String image = r.param("ImageUrl", "");
                    if (u == null) {
                        return Response.status(0, "请先登录");
                    }
                    if (image.isEmpty()) {
                        return Response.status(0, "图片不能为空");
                    }
                    Account account = s.part(Account.class);
                    // The picture comes as Base64 text (FileUtils.loadFileFromSDCard).
                    byte[] decoded;
                    try {
                        decoded = Base64.getDecoder().decode(image.trim());
                    } catch (IllegalArgumentException e) {
                        return Response.status(0, "图片格式有误");
                    }
                    final byte[] bytes = decoded;
                    String path = String.format(Locale.ROOT, "/head/%s-%d.jpg", u.userId, account.avatars.size() + 1);
                    account.avatars.put(path, bytes);
                    server.route(Account.AVATAR_HOST, path, (r2, s2) -> Response.bytes("image/jpeg", bytes));
                    u.gravatar = "http://" + Account.AVATAR_HOST + path;
                    return Response.status(1, "上传成功");
                });

        server.actions("/api/SystemManger/FeedbackManger")
                .on("10002", (r, s) -> {
                    Users.User u = users(s).byGuid(r.param("Guid"));
                    String text = r.param("Description", "").trim();
                    if (u == null) {
                        return Response.status(0, "请先登录");
                    }
                    if (text.isEmpty()) {
                        return Response.status(0, "意见反馈不能为空");
                    }
                    Account.Feedback f = new Account.Feedback();
                    f.guid = u.guid;
                    f.typeId = r.param("TypeId", "");
                    f.description = text;
                    s.part(Account.class).feedback.add(f);
                    return Response.status(1, "感谢您的反馈");
                });

        server.route("wap.shop.example", "/module/login/serviceProtolapp.aspx", (r, s) -> new Response(200,
                "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>星河商城服务协议</title></head>"
                + "<body><h3>星河商城服务协议</h3><p>欢迎使用星河商城。注册即表示您同意本协议的全部条款。</p></body></html>")
                .getBytes(Charset.forName("UTF-8"))));
    }

    /**
     * Member 1026: checks a code. CheckType "forget": the code 1008 sent to UserName (kept for
     * 1009). With Guid and no UserName: the code 1015/1018 sent to the user's bound phone (Type
     * "0") or e-mail ("1"), which then allows one change. Otherwise: the registration code of
     * UserName (kept for 1001).
     */
    private static Response checkCode(Request r, State s) {
        Users users = users(s);
        String code = r.param("Code");
        if ("forget".equals(r.param("CheckType"))) {
            return users.checkCode("forget", r.param("UserName", ""), code)
                    ? Response.status(1, "验证成功") : Response.status(0, "验证码错误");
        }
        if (r.param("UserName") == null && r.param("Guid") != null) {
            Users.User u = users.byGuid(r.param("Guid"));
            if (u == null) {
                return Response.status(0, "请先登录");
            }
            String account = "1".equals(r.param("Type")) ? u.email : u.phone;
            if (!users.checkCode("verify", nz(account), code)) {
                return Response.status(0, "验证码错误");
            }
            users.useCode("verify", account);
            s.part(Account.class).verified.add(u.guid);
            return Response.status(1, "验证成功");
        }
        String account = r.param("UserName", "");
        if (users.byAccount(account) != null) {
            return Response.status(0, "该账号已注册");
        }
        return users.checkCode("register", account, code)
                ? Response.status(1, "验证成功") : Response.status(0, "验证码错误");
    }

    /** 1015/1018: a code to the phone or e-mail the user has bound, which must be the one sent. */
    private static Response sendToBound(Request r, State s, String field, boolean phone) {
        Users.User u = users(s).byGuid(r.param("Guid"));
        if (u == null) {
            return Response.status(0, "请先登录");
        }
        String sent = r.param(field, "");
        String bound = nz(phone ? u.phone : u.email);
        if (bound.isEmpty() || !bound.equalsIgnoreCase(sent)) {
            return Response.status(0, phone ? "手机号与绑定的不一致" : "邮箱与绑定的不一致");
        }
        users(s).issueCode("verify", bound);
        return Response.status(1, "验证码已发送");
    }

    /** 1016/1020: binds the new phone or e-mail that 1017/1019 sent the code to, after the identity check. */
    private static Response bind(Request r, State s, String field, boolean phone) {
        Users users = users(s);
        Users.User u = users.byGuid(r.param("Guid"));
        if (u == null) {
            return Response.status(0, "请先登录");
        }
        String value = r.param(field, "");
        boolean bound = !nz(phone ? u.phone : u.email).isEmpty();
        if (bound && !s.part(Account.class).verified.contains(u.guid)) {
            return Response.status(0, "请先验证身份");
        }
        if (!users.checkCode("bind", value, r.param("Code"))) {
            return Response.status(0, "验证码错误");
        }
        Users.User other = users.byAccount(value);
        if (other != null && other != u) {
            return Response.status(0, phone ? "该手机号已被绑定" : "该邮箱已被绑定");
        }
        users.useCode("bind", value);
        s.part(Account.class).verified.remove(u.guid);
        String old = phone ? u.phone : u.email;
        if (phone) {
            u.phone = value;
        } else {
            u.email = value;
        }
        // The account name follows the binding it was made from.
        if (old != null && !old.isEmpty() && old.equalsIgnoreCase(u.userName)) {
            u.userName = value;
        }
        return Response.status(1, phone ? "手机号绑定成功" : "邮箱绑定成功");
    }

    /** UserInfo 1003: the Mine tab's header, counters and order badges (MineInfoBean data.userInfo). */
    private static Response mineInfo(Request r, State s) {
        Users.User u = users(s).byGuid(r.param("Guid"));
        if (u == null) {
            return Response.status(0, "请先登录");
        }
        Community community = s.part(Community.class);
        Community.Expert expert = community.expert(u.guid);
        int waitPay = 0, waitShip = 0, waitGet = 0, waitEvaluate = 0, back = 0;
        for (Orders.Order o : s.part(Orders.class).of(u.guid)) {
            switch (o.Status) {
                case Orders.TO_PAY:
                    waitPay++;
                    break;
                case Orders.TO_SHIP:
                    waitShip++;
                    break;
                case Orders.SHIPPED:
                    waitGet++;
                    break;
                case Orders.TO_REVIEW:
                    waitEvaluate++;
                    break;
                default:
                    break;
            }
            for (Orders.Line l : o.lines) {
                if (l.ItemStatus == 1) {
                    back++;
                    break;
                }
            }
        }
        JsonObject i = new JsonObject();
        i.addProperty("UserID", u.userId);
        i.addProperty("Guid", u.guid);
        i.addProperty("NickName", u.nickName);
        i.addProperty("Gravatar", nz(u.gravatar));
        i.addProperty("TagsNameP", nz(u.label));
        i.addProperty("Remark", nz(u.remark));
        i.addProperty("TalentCode", nz(u.talentCode));
        i.addProperty("FansCount", community.fansOf(u.guid).size());
        i.addProperty("AttentionCount", community.followedBy(u.guid).size());
        i.addProperty("AssessMyCount", community.notesOf(u.guid).size());
        i.addProperty("UserType", expert == null ? "" : nz(expert.userType));
        i.addProperty("RankMark", expert == null ? "" : nz(expert.rankMark));
        i.addProperty("WaitPay", waitPay);
        i.addProperty("WaitShip", waitShip);
        i.addProperty("WaitGet", waitGet);
        i.addProperty("WaitEvaluate", waitEvaluate);
        i.addProperty("BackCount", back);
        JsonObject d = new JsonObject();
        d.add("userInfo", i);
        return Response.json(Response.ok(d));
    }

    /**
     * UserInfo 1005: the new fans and the new likes/comments on the user's notes and comments since
     * the last call (MessageBean data.userInfo); what is reported is then marked as seen.
     */
    private static Response messages(Request r, State s) {
        Users.User u = users(s).byGuid(r.param("Guid"));
        if (u == null) {
            return Response.status(0, "请先登录");
        }
        Community c = s.part(Community.class);
        Set<String> seen = s.part(Account.class).seen(u.guid);
        int fansNew = 0;
        String fanName = "";
        // fansOf is newest first: the newest new fan names the hint.
        for (Community.Follow f : c.fansOf(u.guid)) {
            if (seen.add("f " + f.from)) {
                if (fansNew++ == 0) {
                    fanName = c.nickName(f.from);
                }
            }
        }
        int zanNew = 0;
        int sign = 0;
        String who = "";
        for (Community.Note n : c.notesOf(u.guid)) {
            for (String g : n.likes.keySet()) {
                if (!g.equals(u.guid) && seen.add("n " + n.id + " " + g)) {
                    zanNew++;
                    sign = 3;
                    who = c.nickName(g);
                }
            }
            for (Community.Comment cm : c.commentsOf(n.id)) {
                if (!cm.guid.equals(u.guid) && seen.add("c " + cm.id)) {
                    zanNew++;
                    sign = 2;
                    who = c.nickName(cm.guid);
                }
            }
        }
        for (Community.Comment cm : c.comments) {
            if (cm.guid.equals(u.guid)) {
                for (String g : cm.likes.keySet()) {
                    if (!g.equals(u.guid) && seen.add("l " + cm.id + " " + g)) {
                        zanNew++;
                        sign = 1;
                        who = c.nickName(g);
                    }
                }
            }
        }
        JsonObject i = new JsonObject();
        i.addProperty("FansNew", fansNew);
        i.addProperty("NewFansName", fanName);
        i.addProperty("AssessZanNew", zanNew);
        i.addProperty("sign", sign);
        i.addProperty("NewNews", who);
        JsonObject d = new JsonObject();
        d.add("userInfo", i);
        return Response.json(Response.ok(d));
    }

    private static boolean isAccount(String account) {
        return MOBILE.matcher(account).matches() || EMAIL.matcher(account).matches();
    }

    private static Users users(State s) {
        return s.part(Users.class);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static JsonObject ok(String msg, com.google.gson.JsonElement data) {
        JsonObject o = Response.ok(data);
        o.addProperty("msg", msg);
        return o;
    }
}
