package com.solvevex.app.product;

import java.io.Serializable;

/**
 * 收藏/取消收藏商品（action 4008/4009）的回复：数字 status（1 为成功）和 msg。
 */
public class ProClectResult implements Serializable {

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
