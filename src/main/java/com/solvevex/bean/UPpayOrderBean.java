package com.solvevex.bean;

import java.io.Serializable;

/**
 * 下单或付款（OrdersGateWay action 19001/19002/19104，PaymentModelID "6" 银联）的回复：订单号、金额和银联交易流水号 tn。
 */
public class UPpayOrderBean implements Serializable {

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

            private String tn;

            public String getTn() {
                return tn;
            }

            public void setTn(String tn) {
                this.tn = tn;
            }
        }
    }
}
