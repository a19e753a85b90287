/*
 * Shows one row per ordered item with its order number, first image, title, price and quantity,
 * plus delete and comment buttons that both carry the row position as an Integer tag. Delete posts
 * type 9 to OrderInfo.aspx and keeps the item under a fresh key until commHandler gets the reply,
 * which removes it from the list when the code is 200. Comment closes the current screen and opens
 * UserCommActivity with the item.
 */
package zalvevel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.solvevex.app.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.activity.UserCommActivity;
import zalvevel.application.MyBaseAdapter;
import zalvevel.been.MyOrderItemBeen;

public class MyOrderCommAdapter extends MyBaseAdapter implements View.OnClickListener {

	private Context context;
	/**
	 * The caller's list object itself, so successful deletes remove items from it.
	 */
	private List<MyOrderItemBeen> list;
	private BitmapUtils bitmapUtils;
	private HttpUtils httpUtils;
	// Items awaiting a delete reply, keyed by the value sent as arg1.
	private Map<Integer, MyOrderItemBeen> pendingDeletes = new HashMap<Integer, MyOrderItemBeen>();
	/**
	 * Incremented per delete so each pending item gets its own key.
	 */
	private int requestKey;

	public MyOrderCommAdapter(Context context, List<MyOrderItemBeen> list) {
		super(context);
		this.context = context;
		this.list = list;
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_images);
		httpUtils = new HttpUtils();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.myorder_list_item_comm,
					parent, false);
			holder.comm_order_no = (TextView) convertView
					.findViewById(R.id.comm_order_no);
			holder.goods_img = (ImageView) convertView
					.findViewById(R.id.comm_order_img);
			holder.comm_order_name = (TextView) convertView
					.findViewById(R.id.comm_order_name);
			holder.comm_order_price = (TextView) convertView
					.findViewById(R.id.comm_pro_g1);
			holder.comm_order_count = (TextView) convertView
					.findViewById(R.id.comm_pro_g2);
			holder.comm_order_del = (TextView) convertView
					.findViewById(R.id.tv_pro_order_del);
			holder.comm_order_comm = (TextView) convertView
					.findViewById(R.id.comm_order_butcom);
			holder.comm_order_status = (TextView) convertView
					.findViewById(R.id.tv_order_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.comm_order_no.setText(list.get(position).getOrder_no());
		// Only the first image URL is shown; a failed load falls back to default_images.
		bitmapUtils.display(holder.goods_img, list.get(position).getImgUrls()
				.get(0));
		holder.comm_order_name.setText(list.get(position).getGoods_title());
		holder.comm_order_price.setText("￥"
				+ list.get(position).getReal_prices());
		holder.comm_order_count.setText(list.get(position).getQuantity() + "");
		holder.comm_order_del.setTag(position);
		holder.comm_order_del.setOnClickListener(this);
		holder.comm_order_comm.setOnClickListener(this);
		holder.comm_order_comm.setTag(position);

		return convertView;
	}

	class ViewHolder {
		private TextView comm_order_no; // 订单号
		private TextView comm_order_del; // 删除
		private ImageView goods_img; // 图片
		private TextView comm_order_name; // 商品名称
		private TextView comm_order_price; // 商品现价
		private TextView comm_order_count; // 商品数量
		private TextView comm_order_comm; // 评论
		private TextView comm_order_status; // 订单状态
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_pro_order_del:
			int position = (Integer) v.getTag();
			// What code 0 is the one commHandler listens on for the delete reply.
			cancleOrder("9", 0, position);
			break;
		case R.id.comm_order_butcom:
			// The cast needs the adapter to have been built with an Activity; that screen is
			// finished before UserCommActivity is started.
			int pos = (Integer) v.getTag();
			((Activity) context).finish();
			Intent intent = new Intent(context, UserCommActivity.class);
			// 创建数据包，准备数据
			Bundle bundle = new Bundle();
			bundle.putSerializable("commOrder", list.get(pos));
			intent.putExtras(bundle);
			context.startActivity(intent);
			// 附加数据包，跳转页面
			break;

		default:
			break;
		}
	}

	/**
	 * 删除已评论
	 */
	private void cancleOrder(String type, int caseNum, int position) {
		// Here oid is the item's order number; the item is stored under a new key that returns as
		// arg1, so the reply finds it even if rows have shifted.
		Toast.makeText(context, position + "", Toast.LENGTH_LONG).show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", type);
		params.put("oid", list.get(position).getOrder_no());
		int key = requestKey++;
		pendingDeletes.put(key, list.get(position));
		postRequestMethod(httpUtils, "OrderInfo.aspx", params, commHandler,
				caseNum, key);
	}

	private Handler commHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			String str;
			JSONObject jo;
			switch (msg.what) {
			case 0: // 删除
				str = (String) msg.obj;
				// Removed before parsing, so the pending entry is dropped on success, on an error
				// code and on unparsable replies alike; an unknown key leaves the list untouched.
				MyOrderItemBeen deleted = pendingDeletes.remove(msg.arg1);
				try {
					jo = new JSONObject(str);
					if ("200".equals(jo.optString("code"))) {
						showToastShort("删除成功");
						// arg1 is the key sent with the delete; it maps to the item.
						if (deleted != null) {
							list.remove(deleted);
						}
						notifyDataSetChanged();
					} else {
						showToastShort("服务器繁忙，请稍后重试！");
					}
				} catch (JSONException e) {
					// A reply that is not valid JSON gets the same busy message as a non-200 code.
					showToastShort("服务器繁忙，请稍后重试！");
					e.printStackTrace();
				}
				break;
			}
		};
	};
}
