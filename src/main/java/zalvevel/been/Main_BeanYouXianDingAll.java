/*
 * Serializable wrapper pairing a code string and a Datebendi string with a list of
 * Main_BeanYouXianDing entries, each with a plain getter and setter.
 */
package zalvevel.been;

import java.io.Serializable;
import java.util.List;

public class Main_BeanYouXianDingAll implements Serializable {
    private String code;
    private String Datebendi;
    /**
     * Null until setList_yxd runs; the setter keeps the caller's list itself.
     */
    private List<Main_BeanYouXianDing> list_yxd;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDatebendi() {
        return Datebendi;
    }

    public void setDatebendi(String datebendi) {
        Datebendi = datebendi;
    }

    public List<Main_BeanYouXianDing> getList_yxd() {
        return list_yxd;
    }

    public void setList_yxd(List<Main_BeanYouXianDing> list_yxd) {
        this.list_yxd = list_yxd;
    }
}
