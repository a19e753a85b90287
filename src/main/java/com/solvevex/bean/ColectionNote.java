/*
 * Holds one paged list response: a String status and message wrap a ColectNoteData page, which
 * carries three counts, the page position and a list of ColectNoteItem entries. Every member only
 * stores and returns a value. Nothing checks status before data is read, and data stays null until
 * setData is called.
 */
package com.solvevex.bean;

import java.util.List;

public class ColectionNote {

	private String status;
	private String msg;
	/**
	 * Stays null until set. A caller reading getData().getListnew() must check both levels,
	 * because neither this bean nor the page creates its own objects.
	 */
	private ColectNoteData data;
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
	public ColectNoteData getData() {
		return data;
	}
	public void setData(ColectNoteData data) {
		this.data = data;
	}
	
	/**
	 * This is a non-static inner class, so each instance is bound to an enclosing ColectionNote
	 * and plain code must create it as note.new ColectNoteData(). Any code that builds it
	 * reflectively also has to supply that outer instance.
	 */
	public class ColectNoteData{
		private String countContent;
		private String countProduct;
		private String countSupplier;
		/**
		 * Unlike totalPages, the page index is a String, so comparing the two needs parsing first,
		 * for example "3" against 5.
		 */
		private String PageIndex;
		/**
		 * This is a primitive, so an unset value reads 0 rather than null, and a check like index
		 * < totalPages is false for every index of 0 or more.
		 */
		private int totalPages;
		public int getTotalPages() {
			return totalPages;
		}
		public void setTotalPages(int totalPages) {
			this.totalPages = totalPages;
		}
		public String getCountContent() {
			return countContent;
		}
		public void setCountContent(String countContent) {
			this.countContent = countContent;
		}
		public String getCountProduct() {
			return countProduct;
		}
		public void setCountProduct(String countProduct) {
			this.countProduct = countProduct;
		}
		public String getCountSupplier() {
			return countSupplier;
		}
		public void setCountSupplier(String countSupplier) {
			this.countSupplier = countSupplier;
		}
		public String getPageIndex() {
			return PageIndex;
		}
		public void setPageIndex(String pageIndex) {
			PageIndex = pageIndex;
		}
		public List<ColectNoteItem> getListnew() {
			return listnew;
		}
		public void setListnew(List<ColectNoteItem> listnew) {
			this.listnew = listnew;
		}
		/**
		 * Java allows the field to be declared after its accessors. It is null, not empty, until
		 * setListnew runs, and the getter returns that same list object, so edits through it
		 * change this page.
		 */
		private List<ColectNoteItem> listnew;
	}
	public class ColectNoteItem{
		private String Attenid;
		private String ContentID;
		private String CreatedUserID;
		private String CreatedUserGuid;
		private String NickName;
		private String Gravatar;
		private String CreatedDate;
		private String Keywords;
		private String Title;
		private String Summary;
		private String ImageUrl;
		private int   ContentStatus;
		private String TotalSupport;
		private String TotalComment;
		/**
		 * The three flags default to false. Here checkAttention is a boolean, while the fan list
		 * beans keep a field of the same name as a String.
		 */
		private boolean checkAttention;
		private boolean checkZan;
	    private boolean isCheck;
		
		public String getAttenid() {
			return Attenid;
		}
		public void setAttenid(String attenid) {
			Attenid = attenid;
		}
		public String getContentID() {
			return ContentID;
		}
		public void setContentID(String contentID) {
			ContentID = contentID;
		}
		public String getCreatedUserID() {
			return CreatedUserID;
		}
		public void setCreatedUserID(String createdUserID) {
			CreatedUserID = createdUserID;
		}
		public String getCreatedUserGuid() {
			return CreatedUserGuid;
		}
		public void setCreatedUserGuid(String createdUserGuid) {
			CreatedUserGuid = createdUserGuid;
		}
		public String getNickName() {
			return NickName;
		}
		public void setNickName(String nickName) {
			NickName = nickName;
		}
		public String getGravatar() {
			return Gravatar;
		}
		public void setGravatar(String gravatar) {
			Gravatar = gravatar;
		}
		public String getCreatedDate() {
			return CreatedDate;
		}
		public void setCreatedDate(String createdDate) {
			CreatedDate = createdDate;
		}
		public String getKeywords() {
			return Keywords;
		}
		public void setKeywords(String keywords) {
			Keywords = keywords;
		}
		public String getTitle() {
			return Title;
		}
		public void setTitle(String title) {
			Title = title;
		}
		public String getSummary() {
			return Summary;
		}
		public void setSummary(String summary) {
			Summary = summary;
		}
		public String getImageUrl() {
			return ImageUrl;
		}
		public void setImageUrl(String imageUrl) {
			ImageUrl = imageUrl;
		}
		public int getContentStatus() {
			return ContentStatus;
		}
		public void setContentStatus(int contentStatus) {
			ContentStatus = contentStatus;
		}
		public String getTotalSupport() {
			return TotalSupport;
		}
		public void setTotalSupport(String totalSupport) {
			TotalSupport = totalSupport;
		}
		public String getTotalComment() {
			return TotalComment;
		}
		public void setTotalComment(String totalComment) {
			TotalComment = totalComment;
		}
		public boolean isCheckAttention() {
			return checkAttention;
		}
		public void setCheckAttention(boolean checkAttention) {
			this.checkAttention = checkAttention;
		}
		public boolean isCheckZan() {
			return checkZan;
		}
		public void setCheckZan(boolean checkZan) {
			this.checkZan = checkZan;
		}
		public boolean isCheck() {
			return isCheck;
		}
		public void setCheck(boolean check) {
			isCheck = check;
		}
	}
}
