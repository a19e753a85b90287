/*
 * Serializable id and name pair for one entry inside a KindDetial list, with plain accessors only.
 */
package zalvevel.been;

import java.io.Serializable;

/**
 * 二级分类下的一个子分类。
 */
public class KindDetialBeen implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
