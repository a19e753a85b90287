/*
 * Serializable data holder for one product entry; each field is stored and returned through plain
 * getters and setters with no checks. As no serialVersionUID is declared, changing its members
 * breaks reading previously serialized copies.
 */
package com.solvevex.app.main.bean;

import java.io.Serializable;

public class NewMainProBean implements Serializable {

    private String Id;
    private String Title;
    private String Thumb;
    private String Target;
    /**
     * Price is kept as a String, so any arithmetic or comparison needs parsing by the caller.
     */
    private String Price;
    private String ModelId;
    private String ProductId;
    /**
     * Sort is an int defaulting to 0; nothing here orders entries by it.
     */
    private int Sort;
    private String SkipPara;
    /**
     * Its getter is named isIsDelete, keeping the full field name after the is prefix; it reads
     * false until set.
     */
    private boolean IsDelete;
    /**
     * CreationTime is a raw string and is not parsed here.
     */
    private String CreationTime;


    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getThumb() {
        return Thumb;
    }

    public void setThumb(String Thumb) {
        this.Thumb = Thumb;
    }

    public String getTarget() {
        return Target;
    }

    public void setTarget(String Target) {
        this.Target = Target;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getModelId() {
        return ModelId;
    }

    public void setModelId(String ModelId) {
        this.ModelId = ModelId;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String ProductId) {
        this.ProductId = ProductId;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public String getSkipPara() {
        return SkipPara;
    }

    public void setSkipPara(String skipPara) {
        SkipPara = skipPara;
    }

    public boolean isIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(boolean IsDelete) {
        this.IsDelete = IsDelete;
    }

    public String getCreationTime() {
        return CreationTime;
    }

    public void setCreationTime(String CreationTime) {
        this.CreationTime = CreationTime;
    }
}
