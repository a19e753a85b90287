/*
 * Wraps the comment preview: a status, a message and a data block with two count strings and a
 * list of comments. Each comment holds an avatar, a user name, the text, a date and an attribute,
 * all as strings.
 */
package com.solvevex.app.product;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情页的评论预览（action 400013）：评论数和评论列表。
 * 完整的评论页用的是 com.solvevex.bean.ProCommItem（同样的评论字段）。
 */
public class ProCommBean implements Serializable {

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

        /**
         * The counts arrive as strings, so they can be shown as they are but need parsing for
         * arithmetic. For example, Integer.parseInt("12") gives 12, and it throws on null or on
         * text that is not digits.
         */
        private String count;
        private String quancount;
        /**
         * Null until set, so a reader checks it before iterating over the comments.
         */
        private List<ListnewBean> listnew;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getQuancount() {
            return quancount;
        }

        public List<ListnewBean> getListnew() {
            return listnew;
        }

        public void setListnew(List<ListnewBean> listnew) {
            this.listnew = listnew;
        }

        /**
         * 一条评论。
         */
        public static class ListnewBean implements Serializable {

            private String Gravatar;
            private String UserName;
            private String ReviewText;
            /**
             * The date is kept as the reply's text and is not parsed into a date object here.
             */
            private String CreatedDate;
            private String Attribute;

            public String getGravatar() {
                return Gravatar;
            }

            public String getUserName() {
                return UserName;
            }

            /**
             * Only UserName and ReviewText have setters, so these two fields are the only ones
             * other code can rewrite after parsing.
             */
            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public String getReviewText() {
                return ReviewText;
            }

            public void setReviewText(String ReviewText) {
                this.ReviewText = ReviewText;
            }

            public String getCreatedDate() {
                return CreatedDate;
            }

            public String getAttribute() {
                return Attribute;
            }
        }
    }
}
