/*
 * Holds one user entry as public String fields with matching getters and setters. It has the same
 * set of fields as FansListData, except that it has no Userid. Direct field access and the
 * accessors reach the same storage, and no value is parsed or checked.
 */
package com.solvevex.bean;

import java.io.Serializable;

public class GuanZhuRenlistnewData implements Serializable {
 
	/**
	 * This is a String, not a boolean, so callers must compare its text rather than test it. It is
	 * null when never set.
	 */
	public String checkAttention;
	public String RankMark;
	public String Guid;
	public String Gravatar;
	
	public String getRankMark() {
		return RankMark;
	}

	public void setRankMark(String rankMark) {
		RankMark = rankMark;
	}

	public String getCheckAttention() {
		return checkAttention;
	}

	public void setCheckAttention(String checkAttention) {
		this.checkAttention = checkAttention;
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

	public String NickName;
	public String UserType;
	public String TagsNameP;
	public String UserFansCount;
	
	public String CreatedDate;
	public String Date;
	/**
	 * ContentCount and UserFansCount are Strings too, so numeric use needs parsing, for example
	 * Integer.parseInt("12").
	 */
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
