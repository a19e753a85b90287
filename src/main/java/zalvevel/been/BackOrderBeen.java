/*
 * Serializable holder for one order line's fields, passed between components as a single object.
 * Every value is a string except the image URL list, and each field is read and written only
 * through its own getter and setter, with no checks or conversion.
 */
package zalvevel.been;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：退货订单信息
 */
public class BackOrderBeen implements Serializable {

    private String order_no;

    private String goodsInfoId;

    private String goods_id;

    private String goods_Fid;

    private String goods_title;

    /**
     * Kept as text, so any arithmetic needs parsing first; a null or non-numeric value is stored
     * as given.
     */
    private String real_price;

    private String quantity;

    private String User_id;

    /**
     * The setter stores the caller's list itself, so later changes to that list show through
     * getImgUrl.
     */
    private List<String> imgUrl;

    private String ChiCun;
    private String YanSe;

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getGoodsInfoId() {
        return goodsInfoId;
    }

    public void setGoodsInfoId(String goodsInfoId) {
        this.goodsInfoId = goodsInfoId;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_Fid() {
        return goods_Fid;
    }

    public void setGoods_Fid(String goods_Fid) {
        this.goods_Fid = goods_Fid;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getReal_price() {
        return real_price;
    }

    public void setReal_price(String real_price) {
        this.real_price = real_price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getYanSe() {
        return YanSe;
    }

    public void setYanSe(String yanSe) {
        YanSe = yanSe;
    }

    public String getChiCun() {
        return ChiCun;
    }

    public void setChiCun(String chiCun) {
        ChiCun = chiCun;
    }

    public String getUser_id() {
        return User_id;
    }

    /**
     * Capitalised fields such as User_id, ChiCun and YanSe are assigned without this, because the
     * parameter names differ from them in case.
     */
    public void setUser_id(String user_id) {
        User_id = user_id;
    }
}
