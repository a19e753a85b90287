/*
 * Models an index-page reply: a string status and message, plus a SuperData payload carrying three
 * lists of title categories, note entries and user entries. SuperData is a non-static inner class
 * of the reply, and Super_ListData and Super_Titlelist are inner classes of SuperData. Building
 * any of them by hand therefore needs the enclosing instance, as in reply.new SuperData() followed
 * by data.new Super_Titlelist(). All fields are public and also have getters and setters, so both
 * routes read and write the same state. The data field and every list start null until assigned.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

public class SuperIndexBean implements Serializable {
    /**
     * Status is a String here, so checks compare text rather than the int used in ShopDetailsBean.
     */
    public String msg, status;
    public SuperData data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public SuperData getData() {
        return data;
    }

    public void setData(SuperData data) {
        this.data = data;
    }


    /**
     * Serializable, and because it is an inner class it also carries a hidden reference to its
     * SuperIndexBean, which is written along with it when serialized.
     */
    public class SuperData implements Serializable {

        /**
         * The three lists are stored by reference as given and never checked, so an absent list
         * stays null and callers must test it before iterating.
         */
        public List<Super_Titlelist> Titlelist;
        /**
         * Holds SuperNotes_list entries, a top-level class of this package, unlike the other two
         * lists, whose element types are nested here.
         */
        public List<SuperNotes_list> contentlist;
        public List<Super_ListData> list;

        public List<Super_Titlelist> getTitlelist() {
            return Titlelist;
        }

        public void setTitlelist(List<Super_Titlelist> titlelist) {
            Titlelist = titlelist;
        }

        public List<SuperNotes_list> getContentlist() {
            return contentlist;
        }

        public void setContentlist(List<SuperNotes_list> contentlist) {
            this.contentlist = contentlist;
        }

        public List<Super_ListData> getList() {
            return list;
        }

        /**
         * Replaces the whole list reference; it neither merges with the earlier list nor copies
         * the new one.
         */
        public void setList(List<Super_ListData> list) {
            this.list = list;
        }




        /**
         * One user entry with the same fifteen string fields as SuperFansData but without its
         * isYourSelf flag; each instance keeps a hidden reference to the SuperData that created
         * it.
         */
        public class Super_ListData implements Serializable {
            /**
             * Counts such as FansCount and TotalAttention are strings, so numeric sorting or
             * summing needs parsing first.
             */
            public String ContentId, FansCount, Gravatar, NickName, PublicCount, Remark, ShowStatus, Singature, TopicCount, TotalAttention, UserGuid, UserID, dt,UserType,RankMark;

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

            public String getDt() {
                return dt;
            }

            public void setDt(String dt) {
                this.dt = dt;
            }
        }





        /**
         * One title category; as an inner class of SuperData it is created as data.new
         * Super_Titlelist() and keeps a reference to that SuperData.
         */
        public class Super_Titlelist implements Serializable {
            /**
             * AttentionTitleCount and TitleNotesCount are strings, and ShowAttTitleStatus is a
             * string rather than a boolean, so callers compare it as text.
             */
            public String AttentionTitleCount,ClassID,ClassName,Description,ImageUrl,PhoneUrl,Remark,ShowAttTitleStatus,TitleNotesCount,UserID;

            public String getAttentionTitleCount() {
                return AttentionTitleCount;
            }

            public void setAttentionTitleCount(String attentionTitleCount) {
                AttentionTitleCount = attentionTitleCount;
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

            public String getDescription() {
                return Description;
            }

            public void setDescription(String description) {
                Description = description;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String imageUrl) {
                ImageUrl = imageUrl;
            }

            public String getPhoneUrl() {
                return PhoneUrl;
            }

            public void setPhoneUrl(String phoneUrl) {
                PhoneUrl = phoneUrl;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String remark) {
                Remark = remark;
            }

            public String getShowAttTitleStatus() {
                return ShowAttTitleStatus;
            }

            public void setShowAttTitleStatus(String showAttTitleStatus) {
                ShowAttTitleStatus = showAttTitleStatus;
            }

            public String getTitleNotesCount() {
                return TitleNotesCount;
            }

            public void setTitleNotesCount(String titleNotesCount) {
                TitleNotesCount = titleNotesCount;
            }

            public String getUserID() {
                return UserID;
            }

            public void setUserID(String userID) {
                UserID = userID;
            }
        }








    }


}
