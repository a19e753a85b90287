/*
 * Lists the coupons a user can apply in one of three contexts and sends the chosen ones back to
 * the caller. The "index" extra picks the context: 1 for the cart, 2 for order confirmation, 3 for
 * an existing order. loadData posts a query to OrderInfo.aspx, and the handler fills list_coupon
 * and rebuilds the adapter. Each tick on a row is checked with a further POST and undone if the
 * server rejects it, with the ticks kept in the static CouponsAdapter.checkMap by row position. A
 * redemption code can add a coupon and reload the list, and the submit button returns the ticked
 * coupons under "coupons" with result code 1.
 */
package zalvevel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.BeenDao.CouponDao;
import zalvevel.adapter.CouponsAdapter;
import zalvevel.application.BaseActivity;
import zalvevel.application.Containt;
import zalvevel.been.Cart_CouponBean;
import zalvevel.been.CouponsBeen;
import zalvevel.utils.SharedUtils;
import zalvevel.utils.StringUtils;
import zalvevel.view.costomdialog.DoSureDialog;

/**
 * 使用说明：Bundle中的参数
 一。由购物车传递来的参数：
 bundle.putInt("index", 1);
 bundle.putString("cid", ids);
 二，由确认订单传递来的参数：
 bundle.putInt("index", 2);
 bundle.putString("cid", cid);
 bundle.putString("fid", fid);
 bundle.putString("Sum", num);商品数量
 三，由我的订单传递来的参数
 bundle.putInt("index", 3);
 bundle.putString("orderId", orderId);订单生成后的id
 离开该界面时以"coupons"传回所选中的优惠券列表
 * */
public class CouponsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private ListView lv_coupons;
	/**
	 * Coupons currently shown; the adapter and every position-based lookup in checkMap index into
	 * this list.
	 */
	private List<Cart_CouponBean> list_coupon;
	private CouponsAdapter adapter_coupons;
	private TextView couponsSubmit, couponsNumberGet;
	private LinearLayout layoutNumberGet;
	private EditText inputCouNumber;
	private SharedUtils sharedUtils;
	private HttpUtils httpUtils;
	/**
	 * Context selector read from the "index" extra; it chooses the load request, the per-row
	 * validation request and the submit behaviour.
	 */
	private int index;
	/**
	 * Intent extras kept so the request methods can read "cid", "fid", "Sum" and "orderId" later.
	 */
	private Bundle bundle;
	/**
	 * Ids of coupons ticked in this session, in tick order; a rejected tick removes the last
	 * entry, which is the one just added.
	 */
	private List<String> idList;
	private DoSureDialog doSureDialog;
	/**
	 * Last parsed validation result from a successful tick request.
	 */
	private CouponsBeen select;

	/**
	 * Runs on the main thread; the what codes 1 to 4 match the last argument each request method
	 * passes to postRequestMethod.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String jsonString;
			List<Cart_CouponBean> list;
			switch (msg.what) {
			case 1:
			case 2:
			case 3:
				jsonString = (String) msg.obj;
				list = CouponDao.parserCartCouponDatas(jsonString);
				// When parsing gives null, the previous list stays on screen, but the loading view
				// is still dismissed below.
				if (list != null) {
					// Results replace whatever list_coupon held before, so a reload does not
					// repeat entries.
					list_coupon.clear();
					list_coupon.addAll(list);
					adapter_coupons = new CouponsAdapter(CouponsActivity.this, list_coupon);
					lv_coupons.setAdapter(adapter_coupons);
				}
				dismissLoadingView();

				break;
			case 4:// 优惠券兑换
				jsonString = (String) msg.obj;
				showLog("cofirmcoupons", jsonString);
				try {
					JSONObject jsonObject = new JSONObject(jsonString);
					// A status of "0" means success; optString gives "" when the key is absent, so
					// a reply without status falls to the error toast.
					if ("0".equals(jsonObject.optString("status"))) {
						showToast("恭喜你获得一张优惠券！");
						// Reloads through the same per-index query so the newly redeemed coupon
						// appears.
						loadData();
					} else {
						showToast("兑换码有误,或已被使用！");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showToast("访问网络失败，请稍后重试！");
				}

				break;

			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupons);
		sharedUtils = new SharedUtils(this);
		httpUtils = new HttpUtils();
		bundle = getIntent().getExtras();
		// getInt returns 0 when "index" is missing, and then loadData and row clicks fall through
		// to their default cases and do nothing.
		index = bundle.getInt("index");
		idList = new LinkedList<String>();
		initCurrentView();
	}

	@Override
	protected void initCurrentView() {
		lv_coupons = (ListView) findViewById(R.id.lv_coupons);
		initBackBtnGone();
		initTitle("优惠券");
		initLoadingView();
		list_coupon = new ArrayList<Cart_CouponBean>();
		couponsSubmit = (TextView) findViewById(R.id.coupons_submit);
		couponsSubmit.setOnClickListener(this);

		lv_coupons.setOnItemClickListener(this);
		LinearLayout emptyView = (LinearLayout) findViewById(R.id.layout_empty_view);

		couponsNumberGet = (TextView) findViewById(R.id.coupons_number_get);
		couponsNumberGet.setOnClickListener(this);
		layoutNumberGet = (LinearLayout) findViewById(R.id.layout_coupons_number);
		inputCouNumber = (EditText) findViewById(R.id.et_coupons_number);
		// The same field is reused for the code-submit button; both views got this activity as
		// click listener, and onClick tells them apart by view id.
		couponsSubmit = (TextView) findViewById(R.id.coupons_number_submit);
		couponsSubmit.setOnClickListener(this);

		super.initCurrentView();
		// The empty view is attached last, so it shows whenever the adapter has no rows, including
		// before the first load completes.
		lv_coupons.setEmptyView(emptyView);
	}

	@Override
	protected void loadData() {
		showLoadingView();
		switch (index) {
		case 1:
			getCartToCoupon();
			break;

		case 2:
			getConfirmOrderCouponsInfo();
			break;
		case 3:
			getMyOrderCouponsInfo();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Linear scan of the loaded coupons; true if any has an id equal to the argument.
	 */
	private boolean isCouponListed(String id) {
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < list_coupon.size(); i++) {
			ids.add(list_coupon.get(i).getId());
		}
		return ids.contains(id);
	}

	/**
	 * Cart context: request type 15 with the cart ids from "cid", answered as what 1.
	 */
	private void getCartToCoupon() {
		String cid = bundle.getString("cid");
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "15");
		params.put("userId", sharedUtils.getUserId());
		params.put("cid", cid);
		postRequestMethod(httpUtils, "OrderInfo.aspx", params, handler, 1);
	}

	/**
	 * Confirm-order context: request type 18, sending the "fid" extra as Fid and the "Sum" extra
	 * as sum.
	 */
	private void getConfirmOrderCouponsInfo() {
		String gid = bundle.getString("fid");
		String sum = bundle.getString("Sum");
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "18");
		params.put("userId", sharedUtils.getUserId());
		params.put("Fid", gid);
		params.put("sum", sum);
		postRequestMethod(httpUtils, "OrderInfo.aspx", params, handler, 2);
	}

	/**
	 * My-order context: request type 20 for the order id from the "orderId" extra.
	 */
	private void getMyOrderCouponsInfo() {
		String orderId = bundle.getString("orderId");
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "20");
		params.put("userId", sharedUtils.getUserId());
		params.put("order_id", orderId);
		postRequestMethod(httpUtils, "OrderInfo.aspx", params, handler, 3);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.coupons_submit:

			switch (index) {
			case 1:
			case 2:
			case 3:
				// Builds the selection from checkMap positions against list_coupon, so it must run
				// before the list is reloaded or cleared.
				showLog("couponidsresult", "共" + getSelectItem(CouponsAdapter.checkMap).size());
				Intent intent = getIntent();
				Bundle bundle = new Bundle();
				// ArrayList implements Serializable, so the cast holds for the list getSelectItem
				// returns.
				bundle.putSerializable("coupons", (Serializable) getSelectItem(CouponsAdapter.checkMap));
				intent.putExtras(bundle);
				setResult(1, intent);
				finish();

				break;

			default:
				break;
			}

			break;
		case R.id.coupons_number_get:
			// Swaps the "get by code" link for the code input row.
			couponsNumberGet.setVisibility(View.INVISIBLE);
			layoutNumberGet.setVisibility(View.VISIBLE);

			break;

		case R.id.coupons_number_submit:
			getCouponsFromNumber();
			// The input row is hidden again even when the code was empty and no request was sent.
			layoutNumberGet.setVisibility(View.GONE);
			couponsNumberGet.setVisibility(View.VISIBLE);

			break;

		default:
			break;
		}
	}

	// 用兑换码兑换优惠券
	private void getCouponsFromNumber() {
		// Whitespace is trimmed, so a code of only spaces counts as empty and only a toast is
		// shown.
		String couponsNum = inputCouNumber.getText().toString().trim();
		if (!StringUtils.isEmpty(couponsNum)) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("type", "17");
			params.put("userId", sharedUtils.getUserId());
			params.put("Coupon", couponsNum);
			postRequestMethod(httpUtils, "OrderInfo.aspx", params, handler, 4);
		} else {
			showToast("请输入兑换码！");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (index) {
		case 1:
			cartUseCoupons(view, position);
			break;

		case 2:
			selectCouponsItem(view, position);
			break;
		case 3:
			myorderUseCoupons(view, position);
			break;
		default:
			break;
		}
	}

	/**
	 * Cart row tick: toggles the checkbox through the row's view holder and records the new state
	 * in checkMap. Only a tick sends a request, type 16 with all selected ids. Unticking just
	 * updates checkMap.
	 */
	private void cartUseCoupons(final View view, final int position) {
		final CouponsAdapter.ViewHolder holder = (CouponsAdapter.ViewHolder) view.getTag();
		holder.coupons_checkbox.toggle();
		CouponsAdapter.checkMap.put(position, holder.coupons_checkbox.isChecked());
		if (holder.coupons_checkbox.isChecked()) {
			showLoadingView();
			idList.add(list_coupon.get(position).getId());

			// Joins the tick-ordered ids for the "Id" parameter, passing the count of true entries
			// in checkMap.
			String ids = StringUtils.addCouponsSperate(idList, getSelectCount(CouponsAdapter.checkMap));

			RequestParams params = new RequestParams();
			params.addBodyParameter("type", "16");
			params.addBodyParameter("userId", sharedUtils.getUserId());
			params.addBodyParameter("cid", bundle.getString("cid"));
			params.addBodyParameter("Id", ids);
			httpUtils.send(HttpRequest.HttpMethod.POST, Containt.localUrl + "OrderInfo.aspx", params, new RequestCallBack<String>() {

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					try {
						if ("0".equals(new JSONObject(responseInfo.result).optString("status"))) {
							select = CouponDao.getSelectResult(responseInfo.result);

						} else {
							// 不能使用时撤销本次选择
							showToast("该优惠券不能使用！");
							// Rollback, for example idList [a, b, c] becomes [a, b] and the
							// checkbox and checkMap go back to unticked, so the rejected coupon
							// leaves no trace.
							idList.remove(idList.size() - 1);
							holder.coupons_checkbox.toggle();
							CouponsAdapter.checkMap.put(position, holder.coupons_checkbox.isChecked());
						}
					} catch (JSONException e) {
						e.printStackTrace();
						showToast("访问网络失败，请稍后重试！");
						idList.remove(idList.size() - 1);
						holder.coupons_checkbox.toggle();
						CouponsAdapter.checkMap.put(position, holder.coupons_checkbox.isChecked());
					}

					dismissLoadingView();
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					showToast("访问网络失败，请稍后重试！");
					idList.remove(idList.size() - 1);
					holder.coupons_checkbox.toggle();
					CouponsAdapter.checkMap.put(position, holder.coupons_checkbox.isChecked());
					dismissLoadingView();
				}
			});

		}

	}

	/**
	 * Confirm-order row tick: same tick, request and rollback pattern as the cart, with type 19
	 * and the product, quantity and Fid extras.
	 */
	private void selectCouponsItem(final View view, final int position) {
		final CouponsAdapter.ViewHolder holder = (CouponsAdapter.ViewHolder) view.getTag();
		holder.coupons_checkbox.toggle();
		CouponsAdapter.checkMap.put(position, holder.coupons_checkbox.isChecked());
		if (holder.coupons_checkbox.isChecked()) {
			showLoadingView();
			idList.add(list_coupon.get(position).getId());
			String ids = StringUtils.addCouponsSperate(idList, getSelectCount(CouponsAdapter.checkMap));
			

			showLog("couponids", ids);
			RequestParams params = new RequestParams();
			params.addBodyParameter("type", "19");
			params.addBodyParameter("userId", sharedUtils.getUserId());
			params.addBodyParameter("productid", bundle.getString("cid"));
			params.addBodyParameter("Id", ids);
			params.addBodyParameter("num", bundle.getString("Sum"));
			params.addBodyParameter("Fid", bundle.getString("fid"));
			httpUtils.send(HttpRequest.HttpMethod.POST, Containt.localUrl + "OrderInfo.aspx", params, new RequestCallBack<String>() {

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					showLog("couponids", responseInfo.result);
					try {
						if ("0".equals(new JSONObject(responseInfo.result).optString("status"))) {
							select = CouponDao.getSelectResult(responseInfo.result);

						} else {
							showToast("该优惠卷不能使用！");
							idList.remove(idList.size() - 1);
							holder.coupons_checkbox.toggle();
							CouponsAdapter.checkMap.put(position, holder.coupons_checkbox.isChecked());
						}
					} catch (JSONException e) {
						e.printStackTrace();
						showToast("访问网络失败，请稍后重试！");
						idList.remove(idList.size() - 1);
						holder.coupons_checkbox.toggle();
						CouponsAdapter.checkMap.put(position, holder.coupons_checkbox.isChecked());
					}

					dismissLoadingView();
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					showToast("访问网络失败，请稍后重试！");
					idList.remove(idList.size() - 1);
					holder.coupons_checkbox.toggle();
					CouponsAdapter.checkMap.put(position, holder.coupons_checkbox.isChecked());
					dismissLoadingView();
				}
			});

		}

	}

	/**
	 * My-order row tick: same pattern with type 21 and the order id.
	 */
	private void myorderUseCoupons(final View view, final int position) {
		final CouponsAdapter.ViewHolder holder = (CouponsAdapter.ViewHolder) view.getTag();
		holder.coupons_checkbox.toggle();
		CouponsAdapter.checkMap.put(position, holder.coupons_checkbox.isChecked());
		if (holder.coupons_checkbox.isChecked()) {
			showLoadingView();
			idList.add(list_coupon.get(position).getId());
			String ids = StringUtils.addCouponsSperate(idList, getSelectCount(CouponsAdapter.checkMap));


			RequestParams params = new RequestParams();
			params.addBodyParameter("type", "21");
			params.addBodyParameter("userId", sharedUtils.getUserId());
			params.addBodyParameter("order_id", bundle.getString("orderId"));
			params.addBodyParameter("Id", ids);

			httpUtils.send(HttpRequest.HttpMethod.POST, Containt.localUrl + "OrderInfo.aspx", params, new RequestCallBack<String>() {

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					showLog("couponids", responseInfo.result);
					try {
						if ("0".equals(new JSONObject(responseInfo.result).optString("status"))) {
							select = CouponDao.getSelectResult(responseInfo.result);

						} else {
							showToast("该优惠券不能使用！");
							idList.remove(idList.size() - 1);
							holder.coupons_checkbox.toggle();
							CouponsAdapter.checkMap.put(position, holder.coupons_checkbox.isChecked());
						}
					} catch (JSONException e) {
						e.printStackTrace();
						showToast("访问网络失败，请稍后重试！");
						idList.remove(idList.size() - 1);
						holder.coupons_checkbox.toggle();
						CouponsAdapter.checkMap.put(position, holder.coupons_checkbox.isChecked());
					}

					dismissLoadingView();
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					showToast("访问网络失败，请稍后重试！");
					idList.remove(idList.size() - 1);
					holder.coupons_checkbox.toggle();
					CouponsAdapter.checkMap.put(position, holder.coupons_checkbox.isChecked());
					dismissLoadingView();
				}
			});

		}

	}

	/**
	 * Logs each checkMap value, reading keys 0 to size-1 in order.
	 */
	private void print1(Map<Integer, Boolean> map) {
		for (int i = 0; i < map.size(); i++) {
			showLog("mapssssss", String.valueOf(map.get(i)) + "");
		}
	}

	// 返回所有选中的优惠券
	private List<Cart_CouponBean> getSelectItem(Map<Integer, Boolean> map) {
		List<Cart_CouponBean> selectList = new ArrayList<Cart_CouponBean>();
		if (map != null) {
			if (list_coupon != null && list_coupon.size() > 0) {
				for (int i = 0; i < map.size(); i++) {
					if (map.get(i)) {
						selectList.add(list_coupon.get(i));
					}
				}
			}
		}
		return selectList;
	}

	// 将选中的优惠券id以逗号拼接
	private String getCouponsId(Map<Integer, Boolean> map) {
		// Joins ticked coupon ids with commas and drops the trailing comma; ids 7 and 9 give
		// "7,9", and no ticks give "".
		StringBuffer sbf = new StringBuffer();
		for (int i = 0; i < map.size(); i++) {
			if (map.get(i)) {
				sbf.append(list_coupon.get(i).getId()).append(",");
			}
		}
		return sbf.length() > 0 ? sbf.substring(0, sbf.length() - 1).toString() : "";
	}

	/**
	 * Counts true entries for keys 0 to size-1; for {0:true, 1:false, 2:true} the result is 2.
	 */
	private int getSelectCount(Map<Integer, Boolean> map) {
		int count = 0;
		for (int i = 0; i < map.size(); i++) {
			if (map.get(i)) {
				count++;
			}
		}
		return count;
	}

	/**
	 * One-button notice that touching outside cannot close; only the button dismisses it.
	 */
	private void initDialog(String msg) {
		doSureDialog = new DoSureDialog(this);
		doSureDialog.setTitle("系统提示！");
		doSureDialog.setMessage(msg);
		doSureDialog.setCanceledOnTouchOutside(false);
		doSureDialog.setButton("确定", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doSureDialog.dismiss();
			}
		});
		doSureDialog.show();
	}

	@Override
	public void onBackPressed() {
		// super runs first and finishes the activity, and then any notice still showing is closed
		// so it is not left attached to a finished activity.
		super.onBackPressed();
		if (doSureDialog != null && doSureDialog.isShowing()) {
			doSureDialog.dismiss();
		}
	}

}
