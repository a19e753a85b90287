/*
 * Sets PayOrderBean's type parameter to SignOrderBean, whose only value is the tn string; it has a
 * getter and no setter.
 */
package com.solvevex.bean;

import java.io.Serializable;

/**
 * 下单或付款（PaymentModelID "6" 银联）的回复：订单号、金额和银联交易流水号 tn。
 */
public class UPpayOrderBean extends PayOrderBean<UPpayOrderBean.SignOrderBean> {

    public static class SignOrderBean implements Serializable {

        private String tn;

        public String getTn() {
            return tn;
        }
    }
}
