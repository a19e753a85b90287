/*
 * Renders a logistics tracking timeline from the nested list inside LogisticsDetailBean, one row
 * per tracking entry. The first entry gets the highlighted icon and teal text and has no top
 * connector. The last entry has no bottom connector, and every other entry uses the default icon,
 * so the connectors join the rows into one line.
 */
package com.solvevex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevex.app.R;
import com.solvevex.bean.LogisticsDetailBean;

public class LogisticsMsgAdapter extends BaseAdapter {

	private Context context;
	private LogisticsDetailBean bean_logistics;
	public LogisticsMsgAdapter(Context context, LogisticsDetailBean bean_logistics) {
		this.context = context;
		this.bean_logistics = bean_logistics;
	}

	@Override
	public int getCount() {
		// Count and items both read the same getData().getExa().getData() chain, so every link in
		// it must be non-null before the adapter is attached.
		return bean_logistics.getData().getExa().getData().size();
	}

	@Override
	public Object getItem(int position) {
		return bean_logistics.getData().getExa().getData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and each call inflates a new row, so a visibility change made for
		// one position never carries over into another row.
		View view = LayoutInflater.from(context).inflate(R.layout.activitylogisticsmstg_item, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.left_imageview);
		TextView title = (TextView) view.findViewById(R.id.right_textview);
		TextView time = (TextView) view.findViewById(R.id.right_time);
		View view_top = view.findViewById(R.id.view_top);
		View view_bottom = view.findViewById(R.id.view_bottom);

		// Position 0 takes this branch even when it is also the last entry, so a single-entry list
		// hides its bottom connector here.
		if(position == 0){
			view_top.setVisibility(View.INVISIBLE);
			if(bean_logistics.getData().getExa().getData().size() == 1){
				view_bottom.setVisibility(View.INVISIBLE);
			}
			imageView.setImageResource(R.mipmap.order_deliverstate);
			title.setText(bean_logistics.getData().getExa().getData().get(position).getContext());
			time.setText(bean_logistics.getData().getExa().getData().get(position).getTime());
			title.setTextColor(Color.parseColor("#74C7B7"));
			time.setTextColor(Color.parseColor("#74C7B7"));
		}else if(position == bean_logistics.getData().getExa().getData().size() - 1){
			view_bottom.setVisibility(View.INVISIBLE);
			title.setText(bean_logistics.getData().getExa().getData().get(position).getContext());
			time.setText(bean_logistics.getData().getExa().getData().get(position).getTime());
			imageView.setImageResource(R.mipmap.order_deliverstate_default);
		}else{
			imageView.setImageResource(R.mipmap.order_deliverstate_default);
			title.setText(bean_logistics.getData().getExa().getData().get(position).getContext());
			time.setText(bean_logistics.getData().getExa().getData().get(position).getTime());
		}

		return view;
	}

}
