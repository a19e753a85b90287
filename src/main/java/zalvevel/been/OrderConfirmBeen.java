/*
 * Serializable data for a single-item purchase before the order is placed. Price and stock are
 * doubles, so they need no parsing. The address list stays null when no address exists.
 */
package zalvevel.been;

import java.io.Serializable;
import java.util.List;

/**
 * 立即购买的确认信息：标题、单价、商品 gid、库存、数量、规格 id 和收货地址（无地址时为 null）。
 */
public class OrderConfirmBeen implements Serializable {

    private String title;
    private double price;
    private String gid;
    /**
     * stock is a double while num is an int, so in a comparison such as num 3 against stock 2.0,
     * num is widened to a double first.
     */
    private double stock;
    private int num;
    private String StandId;
    private List<UserAddress> address;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public double getStock() {
        return stock;
    }

    public void setStock(double stock) {
        this.stock = stock;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getStanId() {
        return StandId;
    }

    public void setStanId(String stanId) {
        this.StandId = stanId;
    }

    /**
     * getList and setList map to the address field, just as getStanId and setStanId map to
     * StandId.
     */
    public List<UserAddress> getList() {
        return address;
    }

    public void setList(List<UserAddress> list) {
        this.address = list;
    }
}
