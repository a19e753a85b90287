/*
 * Shows a confirmation screen for an order whose number, total and optional coupon ids come from
 * the launching intent's extras. Tapping the confirm button sends them to OrderInfo.aspx through
 * the base class's postRequestMethod. The three values are AES-encrypted, and fixed type and
 * appType fields are added. The reply comes back to sureHandler as message 0. Back navigation
 * opens MainActivity and finishes this screen.
 */
package zalvevel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lidroid.xutils.HttpUtils;
import com.solvevex.app.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.application.BaseActivity;
import zalvevel.utils.AESOperator;
import zalvevel.utils.StringUtils;

public class PayFaileActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout layout_sure_btn, layout_error_msg;
	private RelativeLayout layout_all_right;
	private ImageView sureIcon;
	private String orderNo, price, couponsIds;
	private HttpUtils httpUtils;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_faile);
		// The intent must carry extras: getExtras returns null when there are none, and the reads
		// below would then throw.
		Bundle bundle = getIntent().getExtras();
		orderNo = bundle.getString("orderNo");
		price = bundle.getString("Total");
		couponsIds = bundle.getString("CouponId");
		initCurrentView();
	}

	@Override
	protected void initCurrentView() {
		// httpUtils is created here, before any click, so makeOrder can always hand it to
		// postRequestMethod.
		httpUtils = new HttpUtils();
		initTitle("发货确认");
		initBackBtn();
		layout_sure_btn = (LinearLayout) findViewById(R.id.layout_sure_btn);
		layout_sure_btn.setOnClickListener(this);
		layout_error_msg = (LinearLayout) findViewById(R.id.layout_error_msg);
		layout_all_right = (RelativeLayout) findViewById(R.id.layout_all_right);
		sureIcon = (ImageView) findViewById(R.id.sure_icon);

	}

	/**
	 * Back goes to MainActivity and finishes this screen instead of returning to whichever screen
	 * opened it.
	 */
	@Override
	protected void goBack() {
		Intent intent = new Intent(PayFaileActivity.this, MainActivity.class);
		startActivity(intent);
		finish();
	};

	@Override
	protected void loadData() {}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_sure_btn:
			
			makeOrder();
			break;
		default:
			break;
		}
	}

	/**
	 * Each value is encrypted with the shared AESOperator instance. If any step throws, the trace
	 * is printed and no request is sent.
	 */
	private void makeOrder() {
		Log.i("payymyres", "===>执行了");
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("type", "10");
			String orderNostr = AESOperator.getInstance().encrypt(orderNo);
			params.put("orderNo", orderNostr);
			String orderMony = AESOperator.getInstance().encrypt(price);
			params.put("Total", orderMony);
			params.put("appType", "1");
			// When couponsIds is null or empty, the CouponId key is left out of the request
			// entirely, rather than sent empty.
			if (!StringUtils.isEmpty(couponsIds)) {
				params.put("CouponId", AESOperator.getInstance().encrypt(couponsIds));
			}
			// The last argument, 0, is the message code that sureHandler handles in case 0.
			postRequestMethod(httpUtils, "OrderInfo.aspx", params, sureHandler, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Handler sureHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				String resultobj = (String) msg.obj;
				try {
					// optString gives "" when "code" is missing, so such a reply shows the toast.
					// Text that is not JSON throws JSONException, which is only printed and leaves
					// the screen unchanged.
					if ("200".equals(new JSONObject(resultobj).optString("code"))) {
						// On success the error block and the button are hidden with INVISIBLE, so
						// they keep their space, and the success layout and icon are shown.
						layout_error_msg.setVisibility(View.INVISIBLE);
						layout_all_right.setVisibility(View.VISIBLE);
						layout_sure_btn.setVisibility(View.INVISIBLE);
						sureIcon.setVisibility(View.VISIBLE);
					} else {
						showToast("网络错误，请稍后重试！");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		};

	};
	
}
