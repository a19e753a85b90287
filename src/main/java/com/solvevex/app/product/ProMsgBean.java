/*
 * Describes product responses as plain objects: a top level with status, msg and a DataBean, whose
 * list and listshop hold product rows and shop rows. ProDeticalFactory.setProBaseData copies those
 * two lists into its own state, and the separate ProImageBean shape carries picture URLs that
 * setBannerList turns into banner views. The classes only store and return values; no method
 * checks or converts them. The top level and DataBean with its rows implement Serializable, but
 * ProImageBean and its nested classes do not.
 */
package com.solvevex.app.product;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and any
 * field change makes earlier serialized copies fail to read.
 */
public class ProMsgBean implements Serializable {

    /**
     * Stays null until set; setProBaseData accepts a null DataBean and then leaves the factory's
     * lists untouched.
     */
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

    /**
     * A static nested class is not part of a serialized ProMsgBean, so this one can lack
     * Serializable without affecting the enclosing class.
     */
    public static class ProImageBean {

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

        public static class DataBean {
            /**
             * Each element becomes one banner picture and one dot in
             * ProDeticalFactory.setBannerList, in list order; this list must not be null there, as
             * its size is read first.
             */
            private List<LiimgBean> liimg;

            public List<LiimgBean> getLiimg() {
                return liimg;
            }

            public void setLiimg(List<LiimgBean> liimg) {
                this.liimg = liimg;
            }

            public static class LiimgBean {

                /**
                 * setBannerList loads ThumbnailUrl1 for each banner picture.
                 */
                private String ThumbnailUrl1;
                private String ThumbnailUrl2;

                public String getThumbnailUrl1() {
                    return ThumbnailUrl1;
                }

                public void setThumbnailUrl1(String ThumbnailUrl1) {
                    this.ThumbnailUrl1 = ThumbnailUrl1;
                }

                public String getThumbnailUrl2() {
                    return ThumbnailUrl2;
                }

                public void setThumbnailUrl2(String ThumbnailUrl2) {
                    this.ThumbnailUrl2 = ThumbnailUrl2;
                }
            }
        }
    }

    /**
     * Nested rows must implement Serializable too, or serializing a ProMsgBean that holds them
     * throws NotSerializableException; ListBean and ListshopBean both do.
     */
    public static class DataBean implements Serializable {

        private int result;
        private boolean flag;
        private int CollectShopStatus;
        private boolean shoucangproduct;
        private String SiteId;
        private String SellerId;
        private String SettingId;
        /**
         * setProBaseData calls addAll on this list without a null check, so it must be set, and an
         * empty list is fine, before the DataBean reaches the factory.
         */
        private List<ListBean> list;
        /**
         * May be null: setProBaseData checks it before copying, and getShopMsg then returns null
         * while the shop list stays empty.
         */
        private List<ListshopBean> listshop;

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public int getCollectShopStatus() {
            return CollectShopStatus;
        }

        public void setCollectShopStatus(int CollectShopStatus) {
            this.CollectShopStatus = CollectShopStatus;
        }

        public boolean isShoucangproduct() {
            return shoucangproduct;
        }

        public void setShoucangproduct(boolean shoucangproduct) {
            this.shoucangproduct = shoucangproduct;
        }

        public String getSiteId() {
            return SiteId;
        }

        public void setSiteId(String SiteId) {
            this.SiteId = SiteId;
        }

        public String getSellerId() {
            return SellerId;
        }

        public void setSellerId(String SellerId) {
            this.SellerId = SellerId;
        }

        public String getSettingId() {
            return SettingId;
        }

        public void setSettingId(String SettingId) {
            this.SettingId = SettingId;
        }

        /**
         * ProDeticalFactory copies this list's elements with addAll, so changes made to the list
         * after setProBaseData do not reach the factory, though the row objects are shared.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<ListshopBean> getListshop() {
            return listshop;
        }

        public void setListshop(List<ListshopBean> listshop) {
            this.listshop = listshop;
        }

        public static class ListshopBean implements Serializable {

            /**
             * Default serialization records field names, so renaming one of these breaks reading
             * copies written before the rename.
             */
            private String LOGO;
            private String ShopName;
            private String SupplierId;

            public String getShopName() {
                return ShopName;
            }

            public void setShopName(String ShopName) {
                this.ShopName = ShopName;
            }

            public String getLOGO() {
                return LOGO;
            }

            public void setLOGO(String LOGO) {
                this.LOGO = LOGO;
            }

            public String getSupplierId() {
                return SupplierId;
            }

            public void setSupplierId(String SupplierId) {
                this.SupplierId = SupplierId;
            }
        }

        public static class ListBean implements Serializable {

            /**
             * Prices are doubles, so decimal amounts carry binary rounding, e.g. 0.1 + 0.2 is not
             * exactly 0.3; compare or sum them with care.
             */
            private String ProductId;
            private double LowestSalePrice;
            private String ProductName;
            private String img;
            private double MarketPrice;
            private String Description;
            private String BrandId;
            private String Meta_Description;
            private String Meta_Title;
            /**
             * zongkucun is an int here but an Object in ProRecommBean's row, and ProductDesc
             * differs the same way, so the two row classes cannot stand in for each other.
             */
            private int zongkucun;
            private String ProductDesc;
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

            public String getProductDesc() {
                return ProductDesc;
            }

            public void setProductDesc(String ProductDesc) {
                this.ProductDesc = ProductDesc;
            }

            public int getZongkucun() {
                return zongkucun;
            }

            public void setZongkucun(int zongkucun) {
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
