/*
 * Holds the saved shipping addresses: a String status, a message, and AddressData with a list of
 * DataItem entries. Every class here is Serializable, so a single DataItem can be written out on
 * its own. Each DataItem is read-only except for its detailed address and its default flag.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表（api/Member/UserAdrees action 1000）：data.DataList 为地址。
 * DataItem 会放进 Intent/Bundle 传给下单页和编辑页，所以是 Serializable。
 */
public class AddressList implements Serializable {

    private String status;
    private String msg;
    private AddressData data;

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

    public AddressData getData() {
        return data;
    }

    public void setData(AddressData data) {
        this.data = data;
    }

    public static class AddressData implements Serializable {

        private List<DataItem> DataList;

        public List<DataItem> getDataList() {
            return DataList;
        }

        /**
         * 一个收货地址。RegionNameP 为省市区文字，Address 为详细地址。
         */
        public static class DataItem implements Serializable {

            private String ShippingId;
            private String ShipName;
            private String TelPhone;
            private String RegionNameP;
            private String Address;
            /**
             * An absent value reads as false, so an entry counts as non-default unless the reply
             * marks it.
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

            public String getRegionNameP() {
                return RegionNameP;
            }

            public String getAddress() {
                return Address;
            }

            /**
             * Address and IsDefault are the only fields with setters, so they are the only parts
             * of an entry a holder can change in place; the change stays in this object only.
             */
            public void setAddress(String Address) {
                this.Address = Address;
            }

            /**
             * The getter drops the Is prefix of the field name, unlike isIsShow in ActivitysBean.
             */
            public boolean isDefault() {
                return IsDefault;
            }

            public void setDefault(boolean IsDefault) {
                this.IsDefault = IsDefault;
            }
        }
    }
}
