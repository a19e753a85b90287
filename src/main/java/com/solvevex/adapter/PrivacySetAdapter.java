/*
 * Lists entries from the GoodsInfo collection of the given BeanDemo, each with an image, the title
 * in two text fields, and a count shown after a fans label. A new row view is inflated on every
 * getView call, and recycled views are not reused.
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

public class PrivacySetAdapter extends BaseAdapter {
	private Context context;
	private BeanDemo list;
	private BitmapUtils bitmapUtils;

	public PrivacySetAdapter(Context context, BeanDemo list) {
		this.context = context;
		this.list = list;
		bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public int getCount() {

		// Reads GoodsInfo directly from the bean on each call, so the count follows that
		// collection's current size.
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
		View view = View.inflate(context, R.layout.activity_privacysetitem,
				null);
		ImageView mImage = (ImageView) view.findViewById(R.id.iv_privacySetItem);
		bitmapUtils.display(mImage, list.GoodsInfo.get(position).img_url);
		
		TextView mName = (TextView) view
				.findViewById(R.id.tv_privacySetItem_naem);// 名称
		mName.setText(list.GoodsInfo.get(position).title);

		TextView mZhiCheng = (TextView) view
				.findViewById(R.id.tv_privacySetItem_zhicheng);// 职称
		// Both the name field and this second field are filled from title.
		mZhiCheng.setText(list.GoodsInfo.get(position).title);

		TextView mFensi = (TextView) view
				.findViewById(R.id.tv_privacySet_grade);// 粉丝
		// The label is concatenated with stock_quantity, so a value of 12 shows as "粉丝12".
		mFensi.setText("粉丝" + list.GoodsInfo.get(position).stock_quantity);

		return view;
	}

	/**
	 * Chooses a short toast by the clicked view's id, for the image or the name field; any other
	 * id does nothing.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_privacySetItem : //图片
			Toast.makeText(context, "图片", Toast.LENGTH_SHORT).show();
			break;
		case R.id.tv_privacySetItem_naem: //标题
			Toast.makeText(context, "标题", Toast.LENGTH_SHORT).show();
			break;

		default:
			break;
		}
	}

}
