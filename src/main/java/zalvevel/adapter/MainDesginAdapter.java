/*
 * Binds original design items to grid cells showing title, price with a yuan sign, and an image.
 * Here the bean's image path is relative, and it becomes a full address by prefixing a fixed site
 * root before loading. Cells reuse the overseas item layout and its view ids, which annotation
 * injection binds into the holder.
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

import zalvevel.been.Main_BeanYuanChuangSheJi;

/**
 * 原创设计
 */
public class MainDesginAdapter extends BaseAdapter {
	private Context context;
	private List<Main_BeanYuanChuangSheJi> list_desgin_datas;
	private BitmapUtils bitmapUtils;

	public MainDesginAdapter(Context context, List<Main_BeanYuanChuangSheJi> desgin_datas) {
		this.context = context;
		this.list_desgin_datas = desgin_datas;
		// The loader shows the same default drawable while an image loads and when it fails.
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadingImage(context.getResources().getDrawable(R.drawable.default_images));
		bitmapUtils.configDefaultLoadFailedImage(context.getResources().getDrawable(R.drawable.default_images));
	}

	@Override
	public int getCount() {
		return list_desgin_datas.size();
	}

	@Override
	public Object getItem(int position) {
		return list_desgin_datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new cell is inflated and injected only when no recycled view is passed in. Otherwise
		// the tag's holder is reused, and all three fields are rewritten.
		if (convertView == null) {
			// 获取view对象
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_mainoverseasgrid_item, null);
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
		viewHolder.desgin_titletext_item.setText(list_desgin_datas.get(position).getTitle());
		viewHolder.desgin_pricetext_item.setText("￥" + list_desgin_datas.get(position).getSell_price());
		// The bean's path is appended directly after the prefix's trailing slash. For example,
		// upload/a.jpg becomes the site root plus upload/a.jpg, while a path starting with a slash
		// would produce a double slash.
		bitmapUtils.display(viewHolder.desgin_image_item,
				"http://www.shop.example/" + list_desgin_datas.get(position).getImgUrl());

		return convertView;
	}

	static class ViewHolder {
		@ViewInject(R.id.overseas_image_item)
		ImageView desgin_image_item;
		@ViewInject(R.id.overseas_titletext_item)
		TextView desgin_titletext_item;
		@ViewInject(R.id.overseas_pricetext_item)
		TextView desgin_pricetext_item;
	}
}
