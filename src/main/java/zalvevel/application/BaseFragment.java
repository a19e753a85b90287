/*
 * Gives fragments the same base as BaseActivity, but looks views up in rootView instead of the
 * window. A subclass must assign rootView before calling findViewById or initBaseView, since both
 * read it directly. initCurrentView checks connectivity through the host activity, then either
 * runs loadData or posts a network-error code to handler, which shows a toast only while the
 * fragment is attached. postRequestMethod sends an xUtils POST and forwards the response string to
 * the caller's Handler with msg.what set to caseNum.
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
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvevex.app.R;

import java.util.Map;

public abstract class BaseFragment extends Fragment {
	private final String TAG = "BaseActivity";
	public String toastText = "加载中...请稍候！";
	// ---------------------------------------------------
	// 常用常量
	// ---------------------------------------------------
	protected final int KEY_LOAD_VIEW = 1;
	protected final int KEY_RELOAD_VIEW = 2;
	protected final int KEY_SHOW_NET_ERR_MSG = 3;
	protected final int KEY_SHOW_NET_ERR_MSG_2 = 4;

	// ---------------------------------------------------
	// 变量
	// ---------------------------------------------------

	private LinearLayout mLoadingLayout;
	/**
	 * 当前的LayoutView
	 */
	protected View rootView;
	/**
	 * Returns early while getActivity is null because showToast needs the host activity as its
	 * Context; a message arriving after detach is dropped.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (getActivity() == null) {
				return;
			}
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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Searches only rootView, so rootView must be set first or this throws a NullPointerException.
	 */
	public View findViewById(int resId) {
		return rootView.findViewById(resId);
	}

	protected abstract void loadData();

	/**
	 * Finds the loading indicator in rootView and shows it at once; if the layout lacks it, the
	 * field stays null and show or dismiss do nothing.
	 */
	protected void initBaseView() {
		mLoadingLayout = (LinearLayout) rootView
				.findViewById(R.id.fullscreen_loading_indicator);
		showLoadingView();
	}

	/**
	 * 加载Fragment
	 * 
	 * @param layId
	 * @param fragment
	 */
	public void loadFragment(int layId, Fragment fragment) {
		// Skips a fragment that is already added, since adding the same instance again throws; the
		// transaction uses the activity's fragment manager, not a child manager.
		if (!fragment.isAdded()) {
			FragmentTransaction transaction = getActivity()
					.getSupportFragmentManager().beginTransaction();
			transaction.replace(layId, fragment);
			transaction.commit();

		}
	}

	/**
	 * 检测网络连接是否可用
	 * 
	 * @return
	 */
	public boolean isNetworkConnected() {
		// Needs the host activity, because getActivity returns null while the fragment is
		// detached.
		ConnectivityManager mConnectivityManager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
		if (mNetworkInfo != null) {
			return mNetworkInfo.isAvailable();
		}
		return false;
	}

	/**
	 * 标题bar布局中返回按钮隐藏
	 */
	protected void initBackBtnGone() {
		LinearLayout btnBack = (LinearLayout) findViewById(R.id.goback);
		btnBack.setVisibility(View.INVISIBLE);
	}

	/**
	 * 标题bar布局中返回按钮回退函数绑定
	 */
	protected void initBackBtn() {
		LinearLayout btnBack = (LinearLayout) findViewById(R.id.goback);
		// Nothing is bound when the layout has no goback view.
		if (btnBack != null) {
			btnBack.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					goBack();
				}
			});
		}

	}

	/**
	 * 设置标题文本
	 * 
	 * @param titleStr内容
	 */
	protected void initTitle(String titleStr) {
		TextView title = (TextView) findViewById(R.id.frame_layout_title);
		title.setText(titleStr);
	}

	/**
	 * 回退函数
	 */
	protected void goBack() {
		// Result code 10 is set before finishing, so an activity that started the host with
		// startActivityForResult receives it in onActivityResult.
		getActivity().setResult(10);
		getActivity().finish();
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

	/** 弹出长消息 **/
	public void showToast(String _toastText) {
		// getActivity supplies the Context, so these toasts need the fragment to be attached.
		Toast.makeText(getActivity(), _toastText, Toast.LENGTH_LONG).show();
	}

	/** 弹出短消息 **/
	public void showToastShort(String _toastText) {
		Toast.makeText(getActivity(), _toastText, Toast.LENGTH_SHORT).show();
	}

	/** 弹出消息 **/
	public void showToast(String _toastText, int time) {
		Toast.makeText(getActivity(), _toastText, time).show();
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
	 * 检测网络，如不能加载必须信息，提示网络异常，如可以，则执行加载方法
	 * 
	 */
	protected void initCurrentView() {
		if (isNetworkConnected()) {
			// Runs only when an active network is available; otherwise handler shows the error
			// toast, and onDestroy can drop it if it is still queued.
			loadData();
		} else {
			handler.sendEmptyMessage(KEY_SHOW_NET_ERR_MSG);
		}
	}

	/**
	 * 转换页面动画效果
	 */
	public void startActivityAni(Intent it) {
		startActivity(it);
		getActivity().overridePendingTransition(R.anim.entry_from_right,
				R.anim.leave_from_left);
	}

	/**
	 * 转换页面动画效果
	 */
	public void startActivityForResultAni(Intent it, int requestCode) {
		// Calling the fragment's own startActivityForResult delivers the result back to this
		// fragment's onActivityResult.
		startActivityForResult(it, requestCode);
		getActivity().overridePendingTransition(R.anim.entry_from_right,
				R.anim.leave_from_left);
	}

	@Override
	public void onDestroy() {
		// Drops queued toasts so none fire after the fragment is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	public void postRequestMethod(HttpUtils httpUtils, String urlstr,
			Map<String, String> map, final Handler postHandler,
			final int caseNum) {
		// Same URL concatenation and form-field building as BaseActivity's POST helper.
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
						postHandler.sendMessage(msg);
					}

					@Override
					public void onFailure(HttpException e, String s) {
						// Failure only posts code 4 to this fragment's handler; postHandler
						// receives nothing.
						handler.sendEmptyMessage(KEY_SHOW_NET_ERR_MSG_2);

					}
				});

	}

}
