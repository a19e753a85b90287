/*
 * Shows the order-confirmation screen for a single product and turns it into a server order.
 * onCreate reads the order JSON, the product object and a grid string from the launching intent.
 * loadData parses the JSON into orderMsg and fills in the first delivery address, the price and an
 * inflated product row. The pay button posts the order through confirmToPay, and resultHandler
 * decrypts the reply and opens the payment screen when the code is "200". onActivityResult takes a
 * chosen address (request 0) or coupons (request 1) and updates addressID, the coupon line and the
 * shown total, which later steps read.
 */
package zalvevel.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.solvevex.app.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.alipay.PayDemoActivity;
import zalvevel.application.BaseActivity;
import zalvevel.been.Cart_CouponBean;
import zalvevel.been.Main_BeanSearchAll;
import zalvevel.been.Main_BeanSearchBaseInfo;
import zalvevel.been.OrderConfirmBeen;
import zalvevel.been.UserAddress;
import zalvevel.utils.AESOperator;
import zalvevel.utils.SharedUtils;
import zalvevel.utils.StringUtils;
import zalvevel.view.costomdialog.DoSureDialog;

public class ConfirmedOrderActivity extends BaseActivity implements View.OnClickListener {

	private BitmapUtils bitmapUtils;
	private HttpUtils httpUtils;

	private TextView tv_order_confirm_user, tv_do_order_phone,
			tv_confirm_add, post_ways, tv_confirm_price;
	private LinearLayout layout_confirm_pro;
	private EditText consum_advice;

	private TextView couponsMsg;

	/**
	 * Address id sent with the order; it is set from the first parsed address or from the one
	 * picked on the address screen, and stays null if neither happened.
	 */
	private String addressID;

	/**
	 * Raw order JSON taken from the intent extra "order" and parsed by loadData.
	 */
	private String orderResult = null;

	//上个页面传入的商品信息，用来获取商品id、标题和图片
	private Main_BeanSearchAll list;
	/**
	 * Parsed form of orderResult; it stays null until loadData succeeds, yet onClick and
	 * resultHandler both read it.
	 */
	private OrderConfirmBeen orderMsg;

	private String grid = "";

	private SharedUtils sharedUtils;

	private TextView tv_confirm_pay;

	private Button selectAdd;

	/**
	 * Coupons returned by the coupon screen; it stays null until that screen answers with result
	 * 1, and is passed unchanged to the payment screen.
	 */
	private List<Cart_CouponBean> coupList = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirmedorder);

		sharedUtils = new SharedUtils(this);
		httpUtils = new HttpUtils();

		// getExtras() is used directly, so the caller must supply an extras bundle holding
		// "order", "orderMsg" and "grid".
		orderResult = getIntent().getExtras().getString("order");
		list = (Main_BeanSearchAll) getIntent().getExtras().getSerializable("orderMsg");

		grid = getIntent().getExtras().getString("grid");

		initCurrentView();
	}

	@Override
	protected void initCurrentView() {
		initTitle("确认订单");
		initBackBtn();
		initCartIcom(R.drawable.tab_personal_select);

		bitmapUtils = new BitmapUtils(ConfirmedOrderActivity.this);
		tv_confirm_price = (TextView) findViewById(R.id.tv_ordermsg_price);
		tv_do_order_phone = (TextView) findViewById(R.id.tv_confirmorder_phone);
		tv_confirm_pay = (TextView) findViewById(R.id.tv_confirm_pay);
		tv_order_confirm_user = (TextView) findViewById(R.id.tv_confirmorder_custom);
		tv_confirm_pay.setOnClickListener(this);

		tv_confirm_add = (TextView) findViewById(R.id.tv_ordermsg_address);
		post_ways = (TextView) findViewById(R.id.tv_ordermsg_postways);
		selectAdd = (Button) findViewById(R.id.button);
		selectAdd.setOnClickListener(this);
		consum_advice = (EditText) findViewById(R.id.tv_ordermsg_advice);

		layout_confirm_pro = (LinearLayout) findViewById(R.id.layout_ordermsg);
		RelativeLayout layout_confirm_yhj = (RelativeLayout) findViewById(R.id.layout_confirm_yhj);
		layout_confirm_yhj.setOnClickListener(this);

		couponsMsg = (TextView) findViewById(R.id.coupons_message);
		super.initCurrentView();
	}

	@Override
	protected void goToCart() {
		// Reopens the main screen at page index 3 and closes this one rather than leaving it
		// underneath.
		Intent intent = new Intent(ConfirmedOrderActivity.this,MainActivity.class);
		intent.putExtra("pageIndex", 3);
		startActivity(intent);
		finish();
	}

	/**
	 * Builds an OrderConfirmBeen from the order JSON; the opt getters leave missing scalar keys at
	 * defaults (empty string, NaN for doubles, 0 for ints), so only malformed JSON or a non-object
	 * address entry throws.
	 */
	private OrderConfirmBeen getOrderMsg(String json) throws JSONException {
		OrderConfirmBeen confirmMsg = new OrderConfirmBeen();

		JSONObject obj = new JSONObject(json);
		confirmMsg.setTitle(obj.optString("title"));
		confirmMsg.setPrice(obj.optDouble("price"));
		confirmMsg.setGid(obj.optString("gid"));
		confirmMsg.setStock(obj.optDouble("stock"));
		confirmMsg.setNum(obj.optInt("num"));
		confirmMsg.setStanId(obj.optString("StandId"));
		String addStr = obj.optString("address");
		// optString renders an address array as text, so a non-empty value shows the key has
		// content before it is read as an array; otherwise the list is set to null.
		if(!StringUtils.isEmpty(addStr)){
			List<UserAddress> list = new ArrayList<>();
			JSONArray address = obj.optJSONArray("address");
			for(int i = 0; i < address.length(); i++){
				JSONObject addObj = address.getJSONObject(i);
				UserAddress userAddress = new UserAddress();
				userAddress.setAddressId(addObj.optString("id"));
				userAddress.setName(addObj.optString("name"));
				userAddress.setPhone(addObj.optString("phone"));
				userAddress.setPname(addObj.optString("pname"));
				userAddress.setCname(addObj.optString("cname"));
				userAddress.setDname(addObj.optString("dname"));
				userAddress.setAddress(addObj.optString("address"));
				userAddress.setZipCode(addObj.optString("postcode"));
				list.add(userAddress);
			}
			confirmMsg.setList(list);
		}else{
			confirmMsg.setList(null);
		}
		return confirmMsg;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void loadData() {
		showLog("confirm order", orderResult);
		try {
			orderMsg = getOrderMsg(orderResult);
			// Only the first address becomes the default delivery target; with none, the address
			// line stays empty and tapping pay prompts for one.
			if(orderMsg.getList() != null && !orderMsg.getList().isEmpty()){
				tv_order_confirm_user.setText(orderMsg.getList().get(0).getName());
				tv_do_order_phone.setText(orderMsg.getList().get(0).getPhone());
				UserAddress userAddress = orderMsg.getList().get(0);
				// The displayed address is pname, cname, dname and address joined with no
				// separators.
				tv_confirm_add.setText(userAddress.getPname()+userAddress.getCname()+userAddress.getDname()+userAddress.getAddress());
				addressID = orderMsg.getList().get(0).getAddressId();
			}

			tv_confirm_price.setText(StringUtils.priceFormat(orderMsg.getPrice()+""));

			// Inflated with a null parent, so the row's XML layout parameters are not applied
			// until it is added to layout_confirm_pro below.
			View orderLayout = LayoutInflater.from(this).inflate(R.layout.myorder_list_item_good, null);
			ImageView proImg = (ImageView) orderLayout.findViewById(R.id.comm_order_img);
			TextView proName = (TextView) orderLayout.findViewById(R.id.comm_order_name);
			TextView sellPrice = (TextView) orderLayout.findViewById(R.id.comm_pro_g1);
			TextView marketPrice = (TextView) orderLayout.findViewById(R.id.comm_pro_g2);
			TextView count = (TextView) orderLayout.findViewById(R.id.comm_pro_time);

			// Image, title and market price come from the first base-info entry of the passed
			// product, while the sale price and count come from the parsed order JSON.
			bitmapUtils.display(proImg, list.getList_baseinfo().get(0).getImg_url().get(0));
			proName.setText(list.getList_baseinfo().get(0).getTitle());
			sellPrice.setText(StringUtils.priceFormat(orderMsg.getPrice() + ""));
			marketPrice.setText(list.getList_baseinfo().get(0).getMarket_price());
			// setFlags replaces the paint's flags, leaving only strike-through and anti-aliasing.
			marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			// For example, num 2 shows "共2件商品".
			count.setText("共" + orderMsg.getNum() + "件商品");

			layout_confirm_pro.addView(orderLayout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_confirm_pay:
			// A non-empty address line is taken as proof that an address was chosen; otherwise a
			// dialog asks for one.
			String address = tv_confirm_add.getText().toString().trim();
			if(!StringUtils.isEmpty(address)){
				confirmToPay(addressID);
			}else{
				initSeletAddDialog();
			}
			break;
		case R.id.button:
			Intent intent = new Intent(ConfirmedOrderActivity.this,AddressShowAcitvity.class);
			intent.putExtra("flag", "confirm");
			// Request code 0 is matched by the address branch of onActivityResult.
			startActivityForResult(intent, 0);
			break;
		case R.id.layout_confirm_yhj://优惠券
			Intent intentYhj = new Intent(ConfirmedOrderActivity.this,CouponsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("index", 2);
			// The coupon screen receives the quantity, gid as "cid" and the product id as "fid";
			// its answer comes back under request code 1.
			bundle.putString("Sum",""+orderMsg.getNum());
			bundle.putString("cid", orderMsg.getGid());
			bundle.putString("fid", list.getList_baseinfo().get(0).getId());
			intentYhj.putExtras(bundle);
			startActivityForResult(intentYhj, 1);
			break;
		default:
			break;
		}
	}

	private void initSeletAddDialog() {
		final DoSureDialog addDialog = new DoSureDialog(this);
		addDialog.setTitle("系统提示！");
		addDialog.setMessage("请选择地址！");
		addDialog.setButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addDialog.dismiss();
				// performClick reruns the button branch of onClick, which opens the address
				// screen.
				selectAdd.performClick();
			}
		});
		addDialog.show();
	}

	private void confirmToPay(String addID) {
		Map<String, String> params = new HashMap<>();
		// Fixed values for type, OrderType and paymentid are sent along with the product, spec,
		// quantity and address; the reply reaches resultHandler as message what 0.
		params.put("type", "3");
		params.put("userId", sharedUtils.getUserId());
		params.put("OrderType", "1");
		params.put("pid", list.getList_baseinfo().get(0).getId());
		params.put("gid", orderMsg.getGid());
		params.put("standart", orderMsg.getStanId());
		params.put("num", orderMsg.getNum() + "");
		params.put("addressId", addID);
		params.put("paymentid", "3");
		postRequestMethod(httpUtils, "OrderInfo.aspx", params, resultHandler, 0);
	}

	/**
	 * Receives the server reply from postRequestMethod; the body is AES-decrypted before it is
	 * parsed as JSON.
	 */
	private Handler resultHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				String result = (String) msg.obj;
				try {
					String jsonstr = AESOperator.getInstance().decrypt(result);
					JSONObject object = new JSONObject(jsonstr);
					showLog("allordermsg+mimi",jsonstr);
					if("200".equals(object.optString("code"))){
						// finish() runs first so this screen leaves the back stack once the order
						// exists; startActivity still works because teardown happens only after
						// this message returns.
						finish();
						Intent intentpay = new Intent(ConfirmedOrderActivity.this,PayDemoActivity.class);
						Bundle bundle = new Bundle();
						bundle.putInt("flag", 2);
						bundle.putDouble("total", object.optDouble("total"));
						bundle.putString("PayOfOrderNo", object.optString("PayOfOrderNo"));
						bundle.putString("title",list.getList_baseinfo().get(0).getTitle());
						// coupList may still be null here if no coupons were picked.
						bundle.putSerializable("couList", (Serializable)coupList);
						bundle.putString("Sum",""+orderMsg.getNum());
						intentpay.putExtras(bundle);
						startActivity(intentpay);
					}else{
						// Any code other than "200", or any decryption or parsing failure, shows
						// the same network-error toast and keeps the screen open.
						showToast("网络错误，请稍后重试！");
					}
				} catch (Exception e) {
					e.printStackTrace();
					showToast("网络错误，请稍后重试！");
				}
				break;

			default:
				break;
			}
		};
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0 && resultCode == 0) {
			if (data != null) {
				// Only the address field of the returned address is shown, unlike the joined form
				// in loadData, and its id replaces addressID for the next order request.
				UserAddress userAddress = (UserAddress) data
						.getExtras()
						.getSerializable("address");
				tv_order_confirm_user.setText(userAddress.getName());
				tv_do_order_phone.setText(userAddress.getPhone());
				tv_confirm_add.setText(userAddress.getAddress());
				addressID = userAddress.getAddressId();
			}
		}
		if (requestCode == 1 && resultCode == 1) {
			coupList = (List<Cart_CouponBean>) data
					.getExtras().getSerializable("coupons");
			// The coupon values are summed; for example, coupons worth 5 and 10 give countMoney
			// 15.
			if (coupList.size()>0) {
				double countMoney = 0;
				for (int i = 0; i < coupList.size(); i++) {
					countMoney+=coupList.get(i).getValue();
				}
				couponsMsg.setText("可用"+coupList.size()+"张优惠券共"+StringUtils.priceFormat(""+countMoney)+"元");
				// The shown total drops by the coupon sum, so a price of 100 with 15 in coupons
				// displays the formatted 85.0; orderMsg's price is unchanged, so a new coupon
				// choice recalculates from the original price.
				tv_confirm_price.setText(StringUtils.priceFormat(""+(orderMsg.getPrice()-countMoney)));
			}else{
				// An empty coupon list resets the total to the undiscounted price.
				couponsMsg.setText("暂无可用优惠券！");
				tv_confirm_price.setText(StringUtils.priceFormat(orderMsg.getPrice()+""));
			}
		}
	}
}
