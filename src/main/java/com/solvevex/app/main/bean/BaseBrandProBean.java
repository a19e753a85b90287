package com.solvevex.app.main.bean;

import java.io.Serializable;

/**
 * 品牌街展示块（listshow）里的一个商品。字段名即接口返回的键名。
 */
public class BaseBrandProBean implements Serializable {

    private String ProductId;
    private String ProductName;
    private String PhoneUrl;
    private double LowestSalePrice;
    private double MarketPrice;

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

    public double getLowestSalePrice() {
        return LowestSalePrice;
    }

    public void setLowestSalePrice(double LowestSalePrice) {
        this.LowestSalePrice = LowestSalePrice;
    }

    public double getMarketPrice() {
        return MarketPrice;
    }

    public void setMarketPrice(double MarketPrice) {
        this.MarketPrice = MarketPrice;
    }
}
