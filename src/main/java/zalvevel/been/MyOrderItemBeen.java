/*
 * Serializable line of an order. It links back to its order through order_id and order_no, and to
 * the product through goods_id and goods_fid. Prices are doubles and quantity is an int, so a
 * price times a quantity needs no parsing; for example, 12.5 times 2 gives 25.0.
 */
package zalvevel.been;

import java.io.Serializable;
import java.util.List;

/**
 * 订单里的一件商品，也是待评价列表的一项；img_url 为图片地址列表。
 */
public class MyOrderItemBeen implements Serializable {

    private String order_id;
    private String order_no;
    private String goods_id;
    private String goods_fid;
    private String goods_title;
    private double goods_price;
    private double real_price;
    /**
     * Defaults to 0 when never set, which makes any line total computed from it 0.
     */
    private int quantity;
    private List<String> img_url;
    private String commentId;
    private String MaiJiaId;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_fid() {
        return goods_fid;
    }

    public void setGoods_fid(String goods_fid) {
        this.goods_fid = goods_fid;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(double goods_price) {
        this.goods_price = goods_price;
    }

    /**
     * getReal_prices and setReal_prices map to the real_price field despite the extra s.
     */
    public double getReal_prices() {
        return real_price;
    }

    public void setReal_prices(double real_prices) {
        this.real_price = real_prices;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * getImgUrls and setImgUrls map to img_url and share the List reference passed in.
     */
    public List<String> getImgUrls() {
        return img_url;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.img_url = imgUrls;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getMaiJiaId() {
        return MaiJiaId;
    }

    public void setMaiJiaId(String maiJiaId) {
        this.MaiJiaId = maiJiaId;
    }
}
