/*
 * Gives every screen activity a shared base: it inflates the layout itself so rootView holds the
 * content view, wires the title bar's back, home and right-icon buttons, and shows or hides a
 * full-screen loading indicator. initCurrentView checks connectivity and either runs the
 * subclass's loadData or posts a network-error code to baseHandler, which turns it into a long
 * toast. The request helpers send xUtils GET or POST calls to Containt.localUrl plus a path, then
 * hand the response string to the caller's Handler as msg.obj, with msg.what set to the caller's
 * id. onDestroy empties baseHandler's queue so queued toasts are dropped once the activity is
 * gone.
 */
package zalvevel.application;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.solvevex.app.R;

import java.util.Map;

import zalvevel.activity.LoginActivity;
import zalvevel.activity.MainActivity;

/**
 * 基础Activity，完成网络检查等初始化操作
 * 
 */
public abstract class BaseActivity extends FragmentActivity {
	private final String TAG = "BaseActivity";
	// ---------------------------------------------------
	// 常用常量
	// ---------------------------------------------------
	protected final int KEY_LOAD_VIEW = 1;
	/**
	 * baseHandler ignores codes 1 and 2, which fall to its default branch; only 3 and 4 produce a
	 * toast.
	 */
	protected final int KEY_RELOAD_VIEW = 2;
	/**
	 * Both error codes give the same long toast: 3 is posted by initCurrentView when there is no
	 * network, and 4 by a failed GET or a failed five-argument POST.
	 */
	protected final int KEY_SHOW_NET_ERR_MSG = 3;
	protected final int KEY_SHOW_NET_ERR_MSG_2 = 4;

	// ---------------------------------------------------
	// 变量
	// ---------------------------------------------------
	private LayoutInflater layoutInflater;
	/**
	 * 当前的LayoutView
	 */
	protected View rootView;

	/**
	 * Stays null until initLoadingView finds the indicator, so showLoadingView and
	 * dismissLoadingView do nothing on screens that never call it or whose layout lacks the view.
	 */
	private LinearLayout mLoadingLayout;

	/**
	 * A Handler made with no Looper argument binds to the thread that builds the activity,
	 * normally the main thread, so toasts posted to it from callbacks are shown there.
	 */
	protected Handler baseHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case KEY_SHOW_NET_ERR_MSG:
				showToast("您的网络不给力哦，请稍后再试试");
				break;
			case KEY_SHOW_NET_ERR_MSG_2:
				showToast("您的网络不给力哦，请稍后再试试");
				break;
			default:
				break;
			}
		}
	};

	// ---------------------------------------------------
	// 生命周期
	// ===================================================
	// 创建
	// ===================================================
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// ===================================================
	// 显示View
	// ===================================================
	@Override
	public void setContentView(int layoutResID) {
		layoutInflater = LayoutInflater.from(this);
		if (layoutInflater == null) {
			showLog("lsyout", "null");
		}
		// Inflating with a null parent gives a free-standing view; keeping it in rootView lets
		// subclasses reach the content root, and onDestroy clears it.
		rootView = layoutInflater.inflate(layoutResID, null);
		super.setContentView(rootView);
	}

	/**
	 * 初始化Layout View,设置加载缓冲
	 * 
	 */
	protected void initLoadingView() {
		// The lookup runs only while the field is null, so call this after setContentView; before
		// that findViewById finds nothing and the next call tries again.
		if (mLoadingLayout == null) {
			mLoadingLayout = (LinearLayout) findViewById(R.id.fullscreen_loading_indicator);
		}
	}

	public void showLoadingView() {
		if (mLoadingLayout != null) {
			mLoadingLayout.setVisibility(View.VISIBLE);
		}
	}

	public void dismissLoadingView() {
		if (mLoadingLayout != null) {
			mLoadingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 检测网络连接是否可用
	 * 
	 * @return
	 */
	public boolean isNetworkConnected() {
		// Returns true only when an active network exists and reports itself available; with no
		// active network getActiveNetworkInfo gives null and the result is false.
		ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
		if (mNetworkInfo != null) {
			return mNetworkInfo.isAvailable();
		}
		return false;
	}

	/**
	 * 调试信息输出
	 * 
	 * @param tag
	 * @param msg
	 */
	public void showLog(String tag, String msg) {
		Log.i(tag, msg);
	}

	/**
	 * 加载Fragment
	 * 
	 * @param layId
	 * @param fragment
	 */
	public void loadFragment(int layId, Fragment fragment) {
		// replace removes whatever fragment sits in the layId container before adding the new one;
		// the commit is applied asynchronously and is not put on the back stack, so back does not
		// undo it.
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(layId, fragment);
		transaction.commit();
	}

	/**
	 * 跳转页面
	 * 
	 */
	protected void doIntent() {
		// Opens the login screen without finishing this one, so pressing back returns here.
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		startActivity(intent);
	}

	/**
	 * 标题bar布局中返回按钮隐藏
	 */
	protected void initBackBtnGone() {
		// INVISIBLE keeps the button's space in the title bar, so the title does not shift
		// sideways.
		LinearLayout btnBack = (LinearLayout) findViewById(R.id.goback);
		btnBack.setVisibility(View.INVISIBLE);
	}

	/**
	 * 标题bar布局中返回按钮回退函数绑定
	 */
	protected void initBackBtn() {
		LinearLayout btnBack = (LinearLayout) findViewById(R.id.goback);
		if (btnBack != null) {
			btnBack.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					goBack();
				}
			});
		}

	}

	/**
	 * 标题bar布局中返回回到主页面按钮回退函数绑定
	 */
	protected void initBackHome() {
		// This binds the same goback view as initBackBtn; setOnClickListener replaces the earlier
		// listener, so whichever of the two runs last decides what a tap does.
		LinearLayout btnBack = (LinearLayout) findViewById(R.id.goback);
		if (btnBack != null) {
			btnBack.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					doMainIntent();
				}
			});
		}

	}

	/**
	 * 回退函数
	 */
	protected void goBack() {
		// Calls the superclass back handling directly, so an onBackPressed override in a subclass
		// is bypassed.
		super.onBackPressed();
	}

	protected void doMainIntent() {
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		startActivity(intent);
	}

	/**
	 * 设置标题文本
	 * 
	 * @param titleStr内容
	 */
	public void initTitle(String titleStr) {
		TextView title = (TextView) findViewById(R.id.frame_layout_title);
		title.setText(titleStr);
	}

	/**
	 * Shows the right title icon with the given drawable and sends taps to goToCart.
	 */
	public void initCartIcom(int drawId) {
		ImageView cartIcon = (ImageView) findViewById(R.id.title_icon_right);
		cartIcon.setVisibility(View.VISIBLE);
		cartIcon.setImageResource(drawId);
		cartIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToCart();
			}
		});
	}

	/**
	 * Empty by default, so the icon does nothing on tap until a subclass overrides this.
	 */
	protected void goToCart() {

	}

	/** 弹出长消息 **/
	public void showToast(String _toastText) {
		Toast.makeText(this, _toastText, Toast.LENGTH_LONG).show();
	}

	/** 弹出短消息 **/
	public void showToastShort(String _toastText) {
		Toast.makeText(this, _toastText, Toast.LENGTH_SHORT).show();
	}

	/** 弹出消息 **/
	public void showToast(String _toastText, int time) {
		// time is handed to Toast.makeText as its duration, where LENGTH_SHORT and LENGTH_LONG are
		// the defined values.
		Toast.makeText(this, _toastText, time).show();
	}

	/**
	 * Subclass hook; initCurrentView calls it only when isNetworkConnected returns true.
	 */
	protected abstract void loadData();

	/**
	 * 检测网络，如不能加载必须信息，提示网络异常，如可以，则执行加载方法
	 * 
	 */
	protected void initCurrentView() {
		if (isNetworkConnected()) {
			loadData();
		} else {
			// The error goes through baseHandler instead of a direct toast, so onDestroy can drop
			// it if it is still queued.
			baseHandler.sendEmptyMessage(KEY_SHOW_NET_ERR_MSG);
		}
	}

	/**
	 * 转换页面动画效果
	 */
	public void startActivityAni(Intent it) {
		startActivity(it);
		// overridePendingTransition must come right after startActivity to affect that transition.
		overridePendingTransition(R.anim.slide_top_out, R.anim.slide_bottom_in);
	}

	/**
	 * 转换页面动画效果
	 */
	public void startActivityForResultAni(Intent it, int requestCode) {
		startActivityForResult(it, requestCode);
		// Uses the right-and-left slide pair, unlike startActivityAni's top-and-bottom pair.
		overridePendingTransition(R.anim.entry_from_right,
				R.anim.leave_from_left);
	}

	@Override
	public void finish() {
		super.finish();
		// Placing the override after super.finish applies this closing animation to every finish
		// of the activity.
		overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_top_out);
	}

	@Override
	protected void onDestroy() {
		// A null token removes every pending message and callback, so no queued error toast fires
		// after destruction.
		baseHandler.removeCallbacksAndMessages(null);
		layoutInflater = null;
		rootView = null;
		super.onDestroy();
	}

	/**
	 * post请求服务器方法
	 * 
	 * @param httpUtils
	 * @param urlstr接口地址
	 * @param map发送参数集合
	 * @param postHandler
	 *            返回handler
	 * @param caseNum
	 *            请求的id
	 */
	public void postRequestMethod(HttpUtils httpUtils, String urlstr,
			Map<String, String> map, final Handler postHandler,
			final int caseNum) {
		// The URL is Containt.localUrl followed directly by urlstr; no separator is added.
		String url = Containt.localUrl + urlstr;
		RequestParams params = new RequestParams();
		// Each map entry becomes one form body field; an empty map sends a POST with no fields.
		for (String key : map.keySet()) {
			params.addBodyParameter(key, map.get(key));
		}
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// msg.what carries caseNum so one Handler can tell several requests apart;
						// msg.obj holds the raw response body as a String.
						Message msg = new Message();
						msg.what = caseNum;
						msg.obj = responseInfo.result;
						postHandler.sendMessage(msg);
					}

					@Override
					public void onFailure(HttpException e, String s) {
						// On failure postHandler gets no message; the caller sees only the shared
						// error toast.
						baseHandler.sendEmptyMessage(KEY_SHOW_NET_ERR_MSG_2);
						e.printStackTrace();
						LogUtils.d("!!!!!!" + s);
					}
				});

	}

	/**
	 * post请求服务器方法
	 * 
	 * @param httpUtils
	 * @param urlstr接口地址
	 * @param map发送参数集合
	 * @param postHandler
	 *            返回handler
	 * @param caseNum
	 *            请求的id
	 * @param otherParams其他参数
	 */
	public void postRequestMethod(HttpUtils httpUtils, String urlstr,
			Map<String, String> map, final Handler postHandler,
			final int caseNum, final int otherParams) {
		String url = Containt.localUrl + urlstr;
		RequestParams params = new RequestParams();
		for (String key : map.keySet()) {
			params.addBodyParameter(key, map.get(key));
		}
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Message msg = new Message();
						msg.what = caseNum;
						msg.obj = responseInfo.result;
						// otherParams comes back in arg1, so the caller can match the response to
						// extra context without parsing the body.
						msg.arg1 = otherParams;
						postHandler.sendMessage(msg);
					}

					@Override
					public void onFailure(HttpException e, String s) {
						// Unlike the five-argument overload, this shows a short toast at once
						// instead of posting to baseHandler, so onDestroy cannot cancel it.
						showToastShort("仿问网络失败");
						e.printStackTrace();
						LogUtils.d("!!!!!!" + s);
					}
				});

	}

	public void getRequestMethod(HttpUtils httpUtils, String urlstr,
			final Handler getHandler, final int caseNum) {

		// No parameters are added here; any query string must already be part of urlstr.
		httpUtils.send(HttpRequest.HttpMethod.GET, Containt.localUrl + urlstr,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Message msg = new Message();
						msg.what = caseNum;
						msg.obj = responseInfo.result;
						getHandler.sendMessage(msg);
					}

					@Override
					public void onFailure(HttpException e, String s) {
						baseHandler.sendEmptyMessage(KEY_SHOW_NET_ERR_MSG_2);
						e.printStackTrace();
					}
				});
	}

	public PopupWindow getPopuWindow(ArrayAdapter adapter, int width,
			int height, AdapterView.OnItemClickListener listener) {
		// The adapter and listener are bound to the list inside the popup layout before the window
		// is built.
		View views = getLayoutInflater().inflate(R.layout.popuview_set, null);
		ListView listview = (ListView) views.findViewById(R.id.popuListVeiw);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(listener);

		// focusable true, together with the background drawable and outside touch, lets a touch
		// outside the popup or the back key dismiss it; the width and height arguments then
		// replace the WRAP_CONTENT sizes passed here.
		final PopupWindow popupWindow = new PopupWindow(views,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);

		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.trans_bg));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setWidth(width);
		popupWindow.setHeight(height);
		return popupWindow;
	}
}
