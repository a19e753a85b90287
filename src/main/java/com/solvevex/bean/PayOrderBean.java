/*
 * Carries an order or payment reply. The type argument S is whatever shape the signed order takes,
 * so one class serves differently shaped signed orders.
 */
package com.solvevex.bean;

import java.io.Serializable;

/**
 * 下单或付款（OrdersGateWay action 19001/19002/19104）的回复：订单号、金额和交给支付 SDK 的签名订单 S。
 */
public class PayOrderBean<S> implements Serializable {

    private String status;
    private String msg;
    private PayData<S> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public PayData<S> getData() {
        return data;
    }

    /**
     * Declares its own S; the outer field PayData<S> is what ties it to the outer type argument.
     * Because of erasure, a binder given only the raw class cannot know S.
     */
    public static class PayData<S> implements Serializable {

        private String OrderId;
        private String OrderCode;
        private String Amount;
        private S SignOrder;

        public String getOrderId() {
            return OrderId;
        }

        public String getOrderCode() {
            return OrderCode;
        }

        public String getAmount() {
            return Amount;
        }

        public S getSignOrder() {
            return SignOrder;
        }
    }
}
