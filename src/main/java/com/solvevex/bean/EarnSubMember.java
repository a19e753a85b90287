/*
 * Holds one page of lower-level members: a numeric status, a message, and DataBean with the page
 * total and the member list. The same shape serves both listing orders, so a caller reads it the
 * same way whichever action produced it. Each member has a user name, a nickname and a creation
 * date.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的下级会员（api/Member/KolWorld action 1002 按注册、1003 按购买）：数字 status（1 为成功），
 * data.TotalPages 为总页数，data.Listnew 为会员。
 */
public class EarnSubMember implements Serializable {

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
         * Has no setter; it reads as 0 when nothing assigns it.
         */
        private int TotalPages;
        /**
         * The key is spelled Listnew with a capital L, unlike listnew in BrandAllBean, so the two
         * shapes are not interchangeable.
         */
        private List<ListnewBean> Listnew;

        public int getTotalPages() {
            return TotalPages;
        }

        public List<ListnewBean> getListnew() {
            return Listnew;
        }

        public void setListnew(List<ListnewBean> Listnew) {
            this.Listnew = Listnew;
        }

        /**
         * 一个下级会员。
         */
        public static class ListnewBean implements Serializable {

            private String UserName;
            private String NickName;
            /**
             * The creation date is plain text and only readable; nothing here parses it.
             */
            private String CreatedDate;

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public String getCreatedDate() {
                return CreatedDate;
            }
        }
    }
}
