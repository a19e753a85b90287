/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each user's cart (by guid). Owned by the shop area; the order area takes items out of it when
 * an order is made from the cart.
 */
public final class Carts {

    /** One cart line. */
    public static final class Item {
        public String ItemId;
        public String ProductId;
        public String SKUId;
        public String SKU;
        public int Num;
    }

    private final Map<String, List<Item>> carts = new HashMap<String, List<Item>>();
    private int nextItemId = 1;

    public Carts(State state) {
    }

    /** The cart of a user (created empty on first use). */
    public List<Item> of(String guid) {
        List<Item> items = carts.get(guid);
        if (items == null) {
            items = new ArrayList<Item>();
            carts.put(guid, items);
        }
        return items;
    }

    /** Adds {@code num} of a spec; the same spec already in the cart gets the number added. */
    public Item add(String guid, String productId, String skuId, String sku, int num) {
        for (Item i : of(guid)) {
            if (i.ProductId.equals(productId) && i.SKUId.equals(skuId)) {
                i.Num += num;
                return i;
            }
        }
        Item i = new Item();
        i.ItemId = String.valueOf(nextItemId++);
        i.ProductId = productId;
        i.SKUId = skuId;
        i.SKU = sku;
        i.Num = num;
        of(guid).add(i);
        return i;
    }

    public Item item(String guid, String itemId) {
        for (Item i : of(guid)) {
            if (i.ItemId.equals(itemId)) {
                return i;
            }
        }
        return null;
    }

    public void remove(String guid, String itemId) {
        Item i = item(guid, itemId);
        if (i != null) {
            of(guid).remove(i);
        }
    }
}
