package com.solvevex.app.user.bean;

import java.io.Serializable;

/**
 * 注册/找回密码各步（Member action 1026/1001/1009）的回复：数字 status（1 为成功）和 msg。
 */
public class RegisterResult implements Serializable {

    private int status;
    private String msg;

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
}
