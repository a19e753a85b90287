/*
 * Serializable result wrapper that groups a code string with three typed lists, one each of
 * Main_BeanSearchBaseInfo, Main_BeanSearchStandartOne and Main_BeanSearchStandartTwo entries.
 */
package zalvevel.been;

import java.io.Serializable;
import java.util.List;

public class Main_BeanSearchAll implements Serializable {
    /**
     * Stored exactly as given; nothing here interprets it.
     */
    private String code;
    /**
     * Each list is null until its setter runs, and the setters keep the caller's list itself, so
     * callers should check for null and will see later changes made to that list.
     */
    private List<Main_BeanSearchStandartTwo> list_standarttwo;
    private List<Main_BeanSearchStandartOne> list_standartone;
    private List<Main_BeanSearchBaseInfo> list_baseinfo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<Main_BeanSearchBaseInfo> getList_baseinfo() {
        return list_baseinfo;
    }

    public void setList_baseinfo(List<Main_BeanSearchBaseInfo> list_baseinfo) {
        this.list_baseinfo = list_baseinfo;
    }

    public List<Main_BeanSearchStandartOne> getList_standartone() {
        return list_standartone;
    }

    public void setList_standartone(List<Main_BeanSearchStandartOne> list_standartone) {
        this.list_standartone = list_standartone;
    }

    public List<Main_BeanSearchStandartTwo> getList_standarttwo() {
        return list_standarttwo;
    }

    public void setList_standarttwo(List<Main_BeanSearchStandartTwo> list_standarttwo) {
        this.list_standarttwo = list_standarttwo;
    }
}
