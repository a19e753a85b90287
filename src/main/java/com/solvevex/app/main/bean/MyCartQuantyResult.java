package com.solvevex.app.main.bean;

import java.io.Serializable;

/**
 * 修改购物车数量（action 18004）或删除商品（action 18005）的回复。
 */
public class MyCartQuantyResult implements Serializable {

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
