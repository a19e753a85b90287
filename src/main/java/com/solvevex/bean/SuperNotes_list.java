/*
 * Holds one note entry: nineteen String fields for the note, its class, its author and its display
 * statuses. It also has two int totals, a public flag and a lower-case showSupportStatus string.
 * The fields are public and also have getters and setters, so either route changes the same state.
 * SuperIndexBean.SuperData keeps a list of these entries as contentlist.
 */
package com.solvevex.bean;

import java.io.Serializable;

public class SuperNotes_list implements Serializable {
    /**
     * TotalComment is a String while the attention and support totals below are int, so comparing
     * the three means parsing this one first.
     */
    public String ClassID, ClassName, ContentId, Decription, Gravatar, ImageUrl, NickName, PhoneUrl, ShowAttentionStatus, ShowPersonStatus, Summary, Time, Title,TotalComment, UserGuid, UserID, dt,UserType,RankMark;
    /**
     * Primitive ints, so an absent value reads as 0 and cannot be told apart from a real zero.
     */
    public int TotalAttation, TotalSupport;
    /**
     * Public and defaulting to false; the accessors isSuperNotesGZ and setSuperNotesGZ expose it
     * as the bean property superNotesGZ, and direct field writes skip the setter.
     */
    public boolean isSuperNotesGZ=false;
    /**
     * Declared lower-case, unlike ShowAttentionStatus and ShowPersonStatus, so its accessors are
     * getShowSupportStatus and setShowSupportStatus; it starts null.
     */
    public String showSupportStatus;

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

    public boolean isSuperNotesGZ() {
        return isSuperNotesGZ;
    }

    public void setSuperNotesGZ(boolean superNotesGZ) {
        isSuperNotesGZ = superNotesGZ;
    }

    public String getClassID() {
        return ClassID;
    }

    public void setClassID(String classID) {
        ClassID = classID;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getContentId() {
        return ContentId;
    }

    public void setContentId(String contentId) {
        ContentId = contentId;
    }

    public String getDecription() {
        return Decription;
    }

    public void setDecription(String decription) {
        Decription = decription;
    }

    public String getGravatar() {
        return Gravatar;
    }

    public void setGravatar(String gravatar) {
        Gravatar = gravatar;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getPhoneUrl() {
        return PhoneUrl;
    }

    public void setPhoneUrl(String phoneUrl) {
        PhoneUrl = phoneUrl;
    }

    public String getShowAttentionStatus() {
        return ShowAttentionStatus;
    }

    public void setShowAttentionStatus(String showAttentionStatus) {
        ShowAttentionStatus = showAttentionStatus;
    }

    public String getShowPersonStatus() {
        return ShowPersonStatus;
    }

    public void setShowPersonStatus(String showPersonStatus) {
        ShowPersonStatus = showPersonStatus;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    /**
     * Time is kept as a plain string, so no parsing or formatting happens here and ordering by it
     * is textual.
     */
    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * The accessor name keeps the field's Attation spelling, so a property lookup by name must use
     * TotalAttation.
     */
    public int getTotalAttation() {
        return TotalAttation;
    }

    public void setTotalAttation(int totalAttation) {
        TotalAttation = totalAttation;
    }

    public int getTotalSupport() {
        return TotalSupport;
    }

    public void setTotalSupport(int totalSupport) {
        TotalSupport = totalSupport;
    }

    public String getTotalComment() {
        return TotalComment;
    }

    public void setTotalComment(String totalComment) {
        TotalComment = totalComment;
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

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }


    public String getShowSupportStatus() {
        return showSupportStatus;
    }

    public void setShowSupportStatus(String showSupportStatus) {
        this.showSupportStatus = showSupportStatus;
    }
}
