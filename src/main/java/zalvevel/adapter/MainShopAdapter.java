/*
 * Fills a product list from Main_BeanYouQianGou items, each row showing the title, sell price,
 * struck-through market price, sales count and first image. Tapping a row starts
 * GoodMessageLimitActivity with that item's id in the extras. The holder's views are found by
 * findViewById on first inflation and then kept as the row's tag for reuse. One BitmapUtils, set
 * up in the constructor with a default placeholder, loads all row images.
 */
package zalvevel.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.solvevex.app.R;

import java.util.List;

import zalvevel.activity.GoodMessageLimitActivity;
import zalvevel.been.Main_BeanYouQianGou;

public class MainShopAdapter extends BaseAdapter {

	private Context context;
	private List<Main_BeanYouQianGou> list_shop_datas;
	private BitmapUtils bitmapUtils;

	/**
	 * default_images is shown while an image loads and again if it fails to load.
	 */
	public MainShopAdapter(Context context, List<Main_BeanYouQianGou> shop_datas) {
		this.context = context;
		this.list_shop_datas = shop_datas;
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadingImage(context.getResources()
				.getDrawable(R.drawable.default_images));
		bitmapUtils.configDefaultLoadFailedImage(context.getResources()
				.getDrawable(R.drawable.default_images));
	}

	@Override
	public int getCount() {
		return list_shop_datas.size();
	}

	@Override
	public Object getItem(int position) {
		return list_shop_datas.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The item is read before the branch and declared final so that the click listener created
		// below can capture it.
		final Main_BeanYouQianGou vo = list_shop_datas
				.get(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_mainsearchlistview_item, null);
			viewHolder = new ViewHolder();
			// The holder is filled by direct lookups, in the order given by the existing comments:
			// find the views first, then tag the row with the holder.
			viewHolder.ll_yqg_item = (RelativeLayout) convertView
					.findViewById(R.id.ll_yqg_item);
			viewHolder.shop_imageView = (ImageView) convertView
					.findViewById(R.id.shop_images);// 先findViewById
			viewHolder.shop_titletext_item = (TextView) convertView
					.findViewById(R.id.lv_shop_title);
			viewHolder.shop_newpricetext_item = (TextView) convertView
					.findViewById(R.id.lv_shop_sellprice);
			viewHolder.shop_pricetext_item = (TextView) convertView
					.findViewById(R.id.lv_shop_marketprice);
			viewHolder.shop_xiaoliang = (TextView) convertView
					.findViewById(R.id.lv_shop_xiaoliang);

			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);// 再加ViewHolder

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.shop_titletext_item.setText(vo.getTitle());
		viewHolder.shop_newpricetext_item.setText("本网价：￥" + vo.getSell_price());
		// The struck-through style set next is applied on every bind, so recycled rows keep it.
		viewHolder.shop_pricetext_item.setText("市场价：￥" + vo.getMarket_price());
		// 中划线
		viewHolder.shop_pricetext_item.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		viewHolder.shop_xiaoliang.setText("已有" + vo.getXiaoLiang() + "人抢购");
		// Only the first of getImg_urls() is displayed, so the array must not be empty.
		bitmapUtils.display(viewHolder.shop_imageView, vo.getImg_urls()[0]);

		// The listener is set on every bind, not only when a row is inflated, so a recycled row
		// drops the listener for its old item and opens the item it now shows.
		viewHolder.ll_yqg_item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Starting an activity from a Context that is not an Activity needs
				// FLAG_ACTIVITY_NEW_TASK, which is not set here, so the adapter must be given an
				// Activity.
				Intent intent = new Intent(context,
						GoodMessageLimitActivity.class);
				Bundle bundle = new Bundle();
				// The id travels in the extras under the key "id", and the receiving side has to
				// read that same key.
				bundle.putString("id", vo.getId());
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	class ViewHolder {
		TextView shop_titletext_item;
		TextView shop_newpricetext_item;
		TextView shop_pricetext_item;
		TextView shop_xiaoliang;
		ImageView shop_imageView;
		RelativeLayout ll_yqg_item;

	}

}
