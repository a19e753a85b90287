/*
 * Mutable value holder pairing a page tag string with an address-deleted flag; the constructor
 * sets both, and each has a getter and setter, so a receiver may change either after creation.
 */
package com.solvevex.app.event;

public class OrderResetAddressEvent {
    private String pageTag;
    private boolean addressDelete;

    public OrderResetAddressEvent(String pageTag, boolean addressDelete) {
        this.pageTag = pageTag;
        this.addressDelete = addressDelete;
    }

    public String getPageTag() {
        return pageTag;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public boolean isAddressDelete() {
        return addressDelete;
    }

    public void setAddressDelete(boolean addressDelete) {
        this.addressDelete = addressDelete;
    }
}
