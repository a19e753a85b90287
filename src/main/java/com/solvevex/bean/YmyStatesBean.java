/*
 * Holds a reply whose data can be of any type, next to a String status and msg.
 */
package com.solvevex.bean;

import java.io.Serializable;

/**
 * 通用回复外壳：String status（"1" 为成功）、msg，以及不定类型的 data
 * （例如发表评论时 data 为 true/false，表示是否有权评论）。
 */
public class YmyStatesBean implements Serializable {

    private String status;
    private String msg;
    /**
     * Declared as Object, so check its runtime type with instanceof before casting it.
     */
    private Object data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
