/*
 * Wraps the list of people the user follows: a String status and message, then GuanZhuRenData with
 * the listnew entries. MyGauanZhuRenMore extends this class without changes, so any field added
 * here is also read from its replies.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我关注的人（api/Member/UserInfo action 1008）：String status（"1" 为成功），data.listnew 为被关注的人（GuanZhuRenlistnewData）。
 */
public class MainMyGuanZhuRenBean implements Serializable {

    /**
     * Text status; "1".equals(status) stays null-safe.
     */
    private String status;
    private String msg;
    private GuanZhuRenData data;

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

    public GuanZhuRenData getData() {
        return data;
    }

    public void setData(GuanZhuRenData data) {
        this.data = data;
    }

    public static class GuanZhuRenData implements Serializable {

        /**
         * Null when the reply leaves it out.
         */
        private List<GuanZhuRenlistnewData> listnew;

        public List<GuanZhuRenlistnewData> getListnew() {
            return listnew;
        }

        public void setListnew(List<GuanZhuRenlistnewData> listnew) {
            this.listnew = listnew;
        }
    }
}
