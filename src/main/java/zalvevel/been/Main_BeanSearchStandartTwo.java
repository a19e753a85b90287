package zalvevel.been;

import java.io.Serializable;

/**
 * 商品的第二种规格（如颜色）。
 */
public class Main_BeanSearchStandartTwo implements Serializable {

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
