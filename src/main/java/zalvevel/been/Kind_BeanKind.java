/*
 * Serializable category record where only name and id can be read back. class_list and sort_id
 * have setters only, so ordering by sort_id cannot be done through this class.
 */
package zalvevel.been;

import java.io.Serializable;

/**
 * 一级商品分类（Category 数组的元素）。
 */
public class Kind_BeanKind implements Serializable {

    private String name;
    private String id;
    private String class_list;
    private String sort_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setClass_list(String class_list) {
        this.class_list = class_list;
    }

    public void setSort_id(String sort_id) {
        this.sort_id = sort_id;
    }
}
