/*
 * Serializable checkout data for the cart. getList_info and getList_address return the info and
 * address lists as stored. total stays a String, so it must be parsed before any arithmetic, and
 * parsing throws on empty or non-numeric text.
 */
package zalvevel.been;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车结算信息：商品、收货地址和合计。
 */
public class OrderInfoBean implements Serializable {

    private List<OrderInfoBean_Info> info;
    private List<OrderInfoBean_address> address;
    private String total;

    public List<OrderInfoBean_Info> getList_info() {
        return info;
    }

    public void setList_info(List<OrderInfoBean_Info> list_info) {
        this.info = list_info;
    }

    public List<OrderInfoBean_address> getList_address() {
        return address;
    }

    public void setList_address(List<OrderInfoBean_address> list_address) {
        this.address = list_address;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
