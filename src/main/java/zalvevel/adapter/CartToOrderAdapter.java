/*
 * Builds one row per cart item on the order confirmation page, showing title, size and colour,
 * unit price, selected quantity and the first product image. The adapter holds the caller's list
 * by reference. Rows are recycled through a ViewHolder kept in each view's tag, and images load
 * through one BitmapUtils owned by the adapter.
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

import java.text.DecimalFormat;
import java.util.ArrayList;

import zalvevel.been.CartInfo;

/**
 * 订单页 单个商品布局
 */
public class CartToOrderAdapter extends BaseAdapter {
	private BitmapUtils bitmapUtils;
	private Context context;

	private ArrayList<CartInfo> cartList;

	public CartToOrderAdapter(Context context, ArrayList<CartInfo> cartList) {
		this.context = context;
		this.cartList = cartList;
		// One image loader per adapter. The same default drawable covers both the loading and the
		// failed state, so a row never shows an empty image slot.
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadingImage(context.getResources().getDrawable(R.drawable.default_images));
		bitmapUtils.configDefaultLoadFailedImage(context.getResources().getDrawable(R.drawable.default_images));

	}

	@Override
	public int getCount() {
		return cartList.size();
	}

	@Override
	public Object getItem(int position) {
		return cartList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CartInfo vo = cartList.get(position);
		ViewHolder viewHolder;
		// A null convertView means no recycled row is available, so a new row is inflated and
		// annotation injection fills its holder. Otherwise the holder saved in the tag is reused,
		// and every field below is overwritten.
		if (convertView == null) {
			// 获取view对象
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_carttoorder_item, null);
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
		viewHolder.comm_order_name.setText(vo.getTitle());
		viewHolder.lable_order_sellprice.setText("规格：" + vo.getChima() + " " + vo.getYanse());

		// The "0.00" pattern always prints two decimals, so a price of 12.5 shows as 12.50 and a
		// price of 3 shows as 3.00.
		DecimalFormat df = new DecimalFormat("0.00");
		float jiage_item = Float.valueOf(vo.getJiage());
		String formatprice = df.format(jiage_item);
		viewHolder.comm_order_count.setText("单价：￥" + formatprice);
		viewHolder.tv_add_time.setText("共" + vo.countSelected + "件商品");

		// Only index 0 of the image URL array is shown, so each item needs at least one URL.
		bitmapUtils.display(viewHolder.comm_order_img, vo.getImg_url()[0]);

		return convertView;
	}

	static class ViewHolder {
		@ViewInject(R.id.comm_order_img)
		ImageView comm_order_img; // 商品图片
		@ViewInject(R.id.comm_order_name)
		TextView comm_order_name; // 商品名称
		@ViewInject(R.id.comm_pro_g2)
		TextView comm_order_count; // 产品单价
		@ViewInject(R.id.comm_pro_time)
		TextView tv_add_time; // 商品件数
		@ViewInject(R.id.lable_order_sellprice)
		TextView lable_order_sellprice; // 产品规格
	}

}
