package zalvevel.been;

import java.io.Serializable;

/**
 * 收货地址；id 即地址 id，isdefault 为是否默认地址。
 */
public class UserAddress implements Serializable {

    private String id;
    private String user_id;
    private String name;
    private String phone;
    private String pname;
    private String cname;
    private String dname;
    private String address;
    private String postcode;
    private String zipCode;
    private boolean isdefault;
    private String Deleted;
    private String person;

    public String getAddressId() {
        return id;
    }

    public void setAddressId(String addressId) {
        this.id = addressId;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public boolean isdefault() {
        return isdefault;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }

    public void setDeleted(String deleted) {
        this.Deleted = deleted;
    }

    public void setPerson(String person) {
        this.person = person;
    }
}
