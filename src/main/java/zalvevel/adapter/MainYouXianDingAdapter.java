/*
 * Shows the items returned by getList_yxd() of one Main_BeanYouXianDingAll. Each row shows the
 * title, a yuan-prefixed sell price, a struck-through market price and the first image. The
 * wrapper, not a list, is stored, and the list is asked for again on every count, item and bind
 * call, so it reflects the wrapper's current list. Holders are filled by findViewById when a row
 * is inflated and kept as row tags for reuse.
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

import zalvevel.been.Main_BeanYouXianDing;
import zalvevel.been.Main_BeanYouXianDingAll;

/**
 * 
 * @describe 优先订商品的适配器
 *
 */
public class MainYouXianDingAdapter  extends BaseAdapter{
	
	
	
	private Context context;
	private Main_BeanYouXianDingAll list_youxianding;
	private BitmapUtils bitmapUtils;

	/**
	 * One BitmapUtils serves all rows, with default_images both as the loading placeholder and as
	 * the fallback when loading fails.
	 */
	public MainYouXianDingAdapter(Context context,Main_BeanYouXianDingAll youxianding_datas) {
		this.context = context;
		this.list_youxianding = youxianding_datas;
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadingImage(context.getResources()
				.getDrawable(R.drawable.default_images));
		bitmapUtils.configDefaultLoadFailedImage(context.getResources()
				.getDrawable(R.drawable.default_images));
	}
	

	@Override
	public int getCount() {
		// getList_yxd() must not return null, because size is called on the result directly.
		return list_youxianding.getList_yxd().size();
	}

	@Override
	public Object getItem(int position) {
		return list_youxianding.getList_yxd().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// The item is fetched before the branch, but the image line further down reads the same
		// position from the list again.
		final Main_BeanYouXianDing vo = list_youxianding.getList_yxd().get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_youxianding_item, null);
			viewHolder = new ViewHolder();
			// The holder is filled by direct lookups before it is tagged, so later binds of a
			// recycled row skip findViewById.
			viewHolder.like_image_item= (ImageView) convertView
					.findViewById(R.id.like_image_item);// 先findViewById
			viewHolder.like_pricetext_item= (TextView) convertView
					.findViewById(R.id.like_pricetext_item);
			viewHolder.like_titletext_item= (TextView) convertView
					.findViewById(R.id.like_titletext_item);
			viewHolder.like_market_price_item=(TextView)convertView
					.findViewById(R.id.like_market_price_item);
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);// 再加ViewHolder

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.like_titletext_item
				.setText(vo.getTitle());
		viewHolder.like_pricetext_item.setText("￥"
				+ vo.getSell_price());
		// The market price is labelled and then given strike-through plus anti-aliasing, which
		// replaces the paint's previous flags on each bind.
		viewHolder.like_market_price_item.setText("市场价：￥"
				+ vo.getMarket_price());
		viewHolder.like_market_price_item.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		// The first element of getImg_url() is loaded, so an item with no URLs makes this line
		// throw.
		bitmapUtils.display(viewHolder.like_image_item, list_youxianding.getList_yxd().get(position).getImg_url()[0]);

		return convertView;
	}
     /**
      * Its fields are set by findViewById in getView, so they only stay valid for the row that
      * carries this holder as its tag.
      */
     class ViewHolder {
		TextView like_titletext_item;
		TextView like_pricetext_item;
		TextView like_market_price_item;
		ImageView like_image_item;
	}

}
