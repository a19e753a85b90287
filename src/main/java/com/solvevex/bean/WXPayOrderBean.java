/*
 * Sets PayOrderBean's type parameter to SignOrderBean, which holds the six WeChat Pay values: app
 * id, partner id, prepay id, nonce, timestamp and sign.
 */
package com.solvevex.bean;

import java.io.Serializable;

/**
 * 下单或付款（PaymentModelID "4" 微信）的回复：订单号、金额和微信支付参数。
 */
public class WXPayOrderBean extends PayOrderBean<WXPayOrderBean.SignOrderBean> {

    /**
     * 交给微信支付 SDK 的签名订单。
     */
    public static class SignOrderBean implements Serializable {

        /**
         * All six are Strings with getters only. Note that timestamp is a String as well, not a
         * number.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
