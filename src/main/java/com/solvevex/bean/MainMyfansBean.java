/*
 * Wraps the user's fan list: a String status and message, then FansData holding FansListData
 * entries. MyFansMore extends this class without changes, so the same shape parses its replies.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的粉丝（api/Member/UserInfo action 1006）：String status（"1" 为成功），data.FansList 为粉丝（FansListData）。
 */
public class MainMyfansBean implements Serializable {

    private String status;
    private String msg;
    private FansData data;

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

    public FansData getData() {
        return data;
    }

    public void setData(FansData data) {
        this.data = data;
    }

    public static class FansData implements Serializable {

        /**
         * No setter exists, so outside code cannot replace the list; it is null when the reply
         * lacks it.
         */
        private List<FansListData> FansList;

        public List<FansListData> getFansList() {
            return FansList;
        }
    }
}
