/*
 * Shows each GoodsInfo entry of a BeanDemo as a row with an image and a title, reusing recycled
 * row views through a ViewHolder stored in each row's tag. Images load through the adapter's
 * single BitmapUtils; titles are set directly.
 */
package com.solvevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.solvevex.app.R;
import com.solvevex.bean.BeanDemo;

public class AllSuperTopicAdapter extends BaseAdapter {

    private BeanDemo beanDemo;
    private Context context;
    private BitmapUtils bitmapUtils;

    public AllSuperTopicAdapter(Context context, BeanDemo beanDemo) {
        this.context = context;
        this.beanDemo = beanDemo;
        bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        return beanDemo.GoodsInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return beanDemo.GoodsInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // The two child views are looked up only when no recycled row is offered; otherwise the
        // holder saved in the tag supplies them.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_allsuperjingxunitem, null);

            viewHolder=new ViewHolder();
            viewHolder.iv_allsuperjingxuan= (ImageView) convertView.findViewById(R.id.iv_allsuperjingxuan);
            viewHolder.tv_allsuperjingxuan= (TextView) convertView.findViewById(R.id.tv_allsuperjingxuan);

            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }

        // Both fields are rebound on every call, recycled rows included, so no image URL or title
        // from an earlier position stays on screen.
        bitmapUtils.display(viewHolder.iv_allsuperjingxuan, beanDemo.GoodsInfo.get(position).img_url);
        viewHolder.tv_allsuperjingxuan.setText(beanDemo.GoodsInfo.get(position).title);

        return convertView;
    }


    static class ViewHolder {
        ImageView iv_allsuperjingxuan;
        TextView tv_allsuperjingxuan;
    }
}
