/*
 * A serializable record for one user entry in a site-wide list, carrying profile data (nickname,
 * avatar, counts) alongside the fields of one article (id, title, summary, images, time). Every
 * field is public and also has a getter and setter that read or write it directly with no checks,
 * so code using either route sees the same value. Apart from the single boolean subscription flag,
 * every value, counts included, is stored as a String, so callers needing arithmetic must parse
 * them and handle null or non-numeric text themselves.
 */
package com.solvevex.bean;

import java.io.Serializable;

/**
 * 名称：全站超人信息
 */

public class Super_AllSuperListData implements Serializable {
    public String UserID;
    public String UserType;
    public String RankMark;
    public String NickName;
    public String Gravatar;
    public String Singature;
    /**
     * Held as text like the other counts below; null here means the value was never set, not zero.
     */
    public String FansCount;//粉丝
    public String TotalAttention;//订阅

    /**
     * The only non-String field; it stays false until setAllSuperGZ is called, so an unset record
     * reads as not subscribed.
     */
    public boolean isAllSuperGZ;//是否订阅超人

    public String TopicCount;//文章
    public String PublicCount;//公开人数
    public String Remark;//话题
    public String ContentDecription;//文章内容
    public String ShowStatus;
    public String ContentId;
    public String Title;//文章标题
    public String Summary;
    public String Time;
    public String dt;
    public String ImageUrl;
    public String ThumbImageUrl;//文章封面
    public String PhoneUrl;
    public String ThumbPhoneUrl;
    public String UserGuid;
    /**
     * Despite the name this holds a single String, not a collection; any list structure inside it
     * must be parsed by the caller.
     */
    public String list;//文章(新)

    /**
     * Also a plain String, separate from list above; setting one does not touch the other.
     */
    public String Plist;//文章

    /**
     * The getters and setters below only copy references; no trimming, defaulting or null checks
     * are done.
     */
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

    /**
     * The accessor pair follows the boolean bean pattern, isAllSuperGZ() and setAllSuperGZ(), so
     * property-based tools see the property as allSuperGZ rather than by the field name.
     */
    public boolean isAllSuperGZ() {
        return isAllSuperGZ;
    }

    public void setAllSuperGZ(boolean allSuperGZ) {
        isAllSuperGZ = allSuperGZ;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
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

    public String getFansCount() {
        return FansCount;
    }

    public void setFansCount(String fansCount) {
        FansCount = fansCount;
    }

    public String getTotalAttention() {
        return TotalAttention;
    }

    public void setTotalAttention(String totalAttention) {
        TotalAttention = totalAttention;
    }

    public String getTopicCount() {
        return TopicCount;
    }

    public void setTopicCount(String topicCount) {
        TopicCount = topicCount;
    }

    public String getPublicCount() {
        return PublicCount;
    }

    public void setPublicCount(String publicCount) {
        PublicCount = publicCount;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getContentDecription() {
        return ContentDecription;
    }

    public void setContentDecription(String contentDecription) {
        ContentDecription = contentDecription;
    }

    public String getShowStatus() {
        return ShowStatus;
    }

    public void setShowStatus(String showStatus) {
        ShowStatus = showStatus;
    }

    public String getContentId() {
        return ContentId;
    }

    public void setContentId(String contentId) {
        ContentId = contentId;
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

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    /**
     * Lower-case dt is distinct from Time above; the two are stored and returned independently.
     */
    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getThumbImageUrl() {
        return ThumbImageUrl;
    }

    public void setThumbImageUrl(String thumbImageUrl) {
        ThumbImageUrl = thumbImageUrl;
    }

    public String getPhoneUrl() {
        return PhoneUrl;
    }

    public void setPhoneUrl(String phoneUrl) {
        PhoneUrl = phoneUrl;
    }

    public String getThumbPhoneUrl() {
        return ThumbPhoneUrl;
    }

    public void setThumbPhoneUrl(String thumbPhoneUrl) {
        ThumbPhoneUrl = thumbPhoneUrl;
    }

    public String getUserGuid() {
        return UserGuid;
    }

    public void setUserGuid(String userGuid) {
        UserGuid = userGuid;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public String getPlist() {
        return Plist;
    }

    public void setPlist(String plist) {
        Plist = plist;
    }
}
