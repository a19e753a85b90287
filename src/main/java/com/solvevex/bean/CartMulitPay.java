/*
 * Request shape for paying several cart items together: a list of CartMulitPayItem entries and one
 * shipping address id shared by all of them.
 */
package com.solvevex.bean;

import java.util.List;

/**
 * 购物车多商品支付实体
 *
 */
public class CartMulitPay {
    
    private List<CartMulitPayItem> CartItems;
    private String ShippingAddressId;
    
    public List<CartMulitPayItem> getCartItems() {
        return CartItems;
    }
    
    public void setCartItems(List<CartMulitPayItem> cartItems) {
        CartItems = cartItems;
    }
    
    public String getShippingAddressId() {
        return ShippingAddressId;
    }
    
    public void setShippingAddressId(String shippingAddressId) {
        ShippingAddressId = shippingAddressId;
    }
}
