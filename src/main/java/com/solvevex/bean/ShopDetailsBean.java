/*
 * Models a shop-details reply as three nested levels: an outer status code and message, a DataBean
 * wrapper, and a SuppliersInfoBean. The SuppliersInfoBean holds the supplier's id, shop name,
 * logo, introduction, address, licence, service phone, three scores and a collection count.
 * Reading a value means calling getData(), then getSuppliersInfo(), then the field getter. Each
 * level stays null until its setter is called, so every step needs a null check. Unlike most beans
 * in this package, none of these classes implements Serializable.
 */
package com.solvevex.bean;

public class ShopDetailsBean {

    /**
     * Primitive int, so an unset status reads as 0 rather than null.
     */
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

    /**
     * Static nested, so a DataBean can be created on its own without an enclosing ShopDetailsBean.
     */
    public static class DataBean {

        private SuppliersInfoBean SuppliersInfo;

        public SuppliersInfoBean getSuppliersInfo() {
            return SuppliersInfo;
        }

        public void setSuppliersInfo(SuppliersInfoBean SuppliersInfo) {
            this.SuppliersInfo = SuppliersInfo;
        }

        /**
         * Also static nested, so it can be built and filled before being attached through
         * setSuppliersInfo.
         */
        public static class SuppliersInfoBean {

            private String SupplierId;
            private String ShopName;
            private String LOGO;
            private String Introduction;
            private String Address;
            private String BusinessLicense;
            private String ServicePhone;
            /**
             * The three scores are strings, so a caller that compares or averages them must parse
             * each one first.
             */
            private String ScoreDesc;
            private String ScoreService;
            private String ScoreSpeed;
            /**
             * Defaults to 0 when never set; setCollCount assigns the field without the this prefix
             * because the parameter name differs in case.
             */
            private int CollCount;
            /**
             * Defaults to false; isCheckResult() exposes it as the bean property checkResult.
             */
            private boolean checkResult;

            public String getSupplierId() {
                return SupplierId;
            }

            public void setSupplierId(String SupplierId) {
                this.SupplierId = SupplierId;
            }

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

            public String getIntroduction() {
                return Introduction;
            }

            public void setIntroduction(String Introduction) {
                this.Introduction = Introduction;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public String getBusinessLicense() {
                return BusinessLicense;
            }

            public void setBusinessLicense(String BusinessLicense) {
                this.BusinessLicense = BusinessLicense;
            }

            public String getServicePhone() {
                return ServicePhone;
            }

            public void setServicePhone(String ServicePhone) {
                this.ServicePhone = ServicePhone;
            }

            public String getScoreDesc() {
                return ScoreDesc;
            }

            public void setScoreDesc(String ScoreDesc) {
                this.ScoreDesc = ScoreDesc;
            }

            public String getScoreService() {
                return ScoreService;
            }

            public void setScoreService(String ScoreService) {
                this.ScoreService = ScoreService;
            }

            public String getScoreSpeed() {
                return ScoreSpeed;
            }

            public void setScoreSpeed(String ScoreSpeed) {
                this.ScoreSpeed = ScoreSpeed;
            }

            public int getCollCount() {
                return CollCount;
            }

            public void setCollCount(int collCount) {
                CollCount = collCount;
            }

            public boolean isCheckResult() {
                return checkResult;
            }

            public void setCheckResult(boolean checkResult) {
                this.checkResult = checkResult;
            }
        }
    }
}
