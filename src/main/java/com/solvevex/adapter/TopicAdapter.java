/*
 * Shows each item's title from a BeanDemo's GoodsInfo list as one row; a null bean yields no rows.
 * Rows are reused through ViewHolde, and each newly inflated row gets a click listener that opens
 * SuperHuitiDetailedActivity with no extras, so every row opens the same screen.
 */
package com.solvevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.solvevex.activity.SuperHuitiDetailedActivity;
import com.solvevex.app.R;
import com.solvevex.bean.BeanDemo;

/**
 * 精选adapter
 */

public class TopicAdapter extends BaseAdapter {
    private Context context;
    private BeanDemo beanDemo;
    private BitmapUtils bitmapUtils;

    public TopicAdapter(Context context, BeanDemo beanDemo) {
        this.context = context;
        this.beanDemo = beanDemo;
        bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        // A null bean gives a count of zero, so the list view never asks getView to bind a row
        // from it.
        return beanDemo == null ? 0 : beanDemo.GoodsInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return beanDemo == null ? null : beanDemo.GoodsInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolde viewHolde;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_allsuperjingxunitem, null);
            viewHolde = new ViewHolde();
            viewHolde.textView_name = (TextView) convertView.findViewById(R.id.tv_allsuperjingxuan);
            viewHolde.iv_allsuperjingxuan = (ImageView) convertView.findViewById(R.id.iv_allsuperjingxuan);
            viewHolde.rl_notesitem = (RelativeLayout) convertView.findViewById(R.id.rl_notesitem);
            // The listener is attached once per inflated view rather than on every bind, because
            // it does not depend on the row's position.
            viewHolde.rl_notesitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, SuperHuitiDetailedActivity.class));
                }
            });
            convertView.setTag(viewHolde);
        } else {
            viewHolde = (ViewHolde) convertView.getTag();
        }

        // The title is the only field set on each bind; the cached image view is not updated.
        viewHolde.textView_name.setText(beanDemo.GoodsInfo.get(position).title);

        return convertView;
    }

    static class ViewHolde {
        TextView textView_name;
        ImageView iv_allsuperjingxuan;
        RelativeLayout rl_notesitem;
    }
}
