/*
 * Serializable group of brands that share one PinYinHead value, with the brands held in a list of
 * the nested BrandlistBean. Both types are plain holders: setters store values as given, and
 * toString prints every field for logging. KindBrandBeanFactory reads getBrandlist from each group
 * to build its flat brand list.
 */
package com.solvevex.app.main.bean;

import java.io.Serializable;
import java.util.List;

public class KindBrandBean implements Serializable{

    private String PinYinHead;
    /**
     * KindBrandBeanFactory passes this list to ArrayList.addAll, so a group left with a null list
     * makes that rebuild throw NullPointerException.
     */
    private List<BrandlistBean> brandlist;

    public String getPinYinHead() {
        return PinYinHead;
    }

    public void setPinYinHead(String PinYinHead) {
        this.PinYinHead = PinYinHead;
    }

    public List<BrandlistBean> getBrandlist() {
        return brandlist;
    }

    public void setBrandlist(List<BrandlistBean> brandlist) {
        this.brandlist = brandlist;
    }

    /**
     * The list prints through its own toString, which calls BrandlistBean.toString for each
     * element.
     */
    @Override
    public String toString() {
        return "KindBrandBean{" +
                "PinYinHead='" + PinYinHead + '\'' +
                ", brandlist=" + brandlist +
                '}';
    }

    /**
     * A single brand entry; the nested type is static, so it can be created without an enclosing
     * group.
     */
    public static class BrandlistBean implements Serializable {

        private String BrandId;
        private String BrandName;
        /**
         * Typed as Object, so any value can be stored here; it is only read back or printed.
         */
        private Object Meta_Description;
        private Object Meta_Keywords;
        private String Logo;
        private Object CompanyUrl;
        /**
         * This is a primitive, so it defaults to 0 when never set; nothing in this class sorts by
         * it.
         */
        private int DisplaySequence;
        private String SupplierId;
        private String Description;
        private String LetterName;

        public String getBrandId() {
            return BrandId;
        }

        public void setBrandId(String BrandId) {
            this.BrandId = BrandId;
        }

        public String getBrandName() {
            return BrandName;
        }

        public void setBrandName(String BrandName) {
            this.BrandName = BrandName;
        }

        public Object getMeta_Description() {
            return Meta_Description;
        }

        public void setMeta_Description(Object Meta_Description) {
            this.Meta_Description = Meta_Description;
        }

        public Object getMeta_Keywords() {
            return Meta_Keywords;
        }

        public void setMeta_Keywords(Object Meta_Keywords) {
            this.Meta_Keywords = Meta_Keywords;
        }

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String Logo) {
            this.Logo = Logo;
        }

        public Object getCompanyUrl() {
            return CompanyUrl;
        }

        public void setCompanyUrl(Object CompanyUrl) {
            this.CompanyUrl = CompanyUrl;
        }

        public int getDisplaySequence() {
            return DisplaySequence;
        }

        public void setDisplaySequence(int DisplaySequence) {
            this.DisplaySequence = DisplaySequence;
        }

        public String getSupplierId() {
            return SupplierId;
        }

        public void setSupplierId(String SupplierId) {
            this.SupplierId = SupplierId;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getLetterName() {
            return LetterName;
        }

        public void setLetterName(String LetterName) {
            this.LetterName = LetterName;
        }

        /**
         * BrandId and SupplierId print without quotes, while the name, logo, description and
         * letter name print in single quotes. For example, BrandId "12" and BrandName "Tea" give
         * BrandlistBean{BrandId=12, BrandName='Tea', ...}. A null field prints as null.
         */
        @Override
        public String toString() {
            return "BrandlistBean{" +
                    "BrandId=" + BrandId +
                    ", BrandName='" + BrandName + '\'' +
                    ", Meta_Description=" + Meta_Description +
                    ", Meta_Keywords=" + Meta_Keywords +
                    ", Logo='" + Logo + '\'' +
                    ", CompanyUrl=" + CompanyUrl +
                    ", DisplaySequence=" + DisplaySequence +
                    ", SupplierId=" + SupplierId +
                    ", Description='" + Description + '\'' +
                    ", LetterName='" + LetterName + '\'' +
                    '}';
        }
    }
}
