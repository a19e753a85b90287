/*
 * Fills a grid of third-level categories: for each ThreeCategoriesBean a cell gets its picture
 * through Glide and its name. Cells are recycled, and both views are looked up again on every call
 * because no holder is kept.
 */
package com.solvevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solvevex.app.R;
import com.solvevex.app.main.bean.KindProBean.DataBean.CaBean.ThreeCategoriesBean;

import java.util.List;

/**
 * 分类页三级分类网格：每格显示分类图片和名称
 */
public class KindAdapter extends BaseAdapter {

    private final Context context;
    private final List<ThreeCategoriesBean> list;

    public KindAdapter(Context context, List<ThreeCategoriesBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a new cell is inflated; a recycled one keeps its layout and is simply refilled
            // below.
            convertView = LayoutInflater.from(context).inflate(R.layout.kind_pro_three_item, parent, false);
        }
        ThreeCategoriesBean bean = list.get(position);
        // Glide loads the URL asynchronously into the recycled ImageView and replaces any earlier
        // request on that view, so fast scrolling does not leave a stale picture.
        Glide.with(context).load(bean.getImageUrl()).into((ImageView) convertView.findViewById(R.id.kind_threeleavel_img));
        ((TextView) convertView.findViewById(R.id.kind_threeLeavel_txt)).setText(bean.getName());
        return convertView;
    }
}
