/*
 * Carries the three identifiers needed to pass a refund order between parts of the program: the
 * retail order code, the after-sales order code and the order line id.
 */
package com.solvevex.bean;

/**
 *
 *用于传递退款订单参数
 */

public class TKTHOrderBean {
    /**
     * OrderCode : 零售单号
     * ReturnOrderCode : 售后单号
     * ReturnOrderItemId : 订单明细Id
     */

    private String OrderCode;
    /**
     * All three fields start null and the setters accept any value unchecked.
     */
    private String ReturnOrderCode;
    private String ReturnOrderItemId;

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String orderCode) {
        OrderCode = orderCode;
    }

    public String getReturnOrderCode() {
        return ReturnOrderCode;
    }

    public void setReturnOrderCode(String returnOrderCode) {
        ReturnOrderCode = returnOrderCode;
    }

    public String getReturnOrderItemId() {
        return ReturnOrderItemId;
    }

    public void setReturnOrderItemId(String returnOrderItemId) {
        ReturnOrderItemId = returnOrderItemId;
    }
}
