/*
 * Models the cart reply as a list of stores, each with its cart lines, plus a list of recommended
 * products. Stores and lines also carry a checked flag that client code sets through setChecked.
 * Selection state therefore lives in the same objects that hold the reply data, and every flag
 * starts at false after a fresh parse.
 */
package com.solvevex.app.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车（action 18002）：按店铺分组的购物车商品，以及购物车为空时的推荐商品。
 * checked 只在本地使用，不来自接口。
 */
public class MyCartBean implements Serializable {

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
         * Both lists are null until set, so a reader should treat null as an empty list before
         * iterating or asking for a size.
         */
        private List<SupplierCartsBean> SupplierCarts;
        private List<BaseRecommProBean> RecommendProducts;

        public List<SupplierCartsBean> getSupplierCarts() {
            return SupplierCarts;
        }

        public List<BaseRecommProBean> getRecommendProducts() {
            return RecommendProducts;
        }

        /**
         * 一个店铺及其购物车商品。
         */
        public static class SupplierCartsBean implements Serializable {

            /**
             * Kept as a string here, unlike the long SupplierId of the brand wall, so the two ids
             * cannot be compared without a conversion.
             */
            private String SupplierId;
            private String SupplierName;
            private List<ShoppingCartsBean> ShoppingCarts;
            /**
             * Store-level selection flag, false at start. Nothing in this class links it to the
             * flags of the lines. Code that ticks a store must therefore set each line in
             * ShoppingCarts itself, and must recompute the store's flag when a line changes.
             */
            private boolean checked;

            public String getSupplierId() {
                return SupplierId;
            }

            public void setSupplierId(String SupplierId) {
                this.SupplierId = SupplierId;
            }

            public String getSupplierName() {
                return SupplierName;
            }

            public List<ShoppingCartsBean> getShoppingCarts() {
                return ShoppingCarts;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            /**
             * 购物车里的一个商品。Status 为 1 时可以购买，StatusName 是其说明。
             */
            public static class ShoppingCartsBean implements Serializable {

                private String ItemId;
                private String ProductId;
                private String Name;
                private String ThumbnailsUrl;
                private String Attributes;
                /**
                 * setQuantity changes only this object's copy of the count and sends nothing to
                 * the server.
                 */
                private int Quantity;
                /**
                 * A line's cost at either price is the price times Quantity, for example 59.9 × 2
                 * = 119.8. Both prices stay 0.0 until set.
                 */
                private double AdjustedPrice;
                private double SellPrice;
                /**
                 * An int, so a line that is never set reads as 0, which is not the purchasable
                 * value 1.
                 */
                private int Status;
                private String StatusName;
                private long Store;
                /**
                 * Line-level selection flag, false after parsing. Like the store flag, it does not
                 * come from the reply.
                 */
                private boolean checked;

                public String getItemId() {
                    return ItemId;
                }

                public String getProductId() {
                    return ProductId;
                }

                public void setProductId(String ProductId) {
                    this.ProductId = ProductId;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public String getThumbnailsUrl() {
                    return ThumbnailsUrl;
                }

                public String getAttributes() {
                    return Attributes;
                }

                public void setAttributes(String Attributes) {
                    this.Attributes = Attributes;
                }

                public int getQuantity() {
                    return Quantity;
                }

                public void setQuantity(int Quantity) {
                    this.Quantity = Quantity;
                }

                public double getAdjustedPrice() {
                    return AdjustedPrice;
                }

                public double getSellPrice() {
                    return SellPrice;
                }

                public int getStatus() {
                    return Status;
                }

                public void setStatus(int Status) {
                    this.Status = Status;
                }

                public String getStatusName() {
                    return StatusName;
                }

                public long getStore() {
                    return Store;
                }

                public boolean isChecked() {
                    return checked;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }
            }
        }
    }
}
