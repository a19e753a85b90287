/*
 * Holds the values assembled for one multi-item payment: shipping address id, payment model id,
 * coupon code, amount and KOLID, all as text. It also holds a list of cart item ids and a list of
 * MulitOrderData entries, each carrying a supplier id, a remark and a status string. It performs
 * no validation or totalling, and Amount is stored as a String exactly as given.
 */
package com.solvevex.bean;

import java.util.List;

public class MulitProPayBean {
	private String ShippingAddressId;
	private String PaymentModelID;
	private String CouponCode;
	private String Amount;
	private String KOLID;
	private List<CartItemIdBean> CartItems;
	private List<MulitOrderData> OrderRequireList;

	public String getShippingAddressId() {
		return ShippingAddressId;
	}

	public void setShippingAddressId(String shippingAddressId) {
		ShippingAddressId = shippingAddressId;
	}

	public String getPaymentModelID() {
		return PaymentModelID;
	}

	public void setPaymentModelID(String paymentModelID) {
		PaymentModelID = paymentModelID;
	}

	public String getCouponCode() {
		return CouponCode;
	}

	public void setCouponCode(String couponCode) {
		CouponCode = couponCode;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public String getKOLID() {
		return KOLID;
	}

	public void setKOLID(String kOLID) {
		KOLID = kOLID;
	}

	public List<CartItemIdBean> getCartItems() {
		return CartItems;
	}

	public void setCartItems(List<CartItemIdBean> cartItems) {
		CartItems = cartItems;
	}

	public List<MulitOrderData> getOrderRequireList() {
		return OrderRequireList;
	}

	public void setOrderRequireList(List<MulitOrderData> orderRequireList) {
		OrderRequireList = orderRequireList;
	}

	/**
	 * Non-static inner class, so each entry is built as payBean.new MulitOrderData() from an
	 * existing MulitProPayBean.
	 */
	public class MulitOrderData {
		private String SupplierId;
		private String Remark;
		private String ShipFinishDateStatus;

		public String getSupplierId() {
			return SupplierId;
		}

		public void setSupplierId(String supplierId) {
			SupplierId = supplierId;
		}

		public String getRemark() {
			return Remark;
		}

		public void setRemark(String remark) {
			Remark = remark;
		}

		public String getShipFinishDateStatus() {
			return ShipFinishDateStatus;
		}

		public void setShipFinishDateStatus(String shipFinishDateStatus) {
			ShipFinishDateStatus = shipFinishDateStatus;
		}
	}

	/**
	 * Declaring the one-argument constructor removes the implicit no-arg one, so every
	 * CartItemIdBean must be built with an id. As an inner class it also needs an enclosing
	 * instance, e.g. payBean.new CartItemIdBean("42").
	 */
	public class CartItemIdBean {
		private String ShippingCartItemId;

		public CartItemIdBean(String shippingCartItemId) {
			ShippingCartItemId = shippingCartItemId;
		}

		public String getShippingCartItemId() {
			return ShippingCartItemId;
		}

		public void setShippingCartItemId(String shippingCartItemId) {
			ShippingCartItemId = shippingCartItemId;
		}
	}

}
