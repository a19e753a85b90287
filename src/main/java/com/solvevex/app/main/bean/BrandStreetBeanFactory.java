/*
 * Collects three separate lists for one screen: brand entries, display entries and products. Each
 * add method appends, so a full reload needs clearAll first, or old items stay in front. The
 * getters return the live lists, so changes made through them affect the counts and the position
 * lookups. Position methods pass straight to List.get and throw for out-of-range positions.
 */
package com.solvevex.app.main.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌街列表bean工厂
 */

public class BrandStreetBeanFactory {
    private List<BrandStreetBean.DataBean.BrandslistBean> brandList;
    private List<BaseListShowBean> showList;
    private List<BaseProBean> proList;

    public BrandStreetBeanFactory() {
        brandList = new ArrayList<>();
        showList = new ArrayList<>();
        proList = new ArrayList<>();
    }

    public List<BrandStreetBean.DataBean.BrandslistBean> getBrandList() {
        return brandList;
    }

    public void addAllBrand(List<BrandStreetBean.DataBean.BrandslistBean> newList) {
        brandList.addAll(newList);
    }

    public int getBrandCount() {
        return brandList.size();
    }

    public BrandStreetBean.DataBean.BrandslistBean getBrandItemAt(int position) {
        return brandList.get(position);
    }

    public List<BaseListShowBean> getShowList() {
        return showList;
    }

    public void addAllShow(List<BaseListShowBean> newList) {
        showList.addAll(newList);
    }

    public int getShowCount() {
        return showList.size();
    }

    public BaseListShowBean getShowItemAt(int position) {
        return showList.get(position);
    }


    /**
     * This reads an item two levels down: for example, (2, 0) returns the first product in the
     * third display entry's list.
     */
    public BaseBrandProBean getShowItemProAt(int position, int proIndex) {
        return showList.get(position).getList().get(proIndex);
    }


    public List<BaseProBean> getProList() {
        return proList;
    }

    public void addAllPro(List<BaseProBean> newList) {
        proList.addAll(newList);
    }

    public int getProCount() {
        return proList.size();
    }

    public BaseProBean getProItemAt(int position) {
        return proList.get(position);
    }


    /**
     * All three lists are emptied together, so counts drop to zero before the next round of adds.
     */
    public void clearAll() {
        brandList.clear();
        showList.clear();
        proList.clear();
    }

}
