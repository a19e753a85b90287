/*
 * Holds one user entry of a fan list as public String fields with matching getters and setters.
 * Because the fields are public, code can read or write them directly or through the accessors,
 * and both reach the same value. Nothing is converted or checked.
 */
package com.solvevex.bean;

import java.io.Serializable;

public class FansListData implements Serializable {

	/**
	 * Every field here is a String, including checkAttention and the counts, so a missing value is
	 * null rather than false or 0.
	 */
	public String RankMark;
	public String checkAttention;
	public String Userid;
	public String Guid;
	public String Gravatar;
	
	public String getRankMark() {
		return RankMark;
	}

	public void setRankMark(String rankMark) {
		RankMark = rankMark;
	}

	public String getUserid() {
		return Userid;
	}

	public void setUserid(String userid) {
		Userid = userid;
	}

	public String getGuid() {
		return Guid;
	}

	public void setGuid(String guid) {
		Guid = guid;
	}

	public String getGravatar() {
		return Gravatar;
	}

	public void setGravatar(String gravatar) {
		Gravatar = gravatar;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getUserType() {
		return UserType;
	}

	public void setUserType(String userType) {
		UserType = userType;
	}

	public String getTagsNameP() {
		return TagsNameP;
	}

	public void setTagsNameP(String tagsNameP) {
		TagsNameP = tagsNameP;
	}

	public String getUserFansCount() {
		return UserFansCount;
	}

	public void setUserFansCount(String userFansCount) {
		UserFansCount = userFansCount;
	}

	public String getCheckAttention() {
		return checkAttention;
	}

	public void setCheckAttention(String checkAttention) {
		this.checkAttention = checkAttention;
	}

	/**
	 * Java allows these fields to be declared after the methods that use them, and the order has
	 * no effect on behaviour.
	 */
	public String NickName;
	public String UserType;
	public String TagsNameP;
	public String UserFansCount;

	public String CreatedDate;
	public String Date;
	public String ContentCount;

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}

	public String getContentCount() {
		return ContentCount;
	}

	public void setContentCount(String contentCount) {
		ContentCount = contentCount;
	}

}
