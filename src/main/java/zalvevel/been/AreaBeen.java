/*
 * Serializable holder for one area entry with plain accessors and no logic, so it can be passed as
 * is in an Intent or Bundle extra.
 */
package zalvevel.been;

import java.io.Serializable;

/**
 * 省/市/区一项：id、名称和邮编（省级的 YouBian）。
 */
public class AreaBeen implements Serializable {

    private String id;
    private String name;
    private String zipCode;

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

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
