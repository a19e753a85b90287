/*
 * Holds a courier-company list reply: a String status and msg, and result as a list of ResultBean
 * entries, each giving a company's name, type code and number as strings.
 */
package com.solvevex.fragment.order;

import java.io.Serializable;
import java.util.List;

/**
 * 快递公司列表 /express/type 的回复：status 为 "0" 表示成功；result 为快递公司（名称、代码、单号）。
 */
public class ExpressFactoryBean implements Serializable {

    private String status;
    private String msg;
    /**
     * Null when the reply has no result array, so check it before iterating.
     */
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        private String name;
        /**
         * type has a getter but no setter, so only code that writes the field directly can fill
         * it.
         */
        private String type;
        private String number;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
