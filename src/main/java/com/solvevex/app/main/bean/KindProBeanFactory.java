/*
 * Keeps an in-memory, append-only list of CaBean entries. Callers can read the OneCategories or
 * ThreeCategories list of the entry at a given index, or the first OneCategories record of it.
 * Positions index the outer CaBean list and are valid from 0 to getListCount() - 1. clearAll
 * empties that list together with two further lists.
 */
package com.solvevex.app.main.bean;

import java.util.ArrayList;
import java.util.List;

public class KindProBeanFactory {

    private List<KindProBean.DataBean.CaBean> list = new ArrayList<>();
    private List<KindProBean.DataBean.CaBean.OneCategoriesBean> firstList = new ArrayList<>();
    private List<KindProBean.DataBean.CaBean.ThreeCategoriesBean> threeList = new ArrayList<>();

    public KindProBeanFactory() {
    }

    public List<KindProBean.DataBean.CaBean.OneCategoriesBean> getFirstList(int position) {
        // Returns the entry's own list, not a copy, so edits by the caller change what later calls
        // return.
        List<KindProBean.DataBean.CaBean.OneCategoriesBean> resultList = list.get(position).getOneCategories();
        return resultList;
    }
public List<KindProBean.DataBean.CaBean.ThreeCategoriesBean> getThreeList(int position) {
    List<KindProBean.DataBean.CaBean.ThreeCategoriesBean> resultList = list.get(position).getThreeCategories();
    return resultList;
}
    public KindProBean.DataBean.CaBean.OneCategoriesBean getFirstLeavelItemAt(int position) {
        // Throws IndexOutOfBoundsException when that entry's OneCategories list is empty, and
        // NullPointerException when it was never set.
        return list.get(position).getOneCategories().get(0);
    }


    public int getListCount() {
        return list.size();
    }

    public void addListAll(List<KindProBean.DataBean.CaBean> itemList) {
        // Appends in order and keeps duplicates: adding the same two entries twice makes
        // getListCount() return 4.
        list.addAll(itemList);
    }


    public void clearAll() {
        firstList.clear();
        threeList.clear();
        list.clear();
    }


}
