/*
 * Serializable holder of four Strings and one Integer; callers fill it through a constructor or
 * setters and read the values back through getters.
 */
package zalvevel.been;

import java.io.Serializable;

/**
 * 控件上携带的标记。商品详情里：tag1/tag2 为第一种规格的名称/id，tag3/tag4 为第二种规格的名称/id，
 * tag5 为购买数量；订单列表里：tag1 为按钮动作代码，tag5 为行号。tag5 未设置时为 1（购买数量从 1 件起）。
 */
public class TagBeen implements Serializable {

    private String tag1;
    private String tag2;
    private String tag3;
    private String tag4;
    /**
     * Starts at 1, so the no-argument and (String, String) constructors leave it at 1; only the
     * (String, int) constructor and setTag5 change it.
     */
    private Integer tag5 = 1;

    public TagBeen() {
    }

    public TagBeen(String tag1, int tag5) {
        this.tag1 = tag1;
        this.tag5 = tag5;
    }

    public TagBeen(String tag1, String tag2) {
        this.tag1 = tag1;
        this.tag2 = tag2;
    }

    public String getTag1() {
        return tag1;
    }

    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    public String getTag2() {
        return tag2;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    public String getTag3() {
        return tag3;
    }

    public void setTag3(String tag3) {
        this.tag3 = tag3;
    }

    public String getTag4() {
        return tag4;
    }

    public void setTag4(String tag4) {
        this.tag4 = tag4;
    }

    /**
     * Never null, because every write stores an unboxed int.
     */
    public Integer getTag5() {
        return tag5;
    }

    public void setTag5(int tag5) {
        this.tag5 = tag5;
    }
}
