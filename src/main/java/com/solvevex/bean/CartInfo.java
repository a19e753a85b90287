/*
 * Holds the recommended products shown after payment: a String status, a message, and CartData
 * with a list of CartEmptyData items. CartEmptyData adds nothing to BaseRecommProBean, so its
 * fields and behaviour all come from that class.
 */
package com.solvevex.bean;

import com.solvevex.app.main.bean.BaseRecommProBean;

import java.io.Serializable;
import java.util.List;

/**
 * 支付结果页的推荐商品（api/ShoppingCarts/ShoppingCartGateWay action 18007）：
 * data.RecommendProducts 与购物车为空时的推荐商品同形。
 */
public class CartInfo implements Serializable {

    private String status;
    private String msg;
    private CartData data;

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

    public CartData getData() {
        return data;
    }

    public void setData(CartData data) {
        this.data = data;
    }

    public static class CartData implements Serializable {

        /**
         * There is no setter; the list is null unless the parser fills it, so an empty
         * recommendation and a missing one look different.
         */
        private List<CartEmptyData> RecommendProducts;

        public List<CartEmptyData> getRecommendProducts() {
            return RecommendProducts;
        }
    }

    /**
     * 一个推荐商品（ProductId、ProductName、ThumbnailsUrl、AdjustedPrice、SellPrice）。
     */
    public static class CartEmptyData extends BaseRecommProBean {
    }
}
