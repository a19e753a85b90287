/*
 * Accumulates three independent in-memory lists of ListBean, TitlelistBean and KolWorldNoteBean
 * items. Each list is exposed through an append method, a get-by-position method and a count.
 * Positions for getKolAt, getTopicAt and getNoteAt run from 0 to the matching count minus 1.
 * clearAll empties all three lists at once.
 */
package com.solvevex.app.main.bean;

import java.util.ArrayList;
import java.util.List;

public class KolWorldBeanFactory {
    private List<KolWorldBean.DataBean.ListBean> kolList = new ArrayList<>();
    private List<KolWorldBean.DataBean.TitlelistBean> topicList = new ArrayList<>();
    private List<KolWorldNoteBean> noteList = new ArrayList<>();

    public KolWorldBeanFactory() {
    }

    public void addAllKolList(List<KolWorldBean.DataBean.ListBean> itemList) {
        // Appends without removing duplicates. Adding a second list of 10 after a first of 10
        // makes getKolCount() return 20; clearAll must come first to replace the contents rather
        // than extend them.
        kolList.addAll(itemList);
    }

    public KolWorldBean.DataBean.ListBean getKolAt(int position) {
        // Throws IndexOutOfBoundsException for a position below 0 or at least getKolCount().
        return kolList.get(position);
    }

    public int getKolCount() {
        return kolList.size();
    }

    public void addAllTopicList(List<KolWorldBean.DataBean.TitlelistBean> itemList) {
        topicList.addAll(itemList);
    }

    public KolWorldBean.DataBean.TitlelistBean getTopicAt(int position) {
        return topicList.get(position);
    }

    public int getTopicCount() {
        return topicList.size();
    }

    public void addAllNoteList(List<KolWorldNoteBean> itemList) {
        // Appends in the given order; the same duplicate rule as addAllKolList applies.
        noteList.addAll(itemList);
    }

    public KolWorldNoteBean getNoteAt(int position) {
        return noteList.get(position);
    }

    public int getNoteCount() {
        return noteList.size();
    }



    public void clearAll() {
        kolList.clear();
        topicList.clear();
        noteList.clear();
    }


}
