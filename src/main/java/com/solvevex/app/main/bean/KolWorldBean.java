/*
 * Holds a response with an int status, a text message and a DataBean payload carrying three lists:
 * ListBean records, TitlelistBean records and KolWorldNoteBean elements. Accessors only store and
 * return references, with no validation or copying. Every nested class implements Serializable, so
 * the tree can go through Java serialization as long as its lists and Object-typed fields hold
 * serializable values. KolWorldBeanFactory accepts lists of these same element types and appends
 * them to lists of its own.
 */
package com.solvevex.app.main.bean;

import java.io.Serializable;
import java.util.List;

public class KolWorldBean  implements Serializable {

	/**
	 * Reads 0 until setStatus is called, so a fresh bean looks the same as one given status 0.
	 */
	private int status;
	private String msg;

	/**
	 * Null until setData is called; readers must check it before asking for any of the three
	 * lists.
	 */
	private DataBean data;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean implements Serializable {

		/**
		 * ListBean itself also has an Object field named list; the two are unrelated.
		 */
		private List<ListBean> list;

		/**
		 * Capitalized field name with accessors getTitlelist/setTitlelist; mapping by field name
		 * and mapping by bean property see different spellings.
		 */
		private List<TitlelistBean> Titlelist;
		/**
		 * Its elements are KolWorldNoteBean, a top-level class of this package rather than one
		 * nested here.
		 */
		private List<KolWorldNoteBean> contentlist;
		public List<ListBean> getList() {
			return list;
		}

		public void setList(List<ListBean> list) {
			this.list = list;
		}

		public List<TitlelistBean> getTitlelist() {
			return Titlelist;
		}

		public void setTitlelist(List<TitlelistBean> Titlelist) {
			this.Titlelist = Titlelist;
		}


		public List<KolWorldNoteBean> getContentlist() {
			return contentlist;
		}

		public void setContentlist(List<KolWorldNoteBean> contentlist) {
			this.contentlist = contentlist;
		}

		/**
		 * A record of 25 fields mixing text, int counters and Object-typed slots. Each int reads 0
		 * until set, and each reference reads null.
		 */
		public static class ListBean implements Serializable {
			private String UserID;
			private String UserType;
			/**
			 * Stored as text, so any numeric meaning has to be parsed out by the reader.
			 */
			private String RankMark;
			private String NickName;
			private String Gravatar;
			private String Singature;
			/**
			 * The counters are plain ints. Adding 1 to 2147483647 wraps to -2147483648, and
			 * nothing here guards against that.
			 */
			private int FansCount;
			private int TotalAttention;
			private int TopicCount;
			private int PublicCount;
			private String Remark;
			/**
			 * This and the other Object-typed fields accept any value; readers must null-check and
			 * cast.
			 */
			private Object ContentDecription;
			private int ShowStatus;
			private int ContentId;
			private Object Title;
			private Object Summary;
			/**
			 * Time is typed Object while dt is a String, so only dt can be used as text without a
			 * cast.
			 */
			private Object Time;
			private String dt;
			private Object ImageUrl;
			private Object ThumbImageUrl;
			private Object PhoneUrl;
			private Object ThumbPhoneUrl;
			/**
			 * A second user identifier kept alongside UserID; the two are separate fields and
			 * nothing here keeps them consistent.
			 */
			private String UserGuid;
			/**
			 * Object-typed, like Plist, so its contents have no fixed element type here.
			 */
			private Object list;
			private Object Plist;

			public String getUserID() {
				return UserID;
			}

			public void setUserID(String UserID) {
				this.UserID = UserID;
			}

			public String getUserType() {
				return UserType;
			}

			public void setUserType(String UserType) {
				this.UserType = UserType;
			}

			public String getRankMark() {
				return RankMark;
			}

			public void setRankMark(String RankMark) {
				this.RankMark = RankMark;
			}

			public String getNickName() {
				return NickName;
			}

			public void setNickName(String NickName) {
				this.NickName = NickName;
			}

			public String getGravatar() {
				return Gravatar;
			}

			public void setGravatar(String Gravatar) {
				this.Gravatar = Gravatar;
			}

			public String getSingature() {
				return Singature;
			}

			public void setSingature(String Singature) {
				this.Singature = Singature;
			}

			public int getFansCount() {
				return FansCount;
			}

			public void setFansCount(int FansCount) {
				this.FansCount = FansCount;
			}

			public int getTotalAttention() {
				return TotalAttention;
			}

			public void setTotalAttention(int TotalAttention) {
				this.TotalAttention = TotalAttention;
			}

			public int getTopicCount() {
				return TopicCount;
			}

			public void setTopicCount(int TopicCount) {
				this.TopicCount = TopicCount;
			}

			public int getPublicCount() {
				return PublicCount;
			}

			public void setPublicCount(int PublicCount) {
				this.PublicCount = PublicCount;
			}

			public String getRemark() {
				return Remark;
			}

			public void setRemark(String Remark) {
				this.Remark = Remark;
			}

			public Object getContentDecription() {
				return ContentDecription;
			}

			public void setContentDecription(Object ContentDecription) {
				this.ContentDecription = ContentDecription;
			}

			public int getShowStatus() {
				return ShowStatus;
			}

			public void setShowStatus(int ShowStatus) {
				this.ShowStatus = ShowStatus;
			}

			public int getContentId() {
				return ContentId;
			}

			public void setContentId(int ContentId) {
				this.ContentId = ContentId;
			}

			public Object getTitle() {
				return Title;
			}

			public void setTitle(Object Title) {
				this.Title = Title;
			}

			public Object getSummary() {
				return Summary;
			}

			public void setSummary(Object Summary) {
				this.Summary = Summary;
			}

			public Object getTime() {
				return Time;
			}

			public void setTime(Object Time) {
				this.Time = Time;
			}

			public String getDt() {
				return dt;
			}

			public void setDt(String dt) {
				this.dt = dt;
			}

			public Object getImageUrl() {
				return ImageUrl;
			}

			public void setImageUrl(Object ImageUrl) {
				this.ImageUrl = ImageUrl;
			}

			public Object getThumbImageUrl() {
				return ThumbImageUrl;
			}

			public void setThumbImageUrl(Object ThumbImageUrl) {
				this.ThumbImageUrl = ThumbImageUrl;
			}

			public Object getPhoneUrl() {
				return PhoneUrl;
			}

			public void setPhoneUrl(Object PhoneUrl) {
				this.PhoneUrl = PhoneUrl;
			}

			public Object getThumbPhoneUrl() {
				return ThumbPhoneUrl;
			}

			public void setThumbPhoneUrl(Object ThumbPhoneUrl) {
				this.ThumbPhoneUrl = ThumbPhoneUrl;
			}

			public String getUserGuid() {
				return UserGuid;
			}

			public void setUserGuid(String UserGuid) {
				this.UserGuid = UserGuid;
			}

			public Object getList() {
				return list;
			}

			public void setList(Object list) {
				this.list = list;
			}

			public Object getPlist() {
				return Plist;
			}

			public void setPlist(Object Plist) {
				this.Plist = Plist;
			}
		}

		/**
		 * A record of 15 fields. Unlike ListBean, its image and phone URL fields are Strings.
		 */
		public static class TitlelistBean implements Serializable {
			private String UserID;
			private int AttentionId;
			/**
			 * A long, so it holds values beyond int range. For example, casting 3000000000L to int
			 * gives -1294967296.
			 */
			private long ClassID;
			private String ClassName;
			private String ImageUrl;
			/**
			 * ImageUrl, ImageUrl1 and ImageUrl2 are three independent text fields; none is derived
			 * from another.
			 */
			private String ImageUrl1;
			private String ImageUrl2;
			private String PhoneUrl;
			private String Description;
			private String Remark;
			/**
			 * Reads 0 both when set to 0 and when never set.
			 */
			private int ShowAttTitleStatus;
			private int AttentionTitleCount;
			private int TitleNotesCount;
			/**
			 * Object-typed slots, like those in ListBean; cast after a null check.
			 */
			private Object Plist;
			private Object TitleProduct;

			public int getAttentionId() {
				return AttentionId;
			}

			public void setAttentionId(int AttentionId) {
				this.AttentionId = AttentionId;
			}

			public String getUserID() {
				return UserID;
			}

			public void setUserID(String UserID) {
				this.UserID = UserID;
			}

			public long getClassID() {
				return ClassID;
			}

			public void setClassID(long ClassID) {
				this.ClassID = ClassID;
			}

			public String getClassName() {
				return ClassName;
			}

			public void setClassName(String ClassName) {
				this.ClassName = ClassName;
			}

			public String getImageUrl() {
				return ImageUrl;
			}

			public void setImageUrl(String ImageUrl) {
				this.ImageUrl = ImageUrl;
			}

			public String getImageUrl1() {
				return ImageUrl1;
			}

			public void setImageUrl1(String ImageUrl1) {
				this.ImageUrl1 = ImageUrl1;
			}

			public String getImageUrl2() {
				return ImageUrl2;
			}

			public void setImageUrl2(String ImageUrl2) {
				this.ImageUrl2 = ImageUrl2;
			}

			public String getPhoneUrl() {
				return PhoneUrl;
			}

			public void setPhoneUrl(String PhoneUrl) {
				this.PhoneUrl = PhoneUrl;
			}

			public String getDescription() {
				return Description;
			}

			public void setDescription(String Description) {
				this.Description = Description;
			}

			public String getRemark() {
				return Remark;
			}

			public void setRemark(String Remark) {
				this.Remark = Remark;
			}

			public int getShowAttTitleStatus() {
				return ShowAttTitleStatus;
			}

			public void setShowAttTitleStatus(int ShowAttTitleStatus) {
				this.ShowAttTitleStatus = ShowAttTitleStatus;
			}

			public int getAttentionTitleCount() {
				return AttentionTitleCount;
			}

			public void setAttentionTitleCount(int AttentionTitleCount) {
				this.AttentionTitleCount = AttentionTitleCount;
			}

			public int getTitleNotesCount() {
				return TitleNotesCount;
			}

			public void setTitleNotesCount(int TitleNotesCount) {
				this.TitleNotesCount = TitleNotesCount;
			}

			public Object getPlist() {
				return Plist;
			}

			public void setPlist(Object Plist) {
				this.Plist = Plist;
			}

			public Object getTitleProduct() {
				return TitleProduct;
			}

			public void setTitleProduct(Object TitleProduct) {
				this.TitleProduct = TitleProduct;
			}
		}
	}
}
