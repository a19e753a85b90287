/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders of the older version's protocol (zalvevel). Owned by the older version's shopping area
 * (orders placed from the cart or a product); its account area lists and changes them.
 */
public final class OldOrders {

    /** One order line. */
    public static final class Line {
        public String goodsId;
        public String title;
        public String spec;
        public int count;
        public double price;
    }

    /** One order. */
    public static final class Order {
        public String orderNo;
        public String userId;
        /** 0 to pay, 1 to ship, 2 to receive, 3 to comment, 4 done. */
        public int status;
        public double total;
        public String addressId;
        public long date;
        public List<Line> lines = new ArrayList<Line>();
        /** The coupons used when it was paid (their ids). */
        public List<String> coupons = new ArrayList<String>();
    }

    private final List<Order> orders = new ArrayList<Order>();
    private int nextNo = 1;

    public OldOrders(State state) {
    }

    public List<Order> all() {
        return orders;
    }

    /** A new unpaid order of a user with a new number, added to the list. */
    public Order place(String userId, String addressId) {
        Order o = new Order();
        o.orderNo = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.ROOT).format(new java.util.Date())
                + String.format(java.util.Locale.ROOT, "%04d", nextNo++);
        o.userId = userId;
        o.addressId = addressId;
        o.date = System.currentTimeMillis();
        orders.add(o);
        return o;
    }

    public Order find(String orderNo) {
        for (Order o : orders) {
            if (o.orderNo.equals(orderNo)) {
                return o;
            }
        }
        return null;
    }
}
