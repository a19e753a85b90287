package com.solvevex.app.base;

import android.content.Context;

import com.solvevex.app.main.bean.BaseProBean;

import java.util.List;

/**
 * Grid of product cells: picture, name, lowest sale price, market price.
 */
public class GridProAdapter extends ProGridAdapter<BaseProBean> {

    public GridProAdapter(Context context, List<BaseProBean> list) {
        super(context, list);
    }

    @Override
    void show(ProHolder holder, BaseProBean item) {
        holder.show(item.getPhoneUrl(), item.getProductName(), item.getLowestSalePrice(), item.getMarketPrice());
    }
}
