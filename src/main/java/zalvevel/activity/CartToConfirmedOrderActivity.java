/*
 * Drives the order confirmation screen for a set of cart items. It takes the cart items and a cid
 * from the launching intent, lists the items, and loads the default delivery address and order
 * total from the server. The address and coupon rows open picker screens for a result, and
 * onActivityResult either copies the chosen address into the fields and addres_id or subtracts the
 * summed coupon values from the shown total. Confirming payment posts the order with cid and
 * addres_id; on a "200" code in the decrypted reply it opens the payment screen with the total,
 * order number, first item title, item count and chosen coupons. list_orderinfo, filled by
 * getClearing, is read by the submit and coupon steps.
 */
package zalvevel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvevex.app.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.BeenDao.CartToOrderDao;
import zalvevel.adapter.CartToOrderAdapter;
import zalvevel.alipay.PayDemoActivity;
import zalvevel.application.BaseActivity;
import zalvevel.application.Containt;
import zalvevel.been.CartInfo;
import zalvevel.been.Cart_CouponBean;
import zalvevel.been.OrderInfoBean;
import zalvevel.been.UserAddress;
import zalvevel.utils.AESOperator;
import zalvevel.utils.SharedUtils;
import zalvevel.utils.StringUtils;

public class CartToConfirmedOrderActivity extends BaseActivity implements
		View.OnClickListener {

	private ListView lv_ordermsg;
	private TextView tv_ordermsg_status;
	private TextView tv_ordermsg_price;
	private TextView tv_ordermsg_express;
	private TextView tv_ordermsg_address;
	private TextView tv_youhuiquan;
	private Button bt_selection_address;
	private TextView tv_confirm_pay;
	private TextView rl_shopping;
	private RelativeLayout layout_youhuiquan;
	private CartToOrderAdapter adapter_order;
	private ScrollView scrollView;
	private ArrayList<CartInfo> cartList;
	/**
	 * Sent unchanged with the order-info request, the coupon picker and the submit request.
	 */
	private String cid;
	private SharedUtils sharedUtils;
	private HttpUtils httpUtils;
	/**
	 * Address id sent on submit. It comes from the first address in the order-info reply or from
	 * the address picker, and stays null if neither has supplied one.
	 */
	private String addres_id;
	/**
	 * Parsed order-info reply, set only when getClearing's parse succeeds; read later for the
	 * total, the first item title and the item count.
	 */
	private OrderInfoBean list_orderinfo;
	/**
	 * Coupons chosen in the coupon picker. This stays null until that picker returns result code 1
	 * and is passed as is to the payment screen.
	 */
	private List<Cart_CouponBean> coupList = null;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carttoconfirmedorder);
		sharedUtils = new SharedUtils(this);
		httpUtils = new HttpUtils();
		// The launching intent must carry extras with "cid" and a serializable ArrayList<CartInfo>
		// under "img"; with no extras bundle, the getString call throws.
		Bundle bundle = getIntent().getExtras();
		cid = bundle.getString("cid");
		cartList = (ArrayList<CartInfo>) bundle.getSerializable("img");
		// initCurrentView must run first because it assigns lv_ordermsg, which the adapter is set
		// on next.
		initCurrentView();
		adapter_order = new CartToOrderAdapter(this, cartList);
		lv_ordermsg.setAdapter(adapter_order);
	}
	
	public void onResume() {
		super.onResume();
	};

	protected void initCurrentView() {
		initTitle("确认订单");
		initBackBtn();
		tv_ordermsg_status = (TextView) findViewById(R.id.tv_ordermsg_status);
		tv_ordermsg_price = (TextView) findViewById(R.id.tv_ordermsg_price);
		tv_ordermsg_express = (TextView) findViewById(R.id.tv_ordermsg_express);
		tv_ordermsg_address = (TextView) findViewById(R.id.tv_ordermsg_address);
		tv_youhuiquan = (TextView) findViewById(R.id.tv_youhuiquan);
		bt_selection_address = (Button) findViewById(R.id.bt_selection_address);
		tv_confirm_pay = (TextView) findViewById(R.id.tv_confirm_pay);
		layout_youhuiquan = (RelativeLayout) findViewById(R.id.layout_youhuiquan);
		layout_youhuiquan.setOnClickListener(this);

		lv_ordermsg = (ListView) findViewById(R.id.layout_ordermsg);
		rl_shopping = (TextView) findViewById(R.id.lable_confirm_promsg);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		scrollView.requestChildFocus(rl_shopping, null);
		bt_selection_address.setOnClickListener(this);
		tv_confirm_pay.setOnClickListener(this);
		initLoadingView();

		super.initCurrentView();
	}

	@Override
	protected void loadData() {
		// The loading view shown here is dismissed by getClearing's callbacks on a successful
		// parse, a JSONException or a network failure.
		showLoadingView();
		getClearing();
	}

	/**
	 * 填入默认地址信息
	 */
	private void getClearing() {
		RequestParams params = new RequestParams();
		// Type "5" asks OrderInfo.aspx for this cid's order details, addresses and total.
		params.addBodyParameter("type", "5");
		params.addBodyParameter("userId", sharedUtils.getUserId());
		params.addBodyParameter("cid", this.cid);
		String url = "http://api.shop.example/OrderInfo.aspx";
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String jsonString = responseInfo.result;
						try {
							list_orderinfo = CartToOrderDao
									.parserCartToOrder(jsonString);
							// Only the first address in the reply is used as the default. With no
							// addresses, only the price is filled in, and addres_id keeps its
							// previous value.
							if (list_orderinfo.getList_address() != null
									&& list_orderinfo.getList_address().size() != 0) {
								tv_ordermsg_status.setText(list_orderinfo.getList_address().get(0).getName());
								tv_ordermsg_express.setText(list_orderinfo.getList_address().get(0).getPhone());
								tv_ordermsg_address.setText(list_orderinfo.getList_address().get(0).getAddress());
								addres_id = list_orderinfo.getList_address().get(0).getId();
								tv_ordermsg_price.setText("￥"
										+ list_orderinfo.getTotal());
							} else {
								tv_ordermsg_price.setText("￥"
										+ list_orderinfo.getTotal());
							}
							// The loading view is dismissed after a successful parse, and also when parsing fails.
							dismissLoadingView();
						} catch (JSONException e) {
							e.printStackTrace();
							dismissLoadingView();
						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						dismissLoadingView();
						showToast("请检查网络..");
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.layout_youhuiquan:// 选择优惠券
			Intent intent_coupons = new Intent(CartToConfirmedOrderActivity.this,
					CouponsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("cid", cid);
			bundle.putInt("index", 1);
			intent_coupons.putExtras(bundle);
			// Request code 1 is matched in onActivityResult, where result code 1 carries the
			// chosen coupons.
			startActivityForResult(intent_coupons, 1);
			break;
		case R.id.bt_selection_address:// 选择收货地址
			Intent address_intent = new Intent(CartToConfirmedOrderActivity.this,
					AddressShowAcitvity.class);
			address_intent.putExtra("flag", "confirm");
			// Request code 2 is matched in onActivityResult to read the picked address.
			startActivityForResult(address_intent, 2);
			break;
		case R.id.tv_confirm_pay:// 确认支付
			String add = tv_ordermsg_address.getText().toString().trim();
			// When checkValue finds the trimmed address text empty, the click is redirected to the
			// address picker instead of submitting the order.
			if (checkValue(add)) {
				bt_selection_address.performClick();
			}else{
				submitPay(addres_id);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 检测收货地址是否为空
	 */
	private boolean checkValue(String add) {
		return StringUtils.isEmpty(add);
	}

	/**
	 * 提交支付信息
	 */
	private void submitPay(String addID) {

		RequestParams params = new RequestParams();
		// Type "6" with OrderType "1" submits the order; paymentid=3 goes in the query string
		// while the other fields go in the POST body.
		params.addBodyParameter("type", "6");
		params.addBodyParameter("userId", sharedUtils.getUserId());
		params.addBodyParameter("OrderType", "1");
		params.addBodyParameter("cid", this.cid);
		params.addBodyParameter("addressId", addID);

		String url = Containt.localUrl + "OrderInfo.aspx?paymentid=3";
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							String result = responseInfo.result;
							// The reply is decrypted with AESOperator before JSON parsing; any
							// decrypt or parse failure lands in the catch and shows the busy
							// toast.
							String jsonstr = AESOperator.getInstance()
									.decrypt(result);
							JSONObject object = new JSONObject(jsonstr);
							String code = object.optString("code");
							if ("200".equals(code)) {
								// finish() runs before the payment screen starts, so this screen
								// leaves the back stack; the new activity still launches.
								finish();
								Intent intentpay = new Intent(
										CartToConfirmedOrderActivity.this, PayDemoActivity.class);
								Bundle bundle = new Bundle();
								bundle.putInt("flag", 1);
								bundle.putDouble("total",
										object.optDouble("total"));
								bundle.putString("PayOfOrderNo",
										object.optString("PayOfOrderNo"));
								// Only the first item's title is sent, which needs getClearing to
								// have produced a non-empty item list.
								bundle.putString("title", list_orderinfo
										.getList_info().get(0).getTitle());
								bundle.putString("Sum", "" + getProNum());
								bundle.putSerializable("couList", (Serializable) coupList);
								intentpay.putExtras(bundle);
								startActivity(intentpay);
							}else{
								showToast("网络繁忙，请稍后重试！");
							}
						} catch (Exception e) {
							e.printStackTrace();
							showToast("网络繁忙，请稍后重试！");
						}
					}

					public void onFailure(HttpException error, String msg) {
						showToast("请检查网络..");
					}

				});
	}
	/**
	 * 计算商品总数
	 */
	private int getProNum() {
		// Sums each item's number; for example, two items with numbers 2 and 3 give 5, which
		// submitPay sends as the string "5".
		int num = 0;
		for (int i = 0; i < list_orderinfo.getList_info().size(); i++) {
			num += list_orderinfo.getList_info().get(i).getNumber();
		}
		return num;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 接收收货地址
		if (requestCode == 2 && resultCode == 0 && data != null) {
			UserAddress userAddress = (UserAddress) data.getExtras()
					.getSerializable("address");
			this.tv_ordermsg_status.setText(userAddress.getName());
			this.tv_ordermsg_express.setText(userAddress.getPhone());
			this.tv_ordermsg_address.setText(userAddress.getAddress());
			this.addres_id = userAddress.getAddressId();
		} else {
			String name = tv_ordermsg_status.getText().toString();
			String phone = tv_ordermsg_express.getText().toString();
			String address = tv_ordermsg_address.getText().toString();
		}

		// 接收优惠券
		if (requestCode == 1 && resultCode == 1) {
			coupList = (List<Cart_CouponBean>) data.getExtras()
					.getSerializable("coupons");
			if (coupList.size() > 0) {
				// Coupon values are summed and subtracted from the order total. For example,
				// coupons of 5 and 10 against a total of "100" give a label count of 2 with 15.0
				// and a price of "￥85.0".
				double countMoney = 0;
				for (int i = 0; i < coupList.size(); i++) {
					countMoney = countMoney + coupList.get(i).getValue();
				}
				tv_youhuiquan.setText("可用" + coupList.size() + "张优惠券共"
						+ countMoney + "元");
				double productPrice = Double.parseDouble(list_orderinfo
						.getTotal());
				tv_ordermsg_price.setText("￥" + (productPrice - countMoney));
			} else {
				// An empty coupon list restores the undiscounted total from list_orderinfo.
				tv_ordermsg_price.setText("￥" + list_orderinfo.getTotal());
				tv_youhuiquan.setText("暂无可用优惠券！");
			}
		}
	}

}
