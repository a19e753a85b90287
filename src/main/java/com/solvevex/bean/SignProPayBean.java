/*
 * Gathers the values for placing a paid order: address, payment mode, coupon, product and SKU,
 * quantity, supplier, amount and a KOLID. It also holds a list of per-supplier requirement items.
 * Every value, including the quantity and the amount, is a String, so nothing here validates or
 * formats numbers.
 */
package com.solvevex.bean;

import java.util.List;

public class SignProPayBean {
	private String ShippingAddressId;//收货地址
	private String PaymentModelID; //支付模式
	private String CouponCode;      //优惠券
	private String ProductId;   //产品的ID
	private String SKUId;       //sku的ID
	private String SKU;   //sku
	/**
	 * Num and Amount are strings, so a value such as 2 or 19.90 passes through exactly as the
	 * caller set it.
	 */
	private String Num;       //物品的数量
	private String SupplierId;  //供应商Id
	private String Amount;  //付款金额
	private String KOLID;
	/**
	 * Null until setOrderRequireList is called; the list is stored by reference, so later changes
	 * to the caller's list show here.
	 */
	private List<ProductListItem> OrderRequireList;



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

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public String getKOLID() {
		return KOLID;
	}

	public void setKOLID(String KOLID) {
		this.KOLID = KOLID;
	}

	public List<ProductListItem> getOrderRequireList() {
		return OrderRequireList;
	}

	public void setOrderRequireList(List<ProductListItem> orderRequireList) {
		OrderRequireList = orderRequireList;
	}

	/**
	 * Non-static inner class, so each item needs an enclosing order and is created as order.new
	 * ProductListItem(). Its SupplierId is separate from the order-level SupplierId, which lets
	 * each item name its own supplier.
	 */
	public class ProductListItem {
		private String Remark;
		private String ShipFinishDateStatus; //配送时间
		private String SupplierId; //供应商id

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

}
