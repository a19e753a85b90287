/*
 * Carries one saved address for editing: a String status and message, then EditAddressData with
 * id, recipient, phone, region text, street address, region id and the default flag. Within
 * EditAddressData only Address and the default flag have setters, so the rest stay as read.
 */
package com.solvevex.bean;

import java.io.Serializable;

/**
 * 编辑地址时读取的一个地址（api/Member/UseAdress action 1005）。
 * NameShow 为省市区文字，TownId 为所在区县的 RegionId。
 */
public class ReEditorAddressItem implements Serializable {

    private String status;
    private String msg;
    private EditAddressData data;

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

    public EditAddressData getData() {
        return data;
    }

    public void setData(EditAddressData data) {
        this.data = data;
    }

    public static class EditAddressData implements Serializable {

        private String ShippingId;
        private String ShipName;
        private String TelPhone;
        private String NameShow;
        private String Address;
        /**
         * Kept as a String; code matching it against a numeric id must convert one side first.
         */
        private String TownId;
        /**
         * The accessors isDefault and setDefault describe a property named default, while the
         * field is IsDefault; a field-based binder reads the key IsDefault, and a property-based
         * one would look for default.
         */
        private boolean IsDefault;

        public String getShippingId() {
            return ShippingId;
        }

        public String getShipName() {
            return ShipName;
        }

        public String getTelPhone() {
            return TelPhone;
        }

        public String getNameShow() {
            return NameShow;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getTownId() {
            return TownId;
        }

        public boolean isDefault() {
            return IsDefault;
        }

        public void setDefault(boolean IsDefault) {
            this.IsDefault = IsDefault;
        }
    }
}
