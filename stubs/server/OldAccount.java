/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The older version's account area (zalvevel), seeded from oldaccount.json: profile extras of the
 * shared {@link Users}, delivery addresses, the region tree of the address picker, the SMS codes
 * sent, and what happens to orders after they are placed (returns, reviews, shipments). Orders
 * themselves live in {@link OldOrders}.
 */
public final class OldAccount {

    /** OldOrders status of an order its buyer cancelled (the list shows it as "4"). */
    public static final int CANCELLED = 5;

    /** Profile fields the shared Users has no place for. */
    public static final class Profile {
        public String userId;
        public String sex = "";
        public String birthday = "";
        public String avatar = "";
    }

    /** One delivery address; postcode is the zip of the district picked (sent by the app as "area"). */
    public static final class Address {
        public String id;
        public String userId;
        public String name;
        public String phone;
        public String postcode;
        public String address;
        public String zipCode;
        public boolean isdefault;
    }

    /** A province, city or district. */
    public static final class Region {
        public String id;
        public String name;
        public String YouBian;
        public List<Region> children = new ArrayList<Region>();
    }

    /** A return, exchange or repair asked for one order line. */
    public static final class ReturnRequest {
        public String orderNo;
        public String goodsInfoId;
        /** 1 return, 2 exchange, 3 repair. */
        public String type;
        public int count;
        public String reason;
        public String name;
        public String phone;
        public String address;
        public String userId;
    }

    /** A review of one order line. */
    public static final class Review {
        public String commentId;
        public String orderNo;
        public String goodsId;
        public String userId;
        /** 1 good, 2 neutral, 3 bad. */
        public String commentType;
        public String content;
        public boolean anonymous;
        public String quality;
        public String service;
        public String delivery;
        public String overall;
    }

    /** One step of a parcel's way. */
    public static final class Track {
        public String time;
        public String content;
    }

    /** How an order was shipped and where its parcel has been. */
    public static final class Shipment {
        public String expressName;
        public String expressNo;
        public double fee;
        public List<Track> tracks = new ArrayList<Track>();
    }

    private final Map<String, Profile> profiles = new HashMap<String, Profile>();
    private final List<Address> addresses = new ArrayList<Address>();
    private final List<Region> regions = new ArrayList<Region>();
    /** Codes sent by SMS, by mobile number (the last one sent counts). */
    public final Map<String, String> smsCodes = new HashMap<String, String>();
    public final List<ReturnRequest> returns = new ArrayList<ReturnRequest>();
    public final List<Review> reviews = new ArrayList<Review>();
    /** Shipments by order number. */
    public final Map<String, Shipment> shipments = new HashMap<String, Shipment>();
    private int nextAddressId = 600;

    public OldAccount(State state) {
        JsonObject seed = State.readSeed("oldaccount.json");
        for (JsonElement e : seed.getAsJsonArray("profiles")) {
            Profile p = Response.GSON.fromJson(e, Profile.class);
            profiles.put(p.userId, p);
        }
        for (JsonElement e : seed.getAsJsonArray("addresses")) {
            addresses.add(Response.GSON.fromJson(e, Address.class));
        }
        for (JsonElement e : seed.getAsJsonArray("regions")) {
            regions.add(Response.GSON.fromJson(e, Region.class));
        }
    }

    /** The profile extras of a user, made empty on first use. */
    public Profile profile(String userId) {
        Profile p = profiles.get(userId);
        if (p == null) {
            p = new Profile();
            p.userId = userId;
            profiles.put(userId, p);
        }
        return p;
    }

    /** The addresses of a user, in the order they were added. */
    public List<Address> addresses(String userId) {
        List<Address> list = new ArrayList<Address>();
        for (Address a : addresses) {
            if (a.userId.equals(userId)) {
                list.add(a);
            }
        }
        return list;
    }

    public Address address(String id) {
        for (Address a : addresses) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** The default address of a user, else the first one, else null. */
    public Address defaultAddress(String userId) {
        List<Address> list = addresses(userId);
        for (Address a : list) {
            if (a.isdefault) {
                return a;
            }
        }
        return list.isEmpty() ? null : list.get(0);
    }

    /** Adds an address with a new id and returns it. */
    public Address addAddress(Address a) {
        a.id = String.valueOf(nextAddressId++);
        addresses.add(a);
        return a;
    }

    public boolean removeAddress(String id) {
        return addresses.remove(address(id));
    }

    public List<Region> provinces() {
        return regions;
    }

    /** The province or city of that id, or null. */
    public Region region(String id) {
        for (Region p : regions) {
            if (p.id.equals(id)) {
                return p;
            }
            for (Region c : p.children) {
                if (c.id.equals(id)) {
                    return c;
                }
            }
        }
        return null;
    }

    /** Province, city and district names of the district with that zip; three "" if none. */
    public String[] regionParts(String districtZip) {
        for (Region p : regions) {
            for (Region c : p.children) {
                for (Region d : c.children) {
                    if (d.YouBian.equals(districtZip)) {
                        return new String[] {p.name, c.name, d.name};
                    }
                }
            }
        }
        return new String[] {"", "", ""};
    }

    /** Province, city and district names of the district with that zip, joined; "" if none. */
    public String regionNames(String districtZip) {
        String[] parts = regionParts(districtZip);
        return parts[0] + parts[1] + parts[2];
    }

    /** The return asked for an order line, or null. */
    public ReturnRequest returnOf(String orderNo, String goodsInfoId) {
        for (ReturnRequest r : returns) {
            if (r.orderNo.equals(orderNo) && r.goodsInfoId.equals(goodsInfoId)) {
                return r;
            }
        }
        return null;
    }

    public Review reviewOf(String commentId) {
        for (Review r : reviews) {
            if (r.commentId.equals(commentId)) {
                return r;
            }
        }
        return null;
    }

    /** Ships an order (as the seller does): its parcel, with no tracks yet. */
    public Shipment ship(String orderNo, String expressName, String expressNo, double fee) {
        Shipment s = new Shipment();
        s.expressName = expressName;
        s.expressNo = expressNo;
        s.fee = fee;
        shipments.put(orderNo, s);
        return s;
    }

    /** Adds a step to the way of a shipped order's parcel. */
    public void track(String orderNo, String time, String content) {
        Track t = new Track();
        t.time = time;
        t.content = content;
        shipments.get(orderNo).tracks.add(t);
    }
}
