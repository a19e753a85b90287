/*
 * Binds flash-sale items into grid cells showing title, sell price with a yuan sign, and the first
 * entry of getImg_urls. Views are found by id when a cell is inflated and stored in a ViewHolder
 * on the tag. Recycled cells therefore skip the lookups, and all three fields are rewritten on
 * each bind.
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
 * 优抢购
 */
public class MainLikeAdapter extends BaseAdapter {
	private Context context;
	private List<Main_BeanYouQianGou> list_shop_datas;
	private BitmapUtils bitmapUtils;

	public MainLikeAdapter(Context context, List<Main_BeanYouQianGou> like_datas) {
		this.context = context;
		this.list_shop_datas = like_datas;
		// The same default drawable is shown while an image loads and when loading fails.
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadingImage(context.getResources().getDrawable(R.drawable.default_images));
		bitmapUtils.configDefaultLoadFailedImage(context.getResources().getDrawable(R.drawable.default_images));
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
		// Only a freshly inflated cell gets its three views looked up. A recycled cell reuses the
		// holder kept in its tag.
		if (convertView == null) {
			// 获取view对象
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_mainlikegrid_item, null);
			viewHolder = new ViewHolder();
			viewHolder.like_image_item = (ImageView) convertView.findViewById(R.id.like_image_item);
			viewHolder.like_pricetext_item = (TextView) convertView.findViewById(R.id.like_pricetext_item);
			viewHolder.like_titletext_item = (TextView) convertView.findViewById(R.id.like_titletext_item);
			// 将image和text控件加入viewHolder
			ViewUtils.inject(viewHolder, convertView);
			// 将viewHolder对象放入view中
			convertView.setTag(viewHolder);
		} else {
			// 从view中获取viewHolder对象
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// 初始化数据
		viewHolder.like_titletext_item.setText(list_shop_datas.get(position).getTitle());
		viewHolder.like_pricetext_item.setText("￥" + list_shop_datas.get(position).getSell_price());

		// The first URL of the array is loaded, so each item needs at least one URL.
		bitmapUtils.display(viewHolder.like_image_item, list_shop_datas.get(position).getImg_urls()[0]);

		return convertView;
	}

	/**
	 * The findViewById calls in getView assign these fields when a cell is inflated.
	 */
	static class ViewHolder {
		ImageView like_image_item; // 商品图片
		TextView like_titletext_item; // 商品标题
		TextView like_pricetext_item; // 商品价格
	}
}
