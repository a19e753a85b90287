/*
 * Adapts a list of logistics records to a vertical timeline, one row per record showing status and
 * time. Row position picks the look: the first row gets the delivery icon, a highlight colour and
 * a hidden top connector. The last row gets a hidden bottom connector, and rows in between are
 * plain.
 */
package com.solvevex.fragment.order;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevex.app.R;

import java.util.List;

/**
 * 物流
 */
public class ExpressAdapter extends BaseAdapter {

    private Context context;
    private List<ExpressStateBean.ResultBean.ListBean> list;
    public ExpressAdapter(Context context, List<ExpressStateBean.ResultBean.ListBean> list) {
        super();
        this.context = context;
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup arg2) {
        // A new row is inflated on every call; convertView is not reused.
        View v = LayoutInflater.from(context).inflate(R.layout.activitylogisticsmstg_item, null);
        ImageView leftImage = (ImageView)v.findViewById(R.id.left_imageview);
        TextView status =(TextView)v.findViewById(R.id.right_textview);
        TextView time=(TextView)v.findViewById(R.id.right_time);
        View view_top=v.findViewById(R.id.view_top);
        View view_bottom=v.findViewById(R.id.view_bottom);
        // A one-record list takes only this branch, so its bottom connector stays visible.
        if(position==0){
            view_top.setVisibility(View.INVISIBLE);
            leftImage.setImageResource(R.mipmap.order_deliverstate);
            status.setText(list.get(position).getStatus());
            time.setText(list.get(position).getTime());
            status.setTextColor(Color.parseColor("#74C7B7"));
            time.setTextColor(Color.parseColor("#74C7B7"));

        }else if(position==list.size()-1){
            view_bottom.setVisibility(View.INVISIBLE);
            status.setText(list.get(position).getStatus());
            time.setText(list.get(position).getTime());
            leftImage.setImageResource(R.mipmap.order_deliverstate_default);
        }else {
            leftImage.setImageResource(R.mipmap.order_deliverstate_default);
            status.setText(list.get(position).getStatus());
            time.setText(list.get(position).getTime());
        }
        return v;
    }
}
