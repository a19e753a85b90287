/*
 * Serializable record for one coupon with every field kept as String, so limits, flags and times
 * arrive unparsed and any comparison or arithmetic is up to the caller. Several accessor names
 * differ from the field names: getIsUse reads Is_use, getIsSuper reads Is_superposition, and
 * getStartTime and getEndTime read KaiShi_Time and JieShu_Time.
 */
package zalvevel.been;

import java.io.Serializable;

/**
 * 我的优惠券一项（content 数组的元素）。
 */
public class CouponsItemBeen implements Serializable {

    private String value;
    private String valueList;
    private String IsAdmin;
    private String Is_use;
    private String Set_Time;
    private String use_Time;
    private String Limit;
    private String Is_superposition;
    private String KaiShi_Time;
    private String JieShu_Time;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueList() {
        return valueList;
    }

    public void setValueList(String valueList) {
        this.valueList = valueList;
    }

    public String getIsAdmin() {
        return IsAdmin;
    }

    /**
     * Returns the stored IsAdmin text, not a boolean, so a check on it must compare strings.
     */
    public void setIsAdmin(String isAdmin) {
        this.IsAdmin = isAdmin;
    }

    public String getIsUse() {
        return Is_use;
    }

    public void setIsUse(String isUse) {
        this.Is_use = isUse;
    }

    /**
     * Set_Time and use_Time have setters only, and nothing in this class reads them back.
     */
    public void setSetTime(String setTime) {
        this.Set_Time = setTime;
    }

    public void setUseTime(String useTime) {
        this.use_Time = useTime;
    }

    public String getLimit() {
        return Limit;
    }

    public void setLimit(String limit) {
        this.Limit = limit;
    }

    public String getIsSuper() {
        return Is_superposition;
    }

    public void setIsSuper(String isSuper) {
        this.Is_superposition = isSuper;
    }

    public String getStartTime() {
        return KaiShi_Time;
    }

    public void setStartTime(String startTime) {
        this.KaiShi_Time = startTime;
    }

    public String getEndTime() {
        return JieShu_Time;
    }

    public void setEndTime(String endTime) {
        this.JieShu_Time = endTime;
    }
}
