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
 * The region tree (province / city / county) and every user's shipping addresses, seeded from
 * order.json. Owned by the order area.
 */
public final class Addresses {

    /** One region with its parent (null for a province). */
    public static final class Region {
        public String RegionId;
        public String RegionName;
        public Region parent;
        public List<Region> children = new ArrayList<Region>();
    }

    /** One saved shipping address. */
    public static final class Address {
        public String ShippingId;
        public String guid;
        public String ShipName;
        public String TelPhone;
        public String RegionId;
        public String Address;
        public boolean IsDefault;
    }

    private final List<Region> provinces = new ArrayList<Region>();
    private final List<Address> addresses = new ArrayList<Address>();
    private int nextId = 501;

    public Addresses(State state) {
        JsonObject seed = State.readSeed("order.json");
        for (JsonElement e : seed.getAsJsonArray("regions")) {
            provinces.add(region(e.getAsJsonObject(), null));
        }
        for (JsonElement e : seed.getAsJsonArray("addresses")) {
            JsonObject o = e.getAsJsonObject();
            add(o.get("guid").getAsString(), o.get("ShipName").getAsString(), o.get("TelPhone").getAsString(),
                    o.get("RegionId").getAsString(), o.get("Address").getAsString(), o.get("IsDefault").getAsBoolean());
        }
    }

    private static Region region(JsonObject o, Region parent) {
        Region r = new Region();
        r.RegionId = o.get("RegionId").getAsString();
        r.RegionName = o.get("RegionName").getAsString();
        r.parent = parent;
        if (o.has("children")) {
            for (JsonElement c : o.getAsJsonArray("children")) {
                r.children.add(region(c.getAsJsonObject(), r));
            }
        }
        return r;
    }

    public List<Region> provinces() {
        return provinces;
    }

    /** The region of any level by id, or null. */
    public Region region(String regionId) {
        return find(provinces, regionId);
    }

    private static Region find(List<Region> list, String id) {
        for (Region r : list) {
            if (r.RegionId.equals(id)) {
                return r;
            }
            Region c = find(r.children, id);
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    /** The names from the province down to the region, joined by {@code sep}. */
    public String regionPath(String regionId, String sep) {
        Region r = region(regionId);
        String path = "";
        while (r != null) {
            path = r.RegionName + (path.isEmpty() ? "" : sep + path);
            r = r.parent;
        }
        return path;
    }

    /** The addresses of a user, in the order they were added. */
    public List<Address> of(String guid) {
        List<Address> mine = new ArrayList<Address>();
        for (Address a : addresses) {
            if (a.guid.equals(guid)) {
                mine.add(a);
            }
        }
        return mine;
    }

    /** The user's address with that id, or null. */
    public Address find(String guid, String shippingId) {
        for (Address a : of(guid)) {
            if (a.ShippingId.equals(shippingId)) {
                return a;
            }
        }
        return null;
    }

    /** The user's default address, else the first one, else null. */
    public Address defaultOf(String guid) {
        List<Address> mine = of(guid);
        for (Address a : mine) {
            if (a.IsDefault) {
                return a;
            }
        }
        return mine.isEmpty() ? null : mine.get(0);
    }

    /** Adds an address; the user's first address, or one asked to be the default, becomes the default. */
    public Address add(String guid, String name, String phone, String regionId, String address, boolean isDefault) {
        Address a = new Address();
        a.ShippingId = String.valueOf(nextId++);
        a.guid = guid;
        a.ShipName = name;
        a.TelPhone = phone;
        a.RegionId = regionId;
        a.Address = address;
        boolean first = of(guid).isEmpty();
        addresses.add(a);
        if (isDefault || first) {
            setDefault(a);
        }
        return a;
    }

    public void setDefault(Address a) {
        for (Address o : of(a.guid)) {
            o.IsDefault = o == a;
        }
    }

    /** Removes an address; when it was the default, the user's first remaining one becomes the default. */
    public void remove(Address a) {
        addresses.remove(a);
        List<Address> rest = of(a.guid);
        if (a.IsDefault && !rest.isEmpty()) {
            setDefault(rest.get(0));
        }
    }

    /** The regions as the picker reads them: [{RegionId, RegionName}]. */
    static JsonArray regionList(List<Region> list) {
        JsonArray arr = new JsonArray();
        for (Region r : list) {
            JsonObject o = new JsonObject();
            o.addProperty("RegionId", r.RegionId);
            o.addProperty("RegionName", r.RegionName);
            arr.add(o);
        }
        return arr;
    }
}
