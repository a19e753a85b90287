/*
 * Serializable order record holding header fields plus the order's MyOrderItemBeen lines in goods.
 * Most fields stay String, so status and express codes are compared as text, and express_fee must
 * be parsed before any arithmetic. real_amount is already a double. Because MyOrderItemBeen is
 * also Serializable, the whole order with its lines can travel as one Intent extra, provided the
 * List object itself is serializable.
 */
package zalvevel.been;

import java.io.Serializable;
import java.util.List;

/**
 * 我的订单一项；Quantity 为商品总件数，real_amount 为实付金额，goods 为订单里的商品。
 */
public class MyOrderBeen implements Serializable {

    private String id;
    private String order_no;
    private String user_name;
    private String user_id;
    private String add_time;
    /**
     * Reached through getQuantity_all and setQuantity_all, and holds the count as text such as
     * "3", not an int.
     */
    private String Quantity;
    private String status;
    private String address;
    private String express_name;
    private String express_fee;
    private String express_status;
    /**
     * Stored as a double, so a sum of amounts such as 0.1 plus 0.2 gives 0.30000000000000004.
     * Format the value before showing it rather than concatenating the raw number.
     */
    private double real_amount;
    private String telphone;
    private String message;
    private String accept_name;
    private String express_no;
    /**
     * Stored and returned as the same List reference, and null until set, so callers must check
     * for null before iterating.
     */
    private List<MyOrderItemBeen> goods;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getQuantity_all() {
        return Quantity;
    }

    public void setQuantity_all(String quantity_all) {
        this.Quantity = quantity_all;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getExpress_name() {
        return express_name;
    }

    public void setExpress_name(String express_name) {
        this.express_name = express_name;
    }

    public String getExpress_fee() {
        return express_fee;
    }

    public void setExpress_fee(String express_fee) {
        this.express_fee = express_fee;
    }

    public String getExpress_status() {
        return express_status;
    }

    public void setExpress_status(String express_status) {
        this.express_status = express_status;
    }

    public double getReal_amount() {
        return real_amount;
    }

    public void setReal_amount(double real_amount) {
        this.real_amount = real_amount;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAccept_name() {
        return accept_name;
    }

    public void setAccept_name(String accept_name) {
        this.accept_name = accept_name;
    }

    public String getExpress_no() {
        return express_no;
    }

    public void setExpress_no(String express_no) {
        this.express_no = express_no;
    }

    public List<MyOrderItemBeen> getGoods() {
        return goods;
    }

    public void setGoods(List<MyOrderItemBeen> goods) {
        this.goods = goods;
    }
}
