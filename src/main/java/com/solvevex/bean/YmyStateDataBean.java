/*
 * Holds a short reply: a String status and msg, and a StateData with two optional strings, Count
 * and ContentId. Any field missing from the reply stays null, so read only the one your request
 * returns.
 */
package com.solvevex.bean;

import java.io.Serializable;

/**
 * 带少量数据的回复：取消收藏（Mycollect 1001/1003/1005）时 data.Count 为剩余的收藏数，
 * 发布笔记（SetContentModel 9050）时 data.ContentId 为新笔记的 ID。
 */
public class YmyStateDataBean implements Serializable {

    private String status;
    private String msg;
    private StateData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public StateData getData() {
        return data;
    }

    public void setData(StateData data) {
        this.data = data;
    }

    public static class StateData implements Serializable {

        /**
         * Stored as a String, so parse it before using it as a number.
         */
        private String Count;
        private String ContentId;

        public String getCount() {
            return Count;
        }

        public void setCount(String Count) {
            this.Count = Count;
        }

        /**
         * Getter only, so only code that writes the field directly can fill ContentId.
         */
        public String getContentId() {
            return ContentId;
        }
    }
}
