/*
 * Accumulates feed items in seven separate in-memory lists (ads, topics, brands, products, new
 * products, entrances and leveal entries). Each list is filled by an addAll method and read back
 * by position and size. Topics and brands share one combined article index range: topics take the
 * first getTopicCount() positions and brands follow after them. Lists only grow until clearAll,
 * which empties four of them.
 */
package com.solvevex.app.main.bean;

import java.util.ArrayList;
import java.util.List;

public class RecommandBeanFactory {
    /**
     * Each list is created here and never replaced, so a list handed out by a getter stays live
     * and reflects later additions and clears.
     */
    private ArrayList<RecommandBean.DataBean.AdvertiseInfoBean.AdListBean> adList = new ArrayList<>();
    private ArrayList<RecommandBean.DataBean.Relist1Bean> topicList = new ArrayList<>();
    private ArrayList<RecommandBean.DataBean.ListshowBean> brandList = new ArrayList<>();
    private ArrayList<BaseProBean> proList = new ArrayList<>();

    private ArrayList<NewMainProBean> newProList = new ArrayList<>();
    private ArrayList<NewMainProBean> entranceList = new ArrayList<>();
    private ArrayList<NewMainLevealBean.DataBean> levealList = new ArrayList<>();

    public ArrayList<RecommandBean.DataBean.AdvertiseInfoBean.AdListBean> getAdList() {
        return adList;
    }

    /**
     * Appends in order and keeps duplicates. A null argument makes ArrayList.addAll throw
     * NullPointerException.
     */
    public void addAllBanner(List<RecommandBean.DataBean.AdvertiseInfoBean.AdListBean> adverList) {
        adList.addAll(adverList);
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside 0 to getAdverCount() - 1; the other
     * ...ItemAt methods behave the same way.
     */
    public RecommandBean.DataBean.AdvertiseInfoBean.AdListBean getAdverItemAt(int postion) {
        return adList.get(postion);
    }

    public int getAdverCount() {
        return adList.size();
    }

    public void addAllTopic(List<RecommandBean.DataBean.Relist1Bean> tList) {
        topicList.addAll(tList);
    }

    public RecommandBean.DataBean.Relist1Bean getTopicItemAt(int position) {
        return topicList.get(position);
    }

    public int getTopicCount() {
        return topicList.size();
    }

    public void addAllBrand(List<RecommandBean.DataBean.ListshowBean> bList) {
        brandList.addAll(bList);
    }

    // article positions list all topics first, then the brands
    public RecommandBean.DataBean.ListshowBean getBrandItemAt(int position) {
        // Example: with 3 topics and 2 brands, article position 4 maps to brandList index 1. A
        // topic position such as 2 gives -1, and ArrayList.get then throws
        // IndexOutOfBoundsException.
        int pos = position - getTopicCount();
        return brandList.get(pos);
    }

    public int getBrandCount() {
        return brandList.size();
    }
    public ArrayList<BaseProBean> getProList() {
        return proList;
    }
    public void addAllPro(List<BaseProBean> pList) {
        proList.addAll(pList);
    }

    public BaseProBean getProItemAt(int position) {
        return proList.get(position);
    }
    public int getProCount() {
        return proList.size();
    }

    public ArrayList<NewMainProBean> getEntranceList() {
        return entranceList;
    }
    public void addAllEntrance(List<NewMainProBean> nList) {
        entranceList.addAll(nList);
    }

    public NewMainProBean getEntranceItemAt(int position) {
        return entranceList.get(position);
    }
    public int getEntranceCount() {
        return entranceList.size();
    }

    public ArrayList<NewMainProBean> getNewProList() {
        return newProList;
    }
    public void addAllNewPro(List<NewMainProBean> nList) {
        newProList.addAll(nList);
    }

    public NewMainProBean getNewProItemAt(int position) {
        return newProList.get(position);
    }
    public int getNewProCount() {
        return newProList.size();
    }
    public ArrayList<NewMainLevealBean.DataBean> getLevealList() {
        return levealList;
    }

    public void addAllLeveal(List<NewMainLevealBean.DataBean> nList) {
        levealList.addAll(nList);
    }

    public NewMainLevealBean.DataBean getLevealItemAt(int position) {
        return levealList.get(position);
    }
    public int getLevealCount() {
        return levealList.size();
    }
    /**
     * Empties only the ad, topic, brand and product lists. New-product, entrance and leveal items
     * remain after this call.
     */
    public void clearAll() {
        adList.clear();
        topicList.clear();
        brandList.clear();
        proList.clear();
    }

    /**
     * With 3 topics and 2 brands this returns 5, giving article positions 0 to 4, of which 3 and 4
     * are brands.
     */
    public int getArticleCount() {
        return getBrandCount() + getTopicCount();
    }
}
