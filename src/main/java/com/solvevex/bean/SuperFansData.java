/*
 * Holds one fan or user entry as fifteen String fields, plus a private flag marking whether the
 * entry is the current user. The string fields are public and also have getters and setters. Code
 * may therefore bypass the setters, and both routes change the same state. Its string fields match
 * those of SuperIndexBean.SuperData.Super_ListData, but the two types are unrelated and no code
 * here converts one to the other.
 */
package com.solvevex.bean;

import java.io.Serializable;

public class SuperFansData implements Serializable {
    /**
     * Counts such as FansCount, TopicCount and TotalAttention are strings, so they arrive unparsed
     * and may be null.
     */
    public String ContentId, FansCount, Gravatar, NickName, PublicCount, Remark, ShowStatus, Singature, TopicCount, TotalAttention, UserGuid, UserID, dt,UserType,RankMark;
    /**
     * Starts false and, being private, changes only through setYourSelf; the accessors expose it
     * as the bean property yourSelf.
     */
    private boolean isYourSelf=false;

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

    public boolean isYourSelf() {
        return isYourSelf;
    }

    public void setYourSelf(boolean yourSelf) {
        isYourSelf = yourSelf;
    }

    public String getContentId() {
        return ContentId;
    }

    public void setContentId(String contentId) {
        ContentId = contentId;
    }

    public String getFansCount() {
        return FansCount;
    }

    public void setFansCount(String fansCount) {
        FansCount = fansCount;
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

    public String getShowStatus() {
        return ShowStatus;
    }

    public void setShowStatus(String showStatus) {
        ShowStatus = showStatus;
    }

    public String getSingature() {
        return Singature;
    }

    public void setSingature(String singature) {
        Singature = singature;
    }

    public String getTopicCount() {
        return TopicCount;
    }

    public void setTopicCount(String topicCount) {
        TopicCount = topicCount;
    }

    public String getTotalAttention() {
        return TotalAttention;
    }

    public void setTotalAttention(String totalAttention) {
        TotalAttention = totalAttention;
    }

    public String getUserGuid() {
        return UserGuid;
    }

    public void setUserGuid(String userGuid) {
        UserGuid = userGuid;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    /**
     * The lower-case dt field has its own accessor pair, getDt and setDt; the setter uses this
     * because the parameter name matches the field.
     */
    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }
}
