/*
 * Shows the signed-in user's cart, loaded from ShoppingCart.aspx, and keeps a running total for
 * the items the user ticks. onResume clears the select-all box, the selection and the total, then
 * reloads the cart. The load callback builds a MyCartAdapter and gives it this activity's handler,
 * so row check and price changes come back as messages that adjust delList and priceTotal.
 * Select-all, delete and pay all act on delList, which mirrors the ticked rows. Pay sends the
 * joined ids to the order confirmation screen; delete posts them and removes the rows locally only
 * after a "200" code.
 */
package zalvevel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvevex.app.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.BeenDao.CartDao;
import zalvevel.adapter.MyCartAdapter;
import zalvevel.application.BaseActivity;
import zalvevel.application.Containt;
import zalvevel.been.CartInfo;
import zalvevel.utils.SharedUtils;

/**
 *  购物车页面
 */
public class MainTabCartActivity extends BaseActivity implements View.OnClickListener {

	// handler的参数
	public static final int UPDATE_CHECK_STATUS = 1;
	/**
	 * With UPDATE_CHECK_STATUS, handleMessage reads arg1 as the ticked count, arg2 as 0 for
	 * unticked and obj as the CartInfo; with this code it reads obj as the item and arg1 as 0 to
	 * subtract one unit price, otherwise add.
	 */
	public static final int UPDATE_PRICE_STATUS = 2;

	// 请求的type参数
	public static final String CART_TYPE_DATA = "2";
	/**
	 * Sent as the "type" body parameter, together with userId and the comma-joined cid list, when
	 * deleting.
	 */
	public static final String CART_TYPE_DEL = "3";
	public static final String CART_TYPE_NUM = "4";

	/**
	 * Compared with the "code" field of the delete response; any other value leaves the local list
	 * unchanged.
	 */
	public static final String CODE_SUCCESS = "200";

	private ListView lv_cart;
	private TextView txt_delete;
	private TextView txt_pay;
	private ImageView img_check_all;
	private TextView txt_price_total;
	private Button empty_order_button;
	private View cartEmpty;

	/**
	 * Created only when a load returns at least one item; onClick checks that cartList is not
	 * empty before it touches the adapter.
	 */
	private MyCartAdapter adapter_cart;
	private HttpUtils httpUtils = new HttpUtils();
	private List<CartInfo> cartList = new ArrayList<CartInfo>();
	// 存放选中商品的集合
	private ArrayList<CartInfo> delList = new ArrayList<CartInfo>();
	/**
	 * Tracks the state shown by img_check_all; onClick flips it and updateSelected sets it when
	 * the ticked count reaches the cart size.
	 */
	private boolean selectedAll = false;
	// 记录商品价钱总价
	private float priceTotal = 0;
	private LayoutInflater inflater;
	private SharedUtils sharedUtils;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_cart);

		inflater = getLayoutInflater();
		// Inflated without a parent and registered as lv_cart's empty view, both in
		// initCurrentView and again after a load that returns no items.
		cartEmpty = inflater.inflate(R.layout.empty_message, null);

		sharedUtils = new SharedUtils(MainTabCartActivity.this);

		initCurrentView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 重置全选按钮
		img_check_all.setBackgroundResource(R.drawable.checkbox_normal);
		selectedAll = false;
		loadData();
		updatePriceTotal(0);
		delList.clear();
	}

	@Override
	protected void initCurrentView() {
		initBackBtnGone();// 隐藏返回按钮
		initTitle(getString(R.string.my_cart));
		initLoadingView();
		lv_cart = (ListView) findViewById(R.id.lv_cart);
		lv_cart.setEmptyView(cartEmpty);
		empty_order_button = (Button) findViewById(R.id.empty_order_button);
		txt_delete = (TextView) findViewById(R.id.txt_delete);
		img_check_all = (ImageView) findViewById(R.id.img_check_all);
		txt_price_total = (TextView) findViewById(R.id.txt_price_total);
		txt_pay = (TextView) findViewById(R.id.txt_pay);
		txt_delete.setOnClickListener(this);
		img_check_all.setOnClickListener(this);
		txt_pay.setOnClickListener(this);
		empty_order_button.setOnClickListener(this);

		super.initCurrentView();
	}

	@Override
	protected void loadData() {
		// Posts type CART_TYPE_DATA with the user id. An empty body, an empty parsed list or a
		// parse error each detach the adapter and leave cartList empty.
		showLoadingView();
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("type", CART_TYPE_DATA);
		requestParams.addBodyParameter("userId", sharedUtils.getUserId());

		httpUtils.send(HttpRequest.HttpMethod.POST, Containt.localUrl
						+ "ShoppingCart.aspx?",
				requestParams, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						Log.v("respo", responseInfo.result);
						String jsonString = responseInfo.result;
						if(jsonString.equals("")){
							cartList = new ArrayList<CartInfo>();
							lv_cart.setAdapter(null);
							dismissLoadingView();
						}else {
							try {
								cartList = CartDao.parserCartDatas(jsonString);
								if(cartList.size()>0){
									adapter_cart = new MyCartAdapter(MainTabCartActivity.this,cartList,sharedUtils);
									// The adapter sends check and price changes through this
									// handler, which routes them to updateSelected and
									// getPriceUpdate.
									adapter_cart.handler = handler;
									lv_cart.setAdapter(adapter_cart);
								}else {
									lv_cart.setAdapter(null);
									lv_cart.setEmptyView(cartEmpty);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								cartList = new ArrayList<CartInfo>();
								lv_cart.setAdapter(null);
							}
							dismissLoadingView();
						}

					}

					@Override
					public void onFailure(HttpException e, String s) {
						// Only a toast is shown; cartList keeps whatever the last successful load
						// set.
						showToast("请检查网络..");
					}
				});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_check_all:
				if(cartList.size() == 0){
					showToast("暂无数据");
				}else {
					// Select-all ticks every item, recomputes the total from scratch and makes
					// delList a copy of the whole cart; deselect clears both and sets the total to
					// 0. The adapter's selectedCount follows delList's size in both branches.
					if (!selectedAll) {
						img_check_all.setBackgroundResource(R.drawable.checkbox_selected);
						selectedAll = true;
						setSelectedAll();
						delList.clear();
						delList.addAll(cartList);
						adapter_cart.selectedCount = cartList.size();
					} else {
						img_check_all
								.setBackgroundResource(R.drawable.checkbox_normal);
						selectedAll = false;
						setNotSelectedAll();
						delList.clear();
						adapter_cart.selectedCount = 0;
					}
					updateLvData();
				}

				break;

			case R.id.txt_pay:
				// Checkout needs at least one ticked item; the ids travel as a comma-joined "cid"
				// and delList itself as the serializable "img" extra.
				if (delList.size() == 0) {
					showToast("请选择结算的商品！");
				} else {
					Intent intent_pay = new Intent();
					intent_pay.setClass(this,CartToConfirmedOrderActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putString("type", "5");
					mBundle.putString("cid", getSubmitGoodById());
				    mBundle.putString("userId", sharedUtils.getUserId());
					mBundle.putSerializable("img", delList);
					intent_pay.putExtras(mBundle);
					startActivityAni(intent_pay);
				}

				break;
			case R.id.empty_order_button:
				Intent intent_home = new Intent();
				intent_home.setClass(this,MainActivity.class);
				startActivityAni(intent_home);
				break;

			case R.id.txt_delete:
				if (delList.size() == 0) {
					showToast("未选择任何商品！");
				} else {
					// The server deletes first; local removal happens in delCartVo only when the
					// response code matches CODE_SUCCESS.
					CartDelData();
				}
				break;
			default:
				break;
		}

	}

	/**
	 * 获取传值ID
	 * @return
	 */
	private String getSubmitGoodById(){
		// Joins the ids in delList in order with commas, e.g. ids 7, 9 and 12 give "7,9,12"; the
		// caller reaches this only when delList is not empty.
		String uidStr = null;
		int lg = delList.size();
		if(lg == 0){
			uidStr = delList.get(0).getId();
		}else{
			for(int i = 0 ; i < lg ; i++){
				if(i == 0){
					uidStr = delList.get(i).getId();
				}else{
					uidStr = uidStr + "," + delList.get(i).getId();
				}
			}
		}

		return uidStr;
	}
	/**
	 * 处理adapter 传递的数据
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
				case UPDATE_CHECK_STATUS:
					updateSelected(msg.arg1, msg.arg2, (CartInfo) msg.obj);
					break;
				case UPDATE_PRICE_STATUS:
					getPriceUpdate((CartInfo) msg.obj, msg.arg1);
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 修改商品单价
	 */
	private void getPriceUpdate(CartInfo vo, int flag) {
		// Only ticked items change the total, and each message moves it by one unit price: with
		// price 12.5 and flag 0, a total of 50 becomes 37.5, while any other flag adds 12.5.
		if (vo.selectedFlag) {
			if (flag == 0) {
				priceTotal -= vo.getJiage();
			} else {
				priceTotal += vo.getJiage();
			}
		}

		updatePriceTotal(priceTotal);

	}

	private void CartDelData() {
		httpUtils = new HttpUtils();
		RequestParams requestParams = new RequestParams();

		requestParams.addBodyParameter("type", CART_TYPE_DEL);
		requestParams.addBodyParameter("userId",sharedUtils.getUserId());
		requestParams.addBodyParameter("cid", getDelStringById());

		httpUtils.send(HttpRequest.HttpMethod.POST, Containt.localUrl
						+ "ShoppingCart.aspx?",
				requestParams, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject obj = new JSONObject(responseInfo.result);

							// Any other code, or a body that is not JSON, leaves the cart and the
							// selection as they were.
							if (CODE_SUCCESS.equals(obj.getString("code"))) {
								delCartVo();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFailure(HttpException e, String s) {
						showToast("请检查网络..");
					}
				});
	}

	/**
	 * 删除list中的商品
	 */
	private void delCartVo() {
		// Drops the deleted rows from cartList, then clears the selection and redraws the adapter.
		cartList.removeAll(delList);
		delList.clear();
		adapter_cart.selectedCount = 0;
		updateLvData();
		// Once the cart is empty, the check-all box goes back to unticked, so a later load does
		// not start out looking all-selected.
		if (cartList.size() == 0) {
			img_check_all.setBackgroundResource(R.drawable.checkbox_normal);
			selectedAll = false;
		}
		// delList was cleared above, so this resets the total to 0.
		if (delList.size() == 0) {
			updatePriceTotal(0);
		}
		showToast("已删除商品");
	}

	/**
	 * 获取删除ID
	 * @return
	 */
	private String getDelStringById(){
		// Builds the "cid" parameter for deletion the same way getSubmitGoodById builds it for
		// checkout.
		String uidStr = null;
		int lg = delList.size();
		if(lg == 0){
			uidStr = delList.get(0).getId();
		}else{
			for(int i = 0 ; i < lg ; i++){
				if(i == 0){
					uidStr = delList.get(i).getId();
				}else{
					uidStr = uidStr + "," + delList.get(i).getId();
				}
			}
		}

		return uidStr;
	}

	/**
	 * 设置-全选
	 */
	private void setSelectedAll() {
		// Recomputes the total as the sum of price times countSelected over every item, e.g. 2 ×
		// 10.00 plus 1 × 5.50 gives ￥25.50.
		priceTotal = 0;
		CartInfo vo;
		int lg = cartList.size();
		for (int i = 0; i < lg; i++) {
			vo = cartList.get(i);
			vo.selectedFlag = true;
			priceTotal += vo.getJiage() * vo.countSelected;
		}
		updatePriceTotal(priceTotal);
	}

	/**
	 * 设置-全不选
	 */
	private void setNotSelectedAll() {
		// Clears every item's flag; the total goes straight to 0 instead of being reduced item by
		// item.
		CartInfo vo;
		int lg = cartList.size();
		for (int i = 0; i < lg; i++) {
			vo = cartList.get(i);
			vo.selectedFlag = false;
		}
		updatePriceTotal(0);
	}

	/**
	 * 修改价格
	 *
	 * @param priceTotal2
	 */
	private void updatePriceTotal(float priceTotal2) {
		// Stores the value as the running total before showing it, so callers that pass a computed
		// total don't assign priceTotal themselves; two decimals are shown, e.g. 3.5 appears as
		// ￥3.50.
		this.priceTotal = priceTotal2;
		DecimalFormat df = new DecimalFormat("0.00");
		String formatprice = df.format(priceTotal2);
		txt_price_total.setText("￥" + formatprice);
	}

	/**
	 * 修改选中商品数量
	 *
	 * @param count
	 *            //选择产品总数
	 * @param selectedFlag
	 *            //判断按钮选中or取消
	 * @param vo
	 */
	private void updateSelected(int count, int selectedFlag, CartInfo vo) {

		// When the reported ticked count equals the cart size, the whole cart is reselected and
		// the total is recomputed through setSelectedAll; otherwise only this item's countSelected
		// × price is added or subtracted, and delList changes by one.
		if (count == cartList.size()) {
			img_check_all.setBackgroundResource(R.drawable.checkbox_selected);
			selectedAll = true;
			setSelectedAll();
			delList.add(vo);
			updateLvData();
		} else {
			img_check_all.setBackgroundResource(R.drawable.checkbox_normal);
			selectedAll = false;
			if (selectedFlag == 0) {
				priceTotal -= vo.countSelected * vo.getJiage();
				updatePriceTotal(priceTotal);
				delList.remove(vo);
			} else {
				delList.add(vo);
				priceTotal += vo.countSelected * vo.getJiage();
				updatePriceTotal(priceTotal);
			}
		}

	}

	private void updateLvData() {
		// Passes the same cartList back to the adapter and redraws it, so changed selectedFlag
		// values appear in the rows.
		adapter_cart.setData(cartList);
		adapter_cart.notifyDataSetChanged();
	}


	@Override
	public void onBackPressed() {
		// Closes the cart and goes to the main screen through doMainIntent.
		finish();
		doMainIntent();
	}
}
