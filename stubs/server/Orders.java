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
    }

    private final List<Order> orders = new ArrayList<Order>();

    public Orders(State state) {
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
