/*
 * Carries recommended products for the tracking page: an int status and message, then a DataBean
 * whose Prolist holds each product's id, name, two URL fields and two prices. Callers check
 * status, then iterate getData().getProlist() to build product entries. The list is null when the
 * reply lacks it, and it has no setter, so outside code cannot replace it.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 物流详情页的推荐商品（api/Product/Product action 4014）：data.Prolist 为商品列表。
 */
public class LogisticsDetailTuiJianBean implements Serializable {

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
         * Capitalised exactly as the reply key; the getter returns this same list, so edits made
         * through it change the bean.
         */
        private List<ProlistBean> Prolist;

        public List<ProlistBean> getProlist() {
            return Prolist;
        }

        public static class ProlistBean implements Serializable {

            private String ProductId;
            private String ProductName;
            private String PhoneUrl;
            private String ImageUrl;
            /**
             * Stored as a double, so 99 prints as "99.0" via String.valueOf, while
             * String.format("%.2f", 99.0) gives "99.00" when two decimals are wanted.
             */
            private double LowestSalePrice;
            /**
             * Independent of LowestSalePrice; nothing here checks that one is at least the other.
             */
            private double MarketPrice;

            public String getProductId() {
                return ProductId;
            }

            public void setProductId(String ProductId) {
                this.ProductId = ProductId;
            }

            public String getProductName() {
                return ProductName;
            }

            public void setProductName(String ProductName) {
                this.ProductName = ProductName;
            }

            public String getPhoneUrl() {
                return PhoneUrl;
            }

            public void setPhoneUrl(String PhoneUrl) {
                this.PhoneUrl = PhoneUrl;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public double getLowestSalePrice() {
                return LowestSalePrice;
            }

            public void setLowestSalePrice(double LowestSalePrice) {
                this.LowestSalePrice = LowestSalePrice;
            }

            public double getMarketPrice() {
                return MarketPrice;
            }

            public void setMarketPrice(double MarketPrice) {
                this.MarketPrice = MarketPrice;
            }
        }
    }
}
