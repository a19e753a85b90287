/*
 * Holds one product's listing data: two double prices, an id and a name, image and phone link
 * strings, page-count strings and a selection flag. All of it is reached through plain getters and
 * setters, with no checks and no derived values.
 */
package com.solvevex.bean;

import java.io.Serializable;

/**
 * Serializable, so an instance can be written as a whole; every field is either a primitive or a
 * String.
 */
public class ProductItemBean implements Serializable {
	private double MarketPrice;         //市场价
	private double LowestSalePrice;     //最低可售价
	private String ProductId;           //产品id
	private String ProductName;         //产品名
	private String ThumbnailUrl1;       //图片地址
	private String ThumbnailUrl2;
	private String ImageUrl;       //图片地址
	/**
	 * Defaults to false; the getter isSelected() and the setter setSelected() expose it as the
	 * bean property selected, not isSelected.
	 */
	private boolean isSelected;
	/**
	 * Both totals are kept as strings, so callers must parse them before doing arithmetic, and a
	 * null or non-numeric value reaches them unchanged.
	 */
	private String TotalItemCount;
	private String TotalPageCount;
	private String PhoneUrl;

	@Override
	public String toString() {
		// Joins each label straight onto its value with no separators, so MarketPrice 12.5 and
		// LowestSalePrice 9.9 begin the text as MarketPrice12.5LowestSalePrice9.9; unset strings
		// print as null, and ImageUrl and PhoneUrl are left out.
		return "MarketPrice" + MarketPrice + "LowestSalePrice" + LowestSalePrice
				+ "ProductId" + ProductId+ "ProductName" + ProductName+ "ThumbnailUrl1" + ThumbnailUrl1
				+ "ThumbnailUrl2" + ThumbnailUrl2+ "TotalItemCount" + TotalItemCount + "TotalPageCount" + TotalPageCount + "isSelected" + isSelected;
	}

	public double getMarketPrice() {
		return MarketPrice;
	}

	public void setMarketPrice(double marketPrice) {
		MarketPrice = marketPrice;
	}

	public double getLowestSalePrice() {
		return LowestSalePrice;
	}

	public void setLowestSalePrice(double lowestSalePrice) {
		LowestSalePrice = lowestSalePrice;
	}

	public String getProductId() {
		return ProductId;
	}

	public void setProductId(String productId) {
		ProductId = productId;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public String getThumbnailUrl1() {
		return ThumbnailUrl1;
	}

	public void setThumbnailUrl1(String thumbnailUrl1) {
		ThumbnailUrl1 = thumbnailUrl1;
	}

	public String getPhoneUrl() {
		return PhoneUrl;
	}

	public void setPhoneUrl(String phoneUrl) {
		PhoneUrl = phoneUrl;
	}

	public String getThumbnailUrl2() {
		return ThumbnailUrl2;
	}

	public void setThumbnailUrl2(String thumbnailUrl2) {
		ThumbnailUrl2 = thumbnailUrl2;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public String getTotalItemCount() {
		return TotalItemCount;
	}

	public void setTotalItemCount(String totalItemCount) {
		TotalItemCount = totalItemCount;
	}

	public String getTotalPageCount() {
		return TotalPageCount;
	}

	public void setTotalPageCount(String totalPageCount) {
		TotalPageCount = totalPageCount;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}
}
