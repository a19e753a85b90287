/*
 * Serializable id and PropertiedName pair for one option of a product property.
 * Main_BeanSearchStandartTwo extends it without adding anything.
 */
package zalvevel.been;

import java.io.Serializable;

/**
 * 商品的第一种规格（如尺码）。
 */
public class Main_BeanSearchStandartOne implements Serializable {

    private String id;
    private String PropertiedName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPropertiedName() {
        return PropertiedName;
    }

    public void setPropertiedName(String propertiedName) {
        this.PropertiedName = propertiedName;
    }
}
