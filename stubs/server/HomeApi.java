/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Routes of the home area: home recommendations and the brand street (BrandRoadModel 8006/8005,
 * 8008/8009, topic 8001), the home sections (MainRoadModel 2000/2001/1000), categories (Public
 * 2003), the brand wall A-Z (GetBrandsAllList) and search (PublicAll 3004/3000/3003).
 */
final class HomeApi {

    private HomeApi() {
    }

    static void register(StandInServer server) {
        server.actions("/api/BrandRoad/BrandRoadModel")
                .on("8006", (request, state) -> recommendations(state.part(Home.class), 1, true))
                .on("8005", (request, state) -> recommendations(state.part(Home.class), request.intParam("PageIndex", 1), false))
                .on("8008", (request, state) -> brandStreet(state.part(Home.class), request.intParam("Type", -1), 1, true))
                .on("8009", (request, state) -> {
                    return brandStreet(state.part(Home.class), request.intParam("Type", -1),
                            request.intParam("PageIndex", 1), false);
                })
                .on("8001", (request, state) -> topic(state.part(Home.class), request.param("PhotoTagId", ""), request.param("Type", "")));
        server.actions("/api/Main/MainRoadModel")
                .on("2000", (request, state) -> {
                    Home home = state.part(Home.class);
                    JsonArray rows = new JsonArray();
                    for (Catalog.Product p : home.products(home.array("hotSale"))) {
                        rows.add(mainRow(p));
                    }
                    return Response.json(Response.ok(rows));
                })
                .on("2001", (request, state) -> Response.json(Response.ok(state.part(Home.class).array("entrances").deepCopy())))
                .on("1000", (request, state) -> {
                    Home home = state.part(Home.class);
                    int portal = request.intParam("Portal", -1);
                    JsonArray floors = new JsonArray();
                    for (JsonElement e : home.array("floors")) {
                        JsonObject f = e.getAsJsonObject();
                        if (f.get("Portal").getAsInt() != portal) {
                            continue;
                        }
                        JsonObject floor = new JsonObject();
                        floor.add("Title", f.get("Title"));
                        floor.add("AdThumb", f.get("AdThumb"));
                        floor.add("AdTarget", f.get("AdTarget"));
                        JsonArray items = new JsonArray();
                        for (Catalog.Product p : home.products(f.getAsJsonArray("Items"))) {
                            items.add(mainRow(p));
                        }
                        floor.add("Items", items);
                        floors.add(floor);
                    }
                    return Response.json(Response.ok(floors));
                });
        server.actions("/api/Public/Public")
                .on("2003", (request, state) -> {
                    JsonArray ca = new JsonArray();
                    for (JsonElement e : state.part(Home.class).array("categories")) {
                        JsonObject c = e.getAsJsonObject();
                        JsonObject group = new JsonObject();
                        JsonArray one = new JsonArray();
                        one.add(category(c, "0", 1));
                        group.add("oneCategories", one);
                        group.add("SenondCategories", new JsonArray());
                        JsonArray three = new JsonArray();
                        for (JsonElement k : c.getAsJsonArray("children")) {
                            three.add(category(k.getAsJsonObject(), c.get("CategoryId").getAsString(), 3));
                        }
                        group.add("ThreeCategories", three);
                        ca.add(group);
                    }
                    JsonObject data = new JsonObject();
                    data.add("ca", ca);
                    return Response.json(Response.ok(data));
                });
        server.route(UpdateApi.HOST, "/api/ShopBrands/GetBrandsAllList", (request, state) -> {
            Map<String, JsonArray> groups = new TreeMap<String, JsonArray>();
            for (JsonElement e : state.part(Home.class).array("brands")) {
                String letter = e.getAsJsonObject().get("LetterName").getAsString();
                if (!groups.containsKey(letter)) {
                    groups.put(letter, new JsonArray());
                }
                groups.get(letter).add(e.deepCopy());
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("PinYinHead", g.getKey());
                o.add("brandlist", g.getValue());
                list.add(o);
            }
            return Response.json(list);
        });
        server.actions("/api/Search/PublicAll")
                .on("3004", (request, state) -> {
                    JsonArray list = new JsonArray();
                    for (JsonElement w : state.part(Home.class).array("hotWords")) {
                        JsonObject o = new JsonObject();
                        o.add("Keywords", w);
                        list.add(o);
                    }
                    JsonObject data = new JsonObject();
                    data.add("list", list);
                    return Response.json(stringStatus(Response.ok(data)));
                })
                .on("3000", (request, state) -> search(request, state))
                .on("3003", (request, state) -> {
                    Home home = state.part(Home.class);
                    JsonObject cate = home.category(request.param("CateId", ""));
                    if (cate == null) {
                        return Response.status("0", "分类不存在");
                    }
                    List<String> ids = new ArrayList<String>();
                    ids.add(cate.get("CategoryId").getAsString());
                    if (cate.has("children")) {
                        for (JsonElement k : cate.getAsJsonArray("children")) {
                            ids.add(k.getAsJsonObject().get("CategoryId").getAsString());
                        }
                    }
                    List<Catalog.Product> found = new ArrayList<Catalog.Product>();
                    for (Catalog.Product p : home.catalog().products()) {
                        if (!p.OffSale && ids.contains(p.CategoryId)) {
                            found.add(p);
                        }
                    }
                    return productPage(home, found, request);
                });
    }

    /** 8006 (page 1 with the banner) and 8005 (a further page of the selected products). */
    private static Response recommendations(Home home, int pageIndex, boolean withBanner) {
        JsonObject data = new JsonObject();
        if (withBanner) {
            JsonObject ads = new JsonObject();
            ads.add("adList", home.array("banners").deepCopy());
            data.add("AdvertiseInfo", ads);
        }
        data.add("SelectedProductlist",
                baseRows(Home.page(home.products(home.array("selected")), pageIndex, home.pageSize())));
        return Response.json(Response.ok(data));
    }

    /** 8008 (a tab's brand wall, shows and first products) and 8009 (a further page of products). */
    private static Response brandStreet(Home home, int type, int pageIndex, boolean whole) {
        JsonObject tab = home.tab(type);
        if (tab == null) {
            return Response.status(0, "没有这个栏目");
        }
        JsonObject data = new JsonObject();
        if (whole) {
            JsonArray wall = new JsonArray();
            if (type == 0) {
                for (Catalog.Shop s : home.catalog().shops()) {
                    if (s.Closed) {
                        continue;
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("SupplierId", Long.parseLong(s.SupplierId));
                    o.addProperty("Logo", s.LOGO);
                    wall.add(o);
                }
            }
            data.add("Brandslist", wall);
            JsonArray shows = new JsonArray();
            for (JsonElement e : tab.getAsJsonArray("shows")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject show = new JsonObject();
                show.add("MainUrl", s.get("MainUrl"));
                show.add("ShopUrl", s.get("ShopUrl"));
                show.add("TagId", s.get("TagId"));
                show.add("Type", s.get("Type"));
                show.add("list", baseRows(home.products(s.getAsJsonArray("products"))));
                shows.add(show);
            }
            data.add("listshow", shows);
        }
        data.add("SelectedProductlist",
                baseRows(Home.page(home.products(tab.getAsJsonArray("products")), pageIndex, home.pageSize())));
        return Response.json(Response.ok(data));
    }

    /** 8001: a topic page by its tag id and type. */
    private static Response topic(Home home, String tagId, String type) {
        JsonObject t = home.topic(tagId, type);
        if (t == null) {
            return Response.status("0", "专题不存在");
        }
        JsonArray tags = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("tags")) {
            JsonObject tag = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("FirstMapDesc", tag.get("FirstMapDesc"));
            List<Catalog.Product> products = home.products(tag.getAsJsonArray("products"));
            o.addProperty("FirstProduct", products.isEmpty() ? "" : products.get(0).ProductId);
            o.add("firstlist", searchRows(products, products.size(), 1));
            tags.add(o);
        }
        JsonObject cms = new JsonObject();
        cms.add("Name", t.get("Name"));
        cms.add("tagslist", tags);
        JsonObject data = new JsonObject();
        data.add("cmslist", cms);
        return Response.json(stringStatus(Response.ok(data)));
    }

    /** 3000: products (Type 1), notes (Type 2) or experts (Type 3) matching Keywords. */
    private static Response search(Request request, State state) {
        String keyword = request.param("Keywords", "").trim();
        if (keyword.isEmpty()) {
            return Response.status("0", "请输入搜索关键字");
        }
        Home home = state.part(Home.class);
        String type = request.param("Type", "1");
        int pageIndex = request.intParam("PageIndex", 1);
        int pageSize = request.intParam("PageSize", 20);
        if ("2".equals(type)) {
            JsonObject data = new JsonObject();
            data.add("listnew", pageOf(CommunitySearch.notes(state, keyword), pageIndex, pageSize));
            return Response.json(stringStatus(Response.ok(data)));
        }
        if ("3".equals(type)) {
            JsonArray all = CommunitySearch.experts(state, keyword, request.param("Guid", ""));
            JsonObject data = new JsonObject();
            data.addProperty("TotalPages", (all.size() + pageSize - 1) / pageSize);
            data.add("listnew", pageOf(all, pageIndex, pageSize));
            return Response.json(stringStatus(Response.ok(data)));
        }
        List<Catalog.Product> found = new ArrayList<Catalog.Product>();
        for (Catalog.Product p : home.catalog().products()) {
            if (!p.OffSale && (p.ProductName.contains(keyword) || home.categoryName(p.CategoryId).contains(keyword))) {
                found.add(p);
            }
        }
        return productPage(home, found, request);
    }

    /** A page of products sorted by "mod", as SearchDao reads it. */
    private static Response productPage(final Home home, List<Catalog.Product> found, Request request) {
        String mod = request.param("mod", "default");
        Comparator<Catalog.Product> order = null;
        if ("highhot".equals(mod) || "hot".equals(mod)) {
            order = new Comparator<Catalog.Product>() {
                @Override
                public int compare(Catalog.Product a, Catalog.Product b) {
                    return Integer.compare(a.BuyCount, b.BuyCount);
                }
            };
        } else if ("hignprice".equals(mod) || "price".equals(mod)) {
            order = new Comparator<Catalog.Product>() {
                @Override
                public int compare(Catalog.Product a, Catalog.Product b) {
                    return Double.compare(a.LowestSalePrice, b.LowestSalePrice);
                }
            };
        }
        if (order != null) {
            Collections.sort(found, "highhot".equals(mod) || "hignprice".equals(mod)
                    ? Collections.reverseOrder(order) : order);
        }
        int pageSize = Math.max(1, request.intParam("PageSize", 20));
        int pageIndex = request.intParam("PageIndex", 1);
        int pages = (found.size() + pageSize - 1) / pageSize;
        JsonObject data = new JsonObject();
        data.addProperty("count", String.valueOf(found.size()));
        data.addProperty("page", String.valueOf(pages));
        data.add("listnew", searchRows(Home.page(found, pageIndex, pageSize), found.size(), pages));
        return Response.json(stringStatus(Response.ok(data)));
    }

    private static JsonArray pageOf(JsonArray all, int pageIndex, int pageSize) {
        List<JsonElement> list = new ArrayList<JsonElement>();
        for (JsonElement e : all) {
            list.add(e);
        }
        JsonArray page = new JsonArray();
        for (JsonElement e : Home.page(list, pageIndex, Math.max(1, pageSize))) {
            page.add(e);
        }
        return page;
    }

    /** The envelope with status as the String "1", for the callers that read it so. */
    private static JsonObject stringStatus(JsonObject o) {
        o.addProperty("status", "1");
        return o;
    }

    private static JsonObject category(JsonObject c, String parentId, int depth) {
        JsonObject o = new JsonObject();
        o.add("CategoryId", c.get("CategoryId"));
        o.add("Name", c.get("Name"));
        o.add("ImageUrl", c.get("ImageUrl"));
        o.addProperty("ParentCategoryId", parentId);
        o.addProperty("Depth", depth);
        return o;
    }

    /** BaseProBean / BaseBrandProBean rows. */
    private static JsonArray baseRows(List<Catalog.Product> products) {
        JsonArray rows = new JsonArray();
        for (Catalog.Product p : products) {
            JsonObject o = new JsonObject();
            o.addProperty("ProductId", p.ProductId);
            o.addProperty("ProductName", p.ProductName);
            o.addProperty("PhoneUrl", p.ImageUrl);
            o.addProperty("LowestSalePrice", p.LowestSalePrice);
            o.addProperty("MarketPrice", p.MarketPrice);
            rows.add(o);
        }
        return rows;
    }

    /** NewMainProBean: a hot-sale row or a floor item. */
    private static JsonObject mainRow(Catalog.Product p) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", p.ProductId);
        o.addProperty("Title", p.ProductName);
        o.addProperty("Thumb", p.ImageUrl);
        o.addProperty("Price", String.format(Locale.ROOT, "%.2f", p.LowestSalePrice));
        o.addProperty("ProductId", p.ProductId);
        o.addProperty("SkipPara", "0," + p.ProductId);
        return o;
    }

    /** ProductItemBean rows, as SearchDao and the topic page read them. */
    private static JsonArray searchRows(List<Catalog.Product> products, int total, int pages) {
        JsonArray rows = new JsonArray();
        for (Catalog.Product p : products) {
            JsonObject o = new JsonObject();
            o.addProperty("ProductId", p.ProductId);
            o.addProperty("ProductName", p.ProductName);
            o.addProperty("ThumbnailUrl1", p.ImageUrl);
            o.addProperty("ThumbnailUrl2", p.ImageUrl);
            o.addProperty("ImageUrl", p.ImageUrl);
            o.addProperty("PhoneUrl", p.ImageUrl);
            o.addProperty("MarketPrice", p.MarketPrice);
            o.addProperty("LowestSalePrice", p.LowestSalePrice);
            o.addProperty("TotalItemCount", String.valueOf(total));
            o.addProperty("TotalPageCount", String.valueOf(pages));
            rows.add(o);
        }
        return rows;
    }
}
