/*
 * Serializable value holder for one checkout item with no logic of its own: callers fill it
 * through setters and read it back through getters. Every field except number is a String, so
 * prices and stock figures are kept as text and must be parsed before any arithmetic;
 * StringUtils.priceFormat is one helper that parses and reformats such text.
 */
package zalvevel.been;

import java.io.Serializable;

/**
 * 购物车结算页的一件商品；Price 为单价，xiaoji 为小计。
 */
public class OrderInfoBean_Info implements Serializable {

    private String proFid;
    private String product_id;
    private String IsDeleted;
    private String ZhuangTai;
    private String title;
    private String market_price;
    private String stock_quantity;
    private String Price;
    /**
     * The only numeric field. It is 0 until setNumber is called, unlike TagBeen.tag5, which starts
     * at 1.
     */
    private int number;
    private String yanse;
    private String chima;
    private String xiaoji;

    public String getProFid() {
        return proFid;
    }

    public void setProFid(String proFid) {
        this.proFid = proFid;
    }

    /**
     * product_id, IsDeleted, ZhuangTai, stock_quantity and xiaoji have setters but no getters in
     * this class.
     */
    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setIsDeleted(String isDeleted) {
        this.IsDeleted = isDeleted;
    }

    public void setZhuangTai(String zhuangTai) {
        this.ZhuangTai = zhuangTai;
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

    public void setStock_quantity(String stock_quantity) {
        this.stock_quantity = stock_quantity;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        this.Price = price;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getYanse() {
        return yanse;
    }

    public void setYanse(String yanse) {
        this.yanse = yanse;
    }

    public String getChima() {
        return chima;
    }

    public void setChima(String chima) {
        this.chima = chima;
    }

    public void setXiaoji(String xiaoji) {
        this.xiaoji = xiaoji;
    }
}
