/*
 * Holds category-page data: an int status and message, then DataBean whose ca list holds category
 * blocks. CaBean adds nothing to KindProBean.DataBean.CaBean, so both expose the same fields, and
 * a change there changes this shape too.
 */
package com.solvevex.bean;

import com.solvevex.app.main.bean.KindProBean;

import java.io.Serializable;
import java.util.List;

/**
 * 分类页数据（api/Public/Public action 2003），与 KindProBean 同一接口同一形状：
 * 数字 status（1 为成功），data.ca 为一级分类及其三级分类。
 */
public class SortFragmentBean implements Serializable {

    /**
     * Numeric, so compare with ==, not equals.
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

        /**
         * No setter; null when the reply omits ca.
         */
        private List<CaBean> ca;

        public List<CaBean> getCa() {
            return ca;
        }

        /**
         * 一个分类块：oneCategories、SenondCategories、ThreeCategories，字段与 KindProBean 的相同。
         */
        public static class CaBean extends KindProBean.DataBean.CaBean {
        }
    }
}
