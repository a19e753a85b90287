/*
 * Serializable base for product records, extended by Main_BeanSearch and Main_BeanSearchBaseInfo,
 * with every field kept as String. Prices and sales counts therefore arrive as unparsed text.
 * Sorting or summing them needs a conversion by the caller, and a parse such as Double.parseDouble
 * throws on empty or non-numeric text.
 */
package zalvevel.been;

import java.io.Serializable;

/**
 * 商品的共同字段：id、分类、标题、市场价、售价和销量。
 */
public class Main_BeanGoods implements Serializable {

    private String id;
    private String category_id;
    private String title;
    private String market_price;
    private String sell_price;
    private String XiaoLiang;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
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
}
