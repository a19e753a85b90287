/*
 * Serializable pair of a group name and its KindDetialBeen entries. The list reference is stored
 * and returned as given, and it is null until setList runs.
 */
package zalvevel.been;

import java.io.Serializable;
import java.util.List;

/**
 * 二级分类：分组名和它的子分类。
 */
public class KindDetial implements Serializable {

    private String name;
    private List<KindDetialBeen> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<KindDetialBeen> getList() {
        return list;
    }

    public void setList(List<KindDetialBeen> list) {
        this.list = list;
    }
}
