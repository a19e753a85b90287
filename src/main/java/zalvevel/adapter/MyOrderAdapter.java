/*
 * Shows a list of orders, one row per order with its number, status text, quantity, amount,
 * shipping fee and a nested row for each good, plus up to three action buttons. setGoodStatus
 * picks which buttons show from the order status and tags them with a TagBeen holding an action
 * code and the row position. onClick reads that tag and routes to pay, cancel, delete,
 * confirm-receipt or location actions. Cancel, delete and receipt go through a confirmation
 * dialog, then post to OrderInfo.aspx with orderHandler, whose replies update or remove the order
 * and redraw the list. Paying first posts a check request and opens the payment screen only when
 * the reply code is 200.
 */
package zalvevel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.solvevex.app.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.activity.ProductLocationActivity;
import zalvevel.alipay.PayDemoActivity;
import zalvevel.application.MyBaseAdapter;
import zalvevel.been.MyOrderBeen;
import zalvevel.been.TagBeen;
import zalvevel.utils.AESOperator;
import zalvevel.utils.SharedUtils;
import zalvevel.view.costomdialog.YouMengDialog;

public class MyOrderAdapter extends MyBaseAdapter implements View.OnClickListener {

	/**
	 * Used to inflate rows, build the confirmation dialog and start the location and payment
	 * screens.
	 */
	private Activity context;
	/**
	 * The caller's list object itself, so deletes and receipts handled in orderHandler remove
	 * orders from the caller's list too.
	 */
	private List<MyOrderBeen> listDate;
	private BitmapUtils bitmapUtils;
	private HttpUtils httpUtils;
	/**
	 * Replaced on each initTipDialog call; MyClickListener dismisses whatever this field holds, so
	 * the dialog it closes is the most recently built one.
	 */
	private YouMengDialog tipDialog = null;
	private SharedUtils sharedUtils;
	/**
	 * Rebuilt at the start of every setGoodStatus call, and each row's buttons keep their own
	 * reference through setTag, so binding a later row never changes an earlier row's tag.
	 */
	private TagBeen commTag;
	// Orders with a cancel, delete or receipt request in flight, keyed by the value sent as arg1.
	private Map<Integer, MyOrderBeen> pendingOrders = new HashMap<Integer, MyOrderBeen>();
	/**
	 * Starts at 0 and grows by one per cancel, delete or receipt request, so each pending order
	 * gets its own key.
	 */
	private int requestKey;

	public MyOrderAdapter(Activity context, List<MyOrderBeen> listDate) {
		super(context);
		this.context = context;
		this.listDate = listDate;
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_images);
		httpUtils = new HttpUtils();
	}

	@Override
	public int getCount() {
		return listDate.size();
	}

	@Override
	public Object getItem(int position) {
		return listDate.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are recycled: a new view inflates the layout and caches its children in a
		// ViewHolder stored as its tag, and a recycled view reuses that holder; every field is
		// then rebound because a recycled view still shows its previous order.
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.myorder_list_item, parent,
					false);
			holder.tv_order_num = (TextView) convertView
					.findViewById(R.id.comm_order_no);
			holder.tv_order_status = (TextView) convertView
					.findViewById(R.id.tv_order_status);
			holder.tv_pro_num = (TextView) convertView
					.findViewById(R.id.tv_pro_num);
			holder.tv_order_countprice = (TextView) convertView
					.findViewById(R.id.tv_order_countprice);
			holder.tv_pro_order_localtion = (TextView) convertView
					.findViewById(R.id.comm_order_butsh);
			holder.tv_pro_order_del = (TextView) convertView
					.findViewById(R.id.tv_pro_order_del);
			holder.tv_pro_order_comm = (TextView) convertView
					.findViewById(R.id.comm_order_butcom);
			holder.layout_goods_date = (LinearLayout) convertView
					.findViewById(R.id.layout_goods_date);
			holder.tv_order_express = (TextView) convertView
					.findViewById(R.id.tv_order_express);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_order_num.setText(listDate.get(position).getOrder_no());
		// setGoodStatus also sets button visibility, text and tags as a side effect, so it has to
		// run on every bind before any button is clicked.
		holder.tv_order_status.setText(setGoodStatus(holder, position,
				listDate.get(position).getStatus(), listDate.get(position)
						.getExpress_status()));
		holder.tv_pro_num.setText(listDate.get(position).getQuantity_all()
				+ "件");
		holder.tv_order_countprice
				.setText("￥" + listDate.get(position).getReal_amount());
		holder.tv_order_express.setText(listDate.get(position).getExpress_fee()
				+ ")");

		// The adapter is the single listener; onClick tells the buttons apart by view id and gets
		// the order from the tag setGoodStatus attached.
		holder.tv_pro_order_localtion.setOnClickListener(this);
		holder.tv_pro_order_del.setOnClickListener(this);
		holder.tv_pro_order_comm.setOnClickListener(this);
		// Clears the goods added for whatever order this recycled view showed before; without it
		// nested goods would pile up on each rebind.
		holder.layout_goods_date.removeAllViews();
		// One nested row per good; the add time comes from the order, not the good, so every
		// nested row of an order shows the same time.
		for (int j = 0; j < listDate.get(position).getGoods().size(); j++) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.myorder_list_item_good, null);
			TextView tv_order_pro_name = (TextView) view
					.findViewById(R.id.comm_order_name);
			TextView tv_order_sellprice = (TextView) view
					.findViewById(R.id.comm_pro_g1);
			TextView tv_order_marketprice = (TextView) view
					.findViewById(R.id.comm_pro_g2);
			TextView tv_add_time = (TextView) view
					.findViewById(R.id.comm_pro_time);
			ImageView iv_order_pro_img = (ImageView) view
					.findViewById(R.id.comm_order_img);
			tv_order_pro_name.setText(listDate.get(position).getGoods()
					.get(j).getGoods_title());
			tv_order_sellprice.setText(listDate.get(position).getGoods()
					.get(j).getReal_prices()
					+ "");
			tv_order_marketprice.setText(listDate.get(position).getGoods()
					.get(j).getGoods_price()
					+ "");
			// setFlags replaces all paint flags with these two, striking through the market price
			// while keeping text antialiased.
			tv_order_marketprice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			tv_add_time.setText(listDate.get(position).getAdd_time());
			// Only the first image URL of each good is loaded; a failed load falls back to
			// default_images.
			bitmapUtils.display(iv_order_pro_img, listDate.get(position)
					.getGoods().get(j).getImgUrls().get(0));
			holder.layout_goods_date.addView(view);
		}
		return convertView;
	}

	/**
	 * Returns the status label and sets each button's visibility, text and tag. Codes written to
	 * tag1: 1 unpaid, 21 paid but express status 1, 22 paid with any other express status, 3 done,
	 * 4 cancelled, 0 any other status. Example: status 2 with express status 1 stores 21, hides
	 * all three buttons and returns 商家准备货源.
	 */
	private String setGoodStatus(ViewHolder holder, int position,
			String status, String expressStatus) {
		// Every button is made visible first so a recycled row does not keep a button hidden by
		// its previous order; each branch then hides what it does not use.
		holder.tv_pro_order_del.setVisibility(View.VISIBLE);
		holder.tv_pro_order_comm.setVisibility(View.VISIBLE);
		holder.tv_pro_order_localtion.setVisibility(View.VISIBLE);
		String typeStatus = "交易完成";
		commTag = new TagBeen();
		// Both buttons get the same tag object; the button's view id, not the tag, decides whether
		// cancel or pay runs.
		if ("1".equals(status)) {// 未付款
			holder.tv_pro_order_localtion.setVisibility(View.GONE);
			TagBeen tag = new TagBeen("1", position);
			commTag.setTag1("1");
			commTag.setTag5(position);
			holder.tv_pro_order_del.setTag(commTag);
			holder.tv_pro_order_del.setText("取消订单");
			commTag.setTag1("1");
			commTag.setTag5(position);
			holder.tv_pro_order_comm.setTag(commTag);
			holder.tv_pro_order_comm.setText("去付款");
			typeStatus = "买家尚未支付";
		} else if ("2".equals(status)) {// 已付款
			if ("1".equals(expressStatus)) {// 未发货
				commTag.setTag1("21");
				commTag.setTag5(position);
				holder.tv_pro_order_comm.setTag(commTag);
				holder.tv_pro_order_comm.setVisibility(View.GONE);
				holder.tv_pro_order_localtion.setVisibility(View.GONE);
				holder.tv_pro_order_del.setVisibility(View.GONE);
				typeStatus = "商家准备货源";
			} else {// 已发货
				commTag.setTag1("22");
				commTag.setTag5(position);
				TagBeen tag = new TagBeen("22", listDate.get(position)
						.getOrder_no());
				holder.tv_pro_order_del.setTag(commTag);
				holder.tv_pro_order_del.setText("申请退换");
				holder.tv_pro_order_del.setVisibility(View.GONE);
				holder.tv_pro_order_comm.setText("确认收货");
				holder.tv_pro_order_comm.setTag(commTag);
				holder.tv_pro_order_localtion.setTag(position);
				typeStatus = "商家已发货";
			}
		} else if ("3".equals(status)) {// 已完成
			commTag.setTag1("3");
			commTag.setTag5(position);
			holder.tv_pro_order_localtion.setVisibility(View.GONE);
			holder.tv_pro_order_comm.setTag(commTag);
			TagBeen tag = new TagBeen("3", listDate.get(position).getOrder_no());
			holder.tv_pro_order_del.setTag(commTag);
			holder.tv_pro_order_del.setText("删除订单");
			holder.tv_pro_order_del.setVisibility(View.GONE);
			holder.tv_pro_order_comm.setText("删除订单");
			typeStatus = "交易完成";
		} else if ("4".equals(status)) {// 已取消
			holder.tv_pro_order_localtion.setVisibility(View.GONE);
			holder.tv_pro_order_del.setVisibility(View.GONE);
			commTag.setTag1("4");
			commTag.setTag5(position);
			holder.tv_pro_order_comm.setTag(commTag);
			holder.tv_pro_order_comm.setText("删除订单");
			typeStatus = "订单已取消";
		} else {
			commTag.setTag1("0");
			commTag.setTag5(position);
			holder.tv_pro_order_del.setTag(commTag);
			holder.tv_pro_order_comm.setTag(commTag);
			holder.tv_pro_order_localtion.setTag(position);
		}
		return typeStatus;
	}

	@Override
	public void onClick(View v) {
		// comm_order_butcom goes to thredBtnAction and tv_pro_order_del to secondBtnAction, each
		// with the action code and position from the TagBeen; comm_order_butsh opens
		// ProductLocationActivity with the whole order serialized under location.
		switch (v.getId()) {
		// 第一个按钮的监听触发事件
		case R.id.comm_order_butcom:
			TagBeen t = (TagBeen) v.getTag();
			thredBtnAction(t.getTag1(), t.getTag5());
			break;
		// 第二个按钮的监听触发事件
		case R.id.tv_pro_order_del:
			TagBeen tagBeen = (TagBeen) v.getTag();
			secondBtnAction(tagBeen.getTag1(), tagBeen.getTag5());
			break;
		case R.id.comm_order_butsh:
			// This Integer tag is set only in the shipped and unknown-status branches, the only
			// ones that leave this button visible.
			int pos = (Integer) v.getTag();
			Intent intent = new Intent(context, ProductLocationActivity.class);
			// 创建数据包，准备数据
			Bundle bundle = new Bundle();
			bundle.putSerializable("location", listDate.get(pos));
			intent.putExtras(bundle);
			context.startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * Code 1 asks to cancel (dialog case 1) and code 3 asks to delete (dialog case 2); code 22 and
	 * any other code do nothing.
	 */
	private void secondBtnAction(String tag1, int tag5) {
		switch (tag1) {
		case "1"://取消订单
			initTipDialog("您确定要取消订单么？", 1, tag5);
			break;
		case "22":
			break;
		case "3":
			initTipDialog("您确定要删除订单么？", 2, tag5);
			break;
		}
	}

	/**
	 * 初始化确认对话
	 */
	private void initTipDialog(String tip, int case_num, int position) {
		// A new dialog per request; both buttons get a MyClickListener with the case number and
		// row position, 1 marking the cancel button and 2 the confirm button.
		tipDialog = new YouMengDialog(context);
		tipDialog.setTitle("商城提示！");
		tipDialog.setMessage(tip);
		tipDialog.setButton("取消", new MyClickListener(1, case_num, position));
		tipDialog.setButton2("确定", new MyClickListener(2, case_num, position));
		tipDialog.show();
	}

	/**
	 * Code 1 starts the check before paying, 22 asks to confirm receipt (case 14), 3 and 4 both
	 * ask to delete (case 2), and 21 does nothing.
	 */
	private void thredBtnAction(String tag1, int tag5) {

		switch (tag1) {
		case "1": // 未付款,去付款
			// 跳支付页面
			myOrderToPayCheck(tag5);
			break;

		case "21": // 已付款，未发货

			break;
		case "22": // 已发货，确认收货
			initTipDialog("您要确认收货么？", 14, tag5);
			break;
		case "3": // 交易完成 删除订单
			initTipDialog("您确定要删除订单么？", 2, tag5);
			break;
		case "4": // 已取消
			initTipDialog("您确定要删除订单么？", 2, tag5); // 订单已取消的删除
			break;
		}
	}

	/**
	 * 去付款--检测是否过期
	 */
	private void myOrderToPayCheck(int position) {
		// Sends type 12 with the user id, order id and order number; the reply reaches
		// orderHandler as case 5 with the row position itself as arg1, not a pending key.
		sharedUtils = new SharedUtils(context);
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "12");
		params.put("userId", sharedUtils.getUserId());
		params.put("oid", listDate.get(position).getId());
		params.put("orderNo", listDate.get(position).getOrder_no());
		params.put("appType", "1");
		postRequestMethod(httpUtils, "OrderInfo.aspx", params, orderHandler, 5,
				position);
	}

	/**
	 * 去付款--立即支付按钮
	 */
	private void myOrderToPay(int position, String PayOfOrderNo) {
		// The payment number comes from the check reply, and the title is taken from the first
		// good only, so an order with several goods passes just that one's title.
		Intent intentpay = new Intent(context, PayDemoActivity.class);
		// 创建数据包，准备数据
		Bundle bundle = new Bundle();
		bundle.putInt("flag", 3);
		bundle.putDouble("total", listDate.get(position).getReal_amount());
		bundle.putString("PayOfOrderNo", PayOfOrderNo);
		bundle.putString("title", listDate.get(position).getGoods().get(0)
				.getGoods_title());
		bundle.putString("Sum", listDate.get(position).getQuantity_all());
		bundle.putString("orderId", listDate.get(position).getId());
		intentpay.putExtras(bundle);
		context.startActivity(intentpay);
	}

	/**
	 * Built with the no-argument constructor, so it is bound to the looper of the thread that
	 * creates the adapter. The what codes match the caseNum passed with each request, and arg1 is
	 * read as the row position, or for cancel, delete and receipt as the key of the pending order.
	 */
	private Handler orderHandler = new Handler() {
		public void handleMessage(Message msg) {
			JSONObject jo;
			String str;
			// Case 5 decrypts the reply with AESOperator before parsing, while cases 1, 2 and 4
			// parse plain JSON; optString turns a numeric code into text, so both "200" and 200
			// count as success.
			switch (msg.what) {
			case 5: // 支付
				str = (String) msg.obj;
				try {
					String decryptStr = AESOperator.getInstance().decrypt(str);
					jo = new JSONObject(decryptStr);
					if ("200".equals(jo.optString("code"))) {// 没有过期，可以去支付
						String PayOfNo = jo.optString("payOfOrderNo");
						// arg1 is the row position sent by myOrderToPayCheck, so it indexes
						// listDate directly.
						myOrderToPay(msg.arg1, PayOfNo);
					} else {
						showToastShort("该商品已过期！");
					}
				} catch (Exception e) {

					e.printStackTrace();
				}
				break;
			case 1: // 取消订单
				str = (String) msg.obj;
				try {
					jo = new JSONObject(str);
					if ("200".equals(jo.optString("code"))) {
						showToastShort("取消成功");
						// Removing the key returns the order sent with the request; setting status
						// 4 and redrawing keeps the row but shows it as cancelled with only a
						// delete button.
						pendingOrders.remove(msg.arg1).setStatus("4");
						notifyDataSetChanged();
					} else {
						showToastShort("服务器繁忙，请稍后重试！");
					}
				} catch (JSONException e) {

					e.printStackTrace();
				}
				break;
			case 2: // 删除
				str = (String) msg.obj;
				try {
					jo = new JSONObject(str);
					if ("200".equals(jo.optString("code"))) {
						showToastShort("删除成功");
						// List.remove(Object) takes out the order sent with the request rather
						// than a position. Example: deletes for rows 2 and 5 get keys 0 and 1;
						// once row 2 is gone the second order sits at row 4, yet key 1 still maps
						// to it.
						listDate.remove(pendingOrders.remove(msg.arg1));
						notifyDataSetChanged();
					} else {
						showToastShort("服务器繁忙，请稍后重试！");
					}
				} catch (JSONException e) {

					e.printStackTrace();
				}
				break;
			case 4: // 确认收货
				str = (String) msg.obj;
				try {
					jo = new JSONObject(str);
					if ("200".equals(jo.optString("code"))) {
						showToastShort("已确认");
						listDate.remove(pendingOrders.remove(msg.arg1));
						notifyDataSetChanged();
					} else {
						showToastShort("服务器繁忙，请稍后重试！");
					}
				} catch (JSONException e) {

					e.printStackTrace();
				}
				break;
			}
		}
	};
	/**
	 * buttonNum 1 only dismisses; buttonNum 2 dismisses and then sends the request chosen by
	 * caseNum. The position is fixed when the dialog is built, so it must still point at the same
	 * order when confirm is pressed.
	 */
	class MyClickListener implements View.OnClickListener {
		private int buttonNum;
		private int caseNum;
		private int position;

		public MyClickListener(int buttonNum, int case_num, int position) {
			this.buttonNum = buttonNum;
			this.caseNum = case_num;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			switch (buttonNum) {
			case 1:
				// 取消事件
				tipDialog.dismiss();
				break;
			case 2:
				// 确认事件
				tipDialog.dismiss();
				// Case 1 posts type 8 and case 2 posts type 9, both through cancleOrder with the
				// same number as the reply case; 14 posts the receipt confirmation, answered as
				// case 4.
				switch (caseNum) {
				case 1: // 取消订单
					cancleOrder("8", 1, position);
					break;
				case 2: // 删除(3-交易完成、4-已取消限)
					cancleOrder("9", 2, position);
					break;
				case 14:
					enSureOrder(position); // 确认收货
					break;
				}
				break;
			}
		}

	}

	/**
	 * 取消订单
	 */
	private void cancleOrder(String status, int caseNum, int position) {
		// The order is stored under a fresh key before posting, and that key comes back as arg1,
		// so the reply finds the right order even if rows shift meanwhile.
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", status);
		params.put("oid", listDate.get(position).getId());
		int key = requestKey++;
		pendingOrders.put(key, listDate.get(position));
		postRequestMethod(httpUtils, "OrderInfo.aspx", params, orderHandler,
				caseNum, key);
	}

	/**
	 * 确认收货
	 */
	private void enSureOrder(int position) {
		// Unlike cancel and delete, the order id goes under orderId with the user id added; the
		// order is kept under a new key and the reply arrives as case 4.
		sharedUtils = new SharedUtils(context);
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "14");
		params.put("orderId", listDate.get(position).getId());
		params.put("userId", sharedUtils.getUserId());
		int key = requestKey++;
		pendingOrders.put(key, listDate.get(position));
		postRequestMethod(httpUtils, "OrderInfo.aspx", params, orderHandler, 4,
				key);
	}

	/**
	 * Made once per inflated row and reused on every rebind of that view.
	 */
	class ViewHolder {
		private TextView tv_order_num; // 订单编号
		private TextView tv_order_status; // 订单状态
		private TextView tv_pro_num; // 商品数量
		private TextView tv_order_countprice; // 总计
		private TextView tv_pro_order_localtion; // 商品位置
		private TextView tv_pro_order_del; // 商品取消
		private TextView tv_pro_order_comm; // 商品评论
		private TextView tv_order_express; // 运费
		private LinearLayout layout_goods_date; // 子商品数据
	}
}
