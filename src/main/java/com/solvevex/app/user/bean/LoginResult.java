/*
 * Wraps a login reply: a status and a message plus a data block of four strings about the user.
 * YMYFragment.isLogin counts a user as logged in when the guid read through SectionUtils is
 * non-empty. This class only carries the Guid from the reply and stores nothing itself.
 */
package com.solvevex.app.user.bean;

import java.io.Serializable;

/**
 * 登录（Member action 1003 密码登录、1005 验证码登录）的回复：data 为登录用户的 Guid、用户名、昵称和用户 ID。
 */
public class LoginResult implements Serializable {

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
         * Null until set. Guid and UserName can be rewritten through their setters, while Uname
         * and UserID can only be read.
         */
        private String Guid;
        private String UserName;
        private String Uname;
        private String UserID;

        public String getGuid() {
            return Guid;
        }

        public void setGuid(String Guid) {
            this.Guid = Guid;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUname() {
            return Uname;
        }

        public String getUserID() {
            return UserID;
        }
    }
}
