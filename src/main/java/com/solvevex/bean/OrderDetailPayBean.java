/*
 * Pairs an order code with its amount as two plain mutable fields; unset values read as null and
 * 0.0.
 */
package com.solvevex.bean;

public class OrderDetailPayBean {

  private String OrderCode;
  private double Amount;

  public String getOrderCode() {
    return OrderCode;
  }

  public void setOrderCode(String orderCode) {
    OrderCode = orderCode;
  }

  public double getAmount() {
    return Amount;
  }

  public void setAmount(double amount) {
    Amount = amount;
  }
}
