/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import zalvevel.utils.AESOperator;

/**
 * Routes of the oldaccount area: the older version's (zalvevel) account, address and order-after-sale
 * requests on app.mall.example, dispatched on the form parameter "type" of each .aspx path
 * (UserInfo.aspx l/s/r/4/5/6, PersonalCenter.aspx 1-11, OrderInfo.aspx 1/8/9/12/14, services.aspx
 * 1-4, GoodsInfo.aspx 2), the login captcha of wap.shop.example and the fixed picture of the
 * returns page. Replies carry "code" (or "status" for the login) as the string "200" on success.
 */
final class OldAccountApi {

    static final String HOST = "app.mall.example";
    /** An unpaid order can be paid within this time after it was placed. */
    static final long PAY_WITHIN_MS = 24L * 60 * 60 * 1000;

    /** An 8x8 grey PNG: the captcha picture and the returns page picture. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR4nGM4gwMwDC0JAMg9mQEkEhIxAAAAAElFTkSuQmCC");

    private OldAccountApi() {
    }

    static void register(StandInServer server) {
        server.actions(HOST, "/UserInfo.aspx", "type")
                .on("l", OldAccountApi::login)
                .on("s", OldAccountApi::sendRegisterCode)
                .on("r", OldAccountApi::register)
                .on("4", OldAccountApi::sendResetCode)
                .on("5", OldAccountApi::resetPassword)
                .on("6", OldAccountApi::orderCounts);
        server.actions(HOST, "/PersonalCenter.aspx", "type")
                .on("1", OldAccountApi::addressList)
                .on("2", OldAccountApi::saveAddress)
                .on("3", OldAccountApi::saveAddress)
                .on("4", OldAccountApi::deleteAddress)
                .on("5", OldAccountApi::defaultAddress)
                .on("6", OldAccountApi::provinces)
                .on("7", OldAccountApi::cities)
                .on("8", OldAccountApi::districts)
                .on("9", OldAccountApi::profile)
                .on("10", OldAccountApi::saveProfile)
                .on("11", OldAccountApi::changePassword);
        server.actions(HOST, "/OrderInfo.aspx", "type")
                .on("1", OldAccountApi::myOrders)
                .on("8", OldAccountApi::cancelOrder)
                .on("9", OldAccountApi::deleteOrder)
                .on("12", OldAccountApi::payCheck)
                .on("14", OldAccountApi::confirmReceipt);
        server.actions(HOST, "/services.aspx", "type")
                .on("1", OldAccountApi::returnableGoods)
                .on("2", OldAccountApi::applyReturn)
                .on("3", OldAccountApi::returnStatus)
                .on("4", OldAccountApi::logistics);
        server.actions(HOST, "/GoodsInfo.aspx", "type")
                .on("2", OldAccountApi::review);
        server.route("wap.shop.example", "/ValidateCode.aspx", (request, state) -> Response.bytes("image/png", PNG));
        server.route("203.0.113.10", "/webimgmanage/ProductPicFile/主020151203164100177.jpg",
                (request, state) -> Response.bytes("image/png", PNG));
    }

    // ---------------------------------------------------------------- replies

    private static JsonObject code(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static Response ok(String message) {
        return Response.json(code("200", message));
    }

    private static Response fail(String code, String message) {
        return Response.json(code(code, message));
    }

    private static String decrypt(String encrypted) {
        try {
            return encrypted == null ? null : AESOperator.getInstance().decrypt(encrypted);
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---------------------------------------------------------------- UserInfo.aspx

    /** l {phonenNumber, passWord(AES)} -> {status "200", user_name, id}. */
    static Response login(Request request, State state) {
        Users.User u = state.part(Users.class).byAccount(request.param("phonenNumber"));
        String pass = decrypt(request.param("passWord"));
        if (u == null || pass == null || !u.password.equals(pass)) {
            JsonObject o = new JsonObject();
            o.addProperty("status", "201");
            o.addProperty("message", "用户名或密码错误");
            return Response.json(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "200");
        o.addProperty("user_name", u.userName);
        o.addProperty("id", u.userId);
        return Response.json(o);
    }

    /** s {phonenNumber, content}: texts the code the app chose to a number not yet registered. */
    static Response sendRegisterCode(Request request, State state) {
        String phone = request.param("phonenNumber");
        String content = request.param("content");
        if (empty(phone) || empty(content)) {
            return fail("201", "请输入手机号和验证码");
        }
        if (state.part(Users.class).byAccount(phone) != null) {
            return fail("205", "该手机号已注册，请直接登录");
        }
        state.part(OldAccount.class).smsCodes.put(phone, content);
        return ok("验证码已发送");
    }

    /** r {phoneNumber, passWord(AES), content}: 200 registered, 205 taken, 206 wrong code. */
    static Response register(Request request, State state) {
        String phone = request.param("phoneNumber");
        String pass = decrypt(request.param("passWord"));
        Users users = state.part(Users.class);
        OldAccount account = state.part(OldAccount.class);
        if (users.byAccount(phone) != null) {
            return fail("205", "该用户名已存在");
        }
        String sent = phone == null ? null : account.smsCodes.get(phone);
        if (sent == null || !sent.equals(request.param("content")) || empty(pass)) {
            return fail("206", "注册失败");
        }
        account.smsCodes.remove(phone);
        users.add(phone, pass);
        return ok("注册成功");
    }

    /** 4 {moblie, Variable}: texts the code the app chose to a registered number. */
    static Response sendResetCode(Request request, State state) {
        String phone = request.param("moblie");
        if (empty(phone) || empty(request.param("Variable"))) {
            return fail("201", "请输入手机号");
        }
        if (state.part(Users.class).byAccount(phone) == null) {
            return fail("404", "该手机号未注册");
        }
        state.part(OldAccount.class).smsCodes.put(phone, request.param("Variable"));
        return ok("验证码已发送");
    }

    /** 5 {UserName, pwd(AES)}: sets the password of an account a code was texted to. */
    static Response resetPassword(Request request, State state) {
        Users.User u = state.part(Users.class).byAccount(request.param("UserName"));
        String pass = decrypt(request.param("pwd"));
        OldAccount account = state.part(OldAccount.class);
        if (u == null || u.phone == null || !account.smsCodes.containsKey(u.phone)) {
            return fail("201", "请先获取验证码");
        }
        if (empty(pass)) {
            return fail("202", "密码不能为空");
        }
        account.smsCodes.remove(u.phone);
        u.password = pass;
        return ok("密码修改成功");
    }

    /** 6 {userId}: orders to pay, to ship, to receive and to review. */
    static Response orderCounts(Request request, State state) {
        String userId = request.param("userId");
        if (state.part(Users.class).byId(userId == null ? "" : userId) == null) {
            return fail("201", "用户不存在");
        }
        int[] counts = new int[4];
        for (OldOrders.Order o : state.part(OldOrders.class).all()) {
            if (userId.equals(o.userId) && o.status >= 0 && o.status < 3) {
                counts[o.status]++;
            }
        }
        JsonObject r = code("200", "");
        r.addProperty("NoPayment", counts[0]);
        r.addProperty("NoExpress", counts[1]);
        r.addProperty("NoConfirm", counts[2]);
        r.addProperty("NoComment", commentItems(userId, state).size());
        return Response.json(r);
    }

    // ---------------------------------------------------------------- PersonalCenter.aspx

    private static JsonObject addressJson(OldAccount.Address a, OldAccount account) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("user_id", a.userId);
        o.addProperty("name", a.name);
        o.addProperty("person", a.name);
        o.addProperty("phone", a.phone);
        String[] names = account.regionParts(a.postcode == null ? "" : a.postcode);
        o.addProperty("pname", names[0]);
        o.addProperty("cname", names[1]);
        o.addProperty("dname", names[2]);
        o.addProperty("address", a.address);
        o.addProperty("postcode", a.postcode == null ? "" : a.postcode);
        o.addProperty("zipCode", a.zipCode == null ? "" : a.zipCode);
        o.addProperty("isdefault", a.isdefault ? "1" : "0");
        o.addProperty("Deleted", "0");
        return o;
    }

    /** 1 {userId} -> Address[]; no "Address" when there is none. */
    static Response addressList(Request request, State state) {
        OldAccount account = state.part(OldAccount.class);
        JsonArray list = new JsonArray();
        for (OldAccount.Address a : account.addresses(request.param("userId", ""))) {
            list.add(addressJson(a, account));
        }
        JsonObject r = code("200", "");
        if (list.size() > 0) {
            r.add("Address", list);
        }
        return Response.json(r);
    }

    /** 2 add, 3 edit (+id) {userId, area, address, zipCode, name, phone, isdefault}. */
    static Response saveAddress(Request request, State state) {
        String userId = request.param("userId", "");
        OldAccount account = state.part(OldAccount.class);
        if (state.part(Users.class).byId(userId) == null) {
            return fail("201", "请先登录");
        }
        if (empty(request.param("name")) || empty(request.param("phone")) || empty(request.param("address"))) {
            return fail("202", "收货人、电话和地址不能为空");
        }
        OldAccount.Address a;
        if ("3".equals(request.param("type"))) {
            a = account.address(request.param("id", ""));
            if (a == null || !a.userId.equals(userId)) {
                return fail("404", "地址不存在");
            }
        } else {
            a = new OldAccount.Address();
            a.userId = userId;
        }
        a.name = request.param("name").trim();
        a.phone = request.param("phone").trim();
        a.address = request.param("address");
        a.zipCode = request.param("zipCode", "");
        a.postcode = request.param("area", "");
        a.isdefault = "1".equals(request.param("isdefault")) || (a.id == null ? false : a.isdefault);
        if (a.id == null) {
            account.addAddress(a);
        }
        return ok("保存成功");
    }

    /** 4 {id}. */
    static Response deleteAddress(Request request, State state) {
        if (!state.part(OldAccount.class).removeAddress(request.param("id", ""))) {
            return fail("404", "地址不存在");
        }
        return ok("删除成功");
    }

    /** 5 {id, userId}: that address becomes the user's only default. */
    static Response defaultAddress(Request request, State state) {
        OldAccount account = state.part(OldAccount.class);
        String userId = request.param("userId", "");
        OldAccount.Address a = account.address(request.param("id", ""));
        if (a == null || !a.userId.equals(userId)) {
            return fail("404", "地址不存在");
        }
        for (OldAccount.Address other : account.addresses(userId)) {
            other.isdefault = false;
        }
        a.isdefault = true;
        return ok("设置成功");
    }

    private static Response regions(String arrayName, String nameKey, List<OldAccount.Region> regions) {
        JsonArray list = new JsonArray();
        for (OldAccount.Region r : regions) {
            JsonObject o = new JsonObject();
            o.addProperty("id", r.id);
            o.addProperty(nameKey, r.name);
            o.addProperty("YouBian", r.YouBian);
            list.add(o);
        }
        JsonObject r = code("200", "");
        r.add(arrayName, list);
        return Response.json(r);
    }

    /** 6 -> provice[]{id, sheng, YouBian}. */
    static Response provinces(Request request, State state) {
        return regions("provice", "sheng", state.part(OldAccount.class).provinces());
    }

    /** 7 {sheng: province id} -> city[]{id, shi, YouBian}. */
    static Response cities(Request request, State state) {
        OldAccount.Region p = state.part(OldAccount.class).region(request.param("sheng", ""));
        return regions("city", "shi", p == null ? new ArrayList<OldAccount.Region>() : p.children);
    }

    /** 8 {shi: city id} -> area[]{id, xian, YouBian}. */
    static Response districts(Request request, State state) {
        OldAccount.Region c = state.part(OldAccount.class).region(request.param("shi", ""));
        return regions("area", "xian", c == null ? new ArrayList<OldAccount.Region>() : c.children);
    }

    /** 9 {userId} -> userInfo[0]{avatar, birthday, email, nick_name, sex}, address[0]{youbian, address}. */
    static Response profile(Request request, State state) {
        Users.User u = state.part(Users.class).byId(request.param("userId", ""));
        if (u == null) {
            return fail("201", "用户不存在");
        }
        OldAccount account = state.part(OldAccount.class);
        OldAccount.Profile p = account.profile(u.userId);
        JsonObject info = new JsonObject();
        info.addProperty("avatar", p.avatar);
        info.addProperty("birthday", p.birthday);
        info.addProperty("email", u.email == null ? "" : u.email);
        info.addProperty("nick_name", u.nickName == null ? "" : u.nickName);
        info.addProperty("sex", p.sex);
        JsonArray infos = new JsonArray();
        infos.add(info);
        JsonObject r = code("200", "");
        r.add("userInfo", infos);
        OldAccount.Address a = account.defaultAddress(u.userId);
        if (a != null) {
            JsonObject ad = new JsonObject();
            ad.addProperty("youbian", a.zipCode);
            ad.addProperty("address", a.address);
            JsonArray ads = new JsonArray();
            ads.add(ad);
            r.add("address", ads);
        }
        return Response.json(r);
    }

    /** 10 {userId, email, sex, nickName}. */
    static Response saveProfile(Request request, State state) {
        Users.User u = state.part(Users.class).byId(request.param("userId", ""));
        if (u == null) {
            return fail("201", "用户不存在");
        }
        u.email = request.param("email", "");
        u.nickName = request.param("nickName", "");
        state.part(OldAccount.class).profile(u.userId).sex = request.param("sex", "");
        return ok("修改成功！");
    }

    /** 11 {userId, pwd(AES), opwd(AES)}. */
    static Response changePassword(Request request, State state) {
        Users.User u = state.part(Users.class).byId(request.param("userId", ""));
        String pass = decrypt(request.param("pwd"));
        String old = decrypt(request.param("opwd"));
        if (u == null) {
            return fail("201", "用户不存在");
        }
        if (old == null || !old.equals(u.password)) {
            return fail("202", "原密码错误！");
        }
        if (empty(pass)) {
            return fail("203", "新密码不能为空！");
        }
        u.password = pass;
        return ok("修改成功");
    }

    // ---------------------------------------------------------------- OrderInfo.aspx

    private static String time(long date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(date));
    }

    private static Catalog.Product product(String goodsId, State state) {
        if (goodsId == null) {
            return null;
        }
        int cut = goodsId.indexOf('_');
        return state.part(Catalog.class).product(cut > 0 ? goodsId.substring(0, cut) : goodsId);
    }

    private static String imageOf(String goodsId, State state) {
        Catalog.Product p = product(goodsId, state);
        return p != null ? p.ImageUrl : "http://www.shop.example/images/" + goodsId + ".jpg";
    }

    /** The id of an order line (its goodsInfoId, and commentId when it awaits a review). */
    private static String lineId(OldOrders.Order o, int index) {
        return o.orderNo + "-" + (index + 1);
    }

    /** The order as the older list shows it: status 1 to pay, 2 paid (express 1 not yet shipped), 3 done, 4 cancelled. */
    private static JsonObject orderJson(OldOrders.Order o, State state) {
        OldAccount account = state.part(OldAccount.class);
        Users.User u = state.part(Users.class).byId(o.userId);
        OldAccount.Address a = o.addressId == null ? null : account.address(o.addressId);
        OldAccount.Shipment s = account.shipments.get(o.orderNo);
        JsonObject j = new JsonObject();
        j.addProperty("id", o.orderNo);
        j.addProperty("order_no", o.orderNo);
        j.addProperty("user_name", u == null ? "" : u.userName);
        j.addProperty("user_id", o.userId);
        j.addProperty("add_time", time(o.date));
        int quantity = 0;
        for (OldOrders.Line l : o.lines) {
            quantity += l.count;
        }
        j.addProperty("Quantity", String.valueOf(quantity));
        String status;
        String expressStatus = "1";
        if (o.status == 0) {
            status = "1";
        } else if (o.status == 1 || o.status == 2) {
            status = "2";
            expressStatus = o.status == 2 ? "2" : "1";
        } else if (o.status == OldAccount.CANCELLED) {
            status = "4";
        } else {
            status = "3";
            expressStatus = "3";
        }
        j.addProperty("status", status);
        j.addProperty("express_status", expressStatus);
        String area = a == null ? "" : account.regionNames(a.postcode == null ? "" : a.postcode);
        String address = a == null ? "" : a.address;
        j.addProperty("area", address.startsWith(area) ? "" : area);
        j.addProperty("address", address);
        j.addProperty("accept_name", a == null ? "" : a.name);
        j.addProperty("telphone", a == null ? "" : a.phone);
        j.addProperty("express_name", s == null ? "" : s.expressName);
        j.addProperty("express_no", s == null ? "" : s.expressNo);
        j.addProperty("express_fee", String.format(Locale.ROOT, "%.2f", s == null ? 0 : s.fee));
        j.addProperty("real_amount", o.total);
        j.addProperty("message", "");
        JsonArray goods = new JsonArray();
        for (OldOrders.Line l : o.lines) {
            Catalog.Product p = product(l.goodsId, state);
            JsonObject g = new JsonObject();
            g.addProperty("goods_price", p != null ? p.MarketPrice : l.price);
            g.addProperty("goods_title", l.title);
            g.addProperty("order_id", o.orderNo);
            g.addProperty("real_price", l.price);
            g.addProperty("quantity", l.count);
            g.addProperty("goodId", l.goodsId);
            g.addProperty("img_url", imageOf(l.goodsId, state));
            goods.add(g);
        }
        j.add("goods", goods);
        return j;
    }

    /** The lines of a user's orders to review (OldOrders status 3) that have no review yet. */
    private static List<JsonObject> commentItems(String userId, State state) {
        OldAccount account = state.part(OldAccount.class);
        List<JsonObject> items = new ArrayList<JsonObject>();
        for (OldOrders.Order o : state.part(OldOrders.class).all()) {
            if (!userId.equals(o.userId) || o.status != 3) {
                continue;
            }
            for (int i = 0; i < o.lines.size(); i++) {
                OldOrders.Line l = o.lines.get(i);
                if (account.reviewOf(lineId(o, i)) != null) {
                    continue;
                }
                Catalog.Product p = product(l.goodsId, state);
                JsonObject c = new JsonObject();
                c.addProperty("commentId", lineId(o, i));
                c.addProperty("goods_title", l.title);
                c.addProperty("real_price", l.price);
                c.addProperty("orderId", o.orderNo);
                c.addProperty("goods_id", l.goodsId);
                c.addProperty("goods_fid", p != null ? p.ProductId : l.goodsId);
                c.addProperty("MaiJiaId", p != null ? p.SupplierId : "");
                c.addProperty("quantity", l.count);
                c.addProperty("order_no", o.orderNo);
                c.addProperty("img_url", imageOf(l.goodsId, state));
                items.add(c);
            }
        }
        return items;
    }

    /**
     * 1 {userId, status: tab, pageIndex, pages}: tab 0 all orders, 1 to pay, 2 to ship, 3 to
     * receive (newest first), 4 the lines to review. An empty page has no "orders".
     */
    static Response myOrders(Request request, State state) {
        String userId = request.param("userId", "");
        int tab = request.intParam("status", 0);
        int page = Math.max(1, request.intParam("pageIndex", 1));
        int size = Math.max(1, request.intParam("pages", 5));
        if (state.part(Users.class).byId(userId) == null) {
            return fail("201", "请先登录");
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        if (tab == 4) {
            rows = commentItems(userId, state);
        } else {
            List<OldOrders.Order> all = state.part(OldOrders.class).all();
            for (int i = all.size() - 1; i >= 0; i--) {
                OldOrders.Order o = all.get(i);
                if (userId.equals(o.userId) && (tab == 0 || o.status == tab - 1)) {
                    rows.add(orderJson(o, state));
                }
            }
        }
        JsonArray orders = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            orders.add(rows.get(i));
        }
        JsonObject r = code("200", "");
        if (orders.size() > 0) {
            r.add("orders", orders);
        }
        return Response.json(r);
    }

    /** 8 {oid}: an unpaid order is cancelled. */
    static Response cancelOrder(Request request, State state) {
        OldOrders.Order o = state.part(OldOrders.class).find(request.param("oid", ""));
        if (o == null || o.status != 0) {
            return fail("201", "订单不能取消");
        }
        o.status = OldAccount.CANCELLED;
        return ok("取消成功");
    }

    /** 9 {oid}: a finished or cancelled order is deleted. */
    static Response deleteOrder(Request request, State state) {
        OldOrders orders = state.part(OldOrders.class);
        OldOrders.Order o = orders.find(request.param("oid", ""));
        if (o == null || (o.status != 3 && o.status != 4 && o.status != OldAccount.CANCELLED)) {
            return fail("201", "订单不能删除");
        }
        orders.all().remove(o);
        return ok("删除成功");
    }

    /** 12 {userId, oid, orderNo}: AES of {code, payOfOrderNo}; 200 while the unpaid order may still be paid. */
    static Response payCheck(Request request, State state) throws Exception {
        OldOrders.Order o = state.part(OldOrders.class).find(request.param("orderNo", ""));
        JsonObject r;
        if (o == null || !o.userId.equals(request.param("userId")) || o.status != 0) {
            r = code("201", "订单不能支付");
        } else if (System.currentTimeMillis() - o.date > PAY_WITHIN_MS) {
            r = code("202", "该商品已过期");
        } else {
            r = code("200", "");
            r.addProperty("payOfOrderNo", o.orderNo);
        }
        return Response.text(AESOperator.getInstance().encrypt(Response.GSON.toJson(r)));
    }

    /** 14 {orderId, userId}: a shipped order is received and waits for its review. */
    static Response confirmReceipt(Request request, State state) {
        OldOrders.Order o = state.part(OldOrders.class).find(request.param("orderId", ""));
        if (o == null || !o.userId.equals(request.param("userId")) || o.status != 2) {
            return fail("201", "订单不能确认收货");
        }
        o.status = 3;
        return ok("确认成功");
    }

    // ---------------------------------------------------------------- services.aspx

    private static OldOrders.Order order(Request request, State state, String key) {
        return state.part(OldOrders.class).find(request.param(key, ""));
    }

    /** 1 {orderNo, orderId} -> GoodsInfo[]: the order's lines. */
    static Response returnableGoods(Request request, State state) {
        OldOrders.Order o = order(request, state, "orderNo");
        if (o == null) {
            return fail("404", "订单不存在");
        }
        JsonArray goods = new JsonArray();
        for (int i = 0; i < o.lines.size(); i++) {
            OldOrders.Line l = o.lines.get(i);
            Catalog.Product p = product(l.goodsId, state);
            String[] spec = l.spec == null ? new String[0] : l.spec.trim().split("[,，;；\\s]+");
            JsonObject g = new JsonObject();
            g.addProperty("order_no", o.orderNo);
            g.addProperty("goodsInfoId", lineId(o, i));
            g.addProperty("goods_id", l.goodsId);
            g.addProperty("goods_Fid", p != null ? p.ProductId : l.goodsId);
            g.addProperty("goods_title", l.title);
            g.addProperty("real_price", String.valueOf(l.price));
            g.addProperty("quantity", String.valueOf(l.count));
            g.addProperty("YanSe", spec.length > 0 ? spec[0] : "");
            g.addProperty("ChiCun", spec.length > 1 ? spec[1] : "");
            g.addProperty("User_id", o.userId);
            g.addProperty("img_url", imageOf(l.goodsId, state));
            goods.add(g);
        }
        JsonObject r = code("200", "");
        r.add("GoodsInfo", goods);
        return Response.json(r);
    }

    private static int lineIndex(OldOrders.Order o, String goodsInfoId) {
        for (int i = 0; i < o.lines.size(); i++) {
            if (lineId(o, i).equals(goodsInfoId)) {
                return i;
            }
        }
        return -1;
    }

    private static String returnText(OldAccount.ReturnRequest r) {
        String kind = "2".equals(r.type) ? "换货" : "3".equals(r.type) ? "维修" : "退货";
        return kind + "申请中";
    }

    /** 2: asks a return (1), exchange (2) or repair (3) of 1..ordered pieces of a line, once. */
    static Response applyReturn(Request request, State state) {
        OldOrders.Order o = order(request, state, "orderNo");
        String goodsInfoId = request.param("GoodsInfoId", "");
        int index = o == null ? -1 : lineIndex(o, goodsInfoId);
        if (index < 0 || !o.userId.equals(request.param("userId"))) {
            return fail("404", "订单不存在");
        }
        OldAccount account = state.part(OldAccount.class);
        int count = request.intParam("TuiHuanNum", 0);
        if (count < 1 || count > o.lines.get(index).count) {
            return fail("201", "退换数量不正确");
        }
        if (empty(request.param("TuiHuanContent")) || empty(request.param("accept_name"))
                || empty(request.param("accept_phone")) || empty(request.param("accetp_address"))) {
            return fail("202", "请填写完整的申请信息");
        }
        if (account.returnOf(o.orderNo, goodsInfoId) != null) {
            return fail("203", "该商品已申请过退换");
        }
        OldAccount.ReturnRequest r = new OldAccount.ReturnRequest();
        r.orderNo = o.orderNo;
        r.goodsInfoId = goodsInfoId;
        r.type = request.param("TuiHuanType", "1");
        r.count = count;
        r.reason = request.param("TuiHuanContent");
        r.name = request.param("accept_name");
        r.phone = request.param("accept_phone");
        r.address = request.param("accetp_address");
        r.userId = o.userId;
        account.returns.add(r);
        JsonObject reply = code("200", "");
        reply.addProperty("msg", "申请已提交，请等待商家审核");
        return Response.json(reply);
    }

    /** 3 {goodsInfoId, orderNo} -> status: "" when no return was asked. */
    static Response returnStatus(Request request, State state) {
        OldAccount.ReturnRequest r = state.part(OldAccount.class)
                .returnOf(request.param("orderNo", ""), request.param("goodsInfoId", ""));
        JsonObject reply = code("200", "");
        reply.addProperty("status", r == null ? "" : returnText(r));
        return Response.json(reply);
    }

    /** 4 {orderId, userId} -> info[]{Time, Content, Data_Id}, oldest first; no "info" before shipping. */
    static Response logistics(Request request, State state) {
        OldOrders.Order o = order(request, state, "orderId");
        if (o == null || !o.userId.equals(request.param("userId"))) {
            return fail("404", "订单不存在");
        }
        OldAccount.Shipment s = state.part(OldAccount.class).shipments.get(o.orderNo);
        JsonObject reply = code("200", "");
        if (s != null && !s.tracks.isEmpty()) {
            JsonArray info = new JsonArray();
            for (int i = 0; i < s.tracks.size(); i++) {
                JsonObject t = new JsonObject();
                t.addProperty("Time", s.tracks.get(i).time);
                t.addProperty("Content", s.tracks.get(i).content);
                t.addProperty("Data_Id", String.valueOf(i + 1));
                info.add(t);
            }
            reply.add("info", info);
        }
        return Response.json(reply);
    }

    // ---------------------------------------------------------------- GoodsInfo.aspx

    /**
     * 2 {userId, pid: the line's commentId, oid, fid, commentType, commentContent, anonymous, xxpf,
     * fwpf, wlpf, zhpf, mjid}: reviews a received line; the order is done when all its lines are.
     */
    static Response review(Request request, State state) {
        String commentId = request.param("pid", "");
        String userId = request.param("userId", "");
        OldOrders.Order o = state.part(OldOrders.class).find(request.param("oid", ""));
        int index = o == null ? -1 : lineIndex(o, commentId);
        if (index < 0 || !o.userId.equals(userId) || o.status != 3) {
            return fail("404", "没有待评价的商品");
        }
        OldAccount account = state.part(OldAccount.class);
        if (account.reviewOf(commentId) != null) {
            return fail("201", "已评价过");
        }
        if (empty(request.param("commentContent"))) {
            return fail("202", "评价内容不能为空");
        }
        OldAccount.Review r = new OldAccount.Review();
        r.commentId = commentId;
        r.orderNo = o.orderNo;
        r.goodsId = o.lines.get(index).goodsId;
        r.userId = userId;
        r.commentType = request.param("commentType", "1");
        r.content = request.param("commentContent");
        r.anonymous = "1".equals(request.param("anonymous"));
        r.quality = request.param("xxpf", "5");
        r.service = request.param("fwpf", "5");
        r.delivery = request.param("wlpf", "5");
        r.overall = request.param("zhpf", "5");
        account.reviews.add(r);
        boolean all = true;
        for (int i = 0; i < o.lines.size(); i++) {
            all &= account.reviewOf(lineId(o, i)) != null;
        }
        if (all) {
            o.status = 4;
        }
        return ok("评价成功");
    }
}
