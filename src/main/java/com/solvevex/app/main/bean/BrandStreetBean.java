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

        public void setBrandslist(List<BrandslistBean> Brandslist) {
            this.Brandslist = Brandslist;
        }

        public List<BaseListShowBean> getListshow() {
            return listshow;
        }

        public void setListshow(List<BaseListShowBean> listshow) {
            this.listshow = listshow;
        }

        public List<BaseProBean> getSelectedProductlist() {
            return SelectedProductlist;
        }

        public void setSelectedProductlist(List<BaseProBean> SelectedProductlist) {
            this.SelectedProductlist = SelectedProductlist;
        }

        /**
         * 品牌墙的一个品牌，SupplierId 为数字（用作列表的 item id）。
         */
        public static class BrandslistBean implements Serializable {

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

            public void setLogo(String Logo) {
                this.Logo = Logo;
            }
        }
    }
}
