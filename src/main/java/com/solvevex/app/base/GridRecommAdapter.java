package com.solvevex.app.base;

import android.content.Context;

import com.solvevex.app.main.bean.BaseRecommProBean;

import java.util.List;

/**
 * Grid of recommended products (shown when the cart is empty). getItemId is the product id, which
 * the item click passes on to the detail screen.
 */
public class GridRecommAdapter extends ProGridAdapter<BaseRecommProBean> {

    public GridRecommAdapter(Context context, List<BaseRecommProBean> list) {
        super(context, list);
    }

    @Override
    public long getItemId(int position) {
        try {
            return Long.parseLong(list.get(position).getProductId().trim());
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    void show(ProHolder holder, BaseRecommProBean item) {
        holder.show(item.getThumbnailsUrl(), item.getProductName(), item.getAdjustedPrice(), item.getSellPrice());
    }
}
