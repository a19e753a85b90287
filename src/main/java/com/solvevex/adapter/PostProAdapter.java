/*
 * Shows a list of cart entries, each as an image, an adjusted price formatted by NumberUtils, a
 * product name and a market price shown through MyTextView. The inflater and image loader are
 * supplied by the caller, so they are shared with whatever created the adapter.
 */
package com.solvevex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.solvevex.app.R;
import com.solvevex.bean.CartInfo;
import com.solvevex.utils.NumberUtils;
import com.solvevex.widget.MyTextView;

import java.util.List;

public class PostProAdapter extends BaseAdapter{
private List<CartInfo.CartEmptyData>  emptyList;
private LayoutInflater layoutInflater;
private BitmapUtils bpUtils;
/**
 * Stores the caller's list reference directly, so getCount reflects later changes to that list.
 */
public PostProAdapter(LayoutInflater layoutInflater,BitmapUtils bpUtils, List<CartInfo.CartEmptyData> emptyList) {
	
	
	this.layoutInflater=layoutInflater;
	this.bpUtils=bpUtils;
	this.emptyList=emptyList;
}

	@Override
	public int getCount() {
		return emptyList.size();
	}

	@Override
	public Object getItem(int position) {
		return emptyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CartEmptyHolder pHolder;
		// Inflates a row and finds its child views only when no recycled view is offered.
		// Otherwise it reuses the holder stored in the tag, so every field must be rebound below
		// on each call.
		if(convertView==null){
			pHolder=new CartEmptyHolder();
			convertView=layoutInflater.inflate(R.layout.little_pro_item,null);
			pHolder.iv_pro_img=(ImageView) convertView.findViewById(R.id.iv_pro_img);
			pHolder.tv_sell_price=(TextView) convertView.findViewById(R.id.tv_sell_price);
			pHolder.tv_property=(TextView) convertView.findViewById(R.id.tv_property);
			pHolder.tv_market_price=(MyTextView) convertView.findViewById(R.id.tv_market_price);
			convertView.setTag(pHolder);
		}else{
			pHolder=(CartEmptyHolder) convertView.getTag();
		}
		bpUtils.display(pHolder.iv_pro_img,emptyList.get(position).getThumbnailsUrl());
		// Adjusted price goes through NumberUtils.formatPrice, while the market price below is
		// handed unformatted to MyTextView.setMyText.
		pHolder.tv_sell_price.setText(NumberUtils.formatPrice(emptyList.get(position).getAdjustedPrice()));
		pHolder.tv_property.setText(emptyList.get(position).getProductName());
		pHolder.tv_market_price.setMyText(emptyList.get(position).getSellPrice());
		return convertView;
	}
	class CartEmptyHolder{
		private ImageView iv_pro_img;
		private TextView tv_sell_price;
		private TextView tv_property;
		private MyTextView tv_market_price;
	}

}
