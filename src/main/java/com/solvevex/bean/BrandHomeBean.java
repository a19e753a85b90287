/*
 * Describes a shop's home-page reply: a numeric status, a message, and DataBean bundling three
 * parts parsed together, namely the shop's category list, its featured products and the shop
 * header details. Featured products reuse BrandAllBean's product entry by inheritance, so any
 * change to that class changes them too. Categories and header are read-only apart from category
 * names.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺首页（api/Product/Product action 4007）：数字 status（1 为成功）；
 * data.DHListInfo 为店铺分类，data.InfoList 为首页商品，data.SuppliersInfo 为店铺信息。
 */
public class BrandHomeBean implements Serializable {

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

        private List<DHListInfoBean> DHListInfo;
        private List<InfoListBean> InfoList;
        private SuppliersInfoBean SuppliersInfo;

        /**
         * Each list getter returns the parsed list itself, so changes made through it alter this
         * bean.
         */
        public List<DHListInfoBean> getDHListInfo() {
            return DHListInfo;
        }

        public List<InfoListBean> getInfoList() {
            return InfoList;
        }

        public SuppliersInfoBean getSuppliersInfo() {
            return SuppliersInfo;
        }

        /**
         * 店铺的一个商品分类。
         */
        public static class DHListInfoBean implements Serializable {

            /**
             * Name alone has a setter, so a caller may relabel a category in place while its
             * CategoryId stays fixed.
             */
            private String CategoryId;
            private String Name;

            public String getCategoryId() {
                return CategoryId;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }
        }

        /**
         * 店铺首页的一个商品，字段与 BrandAllBean.DataBean.ListnewBean 相同。
         */
        public static class InfoListBean extends BrandAllBean.DataBean.ListnewBean {
        }

        /**
         * 店铺信息：SettingId 为客服 ID，CheckResult 为当前用户是否已收藏，CollCount 为收藏人数。
         */
        public static class SuppliersInfoBean implements Serializable {

            private String SettingId;
            /**
             * True when the current user has already collected the shop; it is also false when the
             * key is missing.
             */
            private boolean CheckResult;
            private String ShopName;
            /**
             * An int snapshot taken from the reply; nothing here updates it when the collect state
             * changes locally.
             */
            private int CollCount;
            private String LOGO;

            public String getSettingId() {
                return SettingId;
            }

            public boolean isCheckResult() {
                return CheckResult;
            }

            public String getShopName() {
                return ShopName;
            }

            public int getCollCount() {
                return CollCount;
            }

            public String getLOGO() {
                return LOGO;
            }
        }
    }
}
