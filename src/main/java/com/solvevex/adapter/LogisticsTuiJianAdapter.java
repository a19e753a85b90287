/*
 * Shows recommended products from LogisticsDetailTuiJianBean's prolist, binding image, sale price,
 * product name and market price into little_pro_item rows. Rows are recycled through ProHolder,
 * which caches the looked-up views on the row's tag so getView finds them only once per inflated
 * row.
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
import com.solvevex.bean.LogisticsDetailTuiJianBean;
import com.solvevex.utils.NumberUtils;
import com.solvevex.utils.StringUtils;
import com.solvevex.widget.MyTextView;

public class LogisticsTuiJianAdapter extends BaseAdapter {

	private Context context;
	private LogisticsDetailTuiJianBean list;
	/**
	 * One BitmapUtils instance per adapter is shared by every row's image load.
	 */
	private BitmapUtils bitmapUtils;
	public LogisticsTuiJianAdapter(Context context,LogisticsDetailTuiJianBean list) {
		this.context = context;
		this.list = list;
		bitmapUtils=new BitmapUtils(context);
	}

	@Override
	public int getCount() {
		return list.getData().getProlist().size();
	}

	@Override
	public Object getItem(int position) {
		return list.getData().getProlist().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProHolder pHolder ;
		// A null convertView means a new row, so it is inflated, its views are looked up once and
		// the holder is stored as its tag; otherwise the recycled row's holder is read back from
		// the tag.
		if (convertView == null) {
			pHolder = new ProHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.little_pro_item, null);
			pHolder.iv_pro_img = (ImageView) convertView
					.findViewById(R.id.iv_pro_img);
			pHolder.tv_sell_price = (TextView) convertView
					.findViewById(R.id.tv_sell_price);
			pHolder.tv_property = (TextView) convertView
					.findViewById(R.id.tv_property);
			pHolder.tv_market_price = (MyTextView) convertView
					.findViewById(R.id.tv_market_price);
			convertView.setTag(pHolder);
		} else {
			pHolder = (ProHolder) convertView.getTag();
		}

		// Every field is set again on each call, so a recycled row never keeps the previous
		// product's image, price or name. The URL given to the loader is built by
		// StringUtils.getImageUrl from the item's phone and image URLs.
		String imgUrl=StringUtils.getImageUrl(list.getData().getProlist().get(position).getPhoneUrl(),
				list.getData().getProlist().get(position).getImageUrl());
		bitmapUtils.display(pHolder.iv_pro_img,imgUrl);
		// The lowest sale price is passed through NumberUtils.formatPrice before display, while
		// the market price goes to MyTextView.setMyText as it is.
		pHolder.tv_sell_price
				.setText(NumberUtils
						.formatPrice(list
								.getData()
								.getProlist()
								.get(position)
								.getLowestSalePrice()));
		pHolder.tv_property
				.setText(list.getData()
						.getProlist().get(position)
						.getProductName());
		pHolder.tv_market_price.setMyText(list
				.getData().getProlist().get(position)
				.getMarketPrice());
		return convertView;
	}

	class ProHolder {
		private ImageView iv_pro_img;
		private TextView tv_sell_price;
		private TextView tv_property;
		private MyTextView tv_market_price;// 市场价格

	}
}
