package zalvevel.been;

import java.io.Serializable;

/**
 * 自营商品。
 */
public class Main_BeanSelfRun implements Serializable {

    private String id;
    private String title;
    private String market_price;
    private String sell_price;
    private String XiaoLiang;
    private String[] img_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getSell_price() {
        return sell_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public String getXiaoLiang() {
        return XiaoLiang;
    }

    public void setXiaoLiang(String xiaoLiang) {
        this.XiaoLiang = xiaoLiang;
    }

    public String[] getImg_url() {
        return img_url;
    }

    public void setImg_url(String[] img_url) {
        this.img_url = img_url;
    }
}
