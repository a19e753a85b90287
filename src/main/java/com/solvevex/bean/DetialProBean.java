/*
 * Holds one product's details as a flat bean: identifiers and text as Strings, and two prices as
 * doubles. It implements Serializable, and every field is a String or a double, so Java
 * serialization can write an instance as it stands. Accessors only store and return values, with
 * no checks.
 */
package com.solvevex.bean;

import java.io.Serializable;

public class DetialProBean implements Serializable{
    private String ProductId;
    private String ProductName;
    private String BrandId;
    private String Description;
    /**
     * The Meta_ fields keep their underscores in both the field and the accessor names, as in
     * getMeta_Title().
     */
    private String Meta_Description;
    private String Meta_Title;
    private String Meta_Keywords;
    /**
     * The prices are doubles, so an unset price reads 0.0. Decimal amounts are not held exactly:
     * 0.1 + 0.2 evaluates to 0.30000000000000004.
     */
    private double MarketPrice;
    private double LowestSalePrice;
    /**
     * ProductDesc and Description are separate fields with separate accessors, so setting one
     * leaves the other unchanged.
     */
    private String ProductDesc;
    /**
     * Kept as a String rather than a number, so any numeric use needs parsing first. It is null
     * when never set.
     */
    private String zongkucun;
    private String img;

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getMeta_Description() {
        return Meta_Description;
    }

    public void setMeta_Description(String meta_Description) {
        Meta_Description = meta_Description;
    }

    public String getMeta_Title() {
        return Meta_Title;
    }

    public void setMeta_Title(String meta_Title) {
        Meta_Title = meta_Title;
    }

    public String getMeta_Keywords() {
        return Meta_Keywords;
    }

    public void setMeta_Keywords(String meta_Keywords) {
        Meta_Keywords = meta_Keywords;
    }

    public double getMarketPrice() {
        return MarketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        MarketPrice = marketPrice;
    }

    public double getLowestSalePrice() {
        return LowestSalePrice;
    }

    public void setLowestSalePrice(double lowestSalePrice) {
        LowestSalePrice = lowestSalePrice;
    }

    public String getProductDesc() {
        return ProductDesc;
    }

    public void setProductDesc(String productDesc) {
        ProductDesc = productDesc;
    }

    public String getZongkucun() {
        return zongkucun;
    }

    public void setZongkucun(String zongkucun) {
        this.zongkucun = zongkucun;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
