/*
 * Holds one recommended product: its id, name, thumbnail and two prices. Only the id and the name
 * have setters, so code outside the class can change just those two.
 */
package com.solvevex.app.main.bean;

import java.io.Serializable;

/**
 * 购物车为空时推荐的商品（RecommendProducts 的一项）。字段名即接口返回的键名。
 */
public class BaseRecommProBean implements Serializable {

    private String ProductId;
    private String ProductName;
    private String ThumbnailsUrl;
    /**
     * Both prices are primitive doubles and stay 0.0 until set.
     */
    private double AdjustedPrice;
    private double SellPrice;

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

    public String getThumbnailsUrl() {
        return ThumbnailsUrl;
    }

    public double getAdjustedPrice() {
        return AdjustedPrice;
    }

    public double getSellPrice() {
        return SellPrice;
    }
}
