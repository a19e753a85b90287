/*
 * Holds one topic page: a String status and message, then TopicDetailData with the topic itself
 * under list and its notes under list1. TopicInfo gives the name, description, image,
 * follow-button state, note and follower counts as text, and the related products as PlistItem
 * entries. Callers reach the header through getData().getList() and the notes through
 * getData().getList1(). Each level may be null when the reply omits it.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 话题详情（api/ExportWorld/TitleModel action 9014）：String status（"1" 为成功）；
 * data.list 为话题本身（一个对象，含相关商品 Plist），data.list1 为话题下的笔记。
 */
public class SuperTopicDetailBean implements Serializable {

    private String status;
    private String msg;
    private TopicDetailData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public TopicDetailData getData() {
        return data;
    }

    public void setData(TopicDetailData data) {
        this.data = data;
    }

    public static class TopicDetailData implements Serializable {

        /**
         * Despite its name this is a single TopicInfo object, not a list.
         */
        private TopicInfo list;
        /**
         * The notes, in the order filled; read-only.
         */
        private List<SuperNotes_list> list1;

        public TopicInfo getList() {
            return list;
        }

        public void setList(TopicInfo list) {
            this.list = list;
        }

        public List<SuperNotes_list> getList1() {
            return list1;
        }
    }

    /**
     * 话题信息。ShowAttTitleStatus："0" 未关注、"1" 已关注、"2" 不显示关注按钮。
     */
    public static class TopicInfo implements Serializable {

        private String ClassName;
        private String Description;
        private String PhoneUrl;
        /**
         * Compared as text, for example "2".equals(value) for the case with no button; == may be
         * false for equal strings.
         */
        private String ShowAttTitleStatus;
        /**
         * Counts are text, so parse before changing one: Integer.parseInt("41") + 1 is 42.
         */
        private String TitleNotesCount;
        private String AttentionTitleCount;
        /**
         * Null when the reply has no Plist key; getPlist() returns it as is.
         */
        private List<PlistItem> Plist;

        public String getClassName() {
            return ClassName;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getPhoneUrl() {
            return PhoneUrl;
        }

        public void setPhoneUrl(String PhoneUrl) {
            this.PhoneUrl = PhoneUrl;
        }

        public String getShowAttTitleStatus() {
            return ShowAttTitleStatus;
        }

        public String getTitleNotesCount() {
            return TitleNotesCount;
        }

        public String getAttentionTitleCount() {
            return AttentionTitleCount;
        }

        public List<PlistItem> getPlist() {
            return Plist;
        }
    }

    /**
     * 话题的一个相关商品。LowestSalePrice 为文字形式的价格（如 "12.345"）。
     */
    public static class PlistItem implements Serializable {

        private String ProductId;
        private String ProductName;
        private String PhoneUrl;
        /**
         * A double, while LowestSalePrice is a String: String.valueOf(12.0) gives "12.0", whereas
         * the other price keeps its received text such as "12.345". The two need different
         * formatting to look alike.
         */
        private double MarketPrice;
        private String LowestSalePrice;

        public String getProductId() {
            return ProductId;
        }

        public void setProductId(String ProductId) {
            this.ProductId = ProductId;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public String getPhoneUrl() {
            return PhoneUrl;
        }

        public void setPhoneUrl(String PhoneUrl) {
            this.PhoneUrl = PhoneUrl;
        }

        public double getMarketPrice() {
            return MarketPrice;
        }

        public void setMarketPrice(double MarketPrice) {
            this.MarketPrice = MarketPrice;
        }

        public String getLowestSalePrice() {
            return LowestSalePrice;
        }

        public void setLowestSalePrice(String LowestSalePrice) {
            this.LowestSalePrice = LowestSalePrice;
        }
    }
}
