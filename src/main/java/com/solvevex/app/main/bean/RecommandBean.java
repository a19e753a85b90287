/*
 * Holds a recommendation response as plain serializable beans: a status code and message wrapping
 * one DataBean. The DataBean carries four parts: an advertisement block, a list of topic-style
 * entries, a list of brand showcase entries and a list of selected products. Every class is a
 * mutable holder with an implicit no-argument constructor, getter/setter pairs and no validation.
 * Unset numeric fields read as 0 or 0.0 and unset references as null. Each getter returns the
 * stored reference itself rather than a copy, so a list read from a bean and then modified changes
 * what the bean holds.
 */
package com.solvevex.app.main.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable so instances can go through Java object serialization; each nested bean
 * implements it as well, because default serialization needs every non-null object it reaches
 * through the fields to be serializable.
 */
public class RecommandBean implements Serializable {

    /**
     * Defaults to 0 when never set; this class attaches no meaning to particular values.
     */
    private int status;
    private String msg;
    /**
     * Stays null until setData is called; toString then prints "data=null" rather than failing.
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

    @Override
    public String toString() {
        // String concatenation turns null fields into the text null, so a fresh instance prints
        // "RecommandBean{status=0, msg='null', data=null}" with the quotes still around null.
        return "RecommandBean{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Payload of the response, grouping the advertisement block with three lists. Each part is
     * independent and may be null on its own.
     */
    public static class DataBean implements Serializable {

        /**
         * Field names keep their capital first letters. Renaming one changes both the label
         * toString prints and the field name recorded by default Java serialization.
         */
        private AdvertiseInfoBean AdvertiseInfo;
        private List<Relist1Bean> relist1;
        private List<ListshowBean> listshow;
        /**
         * Holds BaseProBean items. The getter and setter pass the list reference through
         * unchanged.
         */
        private List<BaseProBean> SelectedProductlist;

        public AdvertiseInfoBean getAdvertiseInfo() {
            return AdvertiseInfo;
        }

        public void setAdvertiseInfo(AdvertiseInfoBean AdvertiseInfo) {
            this.AdvertiseInfo = AdvertiseInfo;
        }

        public List<Relist1Bean> getRelist1() {
            return relist1;
        }

        public void setRelist1(List<Relist1Bean> relist1) {
            this.relist1 = relist1;
        }

        public List<ListshowBean> getListshow() {
            return listshow;
        }

        public void setListshow(List<ListshowBean> listshow) {
            this.listshow = listshow;
        }

        public List<BaseProBean> getSelectedProductlist() {
            return SelectedProductlist;
        }

        public void setSelectedProductlist(List<BaseProBean> SelectedProductlist) {
            this.SelectedProductlist = SelectedProductlist;
        }

        @Override
        public String toString() {
            // Lists print as "[a, b]" using each element's toString, and null fields print as
            // null. AdvertiseInfoBean, Relist1Bean and ListshowBean define no toString, so they
            // and their list elements appear in Object's ClassName@hash form.
            return "DataBean{" +
                    "AdvertiseInfo=" + AdvertiseInfo +
                    ", relist1=" + relist1 +
                    ", listshow=" + listshow +
                    ", SelectedProductlist=" + SelectedProductlist +
                    '}';
        }

        /**
         * Wraps only the ad list. It is declared as ArrayList rather than List, so setAdList
         * accepts only an ArrayList or a subclass.
         */
        public static class AdvertiseInfoBean implements Serializable {
            private ArrayList<AdListBean> adList;

            public ArrayList<AdListBean> getAdList() {
                return adList;
            }

            public void setAdList(ArrayList<AdListBean> adList) {
                this.adList = adList;
            }

            /**
             * One advertisement entry. ContentType, Impressions and AutoStop are ints that read 0
             * when never set; the remaining fields are Strings that read null.
             */
            public static class AdListBean implements Serializable {

                private String AdvertisementId;
                private String AdvertisementName;
                private String AdvPositionId;
                private int ContentType;
                private String FileUrl;
                private String AlternateText;
                private String NavigateUrl;
                private String SkipApp;
                private String SkipH5;
                private String AdvHtml;
                private int Impressions;
                private String StartDate;
                private String EndDate;
                private int AutoStop;

                public String getAdvertisementId() {
                    return AdvertisementId;
                }

                public void setAdvertisementId(String AdvertisementId) {
                    // Each setter in this class names its parameter exactly like the field, so the
                    // this. qualifier is what reaches the field. Without it the statement assigns
                    // the parameter to itself and the field keeps its old value.
                    this.AdvertisementId = AdvertisementId;
                }

                public String getAdvertisementName() {
                    return AdvertisementName;
                }

                public void setAdvertisementName(String AdvertisementName) {
                    this.AdvertisementName = AdvertisementName;
                }

                public String getAdvPositionId() {
                    return AdvPositionId;
                }

                public void setAdvPositionId(String AdvPositionId) {
                    this.AdvPositionId = AdvPositionId;
                }

                public int getContentType() {
                    return ContentType;
                }

                public void setContentType(int ContentType) {
                    this.ContentType = ContentType;
                }

                public String getFileUrl() {
                    return FileUrl;
                }

                public void setFileUrl(String FileUrl) {
                    this.FileUrl = FileUrl;
                }

                public String getAlternateText() {
                    return AlternateText;
                }

                public void setAlternateText(String AlternateText) {
                    this.AlternateText = AlternateText;
                }

                public String getNavigateUrl() {
                    return NavigateUrl;
                }

                public void setNavigateUrl(String NavigateUrl) {
                    this.NavigateUrl = NavigateUrl;
                }

                public String getSkipApp() {
                    return SkipApp;
                }

                public void setSkipApp(String SkipApp) {
                    this.SkipApp = SkipApp;
                }

                public String getSkipH5() {
                    return SkipH5;
                }

                public void setSkipH5(String SkipH5) {
                    this.SkipH5 = SkipH5;
                }

                /**
                 * Declared to return Object although the field is a String, so callers need a cast
                 * to use String methods. The start-date and end-date getters below follow the same
                 * pattern.
                 */
                public Object getAdvHtml() {
                    return AdvHtml;
                }

                public void setAdvHtml(String AdvHtml) {
                    this.AdvHtml = AdvHtml;
                }

                public int getImpressions() {
                    return Impressions;
                }

                public void setImpressions(int Impressions) {
                    this.Impressions = Impressions;
                }

                public Object getStartDate() {
                    return StartDate;
                }

                public void setStartDate(String StartDate) {
                    this.StartDate = StartDate;
                }

                public Object getEndDate() {
                    return EndDate;
                }

                public void setEndDate(String EndDate) {
                    this.EndDate = EndDate;
                }

                public int getAutoStop() {
                    return AutoStop;
                }

                public void setAutoStop(int AutoStop) {
                    this.AutoStop = AutoStop;
                }
            }
        }

        /**
         * A flat entry with profile data, content data and image links. It has no nested lists:
         * even the fields named list and Plist are plain Strings here.
         */
        public static class Relist1Bean implements Serializable {

            private String UserID;
            private String UserType;
            private String RankMark;
            private String NickName;
            private String Gravatar;
            private String Singature;
            /**
             * The four count fields are doubles, so a count of 12 prints as "12.0" when
             * concatenated into text.
             */
            private double FansCount;
            private double TotalAttention;
            private double TopicCount;
            private double PublicCount;
            private String Remark;
            private String ContentDecription;
            private int ShowStatus;
            private String ContentId;
            private String Title;
            private String Summary;
            private String Time;
            private String dt;
            private String ImageUrl;
            private String ThumbImageUrl;
            private String PhoneUrl;
            private String ThumbPhoneUrl;
            private String UserGuid;
            private String list;
            private String Plist;

            public String getUserID() {
                return UserID;
            }

            public void setUserID(String userID) {
                // Parameters here differ from the fields only in the case of their first letter,
                // so the bare field name already refers to the field. setDt and setList use this.
                // because their parameter names match the field exactly.
                UserID = userID;
            }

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

            public double getFansCount() {
                return FansCount;
            }

            public void setFansCount(double fansCount) {
                FansCount = fansCount;
            }

            public double getTotalAttention() {
                return TotalAttention;
            }

            public void setTotalAttention(double totalAttention) {
                TotalAttention = totalAttention;
            }

            public double getTopicCount() {
                return TopicCount;
            }

            public void setTopicCount(double topicCount) {
                TopicCount = topicCount;
            }

            public double getPublicCount() {
                return PublicCount;
            }

            public void setPublicCount(double publicCount) {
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

            public int getShowStatus() {
                return ShowStatus;
            }

            public void setShowStatus(int showStatus) {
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

        /**
         * A brand showcase entry with link fields and its own list of BaseBrandProBean items. Its
         * Plist is a String, like the one in Relist1Bean.
         */
        public static class ListshowBean implements Serializable {

            private String MainUrl;
            private String TagId;
            /**
             * Reads 0 when never set, so an unset value cannot be told apart from an explicit 0.
             */
            private int Type;
            private String ShopUrl;
            private String Plist;
            private String PhoneMainUrl;
            private String SelectID;
            private List<BaseBrandProBean> list;

            public String getSelectID() {
                return SelectID;
            }

            public void setSelectID(String SelectID) {
                this.SelectID = SelectID;
            }

            public String getMainUrl() {
                return MainUrl;
            }

            public void setMainUrl(String MainUrl) {
                this.MainUrl = MainUrl;
            }

            public String getTagId() {
                return TagId;
            }

            public void setTagId(String TagId) {
                this.TagId = TagId;
            }

            public int getType() {
                return Type;
            }

            public void setType(int Type) {
                this.Type = Type;
            }

            public String getShopUrl() {
                return ShopUrl;
            }

            public void setShopUrl(String ShopUrl) {
                this.ShopUrl = ShopUrl;
            }

            public String getPlist() {
                return Plist;
            }

            public void setPlist(String Plist) {
                this.Plist = Plist;
            }

            public String getPhoneMainUrl() {
                return PhoneMainUrl;
            }

            public void setPhoneMainUrl(String PhoneMainUrl) {
                this.PhoneMainUrl = PhoneMainUrl;
            }

            public List<BaseBrandProBean> getList() {
                // Returns the stored list reference, which may be null; changes made through it
                // show up in this bean.
                return list;
            }

            public void setList(List<BaseBrandProBean> list) {
                this.list = list;
            }
        }
    }
}
