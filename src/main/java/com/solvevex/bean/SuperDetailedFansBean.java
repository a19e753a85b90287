/*
 * Wraps an expert's fans: a String status and message, then FansData whose fanslist holds
 * SuperFansData entries. SuperFansData also fills SuperDetailedGuanZhuRenBean's list, so a change
 * to it affects both.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 达人的粉丝（api/ExportWorld/ExportWorldModel action 9038）：String status（"1" 为成功），data.fanslist 为粉丝（SuperFansData）。
 */
public class SuperDetailedFansBean implements Serializable {

    private String status;
    private String msg;
    private FansData data;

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

    public FansData getData() {
        return data;
    }

    public void setData(FansData data) {
        this.data = data;
    }

    public static class FansData implements Serializable {

        /**
         * No setter, and the key is lowercase, unlike FansList in MainMyfansBean; null when
         * absent.
         */
        private List<SuperFansData> fanslist;

        public List<SuperFansData> getFanslist() {
            return fanslist;
        }
    }
}
