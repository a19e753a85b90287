/*
 * Wraps a brand-street reply: a numeric status, a message and a data block with three lists, for
 * the brands, the show blocks and the selected products. The lists have getters only, so code
 * reads them as parsed. Each one is null until set, so readers must check it before iterating.
 */
package com.solvevex.app.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌街/主题页数据（action 8008/8009）：品牌墙、展示块和精选商品。
 */
public class BrandStreetBean implements Serializable {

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

        private List<BrandslistBean> Brandslist;
        private List<BaseListShowBean> listshow;
        private List<BaseProBean> SelectedProductlist;

        public List<BrandslistBean> getBrandslist() {
            return Brandslist;
        }

        public List<BaseListShowBean> getListshow() {
            return listshow;
        }

        public List<BaseProBean> getSelectedProductlist() {
            return SelectedProductlist;
        }

        /**
         * 品牌墙的一个品牌，SupplierId 为数字（用作列表的 item id）。
         */
        public static class BrandslistBean implements Serializable {

            /**
             * Held as a long, so ids above Integer.MAX_VALUE (2147483647) still fit without
             * overflow.
             */
            private long SupplierId;
            private String Logo;

            public long getSupplierId() {
                return SupplierId;
            }

            public void setSupplierId(long SupplierId) {
                this.SupplierId = SupplierId;
            }

            public String getLogo() {
                return Logo;
            }
        }
    }
}
