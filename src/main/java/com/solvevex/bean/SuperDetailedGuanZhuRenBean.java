/*
 * Wraps the people an expert follows: a String status and message, then AttentionData whose
 * attentionlist reuses SuperFansData, the same entry type as SuperDetailedFansBean's fanslist.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 达人关注的人（api/ExportWorld/ExportWorldModel action 9039）：String status（"1" 为成功），data.attentionlist 为被关注的人（SuperFansData）。
 */
public class SuperDetailedGuanZhuRenBean implements Serializable {

    /**
     * Text status; "1".equals(status) is null-safe.
     */
    private String status;
    private String msg;
    private AttentionData data;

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

    public AttentionData getData() {
        return data;
    }

    public void setData(AttentionData data) {
        this.data = data;
    }

    public static class AttentionData implements Serializable {

        /**
         * Read-only; null when the reply lacks it, so guard before iterating.
         */
        private List<SuperFansData> attentionlist;

        public List<SuperFansData> getAttentionlist() {
            return attentionlist;
        }
    }
}
