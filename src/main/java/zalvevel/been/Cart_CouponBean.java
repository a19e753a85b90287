/*
 * Serializable record of one coupon: an identifier and several flags and limits held as strings,
 * plus a numeric value, all with plain getters and setters.
 */
package zalvevel.been;

import java.io.Serializable;

public class Cart_CouponBean implements Serializable {
    private String Id;
    /**
     * The only numeric field; it reads 0.0 until setValue is called.
     */
    private double value;
    /**
     * IsAdmin, Limit and Is_superposition are strings, so callers compare them as text rather than
     * as booleans or numbers.
     */
    private String IsAdmin;
    private String User_Id;
    private String Limit;
    private String Is_superposition;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getIsAdmin() {
        return IsAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        IsAdmin = isAdmin;
    }

    public String getUser_Id() {
        return User_Id;
    }

    public void setUser_Id(String user_Id) {
        User_Id = user_Id;
    }

    public String getLimit() {
        return Limit;
    }

    public void setLimit(String limit) {
        Limit = limit;
    }

    public String getIs_superposition() {
        return Is_superposition;
    }

    public void setIs_superposition(String is_superposition) {
        Is_superposition = is_superposition;
    }
}
