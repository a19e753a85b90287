/*
 * Holds an int status, a message and a DataBean payload. The DataBean bundles one UserInfoBean
 * with a list of FansListBean entries and a list of AssessMyListBean entries. Every type is a
 * plain holder whose getters return exactly what the matching setter stored; unset references read
 * as null, unset ints as 0 and unset booleans as false. Unlike MainTJBean's nested types, the
 * nested types here are static, so each can be created on its own with new MessageBean.DataBean()
 * and no outer instance. None of these types implements Serializable.
 */
package com.solvevex.bean;

import java.util.List;

public class MessageBean {

    /**
     * An int here, so a missing or unset status reads as 0 rather than null.
     */
    private int status;
    private String msg;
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

    /**
     * Static nested, so it carries no reference to a MessageBean and can be built or stored
     * independently of one.
     */
    public static class DataBean {

        private UserInfoBean userInfo;
        /**
         * FansList and AssessMyList keep whatever list reference the setter received, with no
         * copy. Changes made through the caller's list therefore appear here too.
         */
        private List<FansListBean> FansList;
        private List<AssessMyListBean> AssessMyList;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public List<FansListBean> getFansList() {
            return FansList;
        }

        /**
         * The parameter shares the field's name, so the this. qualifier is what makes this an
         * assignment to the field. Dropping it would assign the parameter to itself and leave the
         * field unchanged.
         */
        public void setFansList(List<FansListBean> FansList) {
            this.FansList = FansList;
        }

        public List<AssessMyListBean> getAssessMyList() {
            return AssessMyList;
        }

        public void setAssessMyList(List<AssessMyListBean> AssessMyList) {
            this.AssessMyList = AssessMyList;
        }

        public static class UserInfoBean {

            /**
             * FansNew, AssessZanNew and sign all default to 0 when unset, so a reader cannot tell
             * an explicit zero from an absent value.
             */
            private int FansNew;
            private int AssessZanNew;
            private String NewFansName;
            private String NewNews;
            private int sign;

            public int getFansNew() {
                return FansNew;
            }

            public void setFansNew(int fansNew) {
                FansNew = fansNew;
            }

            public int getAssessZanNew() {
                return AssessZanNew;
            }

            public void setAssessZanNew(int assessZanNew) {
                AssessZanNew = assessZanNew;
            }

            public String getNewFansName() {
                return NewFansName;
            }

            public void setNewFansName(String newFansName) {
                NewFansName = newFansName;
            }

            public String getNewNews() {
                return NewNews;
            }

            public void setNewNews(String newNews) {
                NewNews = newNews;
            }

            public int getSign() {
                return sign;
            }

            public void setSign(int sign) {
                this.sign = sign;
            }
        }

        /**
         * Static nested holder for one entry of FansList. Its two int counts default to 0, and the
         * checkAttention flag declared further down defaults to false.
         */
        public static class FansListBean {
            private String Userid;
            private String NickName;
            private String Gravatar;
            private String UserType;
            private String TagsNameP;
            private String CreatedDate;
            private String Date;
            private String Guid;
            private int ContentCount;
            /**
             * UserFansCount and ContentCount are ints, unlike the text counts in NoteItem, so
             * arithmetic on them needs no parsing.
             */
            private int UserFansCount;

            public String getUserid() {
                return Userid;
            }

            public void setUserid(String userid) {
                Userid = userid;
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

            /**
             * Declared among the methods rather than with the other fields, but it is an ordinary
             * instance field. It starts false and is only changed through setCheckAttention.
             */
            private boolean checkAttention;

            public int getUserFansCount() {
                return UserFansCount;
            }

            public void setUserFansCount(int userFansCount) {
                UserFansCount = userFansCount;
            }

            public boolean isCheckAttention() {
                return checkAttention;
            }

            public void setCheckAttention(boolean checkAttention) {
                this.checkAttention = checkAttention;
            }

            public String getCreatedDate() {
                return CreatedDate;
            }

            /**
             * Here and in the following setters the parameter repeats the field name, so the this.
             * prefix is required for the store to reach the field.
             */
            public void setCreatedDate(String CreatedDate) {
                this.CreatedDate = CreatedDate;
            }

            public String getDate() {
                return Date;
            }

            public void setDate(String Date) {
                this.Date = Date;
            }

            public String getGuid() {
                return Guid;
            }

            public void setGuid(String Guid) {
                this.Guid = Guid;
            }

            public int getContentCount() {
                return ContentCount;
            }

            public void setContentCount(int ContentCount) {
                this.ContentCount = ContentCount;
            }
        }

        /**
         * Static nested holder for one entry of AssessMyList. All its fields are text except Sign,
         * an int that reads as 0 when unset.
         */
        public static class AssessMyListBean {

            /**
             * Id, CommentID and ContentID are three separate fields with separate accessors;
             * setting one leaves the others untouched.
             */
            private String Id;
            private String CommentID;
            private String Title;
            private String ContentID;
            private String ImageUrl;
            private String PhoneUrl;
            private String Summary;
            /**
             * CreatedDate and Date are held as two independent strings. Nothing here derives one
             * from the other or checks their format.
             */
            private String CreatedDate;
            private String Date;
            private String NickName;
            private String Gravatar;
            private String UserType;
            private int Sign;
            private String Guid;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getCommentID() {
                return CommentID;
            }

            public void setCommentID(String CommentID) {
                this.CommentID = CommentID;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getContentID() {
                return ContentID;
            }

            public void setContentID(String ContentID) {
                this.ContentID = ContentID;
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

            public String getSummary() {
                return Summary;
            }

            public void setSummary(String Summary) {
                this.Summary = Summary;
            }

            public String getCreatedDate() {
                return CreatedDate;
            }

            public void setCreatedDate(String CreatedDate) {
                this.CreatedDate = CreatedDate;
            }

            public String getDate() {
                return Date;
            }

            public void setDate(String Date) {
                this.Date = Date;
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

            public String getUserType() {
                return UserType;
            }

            public void setUserType(String UserType) {
                this.UserType = UserType;
            }

            public int getSign() {
                return Sign;
            }

            public void setSign(int Sign) {
                this.Sign = Sign;
            }

            public String getGuid() {
                return Guid;
            }

            public void setGuid(String Guid) {
                this.Guid = Guid;
            }
        }
    }
}
