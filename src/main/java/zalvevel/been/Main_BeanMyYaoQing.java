/*
 * Serializable pair of strings, a date and user_nichen, each with a plain getter and setter; the
 * date is kept as text and never parsed.
 */
package zalvevel.been;

import java.io.Serializable;

public class Main_BeanMyYaoQing implements Serializable {
    private String date;
    private String user_nichen;

    public String getUser_nichen() {
        return user_nichen;
    }

    public void setUser_nichen(String user_nichen) {
        this.user_nichen = user_nichen;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
