/*
 * Holds the parsed reply to an invite-code check: a numeric status, a message, and a nested
 * DataBean carrying the inviter's TalentGuid. Only the outer fields have setters; TalentGuid has
 * just a getter.
 */
package com.solvevex.app.user.register;

import java.io.Serializable;

/**
 * 校验邀请码（Member action 100101）的回复：data.TalentGuid 为邀请人（达人）的 Guid。
 */
public class CheckInviteCodeBean implements Serializable {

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
         * Has no setter, and nothing in this class assigns it, so it stays null unless the parser
         * sets it.
         */
        private String TalentGuid;

        public String getTalentGuid() {
            return TalentGuid;
        }
    }
}
