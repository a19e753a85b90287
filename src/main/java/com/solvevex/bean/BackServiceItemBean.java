/*
 * Holds one order item id, the element type of BackServiceBean's item array.
 */
package com.solvevex.bean;

import java.io.Serializable;

public class BackServiceItemBean implements Serializable {
    private String OrderItemId;

    public String getOrderItemId() {
        return OrderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        OrderItemId = orderItemId;
    }
}
