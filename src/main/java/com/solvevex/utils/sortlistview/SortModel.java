/*
 * Data holder for one letter group of brands: a pinyin head string and its brands, each with name,
 * logo URL, supplier id and description. Fields are only read through getters, and both classes
 * are Serializable so they can travel in a Bundle or Intent.
 */
package com.solvevex.utils.sortlistview;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌列表（api/ShopBrands/GetBrandsAllList）中的一组：拼音首字母 PinYinHead 及其下的品牌。
 * 与 app.main.bean.KindBrandBean 是同一份数据，区别在于这里的 SupplierId 按数字读取。
 */
public class SortModel implements Serializable {

    private String PinYinHead;
    /**
     * May be null; SortItemAdapter counts a null list as an empty group.
     */
    private List<BrandlistBean> brandlist;

    public String getPinYinHead() {
        return PinYinHead;
    }

    public List<BrandlistBean> getBrandlist() {
        return brandlist;
    }

    /**
     * 一个品牌
     */
    public static class BrandlistBean implements Serializable {

        private String BrandName;
        private String Logo;
        /** 店铺 id；大于 0 表示有店铺（Gson 也接受引号中的数字） */
        private long SupplierId;
        private String Description;

        public String getBrandName() {
            return BrandName;
        }

        public String getLogo() {
            return Logo;
        }

        public long getSupplierId() {
            return SupplierId;
        }

        public String getDescription() {
            return Description;
        }
    }
}
