/*
 * Pairs an order code with an array of BackServiceItemBean entries, each holding one order item
 * id; the array is stored and returned as given, with no copy.
 */
package com.solvevex.bean;

import java.io.Serializable;

public class BackServiceBean implements Serializable{
    private String OrderCode;
    private BackServiceItemBean[] itemBeen;

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String orderCode) {
        OrderCode = orderCode;
    }

    public BackServiceItemBean[] getItemBeen() {
        return itemBeen;
    }

    public void setItemBeen(BackServiceItemBean[] itemBeen) {
        this.itemBeen = itemBeen;
    }
}
