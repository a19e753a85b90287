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
    }

    private final List<Order> orders = new ArrayList<Order>();

    public OldOrders(State state) {
    }

    public List<Order> all() {
        return orders;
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
