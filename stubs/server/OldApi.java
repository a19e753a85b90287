/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import zalvevel.utils.AESOperator;

/**
 * Routes of the old shopping area: the older version's (zalvevel) shop on app.mall.example
 * (Containt.localUrl): index.aspx 1-4, Image.aspx 1, Activity.aspx (the home tiles),
 * GoodsInfo.aspx ginfo/gPrice/gList/1/3, ShoppingCart.aspx 1-4, OrderInfo.aspx 2/3/6/10/15-22,
 * each dispatched on the parameter "type"; ShoppingCart.aspx 4 also on app.shop.example, OrderInfo.aspx
 * 5 on api.shop.example, and the new goods of wap.mall.example (Containt.baseUrl). Replies carry
 * "code" "200" on success; the order replies are AES-encrypted with zalvevel.utils.AESOperator, and
 * the values of OrderInfo 10 arrive encrypted with it.
 */
final class OldApi {

    static final String HOST = "app.mall.example";
    static final String CART_HOST = "app.shop.example";
    static final String ORDER_HOST = "api.shop.example";
    static final String BASE_HOST = "wap.mall.example";

    private OldApi() {
    }

    static void register(StandInServer server) {
        server.actions(HOST, "/index.aspx", "type")
                .on("1", OldApi::banners)
                .on("2", OldApi::kinds)
                .on("3", OldApi::kindGroups)
                .on("4", OldApi::kindGoods);
        server.actions(HOST, "/Image.aspx", "type").on("1", OldApi::adImages);
        server.actions(HOST, "/Activity.aspx", "type")
                .on("you", OldApi::likedGoods)
                .on("yuan", OldApi::designGoods)
                .on("hwyg", OldApi::tileGoods)
                .on("ymw", OldApi::tileGoods)
                .on("yxd", OldApi::limitedGoods)
                .on("yprx", OldApi::sectionGoods)
                .on("zhrx", OldApi::sectionGoods)
                .on("yqyj", OldApi::invites);
        server.actions(HOST, "/GoodsInfo.aspx", "type")
                .on("ginfo", OldApi::goodsInfo)
                .on("gPrice", OldApi::specPrice)
                .on("gList", OldApi::search)
                .on("1", OldApi::comments)
                .on("3", OldApi::selfRun);
        for (String host : new String[] {HOST, CART_HOST}) {
            server.actions(host, "/ShoppingCart.aspx", "type")
                    .on("1", OldApi::addToCart)
                    .on("2", OldApi::cart)
                    .on("3", OldApi::deleteFromCart)
                    .on("4", OldApi::cartNumber);
        }
        server.actions(HOST, "/OrderInfo.aspx", "type")
                .on("2", OldApi::buyNow)
                .on("3", OldApi::orderProduct)
                .on("6", OldApi::orderCart)
                .on("10", OldApi::confirmPaid)
                .on("15", OldApi::cartCoupons)
                .on("16", OldApi::checkCartCoupons)
                .on("17", OldApi::redeemCoupon)
                .on("18", OldApi::productCoupons)
                .on("19", OldApi::checkProductCoupons)
                .on("20", OldApi::orderCoupons)
                .on("21", OldApi::checkOrderCoupons)
                .on("22", OldApi::myCoupons);
        server.actions(ORDER_HOST, "/OrderInfo.aspx", "type").on("5", OldApi::cartCheckout);
        server.route(BASE_HOST, "/Handler/newproduct/GetNewProduct.ashx", OldApi::newGoods);
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject code(String code) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        return o;
    }

    private static JsonObject code(String code, String msg) {
        JsonObject o = code(code);
        o.addProperty("msg", msg);
        return o;
    }

    private static Response aes(JsonObject o) throws Exception {
        return Response.text(AESOperator.getInstance().encrypt(Response.GSON.toJson(o)));
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static long time(String s) {
        try {
            String f = s.length() > 10 ? "yyyy/MM/dd HH:mm:ss" : "yyyy/MM/dd";
            return new SimpleDateFormat(f, Locale.ROOT).parse(s).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static Catalog catalog(State state) {
        return state.part(Catalog.class);
    }

    private static OldShop shop(State state) {
        return state.part(OldShop.class);
    }

    /** The product of that id that is on sale, or null. */
    private static Catalog.Product onSale(String id, State state) {
        Catalog.Product p = id == null ? null : catalog(state).product(id);
        return p == null || p.OffSale ? null : p;
    }

    private static String images(Catalog.Product p) {
        List<String> list = p.images.isEmpty() ? Collections.singletonList(p.ImageUrl) : p.images;
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            sb.append(sb.length() > 0 ? "," : "").append(s);
        }
        return sb.toString();
    }

    /** The goods as every older list reads them (each list takes the keys it needs). */
    private static JsonObject goods(Catalog.Product p, State state) {
        String[] window = shop(state).limit(p.ProductId);
        JsonObject g = new JsonObject();
        g.addProperty("id", p.ProductId);
        g.addProperty("id1", p.ProductId);
        g.addProperty("ProId", p.ProductId);
        g.addProperty("title", p.ProductName);
        g.addProperty("market_price", money(p.MarketPrice));
        g.addProperty("sell_price", money(p.LowestSalePrice));
        g.addProperty("XiaoLiang", String.valueOf(p.BuyCount));
        g.addProperty("img_url", images(p));
        g.addProperty("ImgUrl", "upload/goods/" + p.ProductId + ".png");
        g.addProperty("category_id", p.CategoryId);
        g.addProperty("ActivityStartTime", window[0]);
        g.addProperty("ActivityEndTime", window[1]);
        return g;
    }

    private static List<Catalog.Product> section(String name, State state) {
        List<Catalog.Product> list = new ArrayList<Catalog.Product>();
        List<String> ids = shop(state).sections.get(name);
        for (String id : ids == null ? Collections.<String>emptyList() : ids) {
            Catalog.Product p = onSale(id, state);
            if (p != null) {
                list.add(p);
            }
        }
        return list;
    }

    private static JsonArray goodsArray(List<Catalog.Product> list, State state) {
        JsonArray a = new JsonArray();
        for (Catalog.Product p : list) {
            a.add(goods(p, state));
        }
        return a;
    }

    /** Page {@code page} (from 1) of {@code size} items. */
    private static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (size <= 0 || from >= list.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** Sorts by "default" (id), "count" (sales) or "price", ascending unless {@code desc}. */
    private static void sort(List<Catalog.Product> list, String key, boolean desc) {
        Comparator<Catalog.Product> c;
        if ("count".equals(key)) {
            c = Comparator.comparingInt(p -> p.BuyCount);
        } else if ("price".equals(key)) {
            c = Comparator.comparingDouble(p -> p.LowestSalePrice);
        } else {
            c = Comparator.comparing(p -> p.ProductId);
        }
        list.sort(desc ? c.reversed() : c);
    }

    private static Users.User user(Request request, State state, String key) {
        String id = request.param(key);
        return id == null ? null : state.part(Users.class).byId(id);
    }

    /** The spec values chosen by spec ids ("id1,id2"), in attribute order; null for an unknown id. */
    private static List<String> specValues(Catalog.Product p, String specIds) {
        List<String> values = new ArrayList<String>();
        for (String id : specIds == null ? new String[0] : specIds.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            String value = null;
            for (Catalog.Attribute a : p.attributes) {
                for (Catalog.Spec s : a.values) {
                    if (s.SpecId.equals(id.trim())) {
                        value = s.ValueStr;
                    }
                }
            }
            if (value == null) {
                return null;
            }
            values.add(value);
        }
        return values;
    }

    /** The specs (SKUs) of a product having every chosen value. */
    private static List<Catalog.Sku> skus(Catalog.Product p, List<String> values) {
        List<Catalog.Sku> list = new ArrayList<Catalog.Sku>();
        if (values != null) {
            for (Catalog.Sku s : p.skus) {
                if (s.values.containsAll(values)) {
                    list.add(s);
                }
            }
        }
        return list;
    }

    /** The one spec that the spec ids name fully, or null. */
    private static Catalog.Sku sku(Catalog.Product p, String specIds) {
        List<String> values = specValues(p, specIds);
        List<Catalog.Sku> list = skus(p, values);
        return list.size() == 1 && values.size() == p.attributes.size() ? list.get(0) : null;
    }

    private static String value(Catalog.Sku s, int index) {
        return s.values.size() > index ? s.values.get(index) : "";
    }

    /** The spec ids of a SKU joined as the app sends them. */
    private static String specIds(Catalog.Product p, Catalog.Sku s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < p.attributes.size() && i < s.values.size(); i++) {
            for (Catalog.Spec spec : p.attributes.get(i).values) {
                if (spec.ValueStr.equals(s.values.get(i))) {
                    sb.append(sb.length() > 0 ? "," : "").append(spec.SpecId);
                }
            }
        }
        return sb.toString();
    }

    /** The addresses of a user as the confirm screens read them. */
    private static JsonArray addresses(String userId, State state) {
        OldAccount account = state.part(OldAccount.class);
        JsonArray a = new JsonArray();
        OldAccount.Address def = account.defaultAddress(userId);
        List<OldAccount.Address> list = account.addresses(userId);
        if (def != null) {
            list.remove(def);
            list.add(0, def);
        }
        for (OldAccount.Address ad : list) {
            String[] parts = account.regionParts(ad.postcode == null ? "" : ad.postcode);
            boolean whole = ad.address != null && ad.address.startsWith(parts[0] + parts[1] + parts[2]);
            JsonObject o = new JsonObject();
            o.addProperty("id", ad.id);
            o.addProperty("name", ad.name);
            o.addProperty("phone", ad.phone);
            o.addProperty("pname", whole ? "" : parts[0]);
            o.addProperty("cname", whole ? "" : parts[1]);
            o.addProperty("dname", whole ? "" : parts[2]);
            o.addProperty("address", ad.address);
            o.addProperty("postcode", ad.zipCode);
            a.add(o);
        }
        return a;
    }

    private static boolean ownAddress(String userId, String addressId, State state) {
        OldAccount.Address a = addressId == null ? null : state.part(OldAccount.class).address(addressId);
        return a != null && a.userId.equals(userId);
    }

    // ---------------------------------------------------------------- home, kinds, search

    /** index 1 {placed}: the home banners. */
    static Response banners(Request request, State state) {
        JsonObject r = code("200");
        r.add("Banner", shop(state).banners.deepCopy());
        return Response.json(r);
    }

    /** Image 1: the three ad images, comma-joined. */
    static Response adImages(Request request, State state) {
        JsonObject r = code("200");
        r.addProperty("tupian", String.join(",", shop(state).adImages));
        return Response.json(r);
    }

    /** index 2: the kinds. */
    static Response kinds(Request request, State state) {
        JsonArray a = new JsonArray();
        for (JsonElement e : shop(state).kinds) {
            JsonObject k = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", k.get("id").getAsString());
            o.addProperty("name", k.get("name").getAsString());
            o.addProperty("sort_id", k.get("sort_id").getAsString());
            List<String> subs = new ArrayList<String>();
            for (JsonElement g : k.getAsJsonArray("groups")) {
                for (JsonElement s : g.getAsJsonObject().getAsJsonArray("subs")) {
                    subs.add(s.getAsJsonObject().get("id").getAsString());
                }
            }
            o.addProperty("class_list", String.join(",", subs));
            a.add(o);
        }
        JsonObject r = code("200");
        r.add("Category", a);
        return Response.json(r);
    }

    /** index 3 {pid}: the groups of a kind, each a key holding its sub-kinds. */
    static Response kindGroups(Request request, State state) {
        JsonObject r = code("200");
        for (JsonElement e : shop(state).kinds) {
            JsonObject k = e.getAsJsonObject();
            if (k.get("id").getAsString().equals(request.param("pid"))) {
                for (JsonElement g : k.getAsJsonArray("groups")) {
                    r.add(g.getAsJsonObject().get("name").getAsString(),
                            g.getAsJsonObject().getAsJsonArray("subs").deepCopy());
                }
            }
        }
        return Response.json(r);
    }

    /** index 4 {cid, zonghe|count|price = asc|desc, pageSize, page}: the goods of a sub-kind. */
    static Response kindGoods(Request request, State state) {
        List<Catalog.Product> list = new ArrayList<Catalog.Product>();
        for (Catalog.Product p : catalog(state).products()) {
            if (!p.OffSale && p.CategoryId.equals(request.param("cid"))) {
                list.add(p);
            }
        }
        String key = request.param("count") != null ? "count" : request.param("price") != null ? "price" : "zonghe";
        sort(list, key, "desc".equals(request.param(key)));
        JsonObject r = code("200");
        r.add("goods", goodsArray(page(list, request.intParam("page", 1), request.intParam("pageSize", 15)), state));
        return Response.json(r);
    }

    /** GoodsInfo gList {content, orderby 1|2|3, pagecount, currentpage, ad}: goods whose title has the text. */
    static Response search(Request request, State state) {
        String text = request.param("content", "").trim();
        List<Catalog.Product> list = new ArrayList<Catalog.Product>();
        for (Catalog.Product p : catalog(state).products()) {
            if (!p.OffSale && !text.isEmpty() && p.ProductName.contains(text)) {
                list.add(p);
            }
        }
        String by = request.param("orderby", "1");
        sort(list, "2".equals(by) ? "count" : "3".equals(by) ? "price" : "default", "desc".equals(request.param("ad")));
        List<Catalog.Product> page = page(list, request.intParam("currentpage", 1), request.intParam("pagecount", 15));
        if (page.isEmpty()) {
            return Response.json(code("201", "没有商品"));
        }
        JsonObject r = code("200");
        r.add("productlist", goodsArray(page, state));
        return Response.json(r);
    }

    /** GoodsInfo 3 {ranking 3|2|1, PageIndex, PageSize, ad}: the self-run shop's goods. */
    static Response selfRun(Request request, State state) {
        List<Catalog.Product> list = new ArrayList<Catalog.Product>();
        for (Catalog.Product p : catalog(state).products()) {
            if (!p.OffSale && shop(state).selfRunSupplier.equals(p.SupplierId)) {
                list.add(p);
            }
        }
        String ranking = request.param("ranking", "3");
        sort(list, "2".equals(ranking) ? "count" : "1".equals(ranking) ? "price" : "default",
                "desc".equals(request.param("ad")));
        List<Catalog.Product> page = page(list, request.intParam("PageIndex", 1), request.intParam("PageSize", 20));
        if (page.isEmpty()) {
            return Response.json(code("201", "没有商品"));
        }
        JsonObject r = code("200");
        r.add("info", goodsArray(page, state));
        return Response.json(r);
    }

    /** Activity you {page, size}: the liked goods (limited sales) with the server's time. */
    static Response likedGoods(Request request, State state) {
        JsonObject r = code("200");
        r.addProperty("Datebendi", now());
        r.add("GoodsInfo", goodsArray(page(section("you", state), request.intParam("page", 1),
                request.intParam("size", 10)), state));
        return Response.json(r);
    }

    /** Activity yuan: the original designs. */
    static Response designGoods(Request request, State state) {
        JsonObject r = code("200");
        r.add("GoodsInfo", goodsArray(section("yuan", state), state));
        return Response.json(r);
    }

    /** Activity hwyg, ymw: the goods of that tile. */
    static Response tileGoods(Request request, State state) {
        JsonObject r = code("200");
        r.add("GoodsInfo", goodsArray(section(request.param("type"), state), state));
        return Response.json(r);
    }

    /** Activity yxd: the limited goods with the server's time. */
    static Response limitedGoods(Request request, State state) {
        JsonObject r = code("200");
        r.addProperty("Datebendi", now());
        r.add("GoodsInfo", goodsArray(section("yxd", state), state));
        return Response.json(r);
    }

    /** Activity yprx, zhrx: the best sellers of the shop or of the exhibition, by sales. */
    static Response sectionGoods(Request request, State state) {
        List<Catalog.Product> list = section(request.param("type"), state);
        sort(list, "count", true);
        JsonObject r = code("200");
        r.add("GoodsInfo", goodsArray(list, state));
        return Response.json(r);
    }

    /** Activity yqyj {userId}: the user's invitations and the reward ranking. */
    static Response invites(Request request, State state) {
        JsonObject r = code("200");
        JsonElement mine = shop(state).invites.get(request.param("userId", ""));
        r.add("MyYaoQing", mine == null ? new JsonArray() : mine.deepCopy());
        r.add("paihangbang", shop(state).ranking.deepCopy());
        return Response.json(r);
    }

    /** B newproduct/GetNewProduct.ashx: the new arrivals, a bare array. */
    static Response newGoods(Request request, State state) {
        JsonArray a = new JsonArray();
        for (Catalog.Product p : section("new", state)) {
            JsonObject g = goods(p, state);
            g.remove("id");
            a.add(g);
        }
        return Response.json(a);
    }

    // ---------------------------------------------------------------- goods detail

    /** GoodsInfo ginfo {goodsId}: the detail, the server's time and the two spec lists. */
    static Response goodsInfo(Request request, State state) {
        Catalog.Product p = onSale(request.param("goodsId"), state);
        if (p == null) {
            return Response.json(code("201", "该商品已售完"));
        }
        JsonObject g = goods(p, state);
        g.addProperty("content", p.Description == null ? "" : p.Description);
        JsonArray base = new JsonArray();
        base.add(g);
        JsonObject r = code("200");
        r.add("BaseInfo", base);
        r.addProperty("BendiTime", now());
        for (int i = 0; i < 2; i++) {
            JsonArray specs = new JsonArray();
            if (p.attributes.size() > i) {
                for (Catalog.Spec s : p.attributes.get(i).values) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", s.SpecId);
                    o.addProperty("PropertiedName", s.ValueStr);
                    specs.add(o);
                }
            }
            r.add(i == 0 ? "StandartOne" : "StandartTwo", specs);
        }
        return Response.json(r);
    }

    /** GoodsInfo gPrice {standart, proid}: stock and price of the chosen specs (all matching specs while incomplete). */
    static Response specPrice(Request request, State state) {
        Catalog.Product p = onSale(request.param("proid"), state);
        List<Catalog.Sku> list = p == null ? new ArrayList<Catalog.Sku>()
                : skus(p, specValues(p, request.param("standart")));
        int stock = 0;
        double price = list.isEmpty() ? 0 : Double.MAX_VALUE;
        for (Catalog.Sku s : list) {
            stock += s.Stock;
            price = Math.min(price, s.SalePrice);
        }
        JsonObject r = code(list.isEmpty() ? "201" : "200");
        r.addProperty("stock_quantity", String.valueOf(stock));
        r.addProperty("price", money(price));
        return Response.json(r);
    }

    /** GoodsInfo 1 {proId, commentType 1|2|3, PageSize, PageIndex}: the reviews of that kind, newest first. */
    static Response comments(Request request, State state) {
        Catalog.Product p = catalog(state).product(request.param("proId", ""));
        int kind = request.intParam("commentType", 1);
        JsonArray all = new JsonArray();
        if (p != null) {
            OldAccount account = state.part(OldAccount.class);
            for (int i = account.reviews.size() - 1; i >= 0; i--) {
                OldAccount.Review v = account.reviews.get(i);
                if (p.ProductId.equals(v.goodsId) && String.valueOf(kind).equals(v.commentType)) {
                    Users.User u = state.part(Users.class).byId(v.userId);
                    JsonObject c = new JsonObject();
                    c.addProperty("C_User_Content", v.content);
                    c.addProperty("user_name", u == null ? "" : u.userName);
                    c.addProperty("C_User_Time", "");
                    c.addProperty("C_NiMing", v.anonymous ? "1" : "0");
                    all.add(c);
                }
            }
            for (Catalog.Review v : p.reviews) {
                if (v.Kind + 1 == kind) {
                    JsonObject c = new JsonObject();
                    c.addProperty("C_User_Content", v.ReviewText);
                    c.addProperty("user_name", v.UserName);
                    c.addProperty("C_User_Time", v.CreatedDate);
                    c.addProperty("C_NiMing", "0");
                    all.add(c);
                }
            }
        }
        List<JsonElement> page = page(asList(all), request.intParam("PageIndex", 1), request.intParam("PageSize", 10));
        if (page.isEmpty()) {
            return Response.json(code("201", "暂无评价"));
        }
        JsonArray a = new JsonArray();
        for (JsonElement e : page) {
            a.add(e);
        }
        JsonObject r = code("200");
        r.add("comment", a);
        return Response.json(r);
    }

    private static List<JsonElement> asList(JsonArray a) {
        List<JsonElement> list = new ArrayList<JsonElement>();
        for (JsonElement e : a) {
            list.add(e);
        }
        return list;
    }

    // ---------------------------------------------------------------- cart

    /** ShoppingCart 1 {userId, pid, sid, number}: adds the chosen spec, within its stock. */
    static Response addToCart(Request request, State state) {
        Users.User u = user(request, state, "userId");
        Catalog.Product p = onSale(request.param("pid"), state);
        Catalog.Sku s = p == null ? null : sku(p, request.param("sid"));
        int number = request.intParam("number", 0);
        if (u == null || s == null || number < 1) {
            return Response.json(code("201", "加入购物车失败"));
        }
        int inCart = 0;
        for (Carts.Item i : state.part(Carts.class).of(u.guid)) {
            if (i.ProductId.equals(p.ProductId) && i.SKUId.equals(s.SkuId)) {
                inCart = i.Num;
            }
        }
        if (inCart + number > s.Stock) {
            return Response.json(code("202", "库存不足"));
        }
        state.part(Carts.class).add(u.guid, p.ProductId, s.SkuId, s.SKU, number);
        return Response.json(code("200"));
    }

    /** ShoppingCart 2 {userId}: the cart lines, a bare array; an empty body for an empty cart. */
    static Response cart(Request request, State state) {
        Users.User u = user(request, state, "userId");
        JsonArray a = new JsonArray();
        if (u != null) {
            for (Carts.Item i : state.part(Carts.class).of(u.guid)) {
                Catalog.Product p = catalog(state).product(i.ProductId);
                Catalog.Sku s = p == null ? null : p.sku(i.SKUId);
                if (s == null) {
                    continue;
                }
                Catalog.Shop shop = catalog(state).shop(p.SupplierId);
                JsonObject o = new JsonObject();
                o.addProperty("id", i.ItemId);
                o.addProperty("product_id", s.SkuId);
                o.addProperty("proFid", p.ProductId);
                o.addProperty("title", p.ProductName);
                o.addProperty("number", i.Num);
                o.addProperty("site_source", shop == null ? "" : shop.ShopName);
                o.addProperty("yanse", value(s, 0));
                o.addProperty("chima", value(s, 1));
                o.addProperty("jiage", s.SalePrice);
                o.addProperty("yuanjia", money(p.MarketPrice));
                o.addProperty("KuCun", String.valueOf(s.Stock));
                o.addProperty("IsDeleted", p.OffSale ? "1" : "0");
                o.addProperty("ZhuangTai", "1");
                o.addProperty("img_url", images(p));
                a.add(o);
            }
        }
        return a.size() == 0 ? Response.text("") : Response.json(a);
    }

    /** ShoppingCart 3 {userId, cid "1,2"}: removes those lines. */
    static Response deleteFromCart(Request request, State state) {
        Users.User u = user(request, state, "userId");
        List<Carts.Item> lines = u == null ? null : cartLines(u, request.param("cid"), state);
        if (lines == null) {
            return Response.json(code("201", "删除失败"));
        }
        for (Carts.Item i : lines) {
            state.part(Carts.class).remove(u.guid, i.ItemId);
        }
        return Response.json(code("200"));
    }

    /** ShoppingCart 4 {userId, cid, num, run a|c}: adds or takes num, within 1 and the stock. */
    static Response cartNumber(Request request, State state) {
        Users.User u = user(request, state, "userId");
        Carts.Item i = u == null ? null : state.part(Carts.class).item(u.guid, request.param("cid", ""));
        Catalog.Product p = i == null ? null : catalog(state).product(i.ProductId);
        Catalog.Sku s = p == null ? null : p.sku(i.SKUId);
        int num = request.intParam("num", 1) * ("c".equals(request.param("run")) ? -1 : 1);
        if (s == null || i.Num + num < 1 || i.Num + num > s.Stock) {
            return Response.json(code("201", "数量不能修改"));
        }
        i.Num += num;
        return Response.json(code("200"));
    }

    /** The user's cart lines of the ids "1,2", or null when one is not in the cart. */
    private static List<Carts.Item> cartLines(Users.User u, String ids, State state) {
        List<Carts.Item> list = new ArrayList<Carts.Item>();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            Carts.Item i = state.part(Carts.class).item(u.guid, id.trim());
            if (i == null) {
                return null;
            }
            if (!list.contains(i)) {
                list.add(i);
            }
        }
        return list.isEmpty() ? null : list;
    }

    private static double linesTotal(List<Carts.Item> lines, State state) {
        double total = 0;
        for (Carts.Item i : lines) {
            Catalog.Sku s = catalog(state).product(i.ProductId).sku(i.SKUId);
            total += s.SalePrice * i.Num;
        }
        return total;
    }

    // ---------------------------------------------------------------- orders

    /** OrderInfo 5 {userId, cid} (api.shop.example): the lines to check out, the addresses and the total. */
    static Response cartCheckout(Request request, State state) {
        Users.User u = user(request, state, "userId");
        List<Carts.Item> lines = u == null ? null : cartLines(u, request.param("cid"), state);
        if (lines == null) {
            return Response.json(code("201", "请选择商品"));
        }
        JsonArray info = new JsonArray();
        for (Carts.Item i : lines) {
            Catalog.Product p = catalog(state).product(i.ProductId);
            Catalog.Sku s = p.sku(i.SKUId);
            JsonObject o = new JsonObject();
            o.addProperty("proFid", p.ProductId);
            o.addProperty("product_id", s.SkuId);
            o.addProperty("title", p.ProductName);
            o.addProperty("market_price", money(p.MarketPrice));
            o.addProperty("stock_quantity", String.valueOf(s.Stock));
            o.addProperty("Price", money(s.SalePrice));
            o.addProperty("number", i.Num);
            o.addProperty("yanse", value(s, 0));
            o.addProperty("chima", value(s, 1));
            o.addProperty("xiaoji", money(s.SalePrice * i.Num));
            o.addProperty("IsDeleted", p.OffSale ? "1" : "0");
            o.addProperty("ZhuangTai", "1");
            info.add(o);
        }
        JsonObject r = code("200");
        r.add("info", info);
        r.add("address", addresses(u.userId, state));
        r.addProperty("total", money(linesTotal(lines, state)));
        return Response.json(r);
    }

    /** OrderInfo 6 {userId, OrderType, cid, addressId} (?paymentid=3): an unpaid order of those cart lines. */
    static Response orderCart(Request request, State state) throws Exception {
        Users.User u = user(request, state, "userId");
        List<Carts.Item> lines = u == null ? null : cartLines(u, request.param("cid"), state);
        if (lines == null || !ownAddress(u.userId, request.param("addressId"), state)) {
            return aes(code("201", "下单失败"));
        }
        for (Carts.Item i : lines) {
            Catalog.Product p = catalog(state).product(i.ProductId);
            if (p.OffSale || p.sku(i.SKUId).Stock < i.Num) {
                return aes(code("202", p.ProductName + "库存不足"));
            }
        }
        OldOrders.Order o = state.part(OldOrders.class).place(u.userId, request.param("addressId"));
        for (Carts.Item i : lines) {
            Catalog.Product p = catalog(state).product(i.ProductId);
            addLine(o, p, p.sku(i.SKUId), i.Num);
            state.part(Carts.class).remove(u.guid, i.ItemId);
        }
        return aes(placed(o));
    }

    private static void addLine(OldOrders.Order o, Catalog.Product p, Catalog.Sku s, int count) {
        OldOrders.Line l = new OldOrders.Line();
        l.goodsId = p.ProductId;
        l.title = p.ProductName;
        l.spec = s.SKU;
        l.count = count;
        l.price = s.SalePrice;
        o.lines.add(l);
        o.total += s.SalePrice * count;
        s.Stock -= count;
    }

    private static JsonObject placed(OldOrders.Order o) {
        JsonObject r = code("200");
        r.addProperty("total", Double.parseDouble(money(o.total)));
        r.addProperty("PayOfOrderNo", o.orderNo);
        return r;
    }

    /** OrderInfo 2 {userId, pid, standart, num}: what buying the spec now costs, with the addresses. */
    static Response buyNow(Request request, State state) {
        Users.User u = user(request, state, "userId");
        Catalog.Product p = onSale(request.param("pid"), state);
        Catalog.Sku s = p == null ? null : sku(p, request.param("standart"));
        int num = request.intParam("num", 0);
        if (u == null || s == null || num < 1 || num > s.Stock) {
            return Response.json(code("201", "库存不足"));
        }
        JsonObject r = code("200");
        r.addProperty("title", p.ProductName);
        r.addProperty("price", Double.parseDouble(money(s.SalePrice * num)));
        r.addProperty("gid", s.SkuId);
        r.addProperty("stock", s.Stock);
        r.addProperty("num", num);
        r.addProperty("StandId", specIds(p, s));
        JsonArray a = addresses(u.userId, state);
        if (a.size() > 0) {
            r.add("address", a);
        }
        return Response.json(r);
    }

    /** OrderInfo 3 {userId, OrderType, pid, gid, standart, num, addressId, paymentid}: an unpaid order of the spec. */
    static Response orderProduct(Request request, State state) throws Exception {
        Users.User u = user(request, state, "userId");
        Catalog.Product p = onSale(request.param("pid"), state);
        Catalog.Sku s = p == null ? null : p.sku(request.param("gid", ""));
        int num = request.intParam("num", 0);
        if (u == null || s == null || !ownAddress(u.userId, request.param("addressId"), state)) {
            return aes(code("201", "下单失败"));
        }
        if (num < 1 || num > s.Stock) {
            return aes(code("202", "库存不足"));
        }
        OldOrders.Order o = state.part(OldOrders.class).place(u.userId, request.param("addressId"));
        addLine(o, p, s, num);
        return aes(placed(o));
    }

    /** OrderInfo 10 {orderNo, Total, CouponId?: AES, appType}: the unpaid order is paid and goes to shipping. */
    static Response confirmPaid(Request request, State state) {
        OldOrders.Order o;
        double total;
        List<OldShop.Coupon> used = new ArrayList<OldShop.Coupon>();
        try {
            AESOperator aes = AESOperator.getInstance();
            o = state.part(OldOrders.class).find(aes.decrypt(request.param("orderNo", "")));
            total = Double.parseDouble(aes.decrypt(request.param("Total", "")));
            String ids = request.param("CouponId");
            for (String id : ids == null ? new String[0] : aes.decrypt(ids).split(",")) {
                used.add(shop(state).coupon(id.trim()));
            }
        } catch (Exception e) {
            return Response.json(code("201", "参数错误"));
        }
        if (o == null || o.status != 0 || Math.abs(total - o.total) > 0.005) {
            return Response.json(code("202", "订单不能确认"));
        }
        for (OldShop.Coupon c : used) {
            if (c == null || !o.userId.equals(c.userId) || c.used) {
                return Response.json(code("203", "优惠券不能使用"));
            }
        }
        for (OldShop.Coupon c : used) {
            c.used = true;
            c.use_Time = now();
            c.orderNo = o.orderNo;
            o.coupons.add(c.Id);
        }
        o.status = 1;
        return Response.json(code("200"));
    }

    // ---------------------------------------------------------------- coupons

    private static boolean valid(OldShop.Coupon c) {
        long today = System.currentTimeMillis();
        return !c.used && time(c.KaiShi_Time) <= today && today <= time(c.JieShu_Time) + 86400000L;
    }

    /** The user's usable coupons for an amount, as the coupon screen reads them. */
    private static Response usable(String userId, double amount, State state) {
        JsonArray a = new JsonArray();
        for (OldShop.Coupon c : shop(state).coupons) {
            if (userId != null && userId.equals(c.userId) && valid(c) && c.Limit <= amount) {
                JsonObject o = new JsonObject();
                o.addProperty("Id", c.Id);
                o.addProperty("value", c.value);
                o.addProperty("IsAdmin", c.IsAdmin);
                o.addProperty("User_Id", c.userId);
                o.addProperty("Limit", money(c.Limit));
                o.addProperty("Is_superposition", c.Is_superposition);
                a.add(o);
            }
        }
        JsonObject r = code("200");
        r.add("message", a);
        return Response.json(r);
    }

    /** Whether the coupons "id1,id2" may go together on an amount: status "0" with what is left to pay. */
    private static Response check(String userId, String ids, double amount, State state) {
        List<OldShop.Coupon> list = new ArrayList<OldShop.Coupon>();
        double sum = 0;
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            OldShop.Coupon c = shop(state).coupon(id.trim());
            if (c == null || userId == null || !userId.equals(c.userId) || !valid(c) || c.Limit > amount) {
                return Response.json(status("1", "该优惠券不能使用"));
            }
            list.add(c);
            sum += c.value;
        }
        if (list.isEmpty() || sum > amount) {
            return Response.json(status("1", "该优惠券不能使用"));
        }
        for (OldShop.Coupon c : list) {
            if (list.size() > 1 && !"1".equals(c.Is_superposition)) {
                return Response.json(status("2", "优惠券不能叠加使用"));
            }
        }
        JsonObject r = status("0", "可以使用");
        r.addProperty("id", ids);
        r.addProperty("sum", money(amount - sum));
        return Response.json(r);
    }

    private static JsonObject status(String status, String mag) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("mag", mag);
        return o;
    }

    private static double cartAmount(Request request, State state) {
        Users.User u = user(request, state, "userId");
        List<Carts.Item> lines = u == null ? null : cartLines(u, request.param("cid"), state);
        return lines == null ? 0 : linesTotal(lines, state);
    }

    /** What {@code num} of a product costs at its lowest price. */
    private static double productAmount(Request request, State state, String key) {
        Catalog.Product p = onSale(request.param(key), state);
        return p == null ? 0 : p.LowestSalePrice * request.intParam(key.equals("Fid") ? "sum" : "num", 0);
    }

    private static double orderAmount(Request request, State state) {
        OldOrders.Order o = state.part(OldOrders.class).find(request.param("order_id", ""));
        return o == null || !o.userId.equals(request.param("userId")) || o.status != 0 ? 0 : o.total;
    }

    /** OrderInfo 15 {userId, cid}: coupons usable on those cart lines. */
    static Response cartCoupons(Request request, State state) {
        return usable(request.param("userId"), cartAmount(request, state), state);
    }

    /** OrderInfo 16 {userId, cid, Id}. */
    static Response checkCartCoupons(Request request, State state) {
        return check(request.param("userId"), request.param("Id"), cartAmount(request, state), state);
    }

    /** OrderInfo 18 {userId, Fid, sum}: coupons usable buying sum of the product. */
    static Response productCoupons(Request request, State state) {
        return usable(request.param("userId"), productAmount(request, state, "Fid"), state);
    }

    /** OrderInfo 19 {userId, productid, Id, num, Fid}. */
    static Response checkProductCoupons(Request request, State state) {
        Catalog.Product p = onSale(request.param("Fid"), state);
        Catalog.Sku s = p == null ? null : p.sku(request.param("productid", ""));
        double amount = s == null ? productAmount(request, state, "Fid") : s.SalePrice * request.intParam("num", 0);
        return check(request.param("userId"), request.param("Id"), amount, state);
    }

    /** OrderInfo 20 {userId, order_id}: coupons usable on an unpaid order. */
    static Response orderCoupons(Request request, State state) {
        return usable(request.param("userId"), orderAmount(request, state), state);
    }

    /** OrderInfo 21 {userId, order_id, Id}. */
    static Response checkOrderCoupons(Request request, State state) {
        return check(request.param("userId"), request.param("Id"), orderAmount(request, state), state);
    }

    /** OrderInfo 17 {userId, Coupon}: the coupon of that redeem code becomes the user's. */
    static Response redeemCoupon(Request request, State state) {
        Users.User u = user(request, state, "userId");
        String code = request.param("Coupon", "").trim();
        for (OldShop.Coupon c : shop(state).coupons) {
            if (u != null && c.userId == null && code.equalsIgnoreCase(c.code)) {
                c.userId = u.userId;
                c.Set_Time = new SimpleDateFormat("yyyy/MM/dd", Locale.ROOT).format(new Date());
                return Response.json(status("0", "兑换成功"));
            }
        }
        return Response.json(status("1", "兑换码有误"));
    }

    /**
     * OrderInfo 22 {Is_Use 0 all|1 unused|2 used|3 expired, User_Id, OrderId 0 default|1 value|2 end
     * date (the sort), Type1 0 all|1 reduction|2 discount, PageSize, PageIndex}: the user's coupons.
     */
    static Response myCoupons(Request request, State state) {
        String userId = request.param("User_Id", "");
        int use = request.intParam("Is_Use", 0);
        int kind = request.intParam("Type1", 0);
        long today = System.currentTimeMillis();
        List<OldShop.Coupon> list = new ArrayList<OldShop.Coupon>();
        for (OldShop.Coupon c : shop(state).coupons) {
            boolean expired = !c.used && time(c.JieShu_Time) + 86400000L < today;
            boolean keep = userId.equals(c.userId) && (kind == 0 || c.kind == kind)
                    && (use == 0 || use == 1 && !c.used && !expired || use == 2 && c.used || use == 3 && expired);
            if (keep) {
                list.add(c);
            }
        }
        int sort = request.intParam("OrderId", 0);
        if (sort == 1) {
            list.sort(Comparator.comparingDouble((OldShop.Coupon c) -> c.value).reversed());
        } else if (sort == 2) {
            list.sort(Comparator.comparingLong((OldShop.Coupon c) -> time(c.JieShu_Time)));
        }
        int pageIndex = request.intParam("PageIndex", 1);
        List<OldShop.Coupon> page = page(list, pageIndex, request.intParam("PageSize", 5));
        if (page.isEmpty() && pageIndex > 1) {
            return Response.json(code("201", "没有更多"));
        }
        JsonArray a = new JsonArray();
        for (OldShop.Coupon c : page) {
            JsonObject o = new JsonObject();
            o.addProperty("value", money(c.value));
            o.addProperty("valueList", c.kind == 1 ? "满" + money(c.Limit) + "减" + money(c.value)
                    : "满" + money(c.Limit) + "折扣" + money(c.value));
            o.addProperty("IsAdmin", "1".equals(c.IsAdmin) ? "平台券" : "店铺券");
            o.addProperty("Is_use", c.used ? "已使用" : time(c.JieShu_Time) + 86400000L < today ? "已过期" : "未使用");
            o.addProperty("Set_Time", c.Set_Time);
            o.addProperty("use_Time", c.use_Time);
            o.addProperty("Limit", money(c.Limit));
            o.addProperty("Is_superposition", "1".equals(c.Is_superposition) ? "可叠加" : "不可叠加");
            o.addProperty("KaiShi_Time", c.KaiShi_Time);
            o.addProperty("JieShu_Time", c.JieShu_Time);
            a.add(o);
        }
        JsonObject r = code("200");
        r.add("content", a);
        return Response.json(r);
    }
}
