/*
 * Holds one courier tracking reply: a top-level status and msg, and a result carrying the tracking
 * number, the detected courier code and a list of ListBean trace steps, each with a time and a
 * description. Every value is kept as a String, so times are not parsed here.
 */
package com.solvevex.fragment.order;

import java.io.Serializable;
import java.util.List;

/**
 * 快递查询 /express/query 的回复：status 为 "0" 表示查到；result.type 为识别出的快递公司代码，
 * result.list 为物流轨迹（每条有 time 和 status 说明）。
 */
public class ExpressStateBean implements Serializable {

    /**
     * This top-level status is the outcome of the query. ListBean.status has the same name but
     * holds the text of one trace step.
     */
    private String status;
    private String msg;
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        private String number;
        /**
         * Getter only, so only code that writes the field directly can fill type.
         */
        private String type;
        /**
         * Stays null when the reply carries no list, so check it before iterating.
         */
        private List<ListBean> list;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getType() {
            return type;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 一条物流轨迹。
         */
        public static class ListBean implements Serializable {

            private String time;
            private String status;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
