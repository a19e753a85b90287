/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Routes of the service area: refunds and returns (OrdersGateWay 19301/19302/19303, photo upload
 * CommonUploadFile/FileModel 10000), favourites (Member/Mycollect 1000-1006), earnings and
 * withdrawals (Member/KolWorld 1002/1003/1008/1009/1010, Member/Member 1027, Member/KolApply
 * 1001). Collected notes are the community area's notes (Community.Note.collects); the literal
 * kind.json of the trade-success screen is answered by the community area.
 */
final class ServiceApi {

    private ServiceApi() {
    }

    static void register(StandInServer server) {
        server.actions("/api/Orders/OrdersGateWay")
                .on("19301", (request, state) -> check(request, state))
                .on("19302", (request, state) -> applyRefund(request, state))
                .on("19303", (request, state) -> viewRefund(request, state));
        server.actions("/api/CommonUploadFile/FileModel").on("10000", (request, state) -> {
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(request.param("Img", ""));
            } catch (IllegalArgumentException e) {
                bytes = new byte[0];
            }
            if (bytes.length == 0) {
                return Response.status(0, "上传失败");
            }
            JsonObject d = new JsonObject();
            d.addProperty("FileName", state.part(AfterSales.class).store(bytes));
            return Response.json(Response.ok(d));
        });
        registerFavourites(server);
        registerEarnings(server);
    }

    // ---- refunds and returns ----

    private static JsonObject data(Request request) {
        String d = request.param("data");
        if (d == null || d.trim().length() == 0) {
            return new JsonObject();
        }
        JsonElement e = JsonParser.parseString(d);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The order lines named by a list of {OrderItemId} (all lines when the list is missing or empty). */
    private static List<Orders.Line> lines(Orders.Order order, JsonElement items) {
        List<Orders.Line> lines = new ArrayList<Orders.Line>();
        if (items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0) {
            lines.addAll(order.lines);
            return lines;
        }
        for (JsonElement e : items.getAsJsonArray()) {
            String id = str(e.getAsJsonObject(), "OrderItemId");
            Orders.Line found = null;
            for (Orders.Line l : order.lines) {
                if (l.OrderItemId.equals(id)) {
                    found = l;
                }
            }
            if (found == null) {
                return null;
            }
            if (!lines.contains(found)) {
                lines.add(found);
            }
        }
        return lines;
    }

    private static boolean paid(Orders.Order o) {
        return o.Status == Orders.TO_SHIP || o.Status == Orders.SHIPPED || o.Status == Orders.TO_REVIEW
                || o.Status == Orders.DONE;
    }

    /** 19301: what the named lines of an order may still get back. */
    private static Response check(Request request, State state) {
        Users.User u = state.part(Users.class).byGuid(request.param("guid"));
        if (u == null) {
            return Response.status(0, "请先登录");
        }
        JsonObject d = data(request);
        Orders.Order order = state.part(Orders.class).find(String.valueOf(str(d, "OrderCode")));
        if (order == null || !order.guid.equals(u.guid)) {
            return Response.status(0, "该订单号不存在");
        }
        List<Orders.Line> lines = lines(order, d.get("itemBeen"));
        if (lines == null) {
            return Response.status(0, "订单商品不存在");
        }
        if (!paid(order)) {
            return Response.status(0, "该订单不能申请售后");
        }
        JsonArray items = new JsonArray();
        for (Orders.Line l : lines) {
            JsonObject it = new JsonObject();
            it.addProperty("OrderItemId", l.OrderItemId);
            it.addProperty("ItemStatus", l.ItemStatus);
            it.addProperty("CanApply", l.ItemStatus == 0 || l.ItemStatus == 3);
            items.add(it);
        }
        JsonObject r = new JsonObject();
        r.addProperty("OrderCode", order.OrderCode);
        r.addProperty("SupplierName", AfterSales.shopName(order, state));
        r.addProperty("Amount", AfterSales.refundable(order, lines));
        r.addProperty("CanReturn", order.Status != Orders.TO_SHIP);
        r.add("OrderItems", items);
        return Response.json(Response.ok(r));
    }

    /** 19302: files a refund (RefundType 0) or a return (1) of order lines. */
    private static Response applyRefund(Request request, State state) {
        Users.User u = state.part(Users.class).byGuid(request.param("guid"));
        if (u == null) {
            return Response.status(0, "请先登录");
        }
        JsonObject d = data(request);
        Orders.Order order = state.part(Orders.class).find(String.valueOf(str(d, "OrderCode")));
        if (order == null || !order.guid.equals(u.guid)) {
            return Response.status(0, "该订单号不存在");
        }
        if (!paid(order)) {
            return Response.status(0, "该订单不能申请售后");
        }
        List<Orders.Line> lines = lines(order, d.get("OrderItems"));
        if (lines == null) {
            return Response.status(0, "订单商品不存在");
        }
        for (Orders.Line l : lines) {
            if (l.ItemStatus == 1 || l.ItemStatus == 2) {
                return Response.status(0, "该商品已申请售后");
            }
        }
        int refundType = d.has("RefundType") ? d.get("RefundType").getAsInt() : 0;
        if (refundType == 1 && order.Status == Orders.TO_SHIP) {
            return Response.status(0, "商品未发货，只能申请退款");
        }
        String reasonId = str(d, "ReasonId");
        if (reasonId == null || !AfterSales.REASONS.containsKey(reasonId)) {
            return Response.status(0, "请选择退款原因");
        }
        double amount;
        try {
            amount = Double.parseDouble(String.valueOf(str(d, "ReturnAmount")));
        } catch (NumberFormatException e) {
            amount = -1;
        }
        double max = AfterSales.refundable(order, lines);
        if (amount <= 0 || amount > max) {
            return Response.status(0, "退款金额最多" + max + "元");
        }
        AfterSales sales = state.part(AfterSales.class);
        List<String> images = new ArrayList<String>();
        JsonElement urls = d.get("ImageUrls");
        if (urls != null && urls.isJsonArray()) {
            for (JsonElement e : urls.getAsJsonArray()) {
                String name = e.isJsonNull() ? null : e.getAsString();
                if (name == null || sales.file(name) == null) {
                    return Response.status(0, "图片不存在");
                }
                images.add(name);
            }
        }
        boolean receive = d.has("IsReceive") && d.get("IsReceive").getAsBoolean();
        AfterSales.Refund r = sales.apply(order, lines, refundType, reasonId, receive,
                String.valueOf(str(d, "Remark") == null ? "" : str(d, "Remark")), amount, images);
        return Response.json(Response.ok(AfterSales.info(r, state)));
    }

    /** 19303: one application, by its code, else by the return line id or the order code. */
    private static Response viewRefund(Request request, State state) {
        Users.User u = state.part(Users.class).byGuid(request.param("guid"));
        if (u == null) {
            return Response.status(0, "请先登录");
        }
        JsonObject d = data(request);
        AfterSales sales = state.part(AfterSales.class);
        AfterSales.Refund r = null;
        String code = str(d, "ReturnOrderCode");
        String itemId = str(d, "ReturnOrderItemId");
        String orderCode = str(d, "OrderCode");
        if (code != null) {
            r = sales.find(code);
        }
        for (int i = sales.all().size() - 1; r == null && i >= 0; i--) {
            AfterSales.Refund x = sales.all().get(i);
            if (x.items.containsValue(itemId) || x.OrderCode.equals(orderCode)) {
                r = x;
            }
        }
        if (r == null || !r.guid.equals(u.guid)) {
            return Response.status(0, "售后单不存在");
        }
        return Response.json(Response.ok(AfterSales.info(r, state)));
    }

    // ---- favourites ----

    private static int pageIndex(Request request) {
        return Math.max(1, request.intParam("PageIndex", 1));
    }

    private static int pageSize(Request request) {
        return Math.max(1, request.intParam("PageSize", 10));
    }

    /** The page of {@code all} the request asks for, with TotalPages, PageIndex, count and listnew. */
    private static JsonObject page(Request request, JsonArray all) {
        int size = pageSize(request);
        int index = pageIndex(request);
        JsonArray list = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
            list.add(all.get(i));
        }
        JsonObject d = new JsonObject();
        d.addProperty("count", String.valueOf(all.size()));
        d.addProperty("PageIndex", index);
        d.addProperty("totalPages", (all.size() + size - 1) / size);
        d.add("listnew", list);
        return d;
    }

    private static Response stringStatusOk(JsonElement data) {
        JsonObject o = Response.ok(data);
        o.addProperty("status", "1");
        return Response.json(o);
    }

    private static Response needLogin() {
        return Response.status("0", "请先登录");
    }

    /** Removes the ids of IdP ("a,b" or "a, b") from {@code ids}; answers the count left. */
    private static Response remove(Request request, Set<String> ids) {
        int removed = 0;
        for (String id : request.param("IdP", "").split(",")) {
            if (ids.remove(id.trim())) {
                removed++;
            }
        }
        return removed(removed, ids.size());
    }

    private static Response removed(int removed, int left) {
        if (removed == 0) {
            return Response.status("0", "收藏不存在");
        }
        JsonObject d = new JsonObject();
        d.addProperty("Count", String.valueOf(left));
        return stringStatusOk(d);
    }

    /** The notes a user collected, newest collection first. */
    private static List<Community.Note> collectedNotes(Users.User u, State state) {
        List<Community.Note> mine = new ArrayList<Community.Note>();
        for (Community.Note n : state.part(Community.class).notes) {
            if (n.collects.containsKey(u.guid)) {
                mine.add(n);
            }
        }
        final String guid = u.guid;
        java.util.Collections.sort(mine, new java.util.Comparator<Community.Note>() {
            @Override
            public int compare(Community.Note x, Community.Note y) {
                return y.collects.get(guid).compareTo(x.collects.get(guid));
            }
        });
        return mine;
    }

    private static JsonArray notes(Users.User u, State state) {
        Community c = state.part(Community.class);
        JsonArray a = new JsonArray();
        for (Community.Note n : collectedNotes(u, state)) {
            int comments = 0;
            for (Community.Comment m : c.comments) {
                if (m.contentId == n.id) {
                    comments++;
                }
            }
            Community.Topic t = c.topic(n.classId);
            JsonObject j = new JsonObject();
            j.addProperty("Attenid", String.valueOf(n.id));
            j.addProperty("ContentID", String.valueOf(n.id));
            j.addProperty("CreatedUserGuid", n.guid);
            j.addProperty("NickName", c.nickName(n.guid));
            j.addProperty("CreatedDate", n.date);
            j.addProperty("Keywords", t == null ? "" : t.className);
            j.addProperty("Title", n.title);
            j.addProperty("Summary", n.summary);
            j.addProperty("ImageUrl", n.imageUrl);
            j.addProperty("ContentStatus", 1);
            j.addProperty("TotalSupport", String.valueOf(n.likes.size()));
            j.addProperty("TotalComment", String.valueOf(comments));
            j.addProperty("checkZan", n.likes.containsKey(u.guid));
            a.add(j);
        }
        return a;
    }

    private static JsonArray products(Users.User u, State state) {
        Catalog catalog = state.part(Catalog.class);
        List<String> ids = new ArrayList<String>(state.part(Collections.class).products(u.guid));
        java.util.Collections.reverse(ids);
        JsonArray a = new JsonArray();
        for (String id : ids) {
            Catalog.Product p = catalog.product(id);
            JsonObject j = new JsonObject();
            j.addProperty("Id", id);
            j.addProperty("ProductId", id);
            j.addProperty("ProductName", p == null ? "" : p.ProductName);
            j.addProperty("ThumbnailUrl1", p == null ? "" : p.ImageUrl);
            j.addProperty("ThumbnailUrl3", p == null ? "" : p.ImageUrl);
            j.addProperty("LowestSalePrice", p == null ? 0 : p.LowestSalePrice);
            j.addProperty("MarketPrice", p == null ? 0 : p.MarketPrice);
            j.addProperty("SaleStatus", p == null ? 0 : 1);
            a.add(j);
        }
        return a;
    }

    private static JsonArray shops(Users.User u, State state) {
        Catalog catalog = state.part(Catalog.class);
        Collections collections = state.part(Collections.class);
        List<String> ids = new ArrayList<String>(collections.shops(u.guid));
        java.util.Collections.reverse(ids);
        JsonArray a = new JsonArray();
        for (String id : ids) {
            Catalog.Shop s = catalog.shop(id);
            JsonObject j = new JsonObject();
            j.addProperty("Id", id);
            j.addProperty("Supid", id);
            j.addProperty("ShopName", s == null ? "" : s.ShopName);
            j.addProperty("LOGO", s == null ? "" : s.LOGO);
            j.addProperty("UserCount", String.valueOf(collections.shopCount(id)));
            j.addProperty("StoreStatus", s == null ? 0 : 1);
            a.add(j);
        }
        return a;
    }

    private abstract static class UserEndpoint implements Endpoint {
        @Override
        public Response handle(Request request, State state) {
            Users.User u = state.part(Users.class).byGuid(request.param("Guid"));
            return u == null ? needLogin() : handle(request, state, u);
        }

        abstract Response handle(Request request, State state, Users.User u);
    }

    private static void registerFavourites(StandInServer server) {
        server.actions("/api/Member/Mycollect")
                .on("1006", new UserEndpoint() {
                    @Override
                    Response handle(Request request, State state, Users.User u) {
                        JsonObject d = new JsonObject();
                        d.addProperty("countContent", String.valueOf(collectedNotes(u, state).size()));
                        d.addProperty("countProduct", String.valueOf(state.part(Collections.class).products(u.guid).size()));
                        d.addProperty("countSupplier", String.valueOf(state.part(Collections.class).shops(u.guid).size()));
                        return stringStatusOk(d);
                    }
                })
                .on("1002", new UserEndpoint() {
                    @Override
                    Response handle(Request request, State state, Users.User u) {
                        return stringStatusOk(page(request, notes(u, state)));
                    }
                })
                .on("1004", new UserEndpoint() {
                    @Override
                    Response handle(Request request, State state, Users.User u) {
                        return stringStatusOk(page(request, products(u, state)));
                    }
                })
                .on("1000", new UserEndpoint() {
                    @Override
                    Response handle(Request request, State state, Users.User u) {
                        return stringStatusOk(page(request, shops(u, state)));
                    }
                })
                .on("1003", new UserEndpoint() {
                    @Override
                    Response handle(Request request, State state, Users.User u) {
                        int removed = 0;
                        for (String id : request.param("IdP", "").split(",")) {
                            Community.Note n = state.part(Community.class).note(id.trim());
                            if (n != null && n.collects.remove(u.guid) != null) {
                                removed++;
                            }
                        }
                        return removed(removed, collectedNotes(u, state).size());
                    }
                })
                .on("1005", new UserEndpoint() {
                    @Override
                    Response handle(Request request, State state, Users.User u) {
                        return remove(request, state.part(Collections.class).products(u.guid));
                    }
                })
                .on("1001", new UserEndpoint() {
                    @Override
                    Response handle(Request request, State state, Users.User u) {
                        return remove(request, state.part(Collections.class).shops(u.guid));
                    }
                });
    }

    // ---- earnings ----

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
    }

    private static String applyTypeName(String type) {
        return "6".equals(type) ? "银行卡" : "支付宝";
    }

    private static void registerEarnings(StandInServer server) {
        server.actions("/api/Member/KolWorld")
                .on("1009", new UserEndpoint() {
                    @Override
                    Response handle(Request request, State state, Users.User u) {
                        Earnings earnings = state.part(Earnings.class);
                        Earnings.Account a = earnings.of(u.userId);
                        if (a == null) {
                            return Response.status(0, "您还不是达人，暂无收益");
                        }
                        JsonObject m = new JsonObject();
                        m.addProperty("AllAmount", a.AllAmount);
                        m.addProperty("GiveAmount", a.GiveAmount);
                        m.addProperty("SaleAmount", a.SaleAmount);
                        m.addProperty("SubordinateMember", a.members.size());
                        m.addProperty("NotePvCount", a.NotePvCount);
                        m.addProperty("NotGetAmount", a.NotGetAmount);
                        JsonObject d = new JsonObject();
                        d.add("AmountModel", m);
                        d.addProperty("Phone", u.phone == null ? "" : u.phone);
                        d.add("Prolist", Response.GSON.toJsonTree(earnings.questions()));
                        return Response.json(Response.ok(d));
                    }
                })
                .on("1002", new SubMembers(false))
                .on("1003", new SubMembers(true))
                .on("1008", new UserEndpoint() {
                    @Override
                    Response handle(Request request, State state, Users.User u) {
                        Earnings.Account a = state.part(Earnings.class).of(u.userId);
                        if (a == null) {
                            return Response.status(0, "您还不是达人，暂无收益");
                        }
                        int size = pageSize(request);
                        int index = pageIndex(request);
                        double total = 0;
                        for (Earnings.Apply p : a.applies) {
                            total += p.Amount;
                        }
                        JsonArray list = new JsonArray();
                        for (int i = (index - 1) * size; i < Math.min(a.applies.size(), index * size); i++) {
                            Earnings.Apply p = a.applies.get(i);
                            JsonObject j = new JsonObject();
                            j.addProperty("ApplyId", p.ApplyId);
                            j.addProperty("ApplyType", applyTypeName(p.ApplyType));
                            j.addProperty("Amount", p.Amount);
                            j.addProperty("AmountToApp", p.AmountToApp);
                            j.addProperty("Applydate", p.ApplyTime.substring(0, 10));
                            j.addProperty("ApplyTime", p.ApplyTime);
                            j.addProperty("Status", "1".equals(p.Status) ? "已到账" : "审核中");
                            j.addProperty("PayRemark", p.PayRemark);
                            j.addProperty("ApplyRemark", p.ApplyRemark);
                            list.add(j);
                        }
                        JsonObject d = new JsonObject();
                        d.addProperty("PageIndex", index);
                        d.addProperty("totalPagesApply", (a.applies.size() + size - 1) / size);
                        d.addProperty("countApply", a.applies.size());
                        d.addProperty("ProfitApplyAmount", Math.round(total * 100) / 100.0);
                        d.add("applyList", list);
                        return Response.json(Response.ok(d));
                    }
                })
                .on("1010", (request, state) -> {
                    String phone = request.param("Phone", "");
                    Earnings earnings = state.part(Earnings.class);
                    Users.User u = state.part(Users.class).byAccount(phone);
                    if (u == null || !phone.equals(u.phone) || !earnings.useCode(phone, request.param("Code"))) {
                        return Response.status(0, "验证码错误");
                    }
                    earnings.setVerified(u.guid, true);
                    return Response.status(1, "验证成功");
                });
        server.actions("/api/Member/Member").on("1027", new UserEndpoint() {
            @Override
            Response handle(Request request, State state, Users.User u) {
                String phone = request.param("Phone", "");
                if (u.phone == null || !u.phone.equals(phone)) {
                    return Response.status(0, "手机号与绑定的手机号不一致");
                }
                state.part(Earnings.class).newCode(phone);
                return Response.status(1, "验证码已发送");
            }
        });
        server.actions("/api/Member/KolApply").on("1001", new UserEndpoint() {
            @Override
            Response handle(Request request, State state, Users.User u) {
                Earnings earnings = state.part(Earnings.class);
                Earnings.Account a = earnings.of(u.userId);
                if (a == null) {
                    return Response.status(0, "您还不是达人，暂无收益");
                }
                if (!earnings.isVerified(u.guid)) {
                    return Response.status(0, "请先验证手机号");
                }
                String type = request.param("ApplyType", "");
                String bank = request.param("Bank", "");
                String name = request.param("Name", "");
                String number = request.param("Number", "");
                double amount;
                try {
                    amount = Double.parseDouble(request.param("Amount", ""));
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                if (!"2".equals(type) && !"6".equals(type)) {
                    return Response.status(0, "请选择提现方式");
                }
                if (name.length() == 0 || number.length() == 0 || ("6".equals(type) && bank.length() == 0)) {
                    return Response.status(0, "请填写完整的账户信息");
                }
                if (amount < 10) {
                    return Response.status(0, "金额不得小于10元");
                }
                if (amount > a.NotGetAmount) {
                    return Response.status(0, "提现金额不能大于未结算金额");
                }
                earnings.apply(a, type, bank, name, number, amount, request.param("ApplyRemark", ""), now());
                earnings.setVerified(u.guid, false);
                return Response.status(1, "提现申请已提交");
            }
        });
    }

    /** KolWorld 1002 (by registration) and 1003 (those who bought, by purchase time). */
    private static final class SubMembers extends UserEndpoint {
        private final boolean byPurchase;

        SubMembers(boolean byPurchase) {
            this.byPurchase = byPurchase;
        }

        @Override
        Response handle(Request request, State state, Users.User u) {
            Earnings.Account a = state.part(Earnings.class).of(u.userId);
            if (a == null) {
                return Response.status(0, "您还不是达人，暂无收益");
            }
            List<Earnings.Member> members = new ArrayList<Earnings.Member>();
            for (Earnings.Member m : a.members) {
                if (!byPurchase || (m.BuyDate != null && m.BuyDate.length() > 0)) {
                    members.add(m);
                }
            }
            java.util.Collections.sort(members, new java.util.Comparator<Earnings.Member>() {
                @Override
                public int compare(Earnings.Member x, Earnings.Member y) {
                    return byPurchase ? y.BuyDate.compareTo(x.BuyDate) : y.CreatedDate.compareTo(x.CreatedDate);
                }
            });
            JsonArray all = new JsonArray();
            for (Earnings.Member m : members) {
                JsonObject j = new JsonObject();
                j.addProperty("UserName", m.UserName);
                j.addProperty("NickName", m.NickName);
                j.addProperty("CreatedDate", byPurchase ? m.BuyDate : m.CreatedDate);
                all.add(j);
            }
            JsonObject p = page(request, all);
            JsonObject d = new JsonObject();
            d.addProperty("TotalPages", p.get("totalPages").getAsInt());
            d.add("Listnew", p.get("listnew"));
            return Response.json(Response.ok(d));
        }
    }
}
