/*
 * Holds one paged list response: a String status and message around a ColectShopData page whose
 * listnew holds ColectShopItem entries. Members only store and return values, and data and listnew
 * stay null until their setters run.
 */
package com.solvevex.bean;

import java.util.List;

public class ColectionShop {
	private String status;
	private String msg;
	private ColectShopData data;
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public ColectShopData getData() {
		return data;
	}
	public void setData(ColectShopData data) {
		this.data = data;
	}
	/**
	 * This is a non-static inner class, so creating one needs an enclosing ColectionShop, as in
	 * shop.new ColectShopData().
	 */
	public class ColectShopData{
		/**
		 * The count stays a String, so it needs parsing before it can be compared with the int
		 * page values.
		 */
		private String count;
		/**
		 * This is an int, so an unset page index reads 0, and so does totalPages.
		 */
		private int PageIndex;
		private int totalPages;
		public int getTotalPages() {
			return totalPages;
		}
		public void setTotalPages(int totalPages) {
			this.totalPages = totalPages;
		}
		public String getCount() {
			return count;
		}
		public void setCount(String count) {
			this.count = count;
		}
		public int getPageIndex() {
			return PageIndex;
		}
		public void setPageIndex(int pageIndex) {
			PageIndex = pageIndex;
		}
		public List<ColectShopItem> getListnew() {
			return listnew;
		}
		public void setListnew(List<ColectShopItem> listnew) {
			this.listnew = listnew;
		}
		private List<ColectShopItem> listnew;
	}
	public class ColectShopItem{
		private String Id;
		private String Supid;
		private String ShopName;
		private String LOGO;
		private String UserCount;
		private int StoreStatus;
		/**
		 * Defaults to false. The accessors isChecked() and setChecked() follow JavaBeans naming
		 * for a property called "checked".
		 */
		private boolean isChecked;
		/**
		 * Whatever int is set is returned unchanged, with no conversion here, and it is 0 while
		 * unset.
		 */
		private int bgColor;
		
		public String getId() {
			return Id;
		}
		public void setId(String id) {
			Id = id;
		}
		public String getSupid() {
			return Supid;
		}
		public void setSupid(String supid) {
			Supid = supid;
		}
		public String getShopName() {
			return ShopName;
		}
		public void setShopName(String shopName) {
			ShopName = shopName;
		}
		public String getLOGO() {
			return LOGO;
		}
		public void setLOGO(String lOGO) {
			LOGO = lOGO;
		}
		public String getUserCount() {
			return UserCount;
		}
		public void setUserCount(String userCount) {
			UserCount = userCount;
		}
		public int getStoreStatus() {
			return StoreStatus;
		}
		public void setStoreStatus(int storeStatus) {
			StoreStatus = storeStatus;
		}
		public boolean isChecked() {
			return isChecked;
		}
		public void setChecked(boolean isChecked) {
			this.isChecked = isChecked;
		}
		public int getBgColor() {
			return bgColor;
		}
		public void setBgColor(int bgColor) {
			this.bgColor = bgColor;
		}
	}
}
