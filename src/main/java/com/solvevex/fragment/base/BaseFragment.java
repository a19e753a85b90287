/*
 * Shared base for the app's fragments. Subclasses supply rootView and the abstract hooks for
 * views, listeners, loading and JSON parsing. This class adds helpers for a full-screen loading
 * view, connectivity checks, toasts and logs, activity navigation, fragment swapping, login checks
 * and broadcasts. The HTTP helpers send requests through HttpHelper and return each result as a
 * Message to a Handler the caller supplies, so callers switch on msg.what. rootView must be
 * assigned before showLoadingView or findViewById runs, and onDestroy clears it.
 */
package com.solvevex.fragment.base;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvevex.app.R;
import com.solvevex.interfaces.BaseMethod;
import com.solvevex.utils.HttpHelper;
import com.solvevex.utils.SectionUtils;

public abstract class BaseFragment extends Fragment implements
		BaseMethod {

	/**
	 * Inflated layout owned by the subclass; every view lookup here reads it, so it must be set
	 * before they run, and it is nulled in onDestroy.
	 */
	protected View rootView;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Looked up on the first showLoadingView and cached after that; it stays null when the layout
	 * has no fullscreen_loading_view, and then both loading methods do nothing.
	 */
	private LinearLayout mLoadingLayout; // 全屏的LoadingLayout

	/**
	 * Switches that gate showLog and testToast; showToast ignores them.
	 */
	private boolean isLogShow = true;
	private boolean isToast = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	protected abstract void initView();

	protected abstract void setListener();

	/**
	 * Runs initView before setListener, so listeners can be attached to views that initView has
	 * already found.
	 */
	public void setContent() {
		initView();
		setListener();
	}

	@Override
	public void dissMissLoadingView() {
		// Does nothing until showLoadingView has found the layout.
		if (mLoadingLayout != null) {
			mLoadingLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void showLoadingView() {

		if (mLoadingLayout == null) {
			mLoadingLayout = (LinearLayout) rootView
					.findViewById(R.id.fullscreen_loading_view);
		}

		if (mLoadingLayout != null) {
			mLoadingLayout.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 网络连接是否可用
	 */

	@Override
	public boolean isNetConnected() {

		// Needs the fragment to be attached, because getActivity() supplies the context for the
		// system service.
		ConnectivityManager mConnectivityManager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();

		// When there is no active network the result is null, reported as not connected; otherwise
		// the answer is the active network's isAvailable().
		if (mNetworkInfo != null) {
			return mNetworkInfo.isAvailable();
		}

		return false;
	}

	/**
	 * Not a Fragment override; a shortcut that searches only inside rootView.
	 */
	public View findViewById(int resId) {
		return rootView.findViewById(resId);
	}

	public void showToast(Context ct, String obj) {

		Toast.makeText(ct, obj, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showToast(String obj) {
		// Uses the host activity as context, so it must be called while the fragment is attached.
		Toast.makeText(getActivity(), obj, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void testToast(String obj) {
		if (isToast) {
			Toast.makeText(getActivity(), obj, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void showLog(String obj) {
		if (isLogShow) {

			// All log lines share this tag at info level, so the log can be filtered on it.
			Log.i("===solvevex", obj);
		}

	}

	public void doIntent(Class<?> cls) {
		Intent intent = new Intent(getActivity(), cls);
		startActivity(intent);

	}

	public void doIntentFinish(Class<?> cls) {
		// Finishes the host activity first, then starts cls from this fragment.
		getActivity().finish();
		Intent intent = new Intent(getActivity(), cls);
		startActivity(intent);

	}

	// 带数据的跳转
	public void doIntent(Bundle bundle, Class<?> cls) {
		Intent intent = new Intent(getActivity(), cls);
		/* 把bundle对象assign给Intent */
		intent.putExtras(bundle);
		/* 调用startActivity方法发送Intent对象 */
		startActivity(intent);

	}

	public void doIntentFinish(Bundle bundle, Class<?> cls) {
		getActivity().finish();
		Intent intent = new Intent(getActivity(), cls);
		/* 把bundle对象assign给Intent */
		intent.putExtras(bundle);
		/* 调用startActivity方法发送Intent对象 */
		startActivity(intent);

	}

	// 第一个有请求码
	public void doIntentForResult(Class<?> cls, int requesrCode) {
		Intent intent = new Intent(getActivity(), cls);
		// The result comes back to this fragment's onActivityResult with requesrCode.
		startActivityForResult(intent, requesrCode);
	}

	// 带数据,有请求码的跳转
	public void doIntentForResult(Class<?> cls, Bundle bundle, int requesrCode) {
		Intent intent = new Intent(getActivity(), cls);
		// A null bundle is skipped, so the request can also be made without extras.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivityForResult(intent, requesrCode);
	}

	protected abstract void loadData();

	protected abstract void reLoadData();

	protected abstract void loadMoreData();

	/**
	 * post请求方法
	 * */
	public void postMethod(String urlstr, RequestParams params,
			final Handler childHandler, final Class<?> beanClass,
			final int... args) {
		// The response body is parsed by Gson directly into beanClass. args[0] becomes msg.what
		// and the optional args[1] becomes msg.arg1, so args must hold at least one value. For
		// example, args 3, 7 gives a Message with what 3, arg1 7, and obj set to the parsed bean.
		HttpHelper.getHttpUtilsIntance().send(HttpRequest.HttpMethod.POST, urlstr, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Message msg = new Message();
						msg.what = args[0];
						if (args.length > 1) {
							msg.arg1 = args[1];
						}
						Gson gson = new Gson();
						Object object = gson.fromJson(responseInfo.result,
								beanClass);
						msg.obj = object;
						childHandler.sendMessage(msg);
					}

					@Override
					public void onFailure(HttpException e, String arg1) {
						// Every failure sends an empty message with what 9 whatever args were, so
						// handlers treat 9 as the error code and must not use 9 as a success code
						// of their own.
						childHandler.sendEmptyMessage(9);
						e.printStackTrace();
					}
				});
	}

	/**
	 * post请求方法
	 * */
	public void postMethod(String urlstr, RequestParams params,
			final Handler childHandler, final int... args) {
		// Same flow as the bean overload, but the body goes through the subclass's parseData
		// instead of Gson.
		HttpHelper.getHttpUtilsIntance().send(HttpRequest.HttpMethod.POST, urlstr, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Message msg = new Message();
						msg.what = args[0];
						if (args.length > 1) {
							msg.arg1 = args[1];
						}
						msg.obj = parseData(responseInfo.result);
						childHandler.sendMessage(msg);
					}

					@Override
					public void onFailure(HttpException e, String arg1) {
						childHandler.sendEmptyMessage(9);
						e.printStackTrace();
					}
				});
	}

	/**
	 * get方法
	 * */
	public void getMethod(String urlstr, final Handler childHandler,
			final int... args) {
		// GET variant with no request parameters; success and failure reach childHandler the same
		// way as in the POST overloads, through parseData and what 9.
		HttpHelper.getHttpUtilsIntance().send(HttpRequest.HttpMethod.GET, urlstr,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Message msg = new Message(); // what-->int arg1--->int
														// obj-->object
						msg.what = args[0];
						if (args.length > 1) {
							msg.arg1 = args[1];
						}
						msg.obj = parseData(responseInfo.result);
						childHandler.sendMessage(msg);
					}

					@Override
					public void onFailure(HttpException e, String arg1) {
						childHandler.sendEmptyMessage(9);
						e.printStackTrace();
					}
				});
	}

	/**
	 * Turns a raw response body into msg.obj for the helpers that use parseData; returning the
	 * string itself passes the JSON through unchanged.
	 */
	protected abstract Object parseData(String json);

	/**
	 * 加载Fragment
	 * */
	public void loadFragment(int layId, Fragment fragment) {
		// Replaces whatever fragment is in container layId, using the activity's fragment manager
		// rather than a child manager.
		FragmentTransaction transaction = getActivity()
				.getSupportFragmentManager().beginTransaction();
		transaction.replace(layId, fragment);
		transaction.commit();
	}

	/**
	 * 判断用户是否已经登录
	 * 
	 * */

	public boolean isLogin() {
		// The user counts as logged in when the stored guid is neither null nor empty.
		SectionUtils sectionUtils = new SectionUtils(getActivity());
		return !TextUtils.isEmpty(sectionUtils.getGuid()) ? true : false;
	}

	/**
	 * 发送广播
	 * 
	 * */
	public void sendBroadCast(Context context, String action, Bundle bundle) {
		Intent intent = new Intent();
		intent.setAction(action);
		// The bundle's extras go on an intent that carries only an action, so it is broadcast with
		// no target component.
		intent.putExtras(bundle);
		context.sendBroadcast(intent);
	}

	/**
	 * 底部导航样式控制
	 * */
	protected void menuSelected(int selected, View... views) {
		// Clears every view first so that exactly one ends up selected; selected is a zero-based
		// index into views, so 2 with three views selects the third.
		for (int i = 0; i < views.length; i++) {
			views[i].setSelected(false);
		}
		views[selected].setSelected(true);
	}

	@Override
	public void onDestroy() {
		// Drops messages still pending for basehandler before the view reference is released, so
		// none runs against a destroyed fragment.
		basehandler.removeCallbacksAndMessages(null);//解决handler内存泄漏
		rootView = null;
		super.onDestroy();
	}
	
	/**
	 * The what value that basehandler maps to the network-error toast.
	 */
	private final int NET_ERR_MSG = 0; //网络错误
	/**
	 * Bound to the looper of the thread that constructs the fragment; only NET_ERR_MSG produces a
	 * toast, and other codes are ignored.
	 */
	private Handler basehandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NET_ERR_MSG:
				showToast("您的网络不给力哦，请稍后再试试");
				break;

			default:
				break;
			}
		}
		
	};

}
