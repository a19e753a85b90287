/*
 * Describes the splash-ad reply: a numeric status and message, plus a DataBean whose entity list
 * holds ad entries, each with a show flag, an image address and a link address. The outer fields
 * are settable; everything under data is read-only after parsing.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 启动广告（api/BrandRoad/ReqAD action 5001）：数字 status（1 为成功），
 * data.entity[0] 的 IsShow 决定是否显示，StartADUrl 为图片，StartADUrlTo 为点击后打开的链接。
 */
public class ActivitysBean implements Serializable {

    /**
     * An int, so a reply without status reads as 0, which is not the success value 1.
     */
    private int status;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private List<EntityBean> entity;

        /**
         * Returns the parsed list itself, which can be null or empty, so check it before reading
         * the first entry.
         */
        public List<EntityBean> getEntity() {
            return entity;
        }

        public static class EntityBean implements Serializable {

            private boolean IsShow;
            private String StartADUrl;
            private String StartADUrlTo;

            /**
             * The getter name repeats the is prefix because the field itself is named IsShow; an
             * absent value reads as false, so no ad is shown.
             */
            public boolean isIsShow() {
                return IsShow;
            }

            public String getStartADUrl() {
                return StartADUrl;
            }

            public String getStartADUrlTo() {
                return StartADUrlTo;
            }
        }
    }
}
