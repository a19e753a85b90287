/*
 * One product submitted for payment: product and supplier ids, SKU id and SKU, a quantity and a
 * coupon code, all strings with plain getters and setters.
 */
package com.solvevex.bean;

import java.io.Serializable;

/**
 * 提交物品至支付的物品bean
 *
 */
public class CartSubmitData implements Serializable {
    private String ProductId;
    private String SKUId;
    private String SKU;
    /**
     * Quantity is text, such as "2", so arithmetic needs Integer.parseInt first, which throws on
     * null or non-digits.
     */
    private String Num;
    private String CouponCode;
    private String SupplierId;

    public String getCouponCode() {
        return CouponCode;
    }

    public void setCouponCode(String couponCode) {
        CouponCode = couponCode;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getSKUId() {
        return SKUId;
    }

    public void setSKUId(String SKUId) {
        this.SKUId = SKUId;
    }

    public String getSKU() {
        return SKU;
    }

    public void setSKU(String SKU) {
        this.SKU = SKU;
    }

    public String getNum() {
        return Num;
    }

    public void setNum(String num) {
        Num = num;
    }

    public String getSupplierId() {
        return SupplierId;
    }

    public void setSupplierId(String supplierId) {
        SupplierId = supplierId;
    }
}
