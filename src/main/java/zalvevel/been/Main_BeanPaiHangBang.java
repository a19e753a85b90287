/*
 * Serializable pair of a user string and an amount, the amount kept as unparsed String text, read
 * and set through plain accessors.
 */
package zalvevel.been;

import java.io.Serializable;

/**
 * 邀请有奖排行榜一项。
 */
public class Main_BeanPaiHangBang implements Serializable {

    private String user;
    private String jine;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getJine() {
        return jine;
    }

    public void setJine(String jine) {
        this.jine = jine;
    }
}
