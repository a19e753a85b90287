/*
 * Drives a grid of Main_BeanYouMeiWei items, each cell showing the title, a yuan-prefixed sell
 * price and an image loaded by a shared BitmapUtils. Cells use the overseas grid layout, and their
 * holders are filled by ViewUtils annotation injection, then stored as tags for reuse.
 */
package zalvevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solvevex.app.R;

import java.util.List;

import zalvevel.been.Main_BeanYouMeiWei;

public class MainTasteAdapter extends BaseAdapter {

	private Context context;
	private List<Main_BeanYouMeiWei> list_taste_datas;

	private BitmapUtils bitmapUtils;

	/**
	 * The list is stored by reference, and default_images is used both as the loading and the
	 * failure placeholder.
	 */
	public MainTasteAdapter(Context context, List<Main_BeanYouMeiWei> taste_datas) {
		this.context = context;
		this.list_taste_datas = taste_datas;
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadingImage(context.getResources()
				.getDrawable(R.drawable.default_images));
		bitmapUtils.configDefaultLoadFailedImage(context.getResources()
				.getDrawable(R.drawable.default_images));
	}

	@Override
	public int getCount() {
		return list_taste_datas.size();
	}

	@Override
	public Object getItem(int position) {
		return list_taste_datas.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// When there is no recycled cell, inflate one, inject the holder's annotated fields and
		// tag the cell; otherwise take the holder back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_mainoverseasgrid_item, null);
			viewHolder = new ViewHolder();
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.taste_titletext_item.setText(list_taste_datas.get(position)
				.getTitle());
		// Only the sell price is shown here; this cell has no market price or sales count.
		viewHolder.taste_pricetext_item
				.setText("￥" + list_taste_datas.get(position).getSell_price());
		// Unlike the other adapters, the image URL is built by joining a fixed address prefix onto
		// getImgUrl(), so that value is expected to be a path rather than a full URL.
		bitmapUtils.display(viewHolder.taste_imageView,
				" http://www.shop.example/" + list_taste_datas.get(position).getImgUrl());
		return convertView;
	}

	/**
	 * Fields are filled by injection from the overseas_* ids, which must exist in
	 * activity_mainoverseasgrid_item.
	 */
	static class ViewHolder {
		@ViewInject(R.id.overseas_titletext_item)
		TextView taste_titletext_item;
		@ViewInject(R.id.overseas_pricetext_item)
		TextView taste_pricetext_item;
		@ViewInject(R.id.overseas_image_item)
		ImageView taste_imageView;
	}

}
