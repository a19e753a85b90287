/*
 * Renders Main_BeanYouQianGou items, the same bean the shop list uses, in activity_tuijian_item
 * cells that show the title, a yuan-prefixed sell price and the first image. The holder is filled
 * by findViewById when a cell is first inflated, then kept as its tag so recycled cells skip the
 * lookups. These cells get no click handling, and one BitmapUtils set up in the constructor loads
 * every image.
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
import com.solvevex.app.R;

import java.util.List;

import zalvevel.been.Main_BeanYouQianGou;

/**
 * 
 * 
 * @describe 推荐商品的适配器
 *
 */
public class MainTuiJainAdapter extends BaseAdapter {

	private Context context;
	private List<Main_BeanYouQianGou> list_shop_datas;
	private BitmapUtils bitmapUtils;

	/**
	 * The caller's list is kept by reference, and default_images doubles as the loading and the
	 * failure placeholder.
	 */
	public MainTuiJainAdapter(Context context, List<Main_BeanYouQianGou> shop_datas) {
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
		ViewHolder viewHolder;
		// The item is read once per call and reused for the title, the price and the image below.
		final Main_BeanYouQianGou vo = list_shop_datas.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_tuijian_item, null);
			viewHolder = new ViewHolder();
			// This layout reuses the overseas_* view ids, so the holder looks them up under those
			// names.
			viewHolder.desgin_image_item= (ImageView) convertView
					.findViewById(R.id.overseas_image_item);// 先findViewById
			viewHolder.desgin_titletext_item = (TextView) convertView
					.findViewById(R.id.overseas_titletext_item);
			viewHolder.desgin_pricetext_item= (TextView) convertView
					.findViewById(R.id.overseas_pricetext_item);
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);// 再加ViewHolder

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.desgin_titletext_item
				.setText(vo.getTitle());
		// Only the sell price is shown, prefixed with the yuan sign and with no market price.
		viewHolder.desgin_pricetext_item.setText("￥"
				+ vo.getSell_price());
		// Index 0 of getImg_urls() is loaded, so each item needs at least one URL.
		bitmapUtils.display(viewHolder.desgin_image_item, vo
				.getImg_urls()[0]);

		return convertView;
	}

	static class  ViewHolder {
		TextView desgin_titletext_item;
		TextView desgin_pricetext_item;
		ImageView desgin_image_item;
	}

}
