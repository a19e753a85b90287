/*
 * Groups a CartSubmitData product with a shipping address id in one mutable object; both fields
 * stay null until their setters run.
 */
package com.solvevex.bean;

public class PayOrderData {

  private CartSubmitData Product;
  private String ShippingAddressId;

  public CartSubmitData getProduct() {
    return Product;
  }

  public void setProduct(CartSubmitData product) {
    Product = product;
  }

  public String getShippingAddressId() {
    return ShippingAddressId;
  }

  public void setShippingAddressId(String shippingAddressId) {
    ShippingAddressId = shippingAddressId;
  }
}
