/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * What each user has collected: products and shops (by id). Owned by the shop area (collect and
 * uncollect on the detail and shop screens); the favourites screens read and remove from it.
 */
public final class Collections {

    private final Map<String, Set<String>> products = new HashMap<String, Set<String>>();
    private final Map<String, Set<String>> shops = new HashMap<String, Set<String>>();

    public Collections(State state) {
    }

    /** Product ids collected by a user, oldest first (live set: add or remove to change it). */
    public Set<String> products(String guid) {
        return get(products, guid);
    }

    /** Shop (supplier) ids collected by a user, oldest first (live set). */
    public Set<String> shops(String guid) {
        return get(shops, guid);
    }

    /** How many users collected a shop. */
    public int shopCount(String supplierId) {
        int n = 0;
        for (Set<String> s : shops.values()) {
            if (s.contains(supplierId)) {
                n++;
            }
        }
        return n;
    }

    private static Set<String> get(Map<String, Set<String>> map, String guid) {
        Set<String> s = map.get(guid);
        if (s == null) {
            s = new LinkedHashSet<String>();
            map.put(guid, s);
        }
        return s;
    }
}
