/*
 * Serializable holder of eight String fields for one delivery address, each with a plain getter
 * and setter and no checks on the values. UserAddress extends it and exposes id again as its
 * address id.
 */
package zalvevel.been;

import java.io.Serializable;

/**
 * 购物车结算页的收货地址。
 */
public class OrderInfoBean_address implements Serializable {

    /**
     * UserAddress.getAddressId and setAddressId read and write this same field.
     */
    private String id;
    private String name;
    private String phone;
    private String pname;
    private String cname;
    private String dname;
    private String address;
    /**
     * Stored as given. StringUtils.checkPost can test the six-digit form, but this class never
     * calls it.
     */
    private String postcode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }
}
