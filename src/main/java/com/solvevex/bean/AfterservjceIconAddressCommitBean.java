/*
 * After-sales request body: an order code, whether the goods were received, a reason id, an int
 * refund type, a remark, the return amount as text, image URLs and the order items concerned. It
 * has only getters and setters, and nothing is validated or derived.
 */
package com.solvevex.bean;

import java.util.List;

public class AfterservjceIconAddressCommitBean {

    private boolean IsReceive;
    private String OrderCode;
    private String ReasonId;
    /**
     * Reads 0 when never set, so an unset type can't be told apart from 0.
     */
    private int RefundType;
    private String Remark;
    private String ReturnAmount;
    /**
     * The setter stores the caller's array itself, so later changes to that array show through
     * getImageUrls.
     */
    private String[] ImageUrls;

    //二级对象
    private List<OrderItemIdBean> OrderItems;

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String OrderCode) {
        this.OrderCode = OrderCode;
    }

    public String getReturnAmount() {
        return ReturnAmount;
    }

    public void setReturnAmount(String ReturnAmount) {
        this.ReturnAmount = ReturnAmount;
    }

    public int getRefundType() {
        return RefundType;
    }

    public void setRefundType(int RefundType) {
        this.RefundType = RefundType;
    }

    public String getReasonId() {
        return ReasonId;
    }

    public void setReasonId(String ReasonId) {
        this.ReasonId = ReasonId;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public boolean isReceive() {
        return IsReceive;
    }

    public void setReceive(boolean receive) {
        IsReceive = receive;
    }

    public String[] getImageUrls() {
        return ImageUrls;
    }

    public void setImageUrls(String[] ImageUrls) {
        this.ImageUrls = ImageUrls;
    }

    public List<OrderItemIdBean> getOrderItems() {
        return OrderItems;
    }

    public void setOrderItems(List<OrderItemIdBean> OrderItems) {
        this.OrderItems = OrderItems;
    }

    /**
     * Static nested, so it can be created without an outer instance: new
     * AfterservjceIconAddressCommitBean.OrderItemIdBean().
     */
    public static class OrderItemIdBean {
        private String OrderItemId;

        public String getOrderItemId() {
            return OrderItemId;
        }

        public void setOrderItemId(String OrderItemId) {
            this.OrderItemId = OrderItemId;
        }
    }
}
