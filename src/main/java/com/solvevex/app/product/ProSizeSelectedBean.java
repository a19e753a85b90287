/*
 * Wraps the reply for one chosen spec combination: a status, a message and a data block. Despite
 * its name, the list field of that block holds a single ListBean and not a collection.
 */
package com.solvevex.app.product;

import java.io.Serializable;

/**
 * 选定规格后的 SKU（action 4002）：售价、库存、SkuId 和 SKU。
 */
public class ProSizeSelectedBean implements Serializable {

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

        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            /**
             * SkuId and SKU are two separate strings, and only SKU has a setter.
             */
            private String SkuId;
            private String SKU;
            /**
             * SalePrice and Stock stay 0 until set, so a reply without stock reads as zero
             * available. setStock changes only this object's copy.
             */
            private double SalePrice;
            private int Stock;

            public String getSkuId() {
                return SkuId;
            }

            public String getSKU() {
                return SKU;
            }

            public void setSKU(String SKU) {
                this.SKU = SKU;
            }

            public double getSalePrice() {
                return SalePrice;
            }

            public int getStock() {
                return Stock;
            }

            public void setStock(int Stock) {
                this.Stock = Stock;
            }
        }
    }
}
