/*
 * Specializes the generic PayOrderBean with SignOrderBean as its type argument, so the inherited
 * order reply carries an Alipay signed order; this class adds no fields of its own.
 */
package com.solvevex.bean;

import java.io.Serializable;

/**
 * 下单或付款（PaymentModelID "2" 支付宝）的回复：订单号、金额和支付宝签名订单。
 */
public class AplayPayOrderBean extends PayOrderBean<AplayPayOrderBean.SignOrderBean> {

    /**
     * 交给支付宝 SDK 的签名订单。
     */
    public static class SignOrderBean implements Serializable {

        /**
         * Field names keep the snake_case spelling of the payment parameters, and total_fee is
         * text, so the amount is passed on exactly as received.
         */
        private String partner;
        private String seller_id;
        private String out_trade_no;
        private String subject;
        private String body;
        private String total_fee;
        private String notify_url;
        /**
         * The signature covers the other values, so altering any of them would leave it no longer
         * matching.
         */
        private String sign;

        public String getPartner() {
            return partner;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getSubject() {
            return subject;
        }

        public String getBody() {
            return body;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public String getNotify_url() {
            return notify_url;
        }

        public String getSign() {
            return sign;
        }
    }
}
