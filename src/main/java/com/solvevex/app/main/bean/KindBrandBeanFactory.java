/*
 * Keeps brand groups and a flat list of all their brands. Each addBrandAll call appends groups and
 * then rebuilds the flat list from every stored group, so flat positions follow group order and
 * then order within each group. clear empties both lists together.
 */
package com.solvevex.app.main.bean;

import java.util.ArrayList;
import java.util.List;

public class KindBrandBeanFactory {
    private List<KindBrandBean> brandList;
    private List<KindBrandBean.BrandlistBean> brandAllList;

    public KindBrandBeanFactory() {
        brandList = new ArrayList<>();
        brandAllList = new ArrayList<>();
    }

    public void addBrandAll(List<KindBrandBean> list) {
        brandList.addAll(list);

        // This runs after every append, so the flat list always covers all the groups added so
        // far.
        initAllBrandList();
    }

    // Rebuilds the flat brand list from all grouped entries
    private List<KindBrandBean.BrandlistBean> initAllBrandList() {
        // Clearing first stops brands from earlier calls from being added twice.
        brandAllList.clear();
        for (int i = 0; i < brandList.size(); i++) {
            List<KindBrandBean.BrandlistBean> itemList = brandList.get(i).getBrandlist();
            brandAllList.addAll(itemList);
        }
        // The returned list is the live field; addBrandAll ignores it.
        return brandAllList;
    }

    public int getBrandListCount() {
        return brandAllList.size();
    }

    /**
     * The position counts across groups: with groups of 2 and 3 brands, position 2 is the first
     * brand of the second group.
     */
    public KindBrandBean.BrandlistBean getBrandListItemAt(int position) {

        return brandAllList.get(position);
    }


    public void clear() {
        brandList.clear();
        brandAllList.clear();
    }
}
