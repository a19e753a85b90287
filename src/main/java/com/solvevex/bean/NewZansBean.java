/*
 * Holds new likes and comments aimed at the user: an int status and message, then DataBean with
 * the AssessMyList entries. Each entry names the sender and the note involved, with its title,
 * summary and image, when the event happened, whether the note still exists, and what kind of
 * event it is. Sign and ContentStatus are the two fields that tell the event kind and the note's
 * state.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 新的评论和赞（api/Member/UserInfo action 1007）：数字 status（1 为成功），data.AssessMyList 为消息。
 */
public class NewZansBean implements Serializable {

    /**
     * Numeric; success is tested with == 1.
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

    public static class DataBean implements Serializable {

        private List<AssessMyListBean> AssessMyList;

        public List<AssessMyListBean> getAssessMyList() {
            return AssessMyList;
        }

        /**
         * 一条消息。Sign：1 赞了评论，2 评论了笔记（Summary 为评论内容），3 赞了笔记；
         * ContentStatus "1" 表示笔记还在，"0" 表示已删除。Guid 为发消息的人。
         */
        public static class AssessMyListBean implements Serializable {

            private String Guid;
            private String NickName;
            private String Gravatar;
            /**
             * Kept as the received text; no parsing is done here.
             */
            private String CreatedDate;
            private String ContentID;
            private String Title;
            private String Summary;
            private String PhoneUrl;
            /**
             * A String, so test it with "1".equals(ContentStatus); == compares references and can
             * be false for equal text.
             */
            private String ContentStatus;
            /**
             * No setter; a reply without Sign leaves 0, which matches none of the three listed
             * kinds, so a switch on it falls to its default branch.
             */
            private int Sign;

            public String getGuid() {
                return Guid;
            }

            public void setGuid(String Guid) {
                this.Guid = Guid;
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

            public String getCreatedDate() {
                return CreatedDate;
            }

            public String getContentID() {
                return ContentID;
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

            public String getPhoneUrl() {
                return PhoneUrl;
            }

            public void setPhoneUrl(String PhoneUrl) {
                this.PhoneUrl = PhoneUrl;
            }

            public String getContentStatus() {
                return ContentStatus;
            }

            public int getSign() {
                return Sign;
            }
        }
    }
}
