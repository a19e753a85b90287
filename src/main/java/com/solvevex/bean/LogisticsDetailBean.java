/*
 * Models a tracking lookup reply in three levels: an int status and message, then a DataBean
 * wrapping one ExaBean, which holds the tracking number, the carrier name, a textual shipment
 * status and the TraceBean steps. A reader checks the outer status, then walks
 * getData().getExa().getData() to show each step's text and time.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 按快递单号查物流（api/Express/GetExpressInfoByCourierNumber）的回复：
 * data.exa 为单号、快递公司名称、物流状态和轨迹（context、time）。
 */
public class LogisticsDetailBean implements Serializable {

    /**
     * Numeric request outcome; a reply without this key leaves the default 0.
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

        private ExaBean exa;

        public ExaBean getExa() {
            return exa;
        }

        public static class ExaBean implements Serializable {

            private String mailNo;
            private String expTextName;
            /**
             * A separate String status from the outer int one; it describes the shipment, not
             * whether the request succeeded.
             */
            private String status;
            /**
             * Named data like the outer field but one level deeper; getData() here returns the
             * trace list itself, in the order it was filled.
             */
            private List<TraceBean> data;

            public String getMailNo() {
                return mailNo;
            }

            public String getExpTextName() {
                return expTextName;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public List<TraceBean> getData() {
                return data;
            }

            public void setData(List<TraceBean> data) {
                this.data = data;
            }

            /**
             * 一条物流轨迹。
             */
            public static class TraceBean implements Serializable {

                private String context;
                /**
                 * Kept as the received text; sorting or reformatting needs it parsed first.
                 */
                private String time;

                public String getContext() {
                    return context;
                }

                public void setContext(String context) {
                    this.context = context;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }
            }
        }
    }
}
