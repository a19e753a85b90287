package com.solvevex.bean;

import java.io.Serializable;

/**
 * 下单或付款（OrdersGateWay action 19001/19002/19104，PaymentModelID "2" 支付宝）的回复：订单号、金额和支付宝签名订单。
 */
public class AplayPayOrderBean implements Serializable {

    private String status;
    private String msg;
    private PayData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public PayData getData() {
        return data;
    }

    public void setData(PayData data) {
        this.data = data;
    }

    public static class PayData implements Serializable {

        private String OrderId;
        private String OrderCode;
        private String Amount;
        private SignOrderBean SignOrder;

        public String getOrderId() {
            return OrderId;
        }

        public void setOrderId(String OrderId) {
            this.OrderId = OrderId;
        }

        public String getOrderCode() {
            return OrderCode;
        }

        public void setOrderCode(String OrderCode) {
            this.OrderCode = OrderCode;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public SignOrderBean getSignOrder() {
            return SignOrder;
        }

        public void setSignOrder(SignOrderBean SignOrder) {
            this.SignOrder = SignOrder;
        }

        /**
         * 交给支付 SDK 的签名订单。
         */
        public static class SignOrderBean implements Serializable {

            private String partner;
            private String seller_id;
            private String out_trade_no;
            private String subject;
            private String body;
            private String total_fee;
            private String notify_url;
            private String sign;

            public String getPartner() {
                return partner;
            }

            public void setPartner(String partner) {
                this.partner = partner;
            }

            public String getSeller_id() {
                return seller_id;
            }

            public void setSeller_id(String seller_id) {
                this.seller_id = seller_id;
            }

            public String getOut_trade_no() {
                return out_trade_no;
            }

            public void setOut_trade_no(String out_trade_no) {
                this.out_trade_no = out_trade_no;
            }

            public String getSubject() {
                return subject;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public String getBody() {
                return body;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public String getTotal_fee() {
                return total_fee;
            }

            public void setTotal_fee(String total_fee) {
                this.total_fee = total_fee;
            }

            public String getNotify_url() {
                return notify_url;
            }

            public void setNotify_url(String notify_url) {
                this.notify_url = notify_url;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }
}
