/*
 * Holds a page of topics the user follows: an int status and message, then DataBean with the page
 * count and ListnewBean entries. Each entry carries the topic id, name, image and AttentionId,
 * plus a checked flag that setChecked can toggle on the in-memory objects.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我关注的话题（api/Member/UserInfo action 1009）：数字 status（1 为成功），
 * data.TotalPages 为总页数，data.listnew 为话题。checked 只在本地编辑时使用。
 */
public class MyTopicBean implements Serializable {

    /**
     * Numeric, unlike KeyWordBean's String status, so compare with == 1 rather than equals.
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

        /**
         * Read-only; 0 when the key is absent.
         */
        private int TotalPages;
        private List<ListnewBean> listnew;

        public int getTotalPages() {
            return TotalPages;
        }

        public List<ListnewBean> getListnew() {
            return listnew;
        }

        public void setListnew(List<ListnewBean> listnew) {
            this.listnew = listnew;
        }
    }

    /**
     * 一个关注的话题：AttentionId 为关注记录的 ID（取消关注时以 IdP 发送）。
     */
    public static class ListnewBean implements Serializable {

        private String ClassID;
        private String ClassName;
        private String PhoneUrl;
        private String AttentionId;
        /**
         * Starts false on every new object unless the reply carries a checked key, so a fresh list
         * shows nothing selected.
         */
        private boolean checked;

        public String getClassID() {
            return ClassID;
        }

        public void setClassID(String ClassID) {
            this.ClassID = ClassID;
        }

        public String getClassName() {
            return ClassName;
        }

        public String getPhoneUrl() {
            return PhoneUrl;
        }

        public void setPhoneUrl(String PhoneUrl) {
            this.PhoneUrl = PhoneUrl;
        }

        public String getAttentionId() {
            return AttentionId;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
