/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Routes of the shop area: product detail, specs, reviews, collecting products and shops, the
 * shop home and its product lists (api/Product/Product), and the cart
 * (api/ShoppingCarts/ShoppingCartGateWay). Everything is read from and written to the Catalog,
 * Carts and Collections parts.
 */
final class ShopApi {

    static final String PRODUCT = "/api/Product/Product";
    static final String CART = "/api/ShoppingCarts/ShoppingCartGateWay";

    private ShopApi() {
    }

    static void register(StandInServer server) {
        server.actions(PRODUCT)
                .on("400101", (request, state) -> productDetail(request, state))
                .on("400011", (request, state) -> {
                    Catalog.Product p = state.part(Catalog.class).product(request.param("ProductId"));
                    if (p == null) {
                        return Response.status(0, "商品不存在");
                    }
                    JsonArray imgs = new JsonArray();
                    for (String url : p.images) {
                        JsonObject o = new JsonObject();
                        o.addProperty("ThumbnailUrl1", url);
                        o.addProperty("ThumbnailUrl2", url);
                        imgs.add(o);
                    }
                    JsonObject data = new JsonObject();
                    data.add("liimg", imgs);
                    return Response.json(Response.ok(data));
                })
                .on("400013", (request, state) -> reviews(request, state, "4"))
                .on("4004", (request, state) -> reviews(request, state, request.param("statusreview", "4")))
                .on("400014", (request, state) -> recommendations(request, state))
                .on("4008", (request, state) -> collectProduct(request, state, true))
                .on("4009", (request, state) -> collectProduct(request, state, false))
                .on("400012", (request, state) -> specs(request, state))
                .on("4002", (request, state) -> chosenSpec(request, state))
                .on("4007", (request, state) -> shopHome(request, state))
                .on("4010", (request, state) -> shopProducts(request, state))
                .on("4012", (request, state) -> shopProducts(request, state))
                .on("4005", (request, state) -> collectShop(request, state, true))
                .on("4006", (request, state) -> collectShop(request, state, false))
                .on("4013", (request, state) -> shopDetails(request, state));

        server.actions(CART)
                .on("18002", (request, state) -> cartList(request, state))
                .on("18003", (request, state) -> cartAdd(request, state))
                .on("18004", (request, state) -> cartQuantity(request, state))
                .on("18005", (request, state) -> cartRemove(request, state));
    }

    // ---------------------------------------------------------------- product detail

    private static Response productDetail(Request request, State state) {
        Catalog catalog = state.part(Catalog.class);
        Catalog.Product p = catalog.product(request.param("ProductId"));
        if (p == null || p.OffSale) {
            return Response.status(0, "该商品已下架");
        }
        Catalog.Shop shop = catalog.shop(p.SupplierId);
        Users.User user = state.part(Users.class).byGuid(request.param("Guid"));
        boolean collected = user != null && state.part(Collections.class).products(user.guid).contains(p.ProductId);

        JsonObject item = productItem(p);
        item.addProperty("img", p.ImageUrl);
        item.addProperty("Description", p.Description);
        item.addProperty("BrandId", p.BrandId);
        item.addProperty("zongkucun", p.totalStock());
        JsonArray list = new JsonArray();
        list.add(item);

        JsonArray listshop = new JsonArray();
        JsonObject data = new JsonObject();
        if (shop != null) {
            JsonObject s = new JsonObject();
            s.addProperty("LOGO", shop.LOGO);
            s.addProperty("ShopName", shop.ShopName);
            s.addProperty("SupplierId", shop.SupplierId);
            listshop.add(s);
            data.addProperty("result", shopCollectCount(state, shop));
            data.addProperty("SellerId", shop.SellerId);
            data.addProperty("SettingId", shop.SettingId);
        }
        data.addProperty("CollectShopStatus", collected ? 1 : 0);
        data.addProperty("shoucangproduct", collected);
        data.addProperty("flag", collected);
        data.add("list", list);
        data.add("listshop", listshop);
        return Response.json(Response.ok(data));
    }

    /** Reviews of a product, newest first, of one kind ("4" all, "0" good, "1" middle, "2" bad), paged. */
    private static Response reviews(Request request, State state, String kind) {
        Catalog.Product p = state.part(Catalog.class).product(request.param("ProductId"));
        if (p == null) {
            return Response.status(0, "商品不存在");
        }
        int[] counts = new int[3];
        List<Catalog.Review> chosen = new ArrayList<Catalog.Review>();
        for (Catalog.Review r : p.reviews) {
            if (r.Kind >= 0 && r.Kind < 3) {
                counts[r.Kind]++;
            }
            if ("4".equals(kind) || String.valueOf(r.Kind).equals(kind)) {
                chosen.add(r);
            }
        }
        int size = Math.max(1, request.intParam("PageSize", 20));
        int index = Math.max(1, request.intParam("PageIndex", 1));
        List<Catalog.Review> page = page(chosen, index, size);
        if (page.isEmpty() && index > 1) {
            return Response.status(0, "暂无更多数据");
        }
        JsonArray listnew = new JsonArray();
        for (Catalog.Review r : page) {
            JsonObject o = new JsonObject();
            o.addProperty("ReviewId", r.ReviewId);
            o.addProperty("UserName", r.UserName);
            o.addProperty("Gravatar", r.Gravatar);
            o.addProperty("ReviewText", r.ReviewText);
            o.addProperty("CreatedDate", r.CreatedDate);
            o.addProperty("Attribute", r.Attribute);
            o.addProperty("ParentId", "0");
            o.addProperty("ReviewStatus", "0");
            JsonArray replies = new JsonArray();
            if (r.Reply != null) {
                JsonObject reply = new JsonObject();
                reply.addProperty("ShowText", "商家回复：");
                reply.addProperty("CommentText", r.Reply);
                replies.add(reply);
            }
            o.add("CommentList", replies);
            listnew.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", String.valueOf(chosen.size()));
        data.addProperty("pagecount", String.valueOf((chosen.size() + size - 1) / size));
        data.addProperty("quancount", String.valueOf(p.reviews.size()));
        data.addProperty("haocount", String.valueOf(counts[0]));
        data.addProperty("zhongcount", String.valueOf(counts[1]));
        data.addProperty("chacount", String.valueOf(counts[2]));
        data.add("listnew", listnew);
        return Response.json(Response.ok(data));
    }

    /** Other products on sale, those of the same shop first. */
    private static Response recommendations(Request request, State state) {
        Catalog catalog = state.part(Catalog.class);
        Catalog.Product p = catalog.product(request.param("ProductId"));
        if (p == null) {
            return Response.status(0, "商品不存在");
        }
        List<Catalog.Product> picks = new ArrayList<Catalog.Product>();
        for (Catalog.Product o : catalog.products()) {
            if (!o.OffSale && o != p && o.SupplierId.equals(p.SupplierId)) {
                picks.add(o);
            }
        }
        for (Catalog.Product o : catalog.products()) {
            if (!o.OffSale && o != p && !o.SupplierId.equals(p.SupplierId)) {
                picks.add(o);
            }
        }
        JsonArray list = new JsonArray();
        for (Catalog.Product o : picks.subList(0, Math.min(6, picks.size()))) {
            JsonObject item = productItem(o);
            item.addProperty("img", o.ImageUrl);
            item.addProperty("BrandId", o.BrandId);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("listrandom", list);
        return Response.json(Response.ok(data));
    }

    private static Response collectProduct(Request request, State state, boolean collect) {
        Users.User user = state.part(Users.class).byGuid(request.param("Guid"));
        if (user == null) {
            return Response.status(0, "请先登录");
        }
        Catalog.Product p = state.part(Catalog.class).product(request.param("ProductId"));
        if (p == null) {
            return Response.status(0, "商品不存在");
        }
        if (collect) {
            state.part(Collections.class).products(user.guid).add(p.ProductId);
            return Response.status(1, "收藏成功");
        }
        state.part(Collections.class).products(user.guid).remove(p.ProductId);
        return Response.status(1, "取消收藏成功");
    }

    /** The spec attributes of a product and how many must be chosen. */
    private static Response specs(Request request, State state) {
        Catalog.Product p = state.part(Catalog.class).product(request.param("ProductId"));
        if (p == null || p.attributes.isEmpty()) {
            return Response.status(0, "暂无可选规格");
        }
        JsonArray listsku = new JsonArray();
        for (Catalog.Attribute a : p.attributes) {
            JsonArray values = new JsonArray();
            for (Catalog.Spec sp : a.values) {
                JsonObject v = new JsonObject();
                v.addProperty("SpecId", sp.SpecId);
                v.addProperty("ValueStr", sp.ValueStr);
                v.addProperty("select", false);
                values.add(v);
            }
            JsonObject o = new JsonObject();
            o.addProperty("AttributeName", a.AttributeName);
            o.add("AttributeValue", values);
            listsku.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("GuigeCount", p.attributes.size());
        data.add("listsku", listsku);
        return Response.json(Response.ok(data));
    }

    /** The spec (price, stock, SKU) of the chosen attribute values: Firstid, Secondid ("0" when one attribute). */
    private static Response chosenSpec(Request request, State state) {
        Catalog.Product p = state.part(Catalog.class).product(request.param("ProductId"));
        if (p == null) {
            return Response.status(0, "商品不存在");
        }
        int count = request.intParam("Count", 0);
        List<String> ids = new ArrayList<String>();
        if (count >= 1) {
            ids.add(request.param("Firstid", ""));
        }
        if (count >= 2) {
            ids.add(request.param("Secondid", ""));
        }
        Catalog.Sku sku = count == p.attributes.size() ? p.skuBySpecIds(ids) : null;
        if (sku == null) {
            return Response.status(0, "该规格不存在");
        }
        JsonObject s = new JsonObject();
        s.addProperty("SkuId", sku.SkuId);
        s.addProperty("SKU", sku.SKU);
        s.addProperty("SalePrice", sku.SalePrice);
        s.addProperty("Stock", sku.Stock);
        JsonObject data = new JsonObject();
        data.add("list", s);
        return Response.json(Response.ok(data));
    }

    // ---------------------------------------------------------------- shops

    private static Response shopHome(Request request, State state) {
        Catalog catalog = state.part(Catalog.class);
        Catalog.Shop shop = catalog.shop(request.param("Supid"));
        if (shop == null || shop.Closed) {
            JsonObject o = new JsonObject();
            o.addProperty("status", 0);
            o.addProperty("msg", "该店铺已关闭");
            o.addProperty("data", "");
            return Response.json(o);
        }
        Users.User user = state.part(Users.class).byGuid(request.param("Guid"));
        JsonArray categories = new JsonArray();
        for (Catalog.Category c : shop.categories) {
            JsonObject o = new JsonObject();
            o.addProperty("CategoryId", c.CategoryId);
            o.addProperty("Name", c.Name);
            categories.add(o);
        }
        List<Catalog.Product> products = sorted(onSale(catalog.productsOf(shop.SupplierId)), "0", "DESC");
        JsonArray infoList = new JsonArray();
        for (Catalog.Product p : page(products, 1, Math.max(1, request.intParam("PageSize", 10)))) {
            infoList.add(listItem(p));
        }
        JsonObject info = new JsonObject();
        info.addProperty("SupplierId", shop.SupplierId);
        info.addProperty("SettingId", shop.SettingId);
        info.addProperty("CheckResult", user != null && state.part(Collections.class).shops(user.guid).contains(shop.SupplierId));
        info.addProperty("ShopName", shop.ShopName);
        info.addProperty("CollCount", shopCollectCount(state, shop));
        info.addProperty("LOGO", shop.LOGO);
        JsonObject data = new JsonObject();
        data.add("DHListInfo", categories);
        data.add("InfoList", infoList);
        data.add("SuppliersInfo", info);
        return Response.json(Response.ok(data));
    }

    /**
     * A shop's products on sale: Type 0 by date added, 3 by sales, 4 by price; rank DESC/ASC;
     * optional SelectCondition (words in the name) and CateId; PageSize, PageIndex.
     */
    private static Response shopProducts(Request request, State state) {
        Catalog catalog = state.part(Catalog.class);
        Catalog.Shop shop = catalog.shop(request.param("Supid"));
        if (shop == null || shop.Closed) {
            return Response.status(0, "该店铺已关闭");
        }
        String keyword = request.param("SelectCondition", "").trim();
        String cateId = request.param("CateId", "");
        List<Catalog.Product> chosen = new ArrayList<Catalog.Product>();
        for (Catalog.Product p : onSale(catalog.productsOf(shop.SupplierId))) {
            if ((keyword.isEmpty() || p.ProductName.contains(keyword))
                    && (cateId.isEmpty() || cateId.equals(p.CategoryId))) {
                chosen.add(p);
            }
        }
        chosen = sorted(chosen, request.param("Type", "0"), request.param("rank", "DESC"));
        int size = Math.max(1, request.intParam("PageSize", 10));
        JsonArray listnew = new JsonArray();
        for (Catalog.Product p : page(chosen, Math.max(1, request.intParam("PageIndex", 1)), size)) {
            listnew.add(listItem(p));
        }
        JsonObject data = new JsonObject();
        data.addProperty("Count", chosen.size());
        data.addProperty("TotalPages", (chosen.size() + size - 1) / size);
        data.add("listnew", listnew);
        return Response.json(Response.ok(data));
    }

    private static Response collectShop(Request request, State state, boolean collect) {
        Users.User user = state.part(Users.class).byGuid(request.param("Guid"));
        if (user == null) {
            return Response.status(0, "请先登录");
        }
        Catalog.Shop shop = state.part(Catalog.class).shop(request.param("Supid"));
        if (shop == null) {
            return Response.status(0, "店铺不存在");
        }
        if (collect) {
            state.part(Collections.class).shops(user.guid).add(shop.SupplierId);
            return Response.status(1, "收藏成功");
        }
        state.part(Collections.class).shops(user.guid).remove(shop.SupplierId);
        return Response.status(1, "取消收藏成功");
    }

    private static Response shopDetails(Request request, State state) {
        Catalog.Shop shop = state.part(Catalog.class).shop(request.param("Supid"));
        if (shop == null) {
            return Response.status(0, "店铺不存在");
        }
        Users.User user = state.part(Users.class).byGuid(request.param("Guid"));
        JsonObject info = new JsonObject();
        info.addProperty("SupplierId", shop.SupplierId);
        info.addProperty("ShopName", shop.ShopName);
        info.addProperty("LOGO", shop.LOGO);
        info.addProperty("Introduction", shop.Introduction);
        info.addProperty("Address", shop.Address);
        info.addProperty("BusinessLicense", shop.BusinessLicense);
        info.addProperty("ServicePhone", shop.ServicePhone);
        info.addProperty("CollCount", shopCollectCount(state, shop));
        info.addProperty("checkResult", user != null && state.part(Collections.class).shops(user.guid).contains(shop.SupplierId));
        JsonObject data = new JsonObject();
        data.add("SuppliersInfo", info);
        return Response.json(Response.ok(data));
    }

    // ---------------------------------------------------------------- cart

    /** The cart's lines grouped by shop, and recommendations (shown by the app when it is empty). */
    private static Response cartList(Request request, State state) {
        Users.User user = state.part(Users.class).byGuid(request.param("guid"));
        if (user == null) {
            return Response.status(0, "请先登录");
        }
        Catalog catalog = state.part(Catalog.class);
        List<String> shopIds = new ArrayList<String>();
        List<JsonArray> lines = new ArrayList<JsonArray>();
        for (Carts.Item i : state.part(Carts.class).of(user.guid)) {
            Catalog.Product p = catalog.product(i.ProductId);
            if (p == null) {
                continue;
            }
            int at = shopIds.indexOf(p.SupplierId);
            if (at < 0) {
                shopIds.add(p.SupplierId);
                lines.add(new JsonArray());
                at = shopIds.size() - 1;
            }
            Catalog.Sku sku = p.sku(i.SKUId);
            int stock = sku == null ? 0 : sku.Stock;
            int status = p.OffSale || sku == null ? 0 : stock == 0 ? 2 : 1;
            JsonObject o = new JsonObject();
            o.addProperty("ItemId", i.ItemId);
            o.addProperty("ProductId", p.ProductId);
            o.addProperty("SkuId", i.SKUId);
            o.addProperty("Name", p.ProductName);
            o.addProperty("ThumbnailsUrl", p.ImageUrl);
            o.addProperty("Attributes", i.SKU);
            o.addProperty("Quantity", i.Num);
            o.addProperty("AdjustedPrice", sku == null ? p.LowestSalePrice : sku.SalePrice);
            o.addProperty("SellPrice", p.MarketPrice);
            o.addProperty("Status", status);
            o.addProperty("StatusName", status == 0 ? "已下架" : status == 2 ? "已售罄" : "");
            o.addProperty("Store", stock);
            lines.get(at).add(o);
        }
        JsonArray supplierCarts = new JsonArray();
        for (int k = 0; k < shopIds.size(); k++) {
            Catalog.Shop shop = catalog.shop(shopIds.get(k));
            JsonObject g = new JsonObject();
            g.addProperty("SupplierId", shopIds.get(k));
            g.addProperty("SupplierName", shop == null ? "" : shop.ShopName);
            g.add("ShoppingCarts", lines.get(k));
            supplierCarts.add(g);
        }
        JsonArray recommend = new JsonArray();
        for (Catalog.Product p : sorted(onSale(catalog.products()), "3", "DESC")) {
            if (recommend.size() == 6) {
                break;
            }
            JsonObject o = new JsonObject();
            o.addProperty("ProductId", p.ProductId);
            o.addProperty("ProductName", p.ProductName);
            o.addProperty("ThumbnailsUrl", p.ImageUrl);
            o.addProperty("AdjustedPrice", p.LowestSalePrice);
            o.addProperty("SellPrice", p.MarketPrice);
            recommend.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("SupplierCarts", supplierCarts);
        data.add("RecommendProducts", recommend);
        return Response.json(Response.ok(data));
    }

    /** Adds data = {ProductId, SKUId, SKU, Num, SupplierId}; the cart may not hold more than the stock. */
    private static Response cartAdd(Request request, State state) {
        Users.User user = state.part(Users.class).byGuid(request.param("guid"));
        if (user == null) {
            return Response.status(0, "请先登录");
        }
        JsonObject d = data(request);
        if (d == null) {
            return Response.status(0, "参数错误");
        }
        Catalog.Product p = state.part(Catalog.class).product(string(d, "ProductId"));
        Catalog.Sku sku = p == null ? null : p.sku(string(d, "SKUId"));
        if (sku == null || p.OffSale) {
            return Response.status(0, "该商品已下架");
        }
        int num;
        try {
            num = Integer.parseInt(string(d, "Num").trim());
        } catch (RuntimeException e) {
            return Response.status(0, "数量错误");
        }
        if (num < 1) {
            return Response.status(0, "数量错误");
        }
        Carts carts = state.part(Carts.class);
        int inCart = 0;
        for (Carts.Item i : carts.of(user.guid)) {
            if (i.ProductId.equals(p.ProductId) && i.SKUId.equals(sku.SkuId)) {
                inCart = i.Num;
            }
        }
        if (inCart + num > sku.Stock) {
            return Response.status(0, "库存不足");
        }
        carts.add(user.guid, p.ProductId, sku.SkuId, sku.SKU, num);
        return Response.status(1, "添加成功");
    }

    /** Sets the number of one line: data = {ItemId, Num}, 1 up to the stock. */
    private static Response cartQuantity(Request request, State state) {
        Users.User user = state.part(Users.class).byGuid(request.param("guid"));
        if (user == null) {
            return Response.status(0, "请先登录");
        }
        JsonObject d = data(request);
        Carts.Item item = d == null ? null : state.part(Carts.class).item(user.guid, string(d, "ItemId"));
        if (item == null) {
            return Response.status(0, "购物车中没有该商品");
        }
        int num = d.has("Num") ? d.get("Num").getAsInt() : 0;
        Catalog.Product p = state.part(Catalog.class).product(item.ProductId);
        Catalog.Sku sku = p == null ? null : p.sku(item.SKUId);
        if (num < 1) {
            return Response.status(0, "至少买一件");
        }
        if (sku == null || num > sku.Stock) {
            return Response.status(0, "库存不足");
        }
        item.Num = num;
        return Response.status(1, "");
    }

    /** Removes lines: data = {"items":[{ItemId, Num:0}]}. */
    private static Response cartRemove(Request request, State state) {
        Users.User user = state.part(Users.class).byGuid(request.param("guid"));
        if (user == null) {
            return Response.status(0, "请先登录");
        }
        JsonObject d = data(request);
        if (d == null || !d.has("items") || !d.get("items").isJsonArray()) {
            return Response.status(0, "参数错误");
        }
        Carts carts = state.part(Carts.class);
        List<String> ids = new ArrayList<String>();
        for (JsonElement e : d.getAsJsonArray("items")) {
            String id = string(e.getAsJsonObject(), "ItemId");
            if (carts.item(user.guid, id) == null) {
                return Response.status(0, "购物车中没有该商品");
            }
            ids.add(id);
        }
        for (String id : ids) {
            carts.remove(user.guid, id);
        }
        return Response.status(1, "");
    }

    // ---------------------------------------------------------------- helpers

    /** How many collect a shop: the seed's base plus this server's users. */
    static int shopCollectCount(State state, Catalog.Shop shop) {
        return shop.CollectBase + state.part(Collections.class).shopCount(shop.SupplierId);
    }

    private static JsonObject productItem(Catalog.Product p) {
        JsonObject o = new JsonObject();
        o.addProperty("ProductId", p.ProductId);
        o.addProperty("ProductName", p.ProductName);
        o.addProperty("LowestSalePrice", p.LowestSalePrice);
        o.addProperty("MarketPrice", p.MarketPrice);
        return o;
    }

    /** A row of a shop's product lists (BrandAllBean.ListnewBean). */
    private static JsonObject listItem(Catalog.Product p) {
        JsonObject o = productItem(p);
        o.addProperty("PhoneUrl", p.ImageUrl);
        o.addProperty("ImageUrl", p.ImageUrl);
        o.addProperty("ThumbnailUrl1", p.images.isEmpty() ? p.ImageUrl : p.images.get(0));
        o.addProperty("ThumbnailUrl3", p.ImageUrl);
        o.addProperty("BuyCount", p.BuyCount);
        o.addProperty("AddedDate", p.AddedDate);
        return o;
    }

    private static List<Catalog.Product> onSale(List<Catalog.Product> products) {
        List<Catalog.Product> list = new ArrayList<Catalog.Product>();
        for (Catalog.Product p : products) {
            if (!p.OffSale) {
                list.add(p);
            }
        }
        return list;
    }

    /** Type 3 by sales, 4 by price, otherwise by date added; rank "ASC" ascending, else descending. */
    private static List<Catalog.Product> sorted(List<Catalog.Product> products, String type, String rank) {
        Comparator<Catalog.Product> by;
        if ("3".equals(type)) {
            by = new Comparator<Catalog.Product>() {
                @Override
                public int compare(Catalog.Product a, Catalog.Product b) {
                    return Integer.compare(a.BuyCount, b.BuyCount);
                }
            };
        } else if ("4".equals(type)) {
            by = new Comparator<Catalog.Product>() {
                @Override
                public int compare(Catalog.Product a, Catalog.Product b) {
                    return Double.compare(a.LowestSalePrice, b.LowestSalePrice);
                }
            };
        } else {
            by = new Comparator<Catalog.Product>() {
                @Override
                public int compare(Catalog.Product a, Catalog.Product b) {
                    return String.valueOf(a.AddedDate).compareTo(String.valueOf(b.AddedDate));
                }
            };
        }
        List<Catalog.Product> list = new ArrayList<Catalog.Product>(products);
        java.util.Collections.sort(list, "ASC".equalsIgnoreCase(rank) ? by : java.util.Collections.reverseOrder(by));
        return list;
    }

    private static <T> List<T> page(List<T> all, int index, int size) {
        int from = (index - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The JSON object sent in the form parameter "data", or null. */
    private static JsonObject data(Request request) {
        try {
            JsonElement e = JsonParser.parseString(request.param("data", ""));
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
