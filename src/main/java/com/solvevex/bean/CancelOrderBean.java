/*
 * Holds a single order code string with its getter and setter.
 */
package com.solvevex.bean;

public class CancelOrderBean {

    private String OrderCode;

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String OrderCode) {
        this.OrderCode = OrderCode;
    }
}
