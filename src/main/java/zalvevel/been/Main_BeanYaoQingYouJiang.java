/*
 * Serializable wrapper holding a code string, an erweima string and two lists, one of
 * Main_BeanPaiHangBang and one of Main_BeanMyYaoQing entries, with plain accessors.
 */
package zalvevel.been;

import java.io.Serializable;
import java.util.List;

public class Main_BeanYaoQingYouJiang implements Serializable {
    private String code;
    /**
     * Kept as a plain string; nothing here decodes it.
     */
    private String erweima;
    /**
     * Both lists stay null until set and are stored by reference, not copied.
     */
    private List<Main_BeanPaiHangBang> list_paihangbang;
    private List<Main_BeanMyYaoQing> list_myyaoqing;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<Main_BeanMyYaoQing> getList_myyaoqing() {
        return list_myyaoqing;
    }

    public void setList_myyaoqing(List<Main_BeanMyYaoQing> list_myyaoqing) {
        this.list_myyaoqing = list_myyaoqing;
    }

    public List<Main_BeanPaiHangBang> getList_paihangbang() {
        return list_paihangbang;
    }

    public void setList_paihangbang(List<Main_BeanPaiHangBang> list_paihangbang) {
        this.list_paihangbang = list_paihangbang;
    }

    public String getErweima() {
        return erweima;
    }

    public void setErweima(String erweima) {
        this.erweima = erweima;
    }
}
