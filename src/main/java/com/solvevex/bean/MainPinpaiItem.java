/*
 * Plain holder for one brand: Chinese and English names, an image reference and the brand's
 * products. Every field has a public setter, and there is only the default constructor.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 旧首页接口 pinpai 数组的一个品牌（由未使用的 MainPageDao 从 JSONObject 逐项取出）：
 * 中文名、英文名、图片和该品牌的商品。
 */
public class MainPinpaiItem implements Serializable {

    private String chName;
    private String enName;
    private String img;
    /**
     * Stores the caller's list reference, so later changes to that list show through getProduct().
     */
    private List<MainPinpaiPro> product;

    public String getChName() {
        return chName;
    }

    public void setChName(String chName) {
        this.chName = chName;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<MainPinpaiPro> getProduct() {
        return product;
    }

    public void setProduct(List<MainPinpaiPro> product) {
        this.product = product;
    }
}
