/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The older version's shop (zalvevel), seeded from old.json. Its goods are the shared
 * {@link Catalog}'s products; this part keeps what the older protocol adds: home banners and ad
 * images, the two-level kinds, the goods of each home tile, the windows of limited sales, the
 * self-run shop, coupons (owned, or waiting for their redeem code) and invitations. Carts are the
 * shared {@link Carts} (by the user's guid); orders are {@link OldOrders}.
 */
public final class OldShop {

    /** A coupon. userId is null while its code has not been redeemed. */
    public static final class Coupon {
        public String Id;
        public String userId;
        public String code;
        public double value;
        public double Limit;
        /** 1 full-reduction, 2 discount. */
        public int kind;
        public String IsAdmin;
        public String Is_superposition;
        public String KaiShi_Time;
        public String JieShu_Time;
        public String Set_Time;
        public boolean used;
        public String use_Time = "";
        /** The order it paid for, once used. */
        public String orderNo;
    }

    public final JsonArray banners;
    public final List<String> adImages = new ArrayList<String>();
    public final JsonArray kinds;
    public final Map<String, List<String>> sections = new HashMap<String, List<String>>();
    public final Map<String, String[]> limits = new HashMap<String, String[]>();
    public final String[] defaultLimit;
    public final String selfRunSupplier;
    public final List<Coupon> coupons = new ArrayList<Coupon>();
    public final JsonObject invites;
    public final JsonArray ranking;

    public OldShop(State state) {
        JsonObject seed = State.readSeed("old.json");
        banners = seed.getAsJsonArray("banners");
        for (JsonElement e : seed.getAsJsonArray("adImages")) {
            adImages.add(e.getAsString());
        }
        kinds = seed.getAsJsonArray("kinds");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("sections").entrySet()) {
            List<String> ids = new ArrayList<String>();
            for (JsonElement id : e.getValue().getAsJsonArray()) {
                ids.add(id.getAsString());
            }
            sections.put(e.getKey(), ids);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("limits").entrySet()) {
            limits.put(e.getKey(), Response.GSON.fromJson(e.getValue(), String[].class));
        }
        defaultLimit = Response.GSON.fromJson(seed.get("defaultLimit"), String[].class);
        selfRunSupplier = seed.get("selfRunSupplier").getAsString();
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            coupons.add(Response.GSON.fromJson(e, Coupon.class));
        }
        invites = seed.getAsJsonObject("invites");
        ranking = seed.getAsJsonArray("ranking");
    }

    /** The sale window {start, end} of a product ("yyyy/MM/dd HH:mm:ss"). */
    public String[] limit(String productId) {
        String[] l = limits.get(productId);
        return l != null ? l : defaultLimit;
    }

    public Coupon coupon(String id) {
        for (Coupon c : coupons) {
            if (c.Id.equals(id)) {
                return c;
            }
        }
        return null;
    }
}
