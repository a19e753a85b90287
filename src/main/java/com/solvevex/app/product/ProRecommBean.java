/*
 * Describes a recommendation response: status, msg and a DataBean whose listrandom holds product
 * rows. ProDeticalFactory.addAllRecomm copies such rows into its list, and getRecomProAt reads
 * them by index. The row class mirrors ProMsgBean's product row except that ProductDesc and
 * zongkucun are typed Object, so whatever a deserializer puts there arrives untyped.
 */
package com.solvevex.app.product;

import java.io.Serializable;
import java.util.List;

/**
 * Every nested class is also Serializable, so a whole response with its rows can be written out;
 * no serialVersionUID is declared, so changing these fields breaks reading older copies.
 */
public class ProRecommBean implements Serializable{

    private DataBean data;
    private int status;
    private String msg;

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
         * Must be non-null before it is handed to addAllRecomm, since addAll of null throws; an
         * empty list adds nothing.
         */
        private List<ListrandomBean> listrandom;

        public List<ListrandomBean> getListrandom() {
            return listrandom;
        }

        public void setListrandom(List<ListrandomBean> listrandom) {
            this.listrandom = listrandom;
        }

        public static class ListrandomBean implements Serializable {

            private String ProductId;
            /**
             * LowestSalePrice and MarketPrice are primitives, so a row whose prices are never set
             * reads 0.0 rather than null.
             */
            private double LowestSalePrice;
            private String ProductName;
            private String img;
            private double MarketPrice;
            /**
             * Typed Object, so callers must check its runtime type before casting; a cast to
             * String fails if the value is anything else.
             */
            private Object ProductDesc;
            private String Description;
            private String BrandId;
            private String Meta_Description;
            private String Meta_Title;
            /**
             * Object rather than the int of ProMsgBean's ListBean, so it may hold null or any type
             * and needs an instanceof check before numeric use.
             */
            private Object zongkucun;
            private String Meta_Keywords;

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

            public double getMarketPrice() {
                return MarketPrice;
            }

            public void setMarketPrice(double MarketPrice) {
                this.MarketPrice = MarketPrice;
            }

            public String getBrandId() {
                return BrandId;
            }

            public void setBrandId(String BrandId) {
                this.BrandId = BrandId;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

            public String getMeta_Description() {
                return Meta_Description;
            }

            public void setMeta_Description(String Meta_Description) {
                this.Meta_Description = Meta_Description;
            }

            public String getMeta_Title() {
                return Meta_Title;
            }

            public void setMeta_Title(String Meta_Title) {
                this.Meta_Title = Meta_Title;
            }

            public String getMeta_Keywords() {
                return Meta_Keywords;
            }

            public void setMeta_Keywords(String Meta_Keywords) {
                this.Meta_Keywords = Meta_Keywords;
            }

            public double getLowestSalePrice() {
                return LowestSalePrice;
            }

            public void setLowestSalePrice(double LowestSalePrice) {
                this.LowestSalePrice = LowestSalePrice;
            }

            public Object getProductDesc() {
                return ProductDesc;
            }

            public void setProductDesc(Object ProductDesc) {
                this.ProductDesc = ProductDesc;
            }

            public Object getZongkucun() {
                return zongkucun;
            }

            public void setZongkucun(Object zongkucun) {
                this.zongkucun = zongkucun;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
