/*
 * Holds a bare operation reply with only a numeric status and a message and no data part.
 */
package com.solvevex.bean;

import java.io.Serializable;

/**
 * 订单操作（取消 19102、确认收货 19103、删除 19105 等）的回复：数字 status，
 * 1 为成功，2 为订单不存在；msg 为说明。
 */
public class CollectBean implements Serializable {

    /**
     * Defaults to 0, which is neither success (1) nor a missing order (2).
     */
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
