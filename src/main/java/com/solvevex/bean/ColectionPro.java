/*
 * Holds one page of the user's collected products: a String status, a message, and ColectProData
 * with a count, the page total and the item list. Each ColectProItem carries the collect record
 * ID, product details, a sale state and a checked flag kept for local editing. Items are
 * Serializable and no field is transient, so the checked flag travels with an item whenever it is
 * written out.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 收藏的商品（api/Member/Mycollect action 1004）：String status（"1" 为成功），
 * data.totalPages 为总页数，data.listnew 为商品。checked 只在本地编辑时使用。
 */
public class ColectionPro implements Serializable {

    private String status;
    private String msg;
    private ColectProData data;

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

    public ColectProData getData() {
        return data;
    }

    public void setData(ColectProData data) {
        this.data = data;
    }

    public static class ColectProData implements Serializable {

        /**
         * The count arrives as a String while totalPages is an int, so convert before comparing
         * them.
         */
        private String count;
        private int totalPages;
        private List<ColectProItem> listnew;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public List<ColectProItem> getListnew() {
            return listnew;
        }

        /**
         * Stores the given list reference as is; the old list is dropped, not merged.
         */
        public void setListnew(List<ColectProItem> listnew) {
            this.listnew = listnew;
        }
    }

    /**
     * 一个收藏的商品。Id 为收藏记录的 ID（取消收藏时发送），SaleStatus 0 已下架、1 在售。
     */
    public static class ColectProItem implements Serializable {

        /**
         * Id identifies the collect record and is separate from ProductId, so the two must not be
         * swapped when removing an entry.
         */
        private String Id;
        private String ProductId;
        private String ProductName;
        private String ThumbnailUrl1;
        private String ThumbnailUrl3;
        private double LowestSalePrice;
        private double MarketPrice;
        /**
         * Has only a getter; an absent value reads as 0, the off-sale code, so a product shows as
         * off sale unless 1 arrives.
         */
        private int SaleStatus;
        /**
         * Local selection state for edit mode; it starts false and only setChecked changes it
         * within this class.
         */
        private boolean isChecked;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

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

        public int getSaleStatus() {
            return SaleStatus;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}
