package com.solvevex.app.user.bean;

import java.io.Serializable;

/**
 * 获取验证码（Member action 1000/1004/1008/1015/1017/1018/1019）的回复：数字 status（1 为成功）和 msg。
 */
public class GetVeriCodeResult implements Serializable {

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
