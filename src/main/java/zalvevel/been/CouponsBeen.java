/*
 * Serializable result of checking a chosen coupon. Only id and status have getters, so callers can
 * branch on status. mag and sum have setters only and cannot be read back through this class.
 */
package zalvevel.been;

import java.io.Serializable;

/**
 * 勾选优惠券后服务端的校验结果：status 为 "0" 表示可用，sum 为优惠后金额，mag 为提示。
 */
public class CouponsBeen implements Serializable {

    private String id;
    private String status;
    private String mag;
    private String sum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMag(String mag) {
        this.mag = mag;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }
}
