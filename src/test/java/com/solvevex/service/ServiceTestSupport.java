/*
 * Builds orders straight into the server's Orders state so the after-sales tests start with orders
 * already in place. order() turns each "productId/skuId/count/price" string into a line and adds
 * it to the Orders list under the state lock.
 */
package com.solvevex.service;

import server.Orders;
import server.State;

/**
 * Orders made directly in the server's Orders part for the after-sales tests.
 */
final class ServiceTestSupport {

    private ServiceTestSupport() {
    }

    /** Adds a paid order of shop 201; each line is "productId/skuId/count/price". */
    static Orders.Order order(State state, String guid, String code, int status, double freight, String... lines) {
        Orders.Order o = new Orders.Order();
        o.OrderCode = code;
        o.guid = guid;
        o.SupplierId = "201";
        o.Status = status;
        o.PayType = "1";
        o.FreightAmount = freight;
        o.CreateDate = System.currentTimeMillis();
        o.ShipOrderNumber = "SF1000" + code;
        int n = 1;
        for (String spec : lines) {
            // A spec with fewer than four parts throws ArrayIndexOutOfBoundsException, and a
            // non-numeric count or price throws NumberFormatException.
            String[] p = spec.split("/");
            Orders.Line l = new Orders.Line();
            l.OrderItemId = code + "-" + n++;
            l.ProductId = p[0];
            l.SKUId = p[1];
            l.SKU = "颜色：米白";
            l.Count = Integer.parseInt(p[2]);
            l.Price = Double.parseDouble(p[3]);
            o.lines.add(l);
            o.Amount += l.Price * l.Count;
        }
        // The amount is the sum of price times count plus freight, e.g. "30001/1/2/58" with
        // freight 10 gives 2 × 58 + 10 = 126.
        o.Amount += freight;
        synchronized (state) {
            state.part(Orders.class).all().add(o);
        }
        return o;
    }
}
