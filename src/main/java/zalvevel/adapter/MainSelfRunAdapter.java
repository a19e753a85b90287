/*
 * Feeds a grid of self-run items, one Main_BeanSelfRun per cell, reusing the search grid's cell
 * layout to show title, sell price, struck-through market price, sales count and first image. The
 * caller's list is kept by reference, and one BitmapUtils is shared by all cells. Each getView
 * call either builds a cell with an injected holder or takes the holder back from a recycled cell,
 * then rebinds every view.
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

import zalvevel.been.Main_BeanSelfRun;

public class MainSelfRunAdapter extends BaseAdapter {

	private Context context;
	private List<Main_BeanSelfRun> list_selfrun_datas;

	private BitmapUtils bitmapUtils;

	/**
	 * Loading and failed images both fall back to default_images, so a cell never shows an empty
	 * image slot while it waits or after an error.
	 */
	public MainSelfRunAdapter(Context context,
			List<Main_BeanSelfRun> selfrun_datas) {
		this.context = context;
		this.list_selfrun_datas = selfrun_datas;
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadingImage(context.getResources()
				.getDrawable(R.drawable.default_images));
		bitmapUtils.configDefaultLoadFailedImage(context.getResources()
				.getDrawable(R.drawable.default_images));
	}

	@Override
	public int getCount() {

		return list_selfrun_datas.size();
	}

	@Override
	public Object getItem(int position) {
		return list_selfrun_datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// When nothing is recycled, a fresh cell is inflated, its holder is filled by annotation
		// injection and stored as the cell's tag, which the else branch relies on.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_mainsearchgrid_item, null);
			viewHolder = new ViewHolder();
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.search_titletext_item.setText(list_selfrun_datas
				.get(position).getTitle());
		viewHolder.search_newpricetext_item
				.setText("本网价：￥"
						+ list_selfrun_datas.get(position).getSell_price());
		// The market price gets strike-through and anti-alias flags on each bind, and these
		// replace any flags the paint had before.
		viewHolder.search_pricetext_item.setText("市场价：￥"
				+ list_selfrun_datas.get(position).getMarket_price());
		// 中划线
		viewHolder.search_pricetext_item.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		viewHolder.search_xiaoliang.setText("已有"
				+ list_selfrun_datas.get(position).getXiaoLiang() + "人抢购");
		// The image comes from index 0 of getImg_url(), so an item with an empty array makes this
		// line throw.
		bitmapUtils.display(viewHolder.search_imageView, list_selfrun_datas
				.get(position).getImg_url()[0]);
		return convertView;
	}

	/**
	 * The ids must match views in activity_mainsearchgrid_item, the layout that both grid adapters
	 * inflate.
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
