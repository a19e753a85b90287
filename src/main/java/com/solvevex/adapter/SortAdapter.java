/*
 * Shows one row per top-level category group: a header image for the group's first category and a
 * nested grid of its third-level categories. Tapping the image opens the search list for that
 * first category, passing its name and id in a bundle. The image loader is shared from the caller.
 */
package com.solvevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.solvevex.activity.SearchListActivity;
import com.solvevex.app.R;
import com.solvevex.bean.SortFragmentBean;
import com.solvevex.widget.MyGridView;

import java.util.List;

public class SortAdapter extends BaseAdapter {
    private Context context;
    private List<SortFragmentBean.DataBean.CaBean> list;
    private BitmapUtils bitmapUtils;


    public SortAdapter(Context context, BitmapUtils bitmapUtils, List<SortFragmentBean.DataBean.CaBean> list) {
        this.context = context;
        this.list = list;
        this.bitmapUtils = bitmapUtils;
    }

    @Override
    public int getCount() {
        return list.size();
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_sortitem, null);
            viewHolder = new ViewHolder();
            viewHolder.image_sortItem = (ImageView) convertView.findViewById(R.id.image_sortItem);
            viewHolder.myGridView = (MyGridView) convertView.findViewById(R.id.gridview_kind);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Held final so the click listener created below opens the category of this row's item.
        final SortFragmentBean.DataBean.CaBean caBean = list.get(position);
        // Each item must have at least one entry in its first-level category list, since index 0
        // is read for the image, name and id.
        bitmapUtils.display(viewHolder.image_sortItem,caBean.getOneCategories().get(0).getImageUrl());
        viewHolder.image_sortItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("keyWord", caBean.getOneCategories().get(0).getName());
                // The kind position and bundle flag are fixed at 1 for every row; only the keyword
                // and category id vary with the item.
                bundle.putString("kindPos", 1 + "");
                bundle.putString("CateId", caBean.getOneCategories().get(0).getCategoryId()+"");
                bundle.putInt("bundle_flag", 1);
                intent.putExtras(bundle);
                intent.setClass(context, SearchListActivity.class);
                context.startActivity(intent);

            }
        });

        // A new KindAdapter is set on every bind, so a recycled row's grid always shows the
        // current item's third-level categories.
        viewHolder.myGridView.setAdapter(new KindAdapter(context, caBean.getThreeCategories()));

        return convertView;
    }

    static class ViewHolder {
        ImageView image_sortItem;
        MyGridView myGridView;
    }
}
