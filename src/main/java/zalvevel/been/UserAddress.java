/*
 * Extends the address holder with a user id, a zip code and a default flag, plus two setter-only
 * Strings; the address id has no field of its own and is the inherited id.
 */
package zalvevel.been;

/**
 * 收货地址；id 即地址 id，isdefault 为是否默认地址。
 */
public class UserAddress extends OrderInfoBean_address {

    private String user_id;
    /**
     * Separate from the inherited postcode; the two are not kept in sync, so setting one leaves
     * the other unchanged.
     */
    private String zipCode;
    private boolean isdefault;
    private String Deleted;
    private String person;

    public String getAddressId() {
        return getId();
    }

    public void setAddressId(String addressId) {
        setId(addressId);
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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
