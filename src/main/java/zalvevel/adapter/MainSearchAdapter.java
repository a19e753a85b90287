/*
 * Backs a grid of search results, one Main_BeanSearch per cell, showing its title, sell price,
 * struck-through market price, sales count and first image. The constructor stores the caller's
 * list by reference and builds one BitmapUtils that every cell shares. getView either inflates a
 * cell and attaches a holder to it, or reuses the holder of a recycled cell, and then rebinds all
 * five views from the item at that position.
 */
package zalvevel.adapter;

import android.content.Context;
import android.graphics.Paint;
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

import zalvevel.been.Main_BeanSearch;

public class MainSearchAdapter extends BaseAdapter {

	private Context context;
	private List<Main_BeanSearch> list_search_datas;

	private BitmapUtils bitmapUtils;

	/**
	 * The same default_images drawable serves as both the loading and the failure placeholder, so
	 * a cell shows it until its image arrives and keeps it if loading fails.
	 */
	public MainSearchAdapter(Context context, List<Main_BeanSearch> serche_datas) {
		this.context = context;
		this.list_search_datas = serche_datas;
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadingImage(context.getResources()
				.getDrawable(R.drawable.default_images));
		bitmapUtils.configDefaultLoadFailedImage(context.getResources()
				.getDrawable(R.drawable.default_images));
	}

	@Override
	public int getCount() {
		// The list is not copied, so later changes to the caller's list show up here once
		// notifyDataSetChanged is called.
		return list_search_datas.size();
	}

	@Override
	public Object getItem(int position) {
		return list_search_datas.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// No recycled cell was passed in, so inflate one, let ViewUtils fill the holder from its
		// @ViewInject ids, and tag the cell with the holder so later calls can get it back through
		// getTag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_mainsearchgrid_item, null);
			viewHolder = new ViewHolder();
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.search_titletext_item.setText(list_search_datas
				.get(position).getTitle());
		viewHolder.search_newpricetext_item
				.setText("本网价：￥"
						+ list_search_datas.get(position).getSell_price());
		// setFlags below replaces the paint's flags with strike-through plus anti-aliasing, and it
		// runs on every bind, so recycled cells keep the line.
		viewHolder.search_pricetext_item.setText("市场价：￥"
				+ list_search_datas.get(position).getMarket_price());
		// 中划线
		viewHolder.search_pricetext_item.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		viewHolder.search_xiaoliang.setText("已有"
				+ list_search_datas.get(position).getXiaoLiang() + "人抢购");
		// Only the first URL of getImg_url() is shown, so the array needs at least one element or
		// indexing throws.
		bitmapUtils.display(viewHolder.search_imageView, list_search_datas
				.get(position).getImg_url()[0]);
		return convertView;
	}

	/**
	 * Every field is filled by ViewUtils.inject, so each annotated id must exist in
	 * activity_mainsearchgrid_item.
	 */
	static class ViewHolder {
		@ViewInject(R.id.comm_order_name)
		TextView search_titletext_item;
		@ViewInject(R.id.lable_order_sellprice)
		TextView search_newpricetext_item;
		@ViewInject(R.id.lable_order_marketprice)
		TextView search_pricetext_item;
		@ViewInject(R.id.comm_order_img)
		ImageView search_imageView;
		@ViewInject(R.id.comm_pro_time)
		TextView search_xiaoliang;
	}

}
