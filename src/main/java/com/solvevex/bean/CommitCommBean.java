/*
 * Carries one review submission for an order: an order code plus a list of CommListBean entries.
 * Each entry has an item id, a text, three int scores, an image path and two int status values.
 * Both levels only hold what their callers set, and nothing checks that the list is non-null or
 * that item ids match the order.
 */
package com.solvevex.bean;

import java.util.List;

public class CommitCommBean {

    private String OrderCode;
    /**
     * Stays null until setReviewProducts is called. The getter returns that same list, so items
     * added through it become part of this bean.
     */
    private List<CommListBean> ReviewProducts;

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String OrderCode) {
        this.OrderCode = OrderCode;
    }

    public List<CommListBean> getReviewProducts() {
        return ReviewProducts;
    }

    public void setReviewProducts(List<CommListBean> ReviewProducts) {
        this.ReviewProducts = ReviewProducts;
    }

    /**
     * This is a static nested class, so it can be built on its own with new
     * CommitCommBean.CommListBean(), without an outer bean.
     */
    public static class CommListBean {

        private String OrderItemId;
        private String ReviewText;
        /**
         * The three scores are ints with no range check here, so any int, negatives included, is
         * stored as given. Each one is 0 if never set.
         */
        private int DescriptionEqually;
        private int ServiceAttitude;
        private int LogisticsSpeed;
        private String ImagesPath;
        /**
         * Both status fields are plain ints that read 0 when not set.
         */
        private int ReviewStatus;
        private int AnonymousStatus;

        public String getOrderItemId() {
            return OrderItemId;
        }

        public void setOrderItemId(String OrderItemId) {
            this.OrderItemId = OrderItemId;
        }

        public String getReviewText() {
            return ReviewText;
        }

        public void setReviewText(String ReviewText) {
            this.ReviewText = ReviewText;
        }

        public int getDescriptionEqually() {
            return DescriptionEqually;
        }

        public void setDescriptionEqually(int DescriptionEqually) {
            this.DescriptionEqually = DescriptionEqually;
        }

        public int getServiceAttitude() {
            return ServiceAttitude;
        }

        public void setServiceAttitude(int ServiceAttitude) {
            this.ServiceAttitude = ServiceAttitude;
        }

        public int getLogisticsSpeed() {
            return LogisticsSpeed;
        }

        public void setLogisticsSpeed(int LogisticsSpeed) {
            this.LogisticsSpeed = LogisticsSpeed;
        }

        public String getImagesPath() {
            return ImagesPath;
        }

        public void setImagesPath(String ImagesPath) {
            this.ImagesPath = ImagesPath;
        }

        public int getReviewStatus() {
            return ReviewStatus;
        }

        public void setReviewStatus(int ReviewStatus) {
            this.ReviewStatus = ReviewStatus;
        }

        public int getAnonymousStatus() {
            return AnonymousStatus;
        }

        public void setAnonymousStatus(int AnonymousStatus) {
            this.AnonymousStatus = AnonymousStatus;
        }
    }
}
