/*
 * Holds a three-part record: a String status, a message and a TJData payload. TJData in turn
 * groups one Advertise block, a list of TJListShow sections, a list of ProductItemBean entries and
 * a list of ReList entries. Callers fill the tree through setters and read it back through
 * getters. No method computes or checks anything, so every getter returns whatever was last set,
 * or null if nothing was. Every nested type is a non-static inner class, so each instance is bound
 * to an instance of the class around it.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Marked Serializable so the whole tree can be written out. Because the nested types are inner
 * classes, serializing any of them also writes the enclosing objects they hold hidden references
 * to. The stored List instances and their elements must be serializable too, or writing fails with
 * NotSerializableException.
 */
public class MainTJBean implements Serializable {
	private String status;
	private String msg;
	/**
	 * Holds the payload and stays null until setData is called, so readers need a null check
	 * before reaching into TJData.
	 */
	private TJData data;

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

	public TJData getData() {
		return data;
	}

	public void setData(TJData data) {
		this.data = data;
	}

	/**
	 * Inner class wrapping only the advertisement list. Being non-static, it is created with
	 * outerInstance.new Advertise(), not plain new.
	 */
	public class Advertise implements Serializable {
		private List<AdListItem> adList;

		public List<AdListItem> getAdList() {
			return adList;
		}

		/**
		 * Stores the caller's list reference directly, so later changes made through that list
		 * show up here and in anything that read it via getAdList.
		 */
		public void setAdList(List<AdListItem> adList) {
			this.adList = adList;
		}
	}

	/**
	 * Every advertisement attribute, including the dates, the impression count and the stop flag,
	 * is kept as raw text. Nothing here parses them, so a caller needing a date or number must
	 * convert it and handle malformed text itself.
	 */
	public class AdListItem implements Serializable {
		private String AdvertisementId;
		private String AdvertisementName;
		private String AdvPositionId;
		private String ContentType;
		private String FileUrl;
		private String AlternateText;
		private String NavigateUrl;
		private String AdvHtml;
		private String StartDate;
		private String EndDate;
		private String AutoStop;
		private String Impressions;
		private String SkipApp;

		public String getSkipApp() {
			return SkipApp;
		}

		public void setSkipApp(String skipApp) {
			SkipApp = skipApp;
		}

		public String getAdvertisementId() {
			return AdvertisementId;
		}

		public void setAdvertisementId(String advertisementId) {
			AdvertisementId = advertisementId;
		}

		public String getAdvertisementName() {
			return AdvertisementName;
		}

		public void setAdvertisementName(String advertisementName) {
			AdvertisementName = advertisementName;
		}

		public String getAdvPositionId() {
			return AdvPositionId;
		}

		public void setAdvPositionId(String advPositionId) {
			AdvPositionId = advPositionId;
		}

		public String getContentType() {
			return ContentType;
		}

		public void setContentType(String contentType) {
			ContentType = contentType;
		}

		public String getFileUrl() {
			return FileUrl;
		}

		public void setFileUrl(String fileUrl) {
			FileUrl = fileUrl;
		}

		public String getAlternateText() {
			return AlternateText;
		}

		public void setAlternateText(String alternateText) {
			AlternateText = alternateText;
		}

		public String getNavigateUrl() {
			return NavigateUrl;
		}

		public void setNavigateUrl(String navigateUrl) {
			NavigateUrl = navigateUrl;
		}

		public String getAdvHtml() {
			return AdvHtml;
		}

		public void setAdvHtml(String advHtml) {
			AdvHtml = advHtml;
		}

		public String getImpressions() {
			return Impressions;
		}

		public void setImpressions(String impressions) {
			Impressions = impressions;
		}

		public String getStartDate() {
			return StartDate;
		}

		public void setStartDate(String startDate) {
			StartDate = startDate;
		}

		public String getEndDate() {
			return EndDate;
		}

		public void setEndDate(String endDate) {
			EndDate = endDate;
		}

		public String getAutoStop() {
			return AutoStop;
		}

		public void setAutoStop(String autoStop) {
			AutoStop = autoStop;
		}

	}

	/**
	 * Inner class of MainTJBean, so a TJData needs a MainTJBean to exist first and is created as
	 * main.new TJData().
	 */
	public class TJData implements Serializable {
		private Advertise AdvertiseInfo;
		private List<TJListShow> listshow;
		/**
		 * A second list of ProductItemBean, separate from the per-section lists inside each
		 * TJListShow. The two are independent references and nothing here keeps them in sync.
		 */
		private List<ProductItemBean> SelectedProductlist;
		private List<ReList> relist1;

		public Advertise getAdvertiseInfo() {
			return AdvertiseInfo;
		}

		public void setAdvertiseInfo(Advertise advertiseInfo) {
			AdvertiseInfo = advertiseInfo;
		}

		public List<TJListShow> getListshow() {
			return listshow;
		}

		public void setListshow(List<TJListShow> listshow) {
			this.listshow = listshow;
		}

		public List<ProductItemBean> getSelectedProductlist() {
			return SelectedProductlist;
		}

		public void setSelectedProductlist(List<ProductItemBean> selectedProductlist) {
			SelectedProductlist = selectedProductlist;
		}

		public List<ReList> getRelist1() {
			return relist1;
		}

		public void setRelist1(List<ReList> relist1) {
			this.relist1 = relist1;
		}

		/**
		 * Nested two levels deep, so constructing one takes a TJData instance, e.g. data.new
		 * TJListShow(), and that TJData was itself built from a MainTJBean.
		 */
		public class TJListShow implements Serializable {
			private String SelectID;
			private String MainUrl;
			private String TagId;
			private String Type;
			private String ShopUrl;
			/**
			 * List of ProductItemBean for this section; it is null until setList is called.
			 */
			private List<ProductItemBean> list;

			public String getSelectID() {
				return SelectID;
			}

			public void setSelectID(String selectID) {
				SelectID = selectID;
			}

			public String getMainUrl() {
				return MainUrl;
			}

			public void setMainUrl(String mainUrl) {
				MainUrl = mainUrl;
			}

			public String getTagId() {
				return TagId;
			}

			public void setTagId(String tagId) {
				TagId = tagId;
			}

			public String getType() {
				return Type;
			}

			public void setType(String type) {
				Type = type;
			}

			public String getShopUrl() {
				return ShopUrl;
			}

			public void setShopUrl(String shopUrl) {
				ShopUrl = shopUrl;
			}

			public List<ProductItemBean> getList() {
				return list;
			}

			public void setList(List<ProductItemBean> list) {
				this.list = list;
			}
		}

		/**
		 * Also an inner class of TJData. All its fields are Strings, so timestamps and identifiers
		 * are held as text.
		 */
		public class ReList implements Serializable {
			private String ContentId;
			private String NickName;
			private String Gravatar;
			private String Singature;
			private String Summary;
			private String Time;
			private String dt;
			private String UserGuid;
			private String ThumbPhoneUrl;
			private String Title;
			private String ShowStatus;
			private String ImageUrl;
			/**
			 * UserType and RankMark are public, so they can be changed directly as well as through
			 * their accessors. Both routes act on the same field.
			 */
			public String UserType;
			private String PhoneUrl;
			public String RankMark;
			private String UserID;

			public String getUserType() {
				return UserType;
			}

			public void setUserType(String userType) {
				UserType = userType;
			}

			public String getRankMark() {
				return RankMark;
			}

			public void setRankMark(String rankMark) {
				RankMark = rankMark;
			}

			public String getUserID() {
				return UserID;
			}

			public void setUserID(String userID) {
				UserID = userID;
			}

			public String getContentId() {
				return ContentId;
			}

			public void setContentId(String contentId) {
				ContentId = contentId;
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

			public String getSingature() {
				return Singature;
			}

			public void setSingature(String singature) {
				Singature = singature;
			}

			public String getSummary() {
				return Summary;
			}

			public void setSummary(String summary) {
				Summary = summary;
			}

			public String getTime() {
				return Time;
			}

			public void setTime(String time) {
				Time = time;
			}

			public String getDt() {
				return dt;
			}

			public void setDt(String dt) {
				this.dt = dt;
			}

			public String getUserGuid() {
				return UserGuid;
			}

			public void setUserGuid(String userGuid) {
				UserGuid = userGuid;
			}

			public String getThumbPhoneUrl() {
				return ThumbPhoneUrl;
			}

			public void setThumbPhoneUrl(String thumbPhoneUrl) {
				ThumbPhoneUrl = thumbPhoneUrl;
			}

			public String getTitle() {
				return Title;
			}

			public void setTitle(String title) {
				Title = title;
			}

			public String getShowStatus() {
				return ShowStatus;
			}

			public void setShowStatus(String showStatus) {
				ShowStatus = showStatus;
			}

			public String getImageUrl() {
				return ImageUrl;
			}

			public void setImageUrl(String imageUrl) {
				ImageUrl = imageUrl;
			}

			public String getPhoneUrl() {
				return PhoneUrl;
			}

			public void setPhoneUrl(String phoneUrl) {
				PhoneUrl = phoneUrl;
			}
		}
	}
}
