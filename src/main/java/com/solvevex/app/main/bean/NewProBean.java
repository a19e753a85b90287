/*
 * Holds the reply for the home hot-sale and entry requests: a status code, a message and a flat
 * list of NewMainProBean products.
 */
package com.solvevex.app.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页热卖（action 2000）和入口（action 2001）的回复：data 为 NewMainProBean 列表。
 */
public class NewProBean implements Serializable {

    private int status;
    private String msg;
    private List<NewMainProBean> data;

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

    public List<NewMainProBean> getData() {
        return data;
    }

    public void setData(List<NewMainProBean> data) {
        this.data = data;
    }

    /**
     * Builds a one-line debug string. The data list prints through each item's own toString, and a
     * null list prints as "null".
     */
    @Override
    public String toString() {
        return "NewProBean{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
