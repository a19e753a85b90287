/*
 * Binds new-arrival items into grid cells showing title, sell price, struck-through market price
 * and first image. Annotation injection fills the holder once per inflated cell, and the holder is
 * then reused through the view tag. Images load through an adapter-owned BitmapUtils with a shared
 * default drawable.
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

import zalvevel.been.Main_BeanXinPinShangShi;

/**
 * 新品上市
 */
public class MainGoodsAdapter extends BaseAdapter {
	private Context context;
	private List<Main_BeanXinPinShangShi> list_goods_datas;
	private BitmapUtils bitmapUtils;

	public MainGoodsAdapter(Context context, List<Main_BeanXinPinShangShi> goods_datas) {
		this.context = context;
		this.list_goods_datas = goods_datas;
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadingImage(context.getResources().getDrawable(R.drawable.default_images));
		bitmapUtils.configDefaultLoadFailedImage(context.getResources().getDrawable(R.drawable.default_images));
	}

	@Override
	public int getCount() {
		return list_goods_datas.size();
	}

	@Override
	public Object getItem(int position) {
		return list_goods_datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Injection runs only for freshly inflated cells. Recycled cells take their holder from
		// the tag.
		if (convertView == null) {
			// 获取view对象
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_youxianding_item, null);
			viewHolder = new ViewHolder();
			// 将image和text控件加入viewHolder
			ViewUtils.inject(viewHolder, convertView);
			// 将viewHolder对象放入view中
			convertView.setTag(viewHolder);
		} else {
			// 从view中获取viewHolder对象
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// 初始化数据
		viewHolder.goods_titletext_item.setText(list_goods_datas.get(position).getTitle());
		// goods_newpricetext_item is bound to the view_market_price id but receives the sell
		// price. goods_pricetext_item is bound to like_pricetext_item and receives the market
		// price, and only that view is struck through on the next lines.
		viewHolder.goods_newpricetext_item.setText("￥" + list_goods_datas.get(position).getSell_price());
		viewHolder.goods_pricetext_item.setText("￥" + list_goods_datas.get(position).getMarket_price());
		viewHolder.goods_pricetext_item.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		// Only index 0 of the image URL array is shown, so each item needs at least one URL.
		bitmapUtils.display(viewHolder.goods_imageView, list_goods_datas.get(position).getImg_url()[0]);

		return convertView;
	}

	/**
	 * These field-to-id pairs decide which price lands in which layout view. Changing either the
	 * field use or the id moves the prices.
	 */
	static class ViewHolder {
		@ViewInject(R.id.like_image_item)
		ImageView goods_imageView;
		@ViewInject(R.id.like_titletext_item)
		TextView goods_titletext_item;
		@ViewInject(R.id.like_pricetext_item)
		TextView goods_pricetext_item;
		@ViewInject(R.id.view_market_price)
		TextView goods_newpricetext_item;
	}
}
