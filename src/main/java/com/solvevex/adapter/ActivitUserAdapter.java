/*
 * Feeds a list view from the GoodsInfo list of a BeanDemo, one row per entry, each row showing the
 * entry's image, title and a fan label built from its stock quantity. The bean is held by
 * reference, so getCount and getView read the list as it stands at each call. Images are loaded
 * through one BitmapUtils instance that every row shares.
 */
package com.solvevex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.solvevex.app.R;
import com.solvevex.bean.BeanDemo;

public class ActivitUserAdapter extends BaseAdapter {

    private BeanDemo list;
    private Context context;
    private BitmapUtils bitmapUtils;

    public ActivitUserAdapter(Context context, BeanDemo list) {
        this.context = context;
        this.list = list;
        // One loader per adapter, created with the adapter's context and reused for every row's
        // image.
        bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        return list.GoodsInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return list.GoodsInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is not used, so the three view
        // lookups below run for each row shown.
        View view = View.inflate(context, R.layout.fragment_activituseritem, null);
        ImageView mImage = (ImageView) view.findViewById(R.id.iv_activitUserItem);
        bitmapUtils.display(mImage, list.GoodsInfo.get(position).img_url);
        //姓名
        TextView mName = (TextView) view.findViewById(R.id.tv_activitUserItem_naem);
        mName.setText(list.GoodsInfo.get(position).title);
        // 职称
        TextView mZhiCheng = (TextView) view.findViewById(R.id.tv_activitUserItem_zhicheng);
        mZhiCheng.setText(list.GoodsInfo.get(position).title);
        // 粉丝量
        TextView mFensi = (TextView) view.findViewById(R.id.tv_activitUser_grade);
        // Example: a stock_quantity of 12 shows as 粉丝12, joined as plain text with no formatting.
        mFensi.setText("粉丝" + list.GoodsInfo.get(position).stock_quantity);

        return view;
    }
    /**
     * Shows a short toast naming the tapped view by matching its id against the row's image and
     * name ids; any other id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_activitUserItem:
                Toast.makeText(context,"图片",Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_activitUserItem_naem:
                Toast.makeText(context,"标题",Toast.LENGTH_SHORT).show();
                break;
          }
    }
}
