/*
 * Serializable record for one product comment whose accessor names differ from the field names:
 * getCommContent, getUserName and getCommTime read C_User_Content, user_name and C_User_Time.
 */
package zalvevel.been;

import java.io.Serializable;

/**
 * 商品评论；C_NiMing 为是否匿名。
 */
public class GoodCommBeen implements Serializable {

    private String C_User_Content;
    private String user_name;
    private String C_User_Time;
    /**
     * The only boolean field here, so it is false whenever it was never set.
     */
    private boolean C_NiMing;

    public String getCommContent() {
        return C_User_Content;
    }

    public void setCommContent(String commContent) {
        this.C_User_Content = commContent;
    }

    public String getUserName() {
        return user_name;
    }

    public void setUserName(String userName) {
        this.user_name = userName;
    }

    public String getCommTime() {
        return C_User_Time;
    }

    public void setCommTime(String commTime) {
        this.C_User_Time = commTime;
    }

    public boolean isNiMing() {
        return C_NiMing;
    }

    public void setIsNiMing(boolean isNiMing) {
        this.C_NiMing = isNiMing;
    }
}
