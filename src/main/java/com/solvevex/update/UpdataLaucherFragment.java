/*
 * Runs a version check each time the launch screen resumes, then either routes the user into the
 * main screen or offers an update. checKAppVersion fetches JSON from the update endpoint and
 * compares its versionCode with the installed package's versionCode. A newer remote code stores
 * the download URL on the application object and opens showUpdateDialog. Every other outcome
 * (non-"1" status, no newer version, parse error or network failure) posts message 0 with a 1500
 * ms delay, and mHandler turns it into goIntoApp. goIntoApp starts MainActivity and finishes the
 * host activity, so it needs the fragment to still be attached.
 */
package com.solvevex.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvevex.app.R;
import com.solvevex.app.YmyApplication;
import com.solvevex.app.main.MainActivity;
import com.solvevex.dialog.ChoiceDialog;

import org.json.JSONObject;

public class UpdataLaucherFragment extends Fragment {
	private ChoiceDialog dialog ;
	/**
	 * Only message 0 is handled; it is the delayed "proceed to the app" signal that each
	 * non-update path of the version check posts.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(final Message msg) {

			switch (msg.what) {

				case 0:
					goIntoApp();
					break;
			}
		}
	} ;
	/** 背景图片 */
	private ImageView ivBg;
	@Override
	public View onCreateView(final LayoutInflater inflater,final ViewGroup container,
							 final Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.fragment_updata_laucher, container, false);
		ivBg = (ImageView) rootView.findViewById(R.id.iv_launcher_bg);
		ivBg.setImageResource(R.mipmap.start00);

		return rootView;
	}
	@Override
	public void onResume(){
		super.onResume();
		// The check runs on every resume, not only on first creation, so returning to this screen
		// repeats the request.
		checKAppVersion();
	}

	/**
	 *  类型:GET
	 * 地址：/api/Public/UpdateTip
	 */
	private void checKAppVersion(){
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.GET, "http://napi.vendor.example/api/Public/UpdateTip",new RequestCallBack<String>(){
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JSONObject versionJson =null ;
				try {
					 versionJson = new JSONObject(responseInfo.result);
					// The payload is read only when status is the string "1"; any other value, or
					// a missing key, falls through to the delayed entry into the app.
					if("1".equals(versionJson.getString("status"))){
						JSONObject object = versionJson.getJSONObject("data");
						int netCode = object.getInt("versionCode") ;
						String descrip =  object.getString("description") ;
						boolean isBeDown = object.getBoolean("compelUpdate");
						PackageManager packageManager = getActivity().getPackageManager();
						PackageInfo packInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
						int nativeCode = packInfo.versionCode;
						// Example: remote versionCode 12 against installed 11 shows the dialog,
						// while 11 against 11 (or lower) goes straight to the delayed entry.
						if(netCode>nativeCode){
							//有新版本
							String apkUrl = object.getString("updatePath") ;
							// The URL is kept on the application singleton so the download screen
							// started from the dialog can read it.
							YmyApplication.getInstance().setApkUrl(apkUrl);
							showUpdateDialog(isBeDown,descrip);
						}else{
							mHandler.sendEmptyMessageDelayed(0,1500);
						}
					}else{
						mHandler.sendEmptyMessageDelayed(0,1500);
					}
				}catch (Exception e){
					//版本检测失败

					mHandler.sendEmptyMessageDelayed(0,1500);
					e.printStackTrace();
				}

			}
			@Override
			public void onFailure(HttpException e, String s) {
			// A network failure is treated like "no update": the user still enters the app after
			// 1500 ms.
			mHandler.sendEmptyMessageDelayed(0,1500);
			}
		});
	}

	private void showUpdateDialog(boolean isBeDone,String descrip) {
		// An already visible dialog is left as is, so repeated resumes do not stack several update
		// prompts.
		if (dialog != null && dialog.isShowing()) {
		} else {
			dialog =new ChoiceDialog(getActivity()) ;
			dialog.setTitle("检测到新版本");
			dialog.setMessage(descrip) ;
			// A forced update only offers exit or download; an optional one lets the user cancel
			// into the app.
			if(isBeDone){
				dialog.setCancleActionButton("退出", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// Ends the whole process, so a forced update cannot be skipped by this
						// button.
						System.exit(0);
					}
				});
			}else{
				dialog.setCancleActionButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						//进入app
						goIntoApp() ;
					}
				});
			}

			dialog.setActionButton("下载", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// Sets the download flag and opens LoadAppActivity; the host activity is not
					// finished here.
					YmyApplication.getInstance().setDownLoad(true);
					Intent it = new Intent(getActivity() , LoadAppActivity.class) ;
					startActivity(it);
				}
			});
			dialog.setCanceledOnTouchOutside(false);
			// Back-key cancel is allowed only for an optional update; together with the disabled
			// outside touch, a forced update can only be left through its two buttons.
			dialog.setCancelable(isBeDone?false:true);
			// Cancelling through the back key behaves like the optional cancel button and enters
			// the app.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface d) {
					//进入app
					goIntoApp() ;
				}
			});
			dialog.show();
		}
	}

	private void goIntoApp() {
		// The delayed message or a dialog callback can arrive after the fragment is detached;
		// without this check getActivity() would be null below.
		if (getActivity() == null) {
			return;
		}
		Intent intent = new Intent(getActivity(), MainActivity.class);
		startActivity(intent);
		// Finishing the launcher activity removes it from the back stack, so Back from
		// MainActivity does not return here.
		getActivity().finish();
	}
}
