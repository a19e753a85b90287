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
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes of the order area: OrdersGateWay (orders, checkout, payment info, reviews), the saved
 * addresses and the region tree, the recommendations of the payment result and tracking screens,
 * and the express lookup host. Payment gateways are billing: the pay info handed out never makes
 * an order paid, and the app never tells the server of a payment, so orders stay unpaid here.
 */
final class OrderApi {

    static final String EXPRESS_HOST = "jisukdcx.market.alicloudapi.com";
    static final int PAGE_SIZE = 10;

    private OrderApi() {
    }

    static void register(StandInServer server) {
        Actions og = server.actions("/api/Orders/OrdersGateWay");
        og.on("19003", (request, state) -> preview(request, state));
        og.on("19002", (request, state) -> submit(request, state, false));
        og.on("19001", (request, state) -> submit(request, state, true));
        og.on("19101", (request, state) -> list(request, state));
        og.on("19102", (request, state) -> change(request, state, Orders.TO_PAY, "该订单不能取消"));
        og.on("19103", (request, state) -> change(request, state, Orders.SHIPPED, "该订单不能确认收货"));
        og.on("19105", (request, state) -> change(request, state, -1, "该订单不能删除"));
        og.on("19104", (request, state) -> payAgain(request, state));
        og.on("19106", (request, state) -> detail(request, state));
        og.on("19107", (request, state) -> review(request, state));

        Actions ua = server.actions("/api/Member/UserAdrees");
        ua.on("1000", (request, state) -> addressList(request, state));
        ua.on("1001", (request, state) -> saveAddress(request, state, false));
        ua.on("1002", (request, state) -> saveAddress(request, state, true));
        ua.on("1003", (request, state) -> {
            Addresses.Address a = address(request, state);
            if (a == null) {
                return Response.status(0, "地址不存在");
            }
            state.part(Addresses.class).remove(a);
            return Response.status(1, "删除成功");
        });
        ua.on("1004", (request, state) -> {
            Addresses.Address a = address(request, state);
            if (a == null) {
                return Response.status(0, "地址不存在");
            }
            state.part(Addresses.class).setDefault(a);
            return Response.status(1, "设置成功");
        });
        server.actions("/api/Member/UseAdress").on("1005", (request, state) -> {
            Addresses.Address a = address(request, state);
            if (a == null) {
                return Response.status(0, "地址不存在");
            }
            Addresses addresses = state.part(Addresses.class);
            JsonObject d = new JsonObject();
            d.addProperty("ShippingId", a.ShippingId);
            d.addProperty("ShipName", a.ShipName);
            d.addProperty("TelPhone", a.TelPhone);
            d.addProperty("NameShow", addresses.regionPath(a.RegionId, "/"));
            d.addProperty("Address", a.Address);
            d.addProperty("IsDefault", a.IsDefault);
            d.addProperty("TownId", a.RegionId);
            return Response.json(Response.ok(d));
        });

        Actions pp = server.actions("/api/Public/Public");
        pp.on("2000", (request, state) -> regions(state.part(Addresses.class).provinces(), "Province"));
        pp.on("2001", (request, state) -> children(request, state, "City"));
        pp.on("2002", (request, state) -> children(request, state, "Xian"));

        server.actions("/api/ShoppingCarts/ShoppingCartGateWay").on("18007", (request, state) -> {
            JsonArray arr = new JsonArray();
            for (Catalog.Product p : recommended(state)) {
                JsonObject o = new JsonObject();
                o.addProperty("ProductId", p.ProductId);
                o.addProperty("ProductName", p.ProductName);
                o.addProperty("ThumbnailsUrl", p.ImageUrl);
                o.addProperty("AdjustedPrice", p.LowestSalePrice);
                o.addProperty("SellPrice", p.MarketPrice);
                arr.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("RecommendProducts", arr);
            return Response.json(Response.ok(d));
        });
        server.actions("/api/Product/Product").on("4014", (request, state) -> {
            List<Catalog.Product> all = recommended(state);
            int size = Math.max(1, request.intParam("PageSize", PAGE_SIZE));
            int from = (Math.max(1, request.intParam("PageIndex", 1)) - 1) * size;
            JsonArray arr = new JsonArray();
            for (int i = from; i < all.size() && i < from + size; i++) {
                Catalog.Product p = all.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("ProductId", p.ProductId);
                o.addProperty("ProductName", p.ProductName);
                o.addProperty("PhoneUrl", p.ImageUrl);
                o.addProperty("ImageUrl", p.ImageUrl);
                o.addProperty("LowestSalePrice", p.LowestSalePrice);
                o.addProperty("MarketPrice", p.MarketPrice);
                arr.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("Prolist", arr);
            return Response.json(Response.ok(d));
        });

        server.route(EXPRESS_HOST, "/express/query", (request, state) -> {
            if (!authorized(request)) {
                return Response.error(401, "Unauthorized");
            }
            Orders.Order o = state.part(Orders.class).byShipNumber(request.param("number"));
            JsonObject r = new JsonObject();
            if (o == null) {
                r.addProperty("status", "205");
                r.addProperty("msg", "没有信息");
                return Response.json(r);
            }
            JsonObject result = new JsonObject();
            result.addProperty("number", o.ShipOrderNumber);
            result.addProperty("type", o.ExpressType);
            JsonArray list = new JsonArray();
            for (Orders.Track t : o.track) {
                JsonObject step = new JsonObject();
                step.addProperty("time", t.time);
                step.addProperty("status", t.status);
                list.add(step);
            }
            result.add("list", list);
            result.addProperty("deliverystatus", o.Status == Orders.SHIPPED ? "2" : "3");
            r.addProperty("status", "0");
            r.addProperty("msg", "ok");
            r.add("result", result);
            return Response.json(r);
        });
        server.route(EXPRESS_HOST, "/express/type", (request, state) -> {
            if (!authorized(request)) {
                return Response.error(401, "Unauthorized");
            }
            JsonObject r = new JsonObject();
            r.addProperty("status", "0");
            r.addProperty("msg", "ok");
            r.add("result", State.readSeed("order.json").getAsJsonArray("carriers"));
            return Response.json(r);
        });
    }

    // ---- users, data ----

    private static Users.User user(Request request, State state) {
        String guid = request.param("guid");
        if (guid == null) {
            guid = request.param("Guid");
        }
        return state.part(Users.class).byGuid(guid);
    }

    private static JsonObject data(Request request) {
        try {
            JsonElement e = JsonParser.parseString(request.param("data", "{}"));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Response notLoggedIn() {
        return Response.status(0, "请先登录");
    }

    /**
     * Any header of the form APPCODE followed by at least one character passes in this stub. The
     * Alibaba Cloud API market, whose host and header scheme this route follows, checks the
     * AppCode against a bought subscription and refuses codes it does not know.
     */
    private static boolean authorized(Request request) {
        String auth = request.header("Authorization");
        return auth != null && auth.startsWith("APPCODE ") && auth.length() > "APPCODE ".length();
    }

    // ---- checkout ----

    /** One wanted line of a checkout: a spec of a product, a number and the cart line it came from. */
    private static final class Want {
        Catalog.Product product;
        Catalog.Sku sku;
        int num;
        String cartItemId;
    }

    /**
     * The lines of a checkout request: "Product" (one product, 19003), the product fields at the
     * top (19002), or "CartItems" (the cart lines by ShippingCartItemId, 19003 and 19001). The
     * message of what is wrong is put in {@code error[0]}.
     */
    private static List<Want> wants(JsonObject d, Users.User u, State state, String[] error) {
        List<Want> wants = new ArrayList<Want>();
        Catalog catalog = state.part(Catalog.class);
        if (d.has("CartItems")) {
            Carts carts = state.part(Carts.class);
            for (JsonElement e : d.getAsJsonArray("CartItems")) {
                Carts.Item item = carts.item(u.guid, str(e.getAsJsonObject(), "ShippingCartItemId"));
                if (item == null) {
                    error[0] = "购物车中没有该商品";
                    return null;
                }
                Want w = new Want();
                w.product = catalog.product(item.ProductId);
                w.sku = w.product == null ? null : w.product.sku(item.SKUId);
                w.num = item.Num;
                w.cartItemId = item.ItemId;
                wants.add(w);
            }
        } else {
            JsonObject p = d.has("Product") && d.get("Product").isJsonObject() ? d.getAsJsonObject("Product") : d;
            Want w = new Want();
            w.product = catalog.product(str(p, "ProductId"));
            w.sku = w.product == null ? null : w.product.sku(str(p, "SKUId"));
            w.num = num(str(p, "Num"));
            wants.add(w);
        }
        if (wants.isEmpty()) {
            error[0] = "请选择商品";
            return null;
        }
        for (Want w : wants) {
            if (w.sku == null) {
                error[0] = "商品已下架";
                return null;
            }
            if (w.num < 1 || w.num > w.sku.Stock) {
                error[0] = "库存不足";
                return null;
            }
        }
        return wants;
    }

    /** The wanted lines by shop, in the order the shops first appear. */
    private static Map<String, List<Want>> byShop(List<Want> wants) {
        Map<String, List<Want>> shops = new LinkedHashMap<String, List<Want>>();
        for (Want w : wants) {
            List<Want> l = shops.get(w.product.SupplierId);
            if (l == null) {
                l = new ArrayList<Want>();
                shops.put(w.product.SupplierId, l);
            }
            l.add(w);
        }
        return shops;
    }

    private static Response preview(Request request, State state) {
        Users.User u = user(request, state);
        if (u == null) {
            return notLoggedIn();
        }
        JsonObject d = data(request);
        String[] error = new String[1];
        List<Want> wants = wants(d, u, state, error);
        if (wants == null) {
            return Response.status(0, error[0]);
        }
        Addresses addresses = state.part(Addresses.class);
        String shippingId = str(d, "ShippingAddressId");
        Addresses.Address a = shippingId == null ? null : addresses.find(u.guid, shippingId);
        if (a == null) {
            a = addresses.defaultOf(u.guid);
        }
        Catalog catalog = state.part(Catalog.class);
        JsonArray shops = new JsonArray();
        double total = 0, totalProducts = 0, totalFreight = 0;
        for (Map.Entry<String, List<Want>> shop : byShop(wants).entrySet()) {
            JsonArray products = new JsonArray();
            double amount = 0;
            int count = 0;
            for (Want w : shop.getValue()) {
                JsonObject p = new JsonObject();
                p.addProperty("ProductName", w.product.ProductName);
                p.addProperty("SKU", w.sku.SKU);
                p.addProperty("SKUId", w.sku.SkuId);
                p.addProperty("ProductId", w.product.ProductId);
                p.addProperty("Attributes", w.sku.SKU);
                p.addProperty("Count", String.valueOf(w.num));
                p.addProperty("AdjustedPrice", w.sku.SalePrice);
                p.addProperty("SellPrice", w.product.MarketPrice);
                p.addProperty("Amount", String.format("%.2f", w.sku.SalePrice * w.num));
                p.addProperty("CartItemId", w.cartItemId);
                p.addProperty("SupplierId", w.product.SupplierId);
                p.addProperty("ThumbnailsUrl", w.product.ImageUrl);
                p.addProperty("PhoneThumbnailsUrl", w.product.ImageUrl);
                products.add(p);
                amount += w.sku.SalePrice * w.num;
                count += w.num;
            }
            double freight = Orders.freight(amount);
            Catalog.Shop s = catalog.shop(shop.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("SupplierId", shop.getKey());
            o.addProperty("SupplierName", s == null ? "" : s.ShopName);
            o.add("Products", products);
            o.addProperty("Count", String.valueOf(count));
            o.addProperty("ShippingTypeId", "1");
            o.addProperty("FreightAmount", freight);
            o.addProperty("ProductAmount", amount);
            o.addProperty("Amount", amount + freight);
            JsonObject logistics = new JsonObject();
            logistics.addProperty("Type", 0);
            logistics.addProperty("Name", "");
            logistics.addProperty("Desc", "");
            o.add("LogisticsInfo", logistics);
            shops.add(o);
            total += amount + freight;
            totalProducts += amount;
            totalFreight += freight;
        }
        JsonObject r = new JsonObject();
        r.add("SuppliersProducts", shops);
        r.addProperty("ProductAmount", String.format("%.2f", totalProducts));
        r.addProperty("FreightAmount", String.format("%.2f", totalFreight));
        r.addProperty("DiscountAmount", "0.00");
        r.addProperty("Amount", total);
        if (a != null) {
            JsonObject addr = new JsonObject();
            addr.addProperty("ShippingId", a.ShippingId);
            addr.addProperty("ShipName", a.ShipName);
            addr.addProperty("ShipAddress", addresses.regionPath(a.RegionId, "") + a.Address);
            addr.addProperty("TelPhone", a.TelPhone);
            addr.addProperty("IsDefault", a.IsDefault);
            r.add("ShippingAddress", addr);
        }
        return Response.json(Response.ok(r));
    }

    /** 19002 (one product) and 19001 (the cart): makes one unpaid order per shop and answers its pay info. */
    private static Response submit(Request request, State state, boolean fromCart) {
        Users.User u = user(request, state);
        if (u == null) {
            return notLoggedIn();
        }
        JsonObject d = data(request);
        if (fromCart != d.has("CartItems")) {
            return Response.status(0, "订单数据有误");
        }
        String payType = str(d, "PaymentModelID");
        if (!"2".equals(payType) && !"4".equals(payType) && !"6".equals(payType)) {
            return Response.status(0, "请选择支付方式");
        }
        Addresses addresses = state.part(Addresses.class);
        Addresses.Address a = addresses.find(u.guid, String.valueOf(str(d, "ShippingAddressId")));
        if (a == null) {
            return Response.status(0, "请选择收货地址");
        }
        String[] error = new String[1];
        List<Want> wants = wants(d, u, state, error);
        if (wants == null) {
            return Response.status(0, error[0]);
        }
        Orders orders = state.part(Orders.class);
        List<Orders.Order> made = new ArrayList<Orders.Order>();
        for (Map.Entry<String, List<Want>> shop : byShop(wants).entrySet()) {
            List<Orders.Line> lines = new ArrayList<Orders.Line>();
            for (Want w : shop.getValue()) {
                Orders.Line l = new Orders.Line();
                l.ProductId = w.product.ProductId;
                l.SKUId = w.sku.SkuId;
                l.SKU = w.sku.SKU;
                l.Count = w.num;
                l.Price = w.sku.SalePrice;
                l.ProductName = w.product.ProductName;
                l.ImageUrl = w.product.ImageUrl;
                l.MarketPrice = w.product.MarketPrice;
                lines.add(l);
                w.sku.Stock -= w.num;
                if (w.cartItemId != null) {
                    state.part(Carts.class).remove(u.guid, w.cartItemId);
                }
            }
            made.add(orders.create(u.guid, shop.getKey(), lines, payType,
                    a, addresses.regionPath(a.RegionId, "") + a.Address));
        }
        return Response.json(Response.ok(payInfo(made, payType)));
    }

    /**
     * The pay info of orders for the gateway the user chose ("2" Alipay, "4" WeChat, "6"
     * UnionPay): data{OrderId, OrderCode, Amount, SignOrder}. It pays nothing by itself.
     */
    private static JsonObject payInfo(List<Orders.Order> orders, String payType) {
        StringBuilder codes = new StringBuilder();
        double amount = 0;
        for (Orders.Order o : orders) {
            codes.append(codes.length() == 0 ? "" : ",").append(o.OrderCode);
            amount += o.Amount;
        }
        Orders.Order first = orders.get(0);
        String fee = String.format("%.2f", amount);
        JsonObject sign = new JsonObject();
        if ("2".equals(payType)) {
            sign.addProperty("partner", "2088000000000000");
            sign.addProperty("seller_id", "pay@shop.example");
            sign.addProperty("out_trade_no", first.OrderCode);
            sign.addProperty("subject", first.lines.get(0).ProductName);
            sign.addProperty("body", first.lines.get(0).SKU);
            sign.addProperty("total_fee", fee);
            sign.addProperty("notify_url", "http://" + UpdateApi.HOST + "/api/Pay/AlipayNotify");
            // In this stub the sign is a fixed prefix plus the order code. Alipay requires an RSA
            // signature over the other fields, made with the merchant's private key, and checks it
            // against the merchant's public key. Order info like this therefore cannot start a
            // real Alipay payment.
            sign.addProperty("sign", "standin-unsigned-" + first.OrderCode);
        } else if ("4".equals(payType)) {
            // WeChat Pay's app payment needs the appid of a registered app. It also needs a
            // prepayid issued by WeChat's own ordering interface and a sign computed over the
            // fields with the merchant's key. This stub gives a literal placeholder appid, a
            // prepayid made from the order code and an unsigned sign, so the WeChat client cannot
            // pay with it.
            sign.addProperty("appid", "YOUR_WECHAT_APP_ID");
            sign.addProperty("partnerid", "1900000000");
            sign.addProperty("prepayid", "wx" + first.OrderCode);
            sign.addProperty("noncestr", Long.toHexString(first.CreateDate));
            sign.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            sign.addProperty("sign", "standin-unsigned-" + first.OrderCode);
        } else {
            // In a UnionPay app payment the tn is a transaction number issued by UnionPay's server
            // for a real order. This stub only puts 8 before the order code, so UnionPay's client
            // has no transaction it could pay.
            sign.addProperty("tn", "8" + first.OrderCode);
        }
        JsonObject d = new JsonObject();
        d.addProperty("OrderId", first.OrderCode);
        d.addProperty("OrderCode", codes.toString());
        d.addProperty("Amount", fee);
        d.add("SignOrder", sign);
        return d;
    }

    /** 19104: the pay info of one unpaid order of the user, for its pay type. */
    private static Response payAgain(Request request, State state) {
        Users.User u = user(request, state);
        if (u == null) {
            return notLoggedIn();
        }
        Orders.Order o = order(request, state, u);
        if (o == null) {
            return Response.status(2, "该订单号不存在");
        }
        if (o.Status != Orders.TO_PAY) {
            return Response.status(0, "该订单不需要付款");
        }
        List<Orders.Order> one = new ArrayList<Orders.Order>();
        one.add(o);
        return Response.json(Response.ok(payInfo(one, o.PayType)));
    }

    // ---- orders ----

    private static Orders.Order order(Request request, State state, Users.User u) {
        Orders.Order o = state.part(Orders.class).find(String.valueOf(str(data(request), "OrderCode")));
        return o == null || !o.guid.equals(u.guid) ? null : o;
    }

    /**
     * 19102 cancel (to pay -> closed, stock back), 19103 confirm receipt (shipped -> to review),
     * 19105 delete (closed, to review or done, with no line refunding). Answers {status, msg}:
     * 1 done, 2 no such order, 0 not allowed in its status.
     */
    private static Response change(Request request, State state, int from, String refusal) {
        Users.User u = user(request, state);
        if (u == null) {
            return notLoggedIn();
        }
        Orders.Order o = order(request, state, u);
        if (o == null) {
            return Response.status(2, "该订单号不存在");
        }
        Orders orders = state.part(Orders.class);
        if (from == -1) {
            boolean refunding = false;
            for (Orders.Line l : o.lines) {
                refunding |= l.ItemStatus == 1;
            }
            if ((o.Status != Orders.CLOSED && o.Status != Orders.TO_REVIEW && o.Status != Orders.DONE) || refunding) {
                return Response.status(0, refusal);
            }
            orders.remove(o);
            return Response.status(1, "删除成功");
        }
        if (o.Status != from) {
            return Response.status(0, refusal);
        }
        if (from == Orders.TO_PAY) {
            o.Status = Orders.CLOSED;
            Catalog catalog = state.part(Catalog.class);
            for (Orders.Line l : o.lines) {
                Catalog.Product p = catalog.product(l.ProductId);
                Catalog.Sku s = p == null ? null : p.sku(l.SKUId);
                if (s != null) {
                    s.Stock += l.Count;
                }
            }
            return Response.status(1, "取消成功");
        }
        o.Status = Orders.TO_REVIEW;
        orders.track(o, "已签收");
        return Response.status(1, "确认收货成功");
    }

    static String statusName(int status) {
        switch (status) {
            case Orders.TO_PAY:
                return "待付款";
            case Orders.CLOSED:
                return "已关闭";
            case Orders.TO_SHIP:
                return "待发货";
            case Orders.SHIPPED:
                return "待收货";
            case Orders.TO_REVIEW:
                return "待评价";
            case Orders.DONE:
                return "已完成";
            default:
                return "";
        }
    }

    static String payTypeName(String payType) {
        return "2".equals(payType) ? "支付宝" : "4".equals(payType) ? "微信支付" : "6".equals(payType) ? "银联支付" : "";
    }

    private static String date(long millis) {
        return millis == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** An order as both the list (19101) and the detail (19106) read it. */
    static JsonObject orderJson(Orders.Order o, State state) {
        Catalog.Shop shop = state.part(Catalog.class).shop(o.SupplierId);
        JsonObject j = new JsonObject();
        j.addProperty("OrderCode", o.OrderCode);
        j.addProperty("OrderId", o.OrderCode);
        j.addProperty("Amount", o.Amount);
        j.addProperty("ProductAmount", o.productAmount());
        j.addProperty("FreightAmount", o.FreightAmount);
        j.addProperty("Status", o.Status);
        j.addProperty("StatusName", statusName(o.Status));
        j.addProperty("CreateDate", date(o.CreateDate));
        j.addProperty("PayType", num(o.PayType));
        j.addProperty("PayTypeName", payTypeName(o.PayType));
        j.addProperty("SupplierId", o.SupplierId);
        j.addProperty("SupplierName", shop == null ? "" : shop.ShopName);
        j.addProperty("ShippingTypeId", "1");
        j.addProperty("HasChildren", false);
        JsonObject service = new JsonObject();
        service.addProperty("SellerId", o.SupplierId);
        service.addProperty("SettingId", shop == null ? "" : shop.SettingId);
        service.addProperty("SiteId", "");
        j.add("CustomService", service);
        JsonObject ship = new JsonObject();
        ship.addProperty("ShipOrderNumber", o.ShipOrderNumber == null ? "" : o.ShipOrderNumber);
        String carrier = "";
        for (JsonElement c : State.readSeed("order.json").getAsJsonArray("carriers")) {
            if (c.getAsJsonObject().get("type").getAsString().equals(o.ExpressType)) {
                carrier = c.getAsJsonObject().get("name").getAsString();
            }
        }
        ship.addProperty("ExpressCompanyName", carrier);
        ship.addProperty("ExpressCompanyAbb", o.ExpressType == null ? "" : o.ExpressType);
        ship.addProperty("ShippedDate", date(o.ShippedDate));
        ship.addProperty("ConfirmShipDate", "");
        ship.addProperty("ShippingStatus", o.ShipOrderNumber == null ? 0 : 1);
        j.add("ShipLogistics", ship);
        JsonArray items = new JsonArray();
        for (Orders.Line l : o.lines) {
            JsonObject i = new JsonObject();
            i.addProperty("OrderItemId", l.OrderItemId);
            i.addProperty("ProductId", l.ProductId);
            i.addProperty("ProductName", l.ProductName);
            i.addProperty("SKU", l.SKU);
            i.addProperty("SKUId", l.SKUId);
            i.addProperty("Attributes", l.SKU);
            i.addProperty("Count", l.Count);
            i.addProperty("AdjustedPrice", l.Price);
            i.addProperty("SellPrice", l.MarketPrice);
            i.addProperty("Amount", l.Price * l.Count);
            i.addProperty("SupplierId", o.SupplierId);
            i.addProperty("ThumbnailsUrl", l.ImageUrl);
            i.addProperty("PhoneThumbnailsUrl", l.ImageUrl);
            i.addProperty("ItemStatus", l.ItemStatus);
            i.addProperty("ItemStatusName", l.ItemStatus == 1 ? "退款中" : l.ItemStatus == 2 ? "退款成功"
                    : l.ItemStatus == 3 ? "退款关闭" : "");
            items.add(i);
        }
        j.add("OrderItems", items);
        return j;
    }

    /** 19101: the user's orders of one status (OperateId -1 all, 1, 7, 8, 11), 10 a page; "10" is after-sales. */
    private static Response list(Request request, State state) {
        JsonObject d = data(request);
        String operate = String.valueOf(str(d, "OperateId"));
        if ("10".equals(operate)) {
            return AfterSales.list(request, state);
        }
        Users.User u = user(request, state);
        if (u == null) {
            return notLoggedIn();
        }
        int status = num(operate);
        List<Orders.Order> mine = new ArrayList<Orders.Order>();
        for (Orders.Order o : state.part(Orders.class).of(u.guid)) {
            if (status == -1 || o.Status == status) {
                mine.add(o);
            }
        }
        int page = Math.max(1, num(String.valueOf(str(d, "PageIndex"))));
        JsonArray arr = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < mine.size() && i < page * PAGE_SIZE; i++) {
            arr.add(orderJson(mine.get(i), state));
        }
        JsonObject r = new JsonObject();
        r.addProperty("TotalCount", mine.size());
        r.addProperty("TotalPage", (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        r.addProperty("PageIndex", String.valueOf(page));
        r.addProperty("CurrentOperateId", operate);
        r.add("Orders", arr);
        return Response.json(Response.ok(r));
    }

    private static Response detail(Request request, State state) {
        Users.User u = user(request, state);
        if (u == null) {
            return notLoggedIn();
        }
        Orders.Order o = order(request, state, u);
        if (o == null) {
            return Response.status(2, "该订单号不存在");
        }
        JsonObject addr = new JsonObject();
        addr.addProperty("ShippingId", o.ShippingAddressId);
        addr.addProperty("ShipName", o.ShipName);
        addr.addProperty("TelPhone", o.TelPhone);
        addr.addProperty("ShipAddress", o.ShipAddress);
        addr.addProperty("IsDefault", false);
        JsonObject r = new JsonObject();
        r.add("Order", orderJson(o, state));
        r.add("ShippingAddress", addr);
        return Response.json(Response.ok(r));
    }

    /** 19107: a review of every line of an order to review; the order is then done. */
    private static Response review(Request request, State state) {
        Users.User u = user(request, state);
        if (u == null) {
            return notLoggedIn();
        }
        Orders.Order o = order(request, state, u);
        if (o == null) {
            return Response.status(2, "该订单号不存在");
        }
        if (o.Status != Orders.TO_REVIEW) {
            return Response.status(0, "该订单不能评价");
        }
        JsonElement list = data(request).get("ReviewProducts");
        if (list == null || !list.isJsonArray()) {
            return Response.status(0, "请填写评价内容");
        }
        Map<Orders.Line, JsonObject> reviews = new LinkedHashMap<Orders.Line, JsonObject>();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            for (Orders.Line l : o.lines) {
                if (l.OrderItemId.equals(str(r, "OrderItemId"))) {
                    reviews.put(l, r);
                }
            }
        }
        for (Orders.Line l : o.lines) {
            JsonObject r = reviews.get(l);
            if (r == null || str(r, "ReviewText") == null || str(r, "ReviewText").trim().isEmpty()) {
                return Response.status(0, "请填写评价内容");
            }
        }
        for (Map.Entry<Orders.Line, JsonObject> e : reviews.entrySet()) {
            e.getKey().ReviewText = str(e.getValue(), "ReviewText").trim();
            e.getKey().ReviewStatus = num(String.valueOf(str(e.getValue(), "ReviewStatus")));
        }
        o.Status = Orders.DONE;
        return Response.status(1, "评价成功");
    }

    // ---- addresses and regions ----

    private static Addresses.Address address(Request request, State state) {
        Users.User u = user(request, state);
        return u == null ? null : state.part(Addresses.class).find(u.guid, String.valueOf(request.param("ShippingId")));
    }

    private static Response addressList(Request request, State state) {
        Users.User u = user(request, state);
        if (u == null) {
            return notLoggedIn();
        }
        Addresses addresses = state.part(Addresses.class);
        List<Addresses.Address> mine = addresses.of(u.guid);
        int size = Math.max(1, request.intParam("PageSize", PAGE_SIZE));
        int from = (Math.max(1, request.intParam("PageIndex", 1)) - 1) * size;
        JsonArray arr = new JsonArray();
        for (int i = from; i < mine.size() && i < from + size; i++) {
            Addresses.Address a = mine.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("ShippingId", a.ShippingId);
            o.addProperty("ShipName", a.ShipName);
            o.addProperty("TelPhone", a.TelPhone);
            o.addProperty("RegionNameP", addresses.regionPath(a.RegionId, ""));
            o.addProperty("Address", a.Address);
            o.addProperty("IsDefault", a.IsDefault);
            arr.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("DataList", arr);
        return Response.json(Response.ok(d));
    }

    /** 1001 add, 1002 edit (ShippingId): name, a known region, an 11-digit mobile number and a street address. */
    private static Response saveAddress(Request request, State state, boolean edit) {
        Users.User u = user(request, state);
        if (u == null) {
            return notLoggedIn();
        }
        Addresses addresses = state.part(Addresses.class);
        Addresses.Address a = null;
        if (edit) {
            a = address(request, state);
            if (a == null) {
                return Response.status(0, "地址不存在");
            }
        }
        String name = request.param("ShipName", "").trim();
        String phone = request.param("TelPhone", "").trim();
        String street = request.param("Address", "").trim();
        String regionId = request.param("RegionId", "");
        if (name.isEmpty()) {
            return Response.status(0, "请输入收货人信息！");
        }
        if (addresses.region(regionId) == null) {
            return Response.status(0, "请选择所在地区！");
        }
        if (!phone.matches("1\\d{10}")) {
            return Response.status(0, "请输入正确的手机号码！");
        }
        if (street.isEmpty()) {
            return Response.status(0, "请输入详细地址！");
        }
        boolean isDefault = "true".equalsIgnoreCase(request.param("IsDefault"));
        if (!edit) {
            addresses.add(u.guid, name, phone, regionId, street, isDefault);
            return Response.status(1, "添加成功");
        }
        a.ShipName = name;
        a.TelPhone = phone;
        a.RegionId = regionId;
        a.Address = street;
        if (isDefault) {
            addresses.setDefault(a);
        }
        return Response.status(1, "修改成功");
    }

    private static Response regions(List<Addresses.Region> list, String key) {
        if (list.isEmpty()) {
            return Response.status(0, "暂无数据");
        }
        JsonObject d = new JsonObject();
        d.add(key, Addresses.regionList(list));
        return Response.json(Response.ok(d));
    }

    private static Response children(Request request, State state, String key) {
        Addresses.Region parent = state.part(Addresses.class).region(String.valueOf(request.param("ParentId")));
        if (parent == null) {
            return Response.status(0, "地区不存在");
        }
        return regions(parent.children, key);
    }

    /** The products on offer (a spec in stock), as recommendations. */
    private static List<Catalog.Product> recommended(State state) {
        List<Catalog.Product> list = new ArrayList<Catalog.Product>();
        for (Catalog.Product p : state.part(Catalog.class).products()) {
            for (Catalog.Sku s : p.skus) {
                if (s.Stock > 0) {
                    list.add(p);
                    break;
                }
            }
        }
        return list;
    }
}
