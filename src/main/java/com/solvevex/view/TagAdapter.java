/*
 * Supplies tag data and views to TagFlowLayout and lets the owner trigger a rebuild. TagFlowLayout
 * registers itself as the single listener in setAdapter. notifyDataChanged forwards to that
 * listener and does nothing while no layout holds the adapter.
 */
package com.solvevex.view;

import android.view.View;

import java.util.List;

/**
 * TagFlowLayout 的数据适配器：getView 为每个数据创建标签 View，数据变化后调用 notifyDataChanged 重建
 */
public abstract class TagAdapter<T> {

    /**
     * Held by reference; a null list counts as zero items.
     */
    private final List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /**
     * 数据改变后重建全部标签
     */
    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    interface OnDataChangedListener {
        void onChanged();
    }
}
