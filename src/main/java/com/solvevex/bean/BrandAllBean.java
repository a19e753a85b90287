/*
 * Holds one page of a shop's product list: a numeric status, a message, and DataBean with the
 * total product count, the number of pages and the products on this page. ListnewBean, the product
 * entry, is also the base class of BrandHomeBean's home-page item, so both lists share one shape.
 * Unlike most beans here, DataBean and ListnewBean have setters for most fields, letting a caller
 * adjust a page in place.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺的商品列表（api/Product/Product action 4010 全部商品、4012 首页下一页）：
 * 数字 status（1 为成功），data.Count 商品总数，data.TotalPages 总页数，data.listnew 商品。
 */
public class BrandAllBean implements Serializable {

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
         * Count is the total across all pages while listnew holds only the current page, so Count
         * can exceed the size of listnew.
         */
        private int Count;
        /**
         * Has no setter, unlike Count and listnew; a missing value reads as 0.
         */
        private int TotalPages;
        private List<ListnewBean> listnew;

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        public int getTotalPages() {
            return TotalPages;
        }

        public List<ListnewBean> getListnew() {
            return listnew;
        }

        /**
         * Stores the given reference as is, with no copy and no append; the previous list is
         * simply dropped.
         */
        public void setListnew(List<ListnewBean> listnew) {
            this.listnew = listnew;
        }

        /**
         * 店铺里的一个商品。BrandHomeBean.DataBean.InfoListBean 与它同形（继承自它）。
         */
        public static class ListnewBean implements Serializable {

            private String ProductId;
            private String ProductName;
            private String PhoneUrl;
            private String ImageUrl;
            private String ThumbnailUrl1;
            private String ThumbnailUrl3;
            /**
             * Prices are doubles, which hold a value such as 19.9 only approximately, so format
             * them to two decimals before showing.
             */
            private double LowestSalePrice;
            /**
             * MarketPrice is a second price beside LowestSalePrice; nothing here checks that one
             * is above the other.
             */
            private double MarketPrice;
            private int BuyCount;
            /**
             * The date is kept as plain text; nothing here parses or validates it.
             */
            private String AddedDate;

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

            public String getThumbnailUrl1() {
                return ThumbnailUrl1;
            }

            public void setThumbnailUrl1(String ThumbnailUrl1) {
                this.ThumbnailUrl1 = ThumbnailUrl1;
            }

            public String getThumbnailUrl3() {
                return ThumbnailUrl3;
            }

            public void setThumbnailUrl3(String ThumbnailUrl3) {
                this.ThumbnailUrl3 = ThumbnailUrl3;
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

            public int getBuyCount() {
                return BuyCount;
            }

            public void setBuyCount(int BuyCount) {
                this.BuyCount = BuyCount;
            }

            public String getAddedDate() {
                return AddedDate;
            }

            public void setAddedDate(String AddedDate) {
                this.AddedDate = AddedDate;
            }
        }
    }
}
