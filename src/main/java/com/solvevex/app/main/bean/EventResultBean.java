/*
 * Base of several result classes that add no fields, so each of them carries only this status and
 * message. status is 0 until set.
 */
package com.solvevex.app.main.bean;

import java.io.Serializable;

/**
 * 关注、点赞、收藏等操作的回复：数字 status（1 为成功）和 msg。
 */
public class EventResultBean implements Serializable {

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
