/*
 * Holds one note entry as a flat set of fields: identifiers, title, summary, image links, author
 * details and several counts, all as text, plus three boolean flags for local state. Each getter
 * returns what its setter last stored; reference fields start null and the flags start false. The
 * class is Serializable and contains only String and boolean fields, so an instance can be written
 * out as is.
 */
package com.solvevex.bean;

import java.io.Serializable;

public class NoteItem implements Serializable {
    private String ContentID;
    private String ClassID;
    private String Title;
    private String CreatedDate;
    private String Summary;
    private String ThumbImageUrl;
    /**
     * Two sets of author details coexist: KolMemberID and KolNickName here, and Guid, NickName and
     * Gravatar further down. They are separate fields and nothing links them.
     */
    private String KolMemberID;
    /**
     * Counts such as AttentionCount, LikeCount, CommentCount and ZanCount are Strings, so
     * incrementing one means parsing it, adding and storing the text back. A null or non-numeric
     * value would make Integer.parseInt throw NumberFormatException.
     */
    private String AttentionCount;
    /**
     * AttentionCountNew is a separate field from AttentionCount; setting one does not change the
     * other.
     */
    private String AttentionCountNew;
    private String LikeCount;
    private String CommentCount;
    private String ImageUrl;
    private String PhoneUrl;
    private String Tag;
    private String KolNickName;
    private String State;
    private String ClassName;
    /**
     * RankMark and UserType are public, so code can read or write them directly or via the
     * accessors below. Both routes reach the same field.
     */
    public String RankMark;
    public String UserType;
    private String ZanCount;
    /**
     * checkZan and checkAttention start false and change only through their setters. They are not
     * tied to ZanCount or AttentionCount, so keeping a flag and its count in step is up to the
     * caller.
     */
    private boolean checkZan;
    private boolean checkAttention;
    private String Guid;
    private String NickName;
    private String Gravatar;
    private String TagsNameP;
    private boolean isCheck; //用来记录是否被选中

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

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public String getThumbImageUrl() {
        return ThumbImageUrl;
    }

    public void setThumbImageUrl(String thumbImageUrl) {
        ThumbImageUrl = thumbImageUrl;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContentID() {
        return ContentID;
    }

    public void setContentID(String contentID) {
        ContentID = contentID;
    }

    public String getClassID() {
        return ClassID;
    }

    public void setClassID(String classID) {
        ClassID = classID;
    }

    public String getKolMemberID() {
        return KolMemberID;
    }

    public void setKolMemberID(String kolMemberID) {
        KolMemberID = kolMemberID;
    }

    public String getAttentionCount() {
        return AttentionCount;
    }

    public void setAttentionCount(String attentionCount) {
        AttentionCount = attentionCount;
    }

    public String getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(String likeCount) {
        LikeCount = likeCount;
    }

    public String getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(String commentCount) {
        CommentCount = commentCount;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public String getKolNickName() {
        return KolNickName;
    }

    public void setKolNickName(String kolNickName) {
        KolNickName = kolNickName;
    }

    /**
     * The getter shares its name with the field isCheck, which Java allows because methods and
     * fields live in separate namespaces. The setter is setCheck, not setIsCheck.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getPhoneUrl() {
        return PhoneUrl;
    }

    public void setPhoneUrl(String phoneUrl) {
        PhoneUrl = phoneUrl;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getAttentionCountNew() {
        return AttentionCountNew;
    }

    public void setAttentionCountNew(String attentionCountNew) {
        AttentionCountNew = attentionCountNew;
    }

    public String getZanCount() {
        return ZanCount;
    }

    public void setZanCount(String zanCount) {
        ZanCount = zanCount;
    }

    public boolean isCheckZan() {
        return checkZan;
    }

    public void setCheckZan(boolean checkZan) {
        this.checkZan = checkZan;
    }

    public boolean isCheckAttention() {
        return checkAttention;
    }

    public void setCheckAttention(boolean checkAttention) {
        this.checkAttention = checkAttention;
    }

    public String getGuid() {
        return Guid;
    }

    public void setGuid(String guid) {
        Guid = guid;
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

    public String getTagsNameP() {
        return TagsNameP;
    }

    public void setTagsNameP(String tagsNameP) {
        TagsNameP = tagsNameP;
    }
}
