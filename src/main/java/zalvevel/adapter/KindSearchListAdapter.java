/*
 * Backs the category search results list. Each row shows a product's title, site price,
 * struck-through market price, sales count and first image. Rows are recycled through a ViewHolder
 * kept in the view tag, with view lookups done once per inflated row. The image loader comes from
 * XUtilsHelper instead of being built here.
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
import com.solvevex.app.R;

import java.util.List;

import zalvevel.been.Main_BeanSearch;
import zalvevel.utils.XUtilsHelper;

/**
 * 分类搜索页ListView adapter
 */
public class KindSearchListAdapter extends BaseAdapter {
	private Context context;
	private List<Main_BeanSearch> kindList;
	private BitmapUtils bitmapUtils;

	public KindSearchListAdapter(Context context, List<Main_BeanSearch> kindList) {
		this.context = context;
		this.kindList = kindList;
		// The loader comes from XUtilsHelper, so the loading and failure images are whatever that
		// helper configures.
		bitmapUtils = XUtilsHelper.getBitmapUtils(context);
	}

	@Override
	public int getCount() {
		return this.kindList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.kindList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_mainsearchgrid_item, null);
			holder.ivImg = (ImageView) convertView.findViewById(R.id.comm_order_img);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.comm_order_name);
			holder.tvSellPrice = (TextView) convertView.findViewById(R.id.lable_order_sellprice);
			holder.tvMarketPrice = (TextView) convertView.findViewById(R.id.lable_order_marketprice);
			holder.tvSelledCount = (TextView) convertView.findViewById(R.id.comm_pro_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvTitle.setText(this.kindList.get(position).getTitle());
		holder.tvSellPrice.setText("本网价：￥" + this.kindList.get(position).getSell_price());
		holder.tvMarketPrice.setText("市场价：￥" + this.kindList.get(position).getMarket_price());
		// setFlags replaces the paint's flags with exactly strike-through plus anti-aliasing. This
		// crosses out the market price on every bind, including on recycled rows.
		holder.tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		holder.tvSelledCount.setText("已有" + this.kindList.get(position).getXiaoLiang() + "人抢购");
		// Index 0 of the image URL array is used, so each item needs at least one URL.
		bitmapUtils.display(holder.ivImg, this.kindList.get(position).getImg_url()[0]);

		return convertView;
	}

	class ViewHolder {
		ImageView ivImg;
		TextView tvTitle;
		TextView tvSellPrice;
		TextView tvMarketPrice;
		TextView tvSelledCount;
	}
}
