/*
 * Serializable wrapper pairing a code string and a Datebendi string with a list of
 * Main_BeanYouQianGou entries, all reached through plain getters and setters.
 */
package zalvevel.been;

import java.io.Serializable;
import java.util.List;

public class Main_BeanYouQianGouAll implements Serializable{
    private String Datebendi;
    private String code;
    /**
     * Null until setList_yqg runs; the list passed in is kept as is.
     */
    private List<Main_BeanYouQianGou> list_yqg;

    public String getDatebendi() {
        return Datebendi;
    }

    public void setDatebendi(String datebendi) {
        Datebendi = datebendi;
    }

    public List<Main_BeanYouQianGou> getList_yqg() {
        return list_yqg;
    }

    public void setList_yqg(List<Main_BeanYouQianGou> list_yqg) {
        this.list_yqg = list_yqg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
