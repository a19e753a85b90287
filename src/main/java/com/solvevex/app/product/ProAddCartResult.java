package com.solvevex.app.product;

import java.io.Serializable;

/**
 * 加入购物车（action 18003）的回复：数字 status（1 为成功）和 msg。
 */
public class ProAddCartResult implements Serializable {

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
