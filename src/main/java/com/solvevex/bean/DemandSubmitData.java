/*
 * Collects everything a note submission sends as one object turned into JSON whose keys are the
 * field names. A caller fills it through the setters and then serializes it whole. Nothing here
 * validates any field, so required values must be set before serializing.
 */
package com.solvevex.bean;

import java.io.Serializable;

/**
 * 发布笔记时提交的数据（api/ExportWorld/SetContentModel action 9050 的 "des" 参数，Gson 转成 JSON），
 * 字段名即 JSON 的键名：话题 ClassID、标题、摘要、封面图（ImageUrl 为文件内容，ImageName 为文件名）、
 * 插入的商品 ID（StrProduct）、正文图片文件名（ImageListName）和正文 HTML（Description）。
 */
public class DemandSubmitData implements Serializable {

    /**
     * action is the only lower-case key; keep each field's exact spelling, since the field names
     * are the JSON keys.
     */
    private String action;
    private String UserGuid;
    private String FileType;
    private String ClassID;
    private String Title;
    private String Summary;
    /**
     * ImageUrl holds the cover file's contents rather than an address, and ImageName holds its
     * file name; both describe the same image and belong together.
     */
    private String ImageUrl;
    private String ImageName;
    private String[] StrProduct;
    private String[] ImageListName;
    /**
     * Description is HTML text; nothing here escapes or checks it.
     */
    private String Description;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getUserGuid() {
        return UserGuid;
    }

    public void setUserGuid(String UserGuid) {
        this.UserGuid = UserGuid;
    }

    public String getFileType() {
        return FileType;
    }

    public void setFileType(String FileType) {
        this.FileType = FileType;
    }

    public String getClassID() {
        return ClassID;
    }

    public void setClassID(String ClassID) {
        this.ClassID = ClassID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String Summary) {
        this.Summary = Summary;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String ImageName) {
        this.ImageName = ImageName;
    }

    public String[] getStrProduct() {
        return StrProduct;
    }

    /**
     * Keeps the caller's array itself, not a copy, so later edits to that array change what gets
     * sent; the same holds for ImageListName.
     */
    public void setStrProduct(String[] StrProduct) {
        this.StrProduct = StrProduct;
    }

    public String[] getImageListName() {
        return ImageListName;
    }

    public void setImageListName(String[] ImageListName) {
        this.ImageListName = ImageListName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }
}
