/*
 * Fills the best-seller list. Each row shows title, site price, struck-through market price, buyer
 * count and first image. Views are found by id when a row is inflated, cached in a ViewHolder set
 * as the view's tag, and reused for recycled rows. Every text field is rewritten on each bind, so
 * no stale data stays visible. Images load through an adapter-owned BitmapUtils that uses one
 * default drawable for both loading and failure.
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
import com.solvevex.app.R;

import java.util.List;

import zalvevel.been.Main_BeanYouPinReXiao;

/**
 * 热销
 */
public class MainBestsellerAdapter extends BaseAdapter {
	private Context context;
	private List<Main_BeanYouPinReXiao> list_bestseller_datas;
	private BitmapUtils bitmapUtils;

	public MainBestsellerAdapter(Context context, List<Main_BeanYouPinReXiao> list_bestseller) {
		// The loader is created first and configured below. Its default drawable covers rows whose
		// image has not arrived yet or failed to load.
		bitmapUtils = new BitmapUtils(context);
		this.context = context;
		this.list_bestseller_datas = list_bestseller;
		bitmapUtils.configDefaultLoadingImage(context.getResources().getDrawable(R.drawable.default_images));
		bitmapUtils.configDefaultLoadFailedImage(context.getResources().getDrawable(R.drawable.default_images));
	}

	@Override
	public int getCount() {
		return list_bestseller_datas.size();
	}

	@Override
	public Object getItem(int position) {
		return list_bestseller_datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// With no recycled view, the row is inflated and its five views are looked up. With a
		// recycled view, the tag's holder already points at them.
		if (convertView == null) {
			// 获取view对象
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_mainsearchlistview_item, null);
			viewHolder = new ViewHolder();
			viewHolder.bestseller_imageView = (ImageView) convertView.findViewById(R.id.shop_images);
			viewHolder.bestseller_titletext_item = (TextView) convertView.findViewById(R.id.lv_shop_title);
			viewHolder.bestseller_newpricetext_item = (TextView) convertView.findViewById(R.id.lv_shop_sellprice);
			viewHolder.bestseller_pricetext_item = (TextView) convertView.findViewById(R.id.lv_shop_marketprice);
			viewHolder.bestseller_xiaoliang = (TextView) convertView.findViewById(R.id.lv_shop_xiaoliang);
			// 将image和text控件加入viewHolder
			ViewUtils.inject(viewHolder, convertView);
			// 将viewHolder对象放入view中
			convertView.setTag(viewHolder);
		} else {
			// 从view中获取viewHolder对象
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 初始化数据
		viewHolder.bestseller_titletext_item.setText(list_bestseller_datas.get(position).getTitle());
		viewHolder.bestseller_newpricetext_item
				.setText("本网价：￥" + list_bestseller_datas.get(position).getSell_price());
		viewHolder.bestseller_pricetext_item
				.setText("市场价：￥" + list_bestseller_datas.get(position).getMarket_price());
		// Overwrites all paint flags with strike-through plus anti-aliasing, so the market price
		// stays crossed out on every bind.
		viewHolder.bestseller_pricetext_item.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		// The buyer count is placed between the two fixed text pieces as is; for example, 25
		// produces the sentence with 25 in the middle.
		viewHolder.bestseller_xiaoliang.setText("已有" + list_bestseller_datas.get(position).getXiaoLiang() + "人抢购");

		// Only the first image URL is loaded, so each item needs a non-empty URL array.
		bitmapUtils.display(viewHolder.bestseller_imageView, list_bestseller_datas.get(position).getImg_url()[0]);

		return convertView;
	}

	static class ViewHolder {
		ImageView bestseller_imageView; // 热销图片
		TextView bestseller_titletext_item; // 热销商品标题
		TextView bestseller_newpricetext_item; // 热销商品新价格
		TextView bestseller_pricetext_item; // 热销商品原价格
		TextView bestseller_xiaoliang;
	}
}
