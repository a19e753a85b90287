/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders of every user, made from a cart or from one product. Owned by the order area; other
 * areas read it (order badges on the Mine tab, after-sales).
 */
public final class Orders {

    /** Order status codes the app knows: 1 to pay, 3 closed, 7 to ship, 8 shipped, 11 to review, 13 done. */
    public static final int TO_PAY = 1, CLOSED = 3, TO_SHIP = 7, SHIPPED = 8, TO_REVIEW = 11, DONE = 13;

    /** One order line. */
    public static final class Line {
        public String OrderItemId;
        public String ProductId;
        public String SKUId;
        public String SKU;
        public int Count;
        public double Price;
        /** 0 none, 1 refunding, 2 refunded, 3 refund closed. */
        public int ItemStatus;
        public String ProductName;
        public String ImageUrl;
        /** The market price shown struck through. */
        public double MarketPrice;
        /** The review written for this line (OrdersGateWay 19107), or null. */
        public String ReviewText;
        public int ReviewStatus;
    }

    /** One step of a shipment as the express lookup reports it. */
    public static final class Track {
        public String time;
        public String status;
    }

    /** One order of one shop. */
    public static final class Order {
        public String OrderCode;
        public String guid;
        public String SupplierId;
        public int Status;
        public String PayType;
        public double Amount;
        public double FreightAmount;
        public String ShippingAddressId;
        public String ShipOrderNumber;
        public long CreateDate;
        public List<Line> lines = new ArrayList<Line>();
        /** The shipping address as it was when the order was made. */
        public String ShipName;
        public String TelPhone;
        public String ShipAddress;
        /** The carrier's type code (order.json "carriers"), set when shipped. */
        public String ExpressType;
        public long ShippedDate;
        /** The shipment's steps, newest first. */
        public List<Track> track = new ArrayList<Track>();

        public double productAmount() {
            double sum = 0;
            for (Line l : lines) {
                sum += l.Price * l.Count;
            }
            return sum;
        }
    }

    /** Shops charge this freight below {@link #FREE_FREIGHT_FROM} of goods. */
    public static final double FREIGHT = 10, FREE_FREIGHT_FROM = 99;

    private final List<Order> orders = new ArrayList<Order>();
    private int nextCode = 1;

    public Orders(State state) {
    }

    /** The freight a shop charges for goods worth {@code productAmount}. */
    public static double freight(double productAmount) {
        return productAmount >= FREE_FREIGHT_FROM ? 0 : FREIGHT;
    }

    /** Makes an unpaid order of one shop's lines for a user, with a snapshot of the address. */
    public Order create(String guid, String supplierId, List<Line> lines, String payType, Addresses.Address address,
            String shipAddress) {
        Order o = new Order();
        o.OrderCode = String.format("2026%08d", nextCode);
        o.guid = guid;
        o.SupplierId = supplierId;
        o.Status = TO_PAY;
        o.PayType = payType;
        o.lines.addAll(lines);
        for (int i = 0; i < lines.size(); i++) {
            lines.get(i).OrderItemId = o.OrderCode + "-" + (i + 1);
        }
        o.FreightAmount = freight(o.productAmount());
        o.Amount = o.productAmount() + o.FreightAmount;
        o.ShippingAddressId = address.ShippingId;
        o.ShipName = address.ShipName;
        o.TelPhone = address.TelPhone;
        o.ShipAddress = shipAddress;
        o.CreateDate = System.currentTimeMillis();
        nextCode++;
        orders.add(o);
        return o;
    }

    /** The seller ships a paid order: status 8, the tracking number and a first tracking step. */
    public void ship(Order o, String expressType, String number) {
        o.Status = SHIPPED;
        o.ExpressType = expressType;
        o.ShipOrderNumber = number;
        o.ShippedDate = System.currentTimeMillis();
        track(o, "卖家已发货，快件已揽收");
    }

    /** Adds a tracking step (newest first). */
    public void track(Order o, String status) {
        Track t = new Track();
        t.time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        t.status = status;
        o.track.add(0, t);
    }

    /** The order shipped under a tracking number, or null. */
    public Order byShipNumber(String number) {
        for (Order o : orders) {
            if (number != null && number.equals(o.ShipOrderNumber)) {
                return o;
            }
        }
        return null;
    }

    /** Removes an order (the user deleted it). */
    public void remove(Order o) {
        orders.remove(o);
    }

    public List<Order> all() {
        return orders;
    }

    /** The orders of one user, newest first. */
    public List<Order> of(String guid) {
        List<Order> mine = new ArrayList<Order>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).guid.equals(guid)) {
                mine.add(orders.get(i));
            }
        }
        return mine;
    }

    public Order find(String orderCode) {
        for (Order o : orders) {
            if (o.OrderCode.equals(orderCode)) {
                return o;
            }
        }
        return null;
    }
}
