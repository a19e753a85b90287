/*
 * Shows the signed-in user's personal tab: the user name, a cached avatar and four order-count
 * badges, with entries into orders, addresses, favourites, coupons, returns, settings and help.
 * Views are bound once in initCurrentView. loadData, which onRestart runs again, posts a type-6
 * request through postRequestMethod; the reply reaches proHandler as message 0 and fills the
 * badges. Login is judged by a non-empty user id in SharedUtils: order-related entries open a
 * login prompt when it is empty, while settings and help open either way. onDestroy drops pending
 * handler messages and any open dialog.
 */
package zalvevel.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.solvevex.app.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.application.BaseActivity;
import zalvevel.utils.SDCardHelper;
import zalvevel.utils.SharedUtils;
import zalvevel.utils.StringUtils;
import zalvevel.view.costomdialog.YouMengDialog;

public class MainTabPersonActivity extends BaseActivity implements
		View.OnClickListener {
	ImageView personal_head;// 用户头像
	private TextView userName;// 用户名
	private SharedUtils sharedUtils = null;
	private HttpUtils httpUtils = null;
	private TextView readyPayNum, readyPostNum, readyReciceNum, readyCommNum;// 待支付，待送货，待收获和待评论数量
	private YouMengDialog youMengDialog = null;
	
	/**
	 * Runs on the main thread, so it may touch the badge views; message 0 carries the raw JSON
	 * text of the count reply. A reply with code "200" copies the four counts as strings, e.g.
	 * NoPayment "3" shows 3 on the to-pay badge. Any other code shows a toast and resets all four
	 * badges to "0". Malformed JSON is only logged, leaving the previous counts in place.
	 */
	private Handler proHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				String proNumMsg = (String) msg.obj;
				JSONObject numObj;
				try {
					numObj = new JSONObject(proNumMsg);

					if ("200".equals(numObj.optString("code"))) {

						readyPayNum.setText(numObj.optString("NoPayment"));
						readyPostNum.setText(numObj.optString("NoExpress"));
						readyReciceNum.setText(numObj.optString("NoConfirm"));
						readyCommNum.setText(numObj.optString("NoComment"));
					} else {
						showToast("网络错误，请稍后！");
						readyPayNum.setText("0");
						readyPostNum.setText("0");
						readyReciceNum.setText("0");
						readyCommNum.setText("0");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}

		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_personal);
		// 初始化所有的变量
		sharedUtils = new SharedUtils(this);
		httpUtils = new HttpUtils();
		initCurrentView();
	}

	@Override
	protected void initCurrentView() {
		// 标题设置
		initTitle(getString(R.string.personal_heart));
		// One listener instance serves the avatar, settings and help views, which are kept apart
		// from the login-gated entries handled by this activity's own onClick.
		MyClickListener myClickListener = new MyClickListener();
		// 用户头像单击
		personal_head = (ImageView) findViewById(R.id.personal_user_head);
		personal_head.setOnClickListener(myClickListener);
		// 设置不显示返回键
		initBackBtnGone();
		// 设置按钮
		ImageView set = (ImageView) findViewById(R.id.personal_set);
		set.setOnClickListener(myClickListener);
		// 相应的布局
		RelativeLayout readyPay = (RelativeLayout) findViewById(R.id.personal_layout_readypay);
		readyPay.setOnClickListener(this);
		RelativeLayout readyPost = (RelativeLayout) findViewById(R.id.personal_layout_readypost);
		readyPost.setOnClickListener(this);
		RelativeLayout readyRecive = (RelativeLayout) findViewById(R.id.personal_layout_readyrecive);
		readyRecive.setOnClickListener(this);
		RelativeLayout readyComm = (RelativeLayout) findViewById(R.id.personal_layout_readycomm);
		readyComm.setOnClickListener(this);
		// 用户名
		userName = (TextView) findViewById(R.id.personal_user_name);
		// 待付款数量
		readyPayNum = (TextView) findViewById(R.id.ready_pay_num);
		readyPostNum = (TextView) findViewById(R.id.ready_post_num);
		readyReciceNum = (TextView) findViewById(R.id.ready_receive_num);
		readyCommNum = (TextView) findViewById(R.id.ready_comm_num);
		// 帮助中心
		LinearLayout helpCenter = (LinearLayout) findViewById(R.id.personal_help_center);
		helpCenter.setOnClickListener(myClickListener);

		// 进入我的订单
		LinearLayout myOrder = (LinearLayout) findViewById(R.id.personal_my_order);
		myOrder.setOnClickListener(this);
		// 地址管理
		LinearLayout addressManager = (LinearLayout) findViewById(R.id.personal_address_manager);
		addressManager.setOnClickListener(this);
		// 我的收藏
		LinearLayout mySelect = (LinearLayout) findViewById(R.id.personal_my_select);
		mySelect.setOnClickListener(this);
		// 我的优惠券
		LinearLayout myPaper = (LinearLayout) findViewById(R.id.personal_my_paper);
		myPaper.setOnClickListener(this);
		// 我的退货订单
		LinearLayout myBackOrder = (LinearLayout) findViewById(R.id.personal_my_backorder);
		myBackOrder.setOnClickListener(this);
		super.initCurrentView();
	}

	/** 设置、用户头像和帮助中心的单击事件 */
	class MyClickListener implements View.OnClickListener {

		/**
		 * Shared across clicks but rebuilt in every branch, so no target or extras carry over from
		 * an earlier tap.
		 */
		Intent intent = null;

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.personal_set:
				intent = new Intent();
				intent.setClass(MainTabPersonActivity.this,
						PersonalSetActivity.class);
				startActivity(intent);
				break;
			case R.id.personal_user_head:
				intent = new Intent();
				// 已登录跳转到用户信息，否则跳转到登陆页面
				if (!StringUtils.isEmpty(sharedUtils.getUserId())) {
					intent.setClass(MainTabPersonActivity.this,
							ActivityUserMsg.class);
					startActivityAni(intent);
				} else {
					intent.setClass(MainTabPersonActivity.this,
							LoginActivity.class);
					startActivityAni(intent);
				}
				break;
			case R.id.personal_help_center:
				intent = new Intent();
				intent.setClass(MainTabPersonActivity.this,
						PersonalHelpActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Every entry below needs a logged-in user; with an empty user id no branch of the switch
		// runs and the login prompt is shown instead.
		if (!StringUtils.isEmpty(sharedUtils.getUserId())) {
			switch (v.getId()) {
			// 待付款
			case R.id.personal_layout_readypay:
				Intent intent = new Intent();
				intent.setClass(this, PersonalMyOrderActivity.class);
				Bundle bundle = new Bundle();
				// The index tells PersonalMyOrderActivity which list to open: 1 to pay, 2 to ship,
				// 3 to receive, 4 to review, and 0 (used by the My Orders entry below) for all
				// orders.
				bundle.putInt("index", 1);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			// 待发货
			case R.id.personal_layout_readypost:
				intent = new Intent();
				intent.setClass(this, PersonalMyOrderActivity.class);
				bundle = new Bundle();
				bundle.putInt("index", 2);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			// 待收货
			case R.id.personal_layout_readyrecive:
				intent = new Intent();
				intent.setClass(this, PersonalMyOrderActivity.class);
				bundle = new Bundle();
				bundle.putInt("index", 3);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			// 待评价
			case R.id.personal_layout_readycomm:
				intent = new Intent();
				intent.setClass(this, PersonalMyOrderActivity.class);
				bundle = new Bundle();
				bundle.putInt("index", 4);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			// 我的订单
			case R.id.personal_my_order:
				intent = new Intent();
				// 跳转到我的订单
				intent.setClass(this, PersonalMyOrderActivity.class);
				bundle = new Bundle();
				bundle.putInt("index", 0);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			case R.id.personal_address_manager:
				intent = new Intent();
				// 跳转到我的地址管理页面
				intent.setClass(this, AddressShowAcitvity.class);
				startActivityAni(intent);
				break;
			case R.id.personal_my_paper:
				intent = new Intent();
				// 跳转到我的卡券
				intent.setClass(this, PersonalPaperActivity.class);
				startActivity(intent);
				break;
			case R.id.personal_my_select:
				intent = new Intent();
				// 跳转到我的收藏
				intent.setClass(this, PersonalSelectActivity.class);
				startActivity(intent);
				break;
			case R.id.personal_my_backorder:
				intent = new Intent();
				// 跳转到我的退货
				intent.setClass(this, PersonalReorderActivity.class);
				startActivity(intent);
				break;

			default:
				break;
			}
		} else {
			initLoginDialog();
		}
	}

	/** 初始化登陆的提示框 */
	private void initLoginDialog() {
		
		// A new dialog is built for each prompt and kept in the field, so onDestroy can dismiss
		// whichever one is still showing.
		youMengDialog = new YouMengDialog(this);
		youMengDialog.setTitle("系统提示！");
		youMengDialog.setMessage("还木有登录哇！！");
		youMengDialog.setButton("先等会儿", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				youMengDialog.dismiss();
			}
		});
		youMengDialog.setButton2("立即登录", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog is closed before doIntent runs, so it is gone whichever screen that
				// call leads to.
				youMengDialog.dismiss();
				doIntent();
			}
		});
		youMengDialog.show();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// onRestart fires when the user comes back to this screen from another one, so the badges,
		// name and avatar are read again after orders may have changed elsewhere.
		loadData();
	}

	@Override
	protected void loadData() {

		// Logged-out users get no request and keep whatever the layout shows.
		if (!StringUtils.isEmpty(sharedUtils.getUserId())) {
			try {
				// getProNum runs first inside the try; if it throws, the user name and avatar
				// below are not updated on this pass.
				getProNum();
				userName.setText(sharedUtils.getUserName());
				// The avatar comes from a file named headImg in the app's external cache
				// directory; when no such file exists, the image view is left unchanged.
				File file = new File(getExternalCacheDir(), "headImg");
				if (file.exists()) {
					byte[] bip = SDCardHelper.loadFileFromSDCard(file
							.getAbsolutePath());
					// BitmapFactory returns null for bytes it cannot decode, and passing null to
					// setImageBitmap clears the avatar.
					Bitmap bm = BitmapFactory.decodeByteArray(bip, 0,
							bip.length);
					personal_head.setImageBitmap(bm);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/** 根据登录用户的id，获取对应的数量 */
	private void getProNum() throws Exception {
		// Type "6" selects the order-count query; the final 0 becomes msg.what, the only case
		// proHandler handles.
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", sharedUtils.getUserId());
		params.put("type", "6");
		postRequestMethod(httpUtils, "UserInfo.aspx",
				params, proHandler, 0);
	}
	
	/** 返回键关闭当前页并跳转到主页 */
	public boolean onKeyDown(int keyCode, 
            KeyEvent event){
		// Back finishes this tab and calls doMainIntent, then still passes the key to the
		// superclass, so its default back handling also runs.
		if(keyCode == event.KEYCODE_BACK){
			finish();
			doMainIntent();
			
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Removing queued messages stops a late count reply from reaching proHandler and touching
		// the views of a destroyed activity.
		proHandler.removeCallbacksAndMessages(null);// 清除handle
		sharedUtils = null;// 用户信息
		httpUtils = null;// 网络请求
		// A dialog that is still showing is dismissed before the reference is dropped; both
		// branches leave the field null.
		if(youMengDialog != null && youMengDialog.isShowing()){
			youMengDialog.dismiss();
			youMengDialog = null;
				
		}else{
			youMengDialog = null;
		}
		
		super.onDestroy();
		System.gc();
	}

}
