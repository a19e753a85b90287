/*
 * Wraps one cart item id. With no no-argument constructor, it is created only through the
 * constructor, and setShippingCartItemId replaces the id.
 */
package com.solvevex.bean;

import java.io.Serializable;

/**
 * 购物车多商品支付实体子项
 *
 */
public class CartMulitPayItem implements Serializable {
    
    private String ShippingCartItemId;
    
    public CartMulitPayItem(String shippingCartItemId) {
        ShippingCartItemId = shippingCartItemId;
    }
    
    public String getShippingCartItemId() {
        return ShippingCartItemId;
    }
    
    public void setShippingCartItemId(String shippingCartItemId) {
        ShippingCartItemId = shippingCartItemId;
    }
}
