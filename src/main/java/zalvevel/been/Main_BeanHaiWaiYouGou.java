/*
 * Serializable product record that stands apart from Main_BeanGoods. Its id field is ProId, and
 * its image is a single ImgUrl string rather than an array, so code written for Main_BeanSearch
 * items cannot read it. Main_BeanYouMeiWei reuses it unchanged.
 */
package zalvevel.been;

import java.io.Serializable;

/**
 * 海外有购商品。
 */
public class Main_BeanHaiWaiYouGou implements Serializable {

    private String title;
    private String sell_price;
    private String ProId;
    private String ImgUrl;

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

    public String getProId() {
        return ProId;
    }

    public void setProId(String proId) {
        this.ProId = proId;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.ImgUrl = imgUrl;
    }
}
