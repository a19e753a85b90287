/*
 * Plain data holder for one note entry: every private field has a getter that returns it and a
 * setter that assigns it, with no validation, conversion or derived values between them. Because
 * the class is Serializable, a whole instance can be written out and read back, and every field is
 * included in that. No serialVersionUID is declared, so the JVM derives one from the class shape.
 * Adding, removing or retyping a member therefore makes previously serialized copies unreadable.
 */
package com.solvevex.app.main.bean;

import java.io.Serializable;

/**
 * kol游记
 */
public class KolWorldNoteBean implements Serializable {

    /**
     * Field names keep their capitalised spelling. Any name-based reflection mapping binds to
     * these exact names, so renaming one changes what it reads.
     */
    private String UserID;
    private String UserType;
    private String RankMark;
    private String ImageUrl;
    private String PhoneUrl;
    private String Title;
    private String Summary;
    private String NickName;
    private String Gravatar;
    /**
     * The three counters are plain ints and read 0 until set; they are not incremented or bounded
     * here.
     */
    private int TotalComment;
    private int TotalSupport;
    private int TotalAttation;
    /**
     * Typed Object, so it holds whatever the caller sets and readers must cast. A non-serializable
     * value here makes writing the instance throw NotSerializableException.
     */
    private Object SubTitle;
    /**
     * Time and dt are stored as raw strings. Nothing here parses or compares them, so their format
     * is whatever the setter received.
     */
    private String Time;
    private String dt;
    /**
     * The only long field; it reads 0 until set.
     */
    private long ClassID;
    private String ClassName;
    private String ContentId;
    private String Decription;
    /**
     * The four Show*Status fields are ints defaulting to 0; this class attaches no meaning to
     * particular values.
     */
    private int ShowAttentionStatus;
    /**
     * Unlike its sibling status fields, this one starts lowercase, while its accessors still use
     * the ShowSupportStatus form.
     */
    private int showSupportStatus;
    private int ShowPersonStatus;
    private int ShowReportStatus;
    /**
     * ProductList and Plist are also Object-typed, with the same casting and serialization rules
     * as SubTitle.
     */
    private Object ProductList;
    private Object Plist;
    private String UserGuid;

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

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getPhoneUrl() {
        return PhoneUrl;
    }

    public void setPhoneUrl(String PhoneUrl) {
        this.PhoneUrl = PhoneUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String Summary) {
        this.Summary = Summary;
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

    public int getTotalComment() {
        return TotalComment;
    }

    public void setTotalComment(int TotalComment) {
        this.TotalComment = TotalComment;
    }

    public int getTotalSupport() {
        return TotalSupport;
    }

    public void setTotalSupport(int TotalSupport) {
        this.TotalSupport = TotalSupport;
    }

    public int getTotalAttation() {
        return TotalAttation;
    }

    public void setTotalAttation(int TotalAttation) {
        this.TotalAttation = TotalAttation;
    }

    public Object getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(Object SubTitle) {
        this.SubTitle = SubTitle;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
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

    public String getContentId() {
        return ContentId;
    }

    public void setContentId(String ContentId) {
        this.ContentId = ContentId;
    }

    public String getDecription() {
        return Decription;
    }

    public void setDecription(String Decription) {
        this.Decription = Decription;
    }

    public int getShowAttentionStatus() {
        return ShowAttentionStatus;
    }

    public void setShowAttentionStatus(int ShowAttentionStatus) {
        this.ShowAttentionStatus = ShowAttentionStatus;
    }

    public int getShowSupportStatus() {
        return showSupportStatus;
    }

    public void setShowSupportStatus(int showSupportStatus) {
        this.showSupportStatus = showSupportStatus;
    }

    public int getShowPersonStatus() {
        return ShowPersonStatus;
    }

    public void setShowPersonStatus(int ShowPersonStatus) {
        this.ShowPersonStatus = ShowPersonStatus;
    }

    public int getShowReportStatus() {
        return ShowReportStatus;
    }

    public void setShowReportStatus(int ShowReportStatus) {
        this.ShowReportStatus = ShowReportStatus;
    }

    public Object getProductList() {
        return ProductList;
    }

    public void setProductList(Object ProductList) {
        this.ProductList = ProductList;
    }

    public Object getPlist() {
        return Plist;
    }

    public void setPlist(Object Plist) {
        this.Plist = Plist;
    }

    public String getUserGuid() {
        return UserGuid;
    }

    public void setUserGuid(String UserGuid) {
        this.UserGuid = UserGuid;
    }

}
