/*
 * Serializable product record separate from Main_BeanGoods, with no getId method. Its identifier
 * is id1, read by getId1, so code calling getId on product records does not apply to it. The price
 * stays an unparsed String.
 */
package zalvevel.been;

import java.io.Serializable;

/**
 * 原创设计商品；ImgUrl 为相对路径。
 */
public class Main_BeanYuanChuangSheJi implements Serializable {

    private String id1;
    private String ImgUrl;
    private String title;
    private String sell_price;

    public String getId1() {
        return id1;
    }

    public void setId1(String id1) {
        this.id1 = id1;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.ImgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSell_price() {
        return sell_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }
}
