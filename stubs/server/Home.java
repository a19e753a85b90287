/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The home area's state, seeded from home.json: banners, the selected products, hot-sale rows,
 * entrances, floors, brand-street tabs, topics, categories, the brand wall A-Z and hot words.
 * Products are the Catalog's; this part holds their ids.
 */
public final class Home {

    private final JsonObject seed;
    private final Catalog catalog;

    public Home(State state) {
        seed = State.readSeed("home.json");
        catalog = state.part(Catalog.class);
    }

    /** Rows of a page: PageIndex is 1-based, a page past the end is empty. */
    public int pageSize() {
        return seed.get("pageSize").getAsInt();
    }

    public JsonArray array(String name) {
        return seed.getAsJsonArray(name);
    }

    public JsonObject tab(int type) {
        for (JsonElement e : array("tabs")) {
            if (e.getAsJsonObject().get("Type").getAsInt() == type) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject topic(String tagId, String type) {
        for (JsonElement e : array("topics")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("TagId").getAsString().equals(tagId) && t.get("Type").getAsString().equals(type)) {
                return t;
            }
        }
        return null;
    }

    /** The category and its children, or null. */
    public JsonObject category(String id) {
        for (JsonElement e : array("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("CategoryId").getAsString().equals(id)) {
                return c;
            }
            for (JsonElement k : c.getAsJsonArray("children")) {
                if (k.getAsJsonObject().get("CategoryId").getAsString().equals(id)) {
                    return k.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The name of a product's category, or "". */
    public String categoryName(String id) {
        JsonObject c = id == null ? null : category(id);
        return c == null ? "" : c.get("Name").getAsString();
    }

    /** The catalogue's products on sale of a list of ids, in that order (unknown ids left out). */
    public List<Catalog.Product> products(JsonArray ids) {
        List<Catalog.Product> list = new ArrayList<Catalog.Product>();
        for (JsonElement id : ids) {
            Catalog.Product p = catalog.product(id.getAsString());
            if (p != null && !p.OffSale) {
                list.add(p);
            }
        }
        return list;
    }

    public Catalog catalog() {
        return catalog;
    }

    /** One page (1-based) of a list. */
    public static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        if (pageIndex < 1 || from >= all.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }
}
