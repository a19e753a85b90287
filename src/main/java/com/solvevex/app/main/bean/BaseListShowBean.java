/*
 * Serializable holder for one display entry: several string fields, an int Type and a list of
 * BaseBrandProBean. Each field has a plain getter and setter with no checks or copying.
 * BrandStreetBeanFactory stores these entries and indexes into their list.
 */
package com.solvevex.app.main.bean;

import java.io.Serializable;
import java.util.List;

public class BaseListShowBean implements Serializable {

    private String SelectID;
    private String MainUrl;
    private String TagId;
    /**
     * This is a primitive, so it reads 0 when never set.
     */
    private int Type;
    private String ShopUrl;
    private String Plist;
    private String PhoneMainUrl;
    /**
     * BrandStreetBeanFactory.getShowItemProAt indexes this list directly, so it must be set and
     * long enough for the requested index. Serialization also requires the actual list and its
     * elements to be serializable.
     */
    private List<BaseBrandProBean> list;

    public String getSelectID() {
        return SelectID;
    }

    public void setSelectID(String SelectID) {
        this.SelectID = SelectID;
    }

    public String getMainUrl() {
        return MainUrl;
    }

    public void setMainUrl(String MainUrl) {
        this.MainUrl = MainUrl;
    }

    public String getTagId() {
        return TagId;
    }

    public void setTagId(String TagId) {
        this.TagId = TagId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getShopUrl() {
        return ShopUrl;
    }

    public void setShopUrl(String ShopUrl) {
        this.ShopUrl = ShopUrl;
    }

    public String getPlist() {
        return Plist;
    }

    public void setPlist(String Plist) {
        this.Plist = Plist;
    }

    public String getPhoneMainUrl() {
        return PhoneMainUrl;
    }

    public void setPhoneMainUrl(String PhoneMainUrl) {
        this.PhoneMainUrl = PhoneMainUrl;
    }

    public List<BaseBrandProBean> getList() {
        return list;
    }

    /**
     * The reference is stored as given, so later changes by the caller to that list show here.
     */
    public void setList(List<BaseBrandProBean> list) {
        this.list = list;
    }


}
