/*
 * Runs the second step of password recovery. The code the user types is compared with the code
 * stored by getVialmNum, and a match moves ForgetPassActivity to step 3. Resending reads the phone
 * number saved in step one and makes and stores a new code, which replaces the old one. It then
 * POSTs the number and code to UserInfo.aspx and starts a TimeLastUtil on the resend text view.
 */
package zalvevel.fragment.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvevex.app.R;

import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.activity.ForgetPassActivity;
import zalvevel.application.BaseFragment;
import zalvevel.application.Containt;
import zalvevel.utils.SharedUtils;
import zalvevel.utils.StringUtils;
import zalvevel.utils.TimeLastUtil;

/***
 * 忘记密码第二步，获取验证码
 * 
 *
 */
public class ForgetPassSecond extends BaseFragment implements View.OnClickListener {

	private EditText etCheckNum;
	private TextView tvGetAgain;//重新获取验证码
	private TextView tvNext;
	private HttpUtils httpUtils;
	private ForgetPassActivity context;
	/**
	 * A new instance is created on every resend tap, and nothing here cancels the earlier one.
	 */
	private TimeLastUtil timeLastUtil;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_forget_second,
				container, false);
		// Unlike the first step, the host activity is captured here in onCreateView instead of in
		// onCreate.
		context = (ForgetPassActivity) getActivity();
		initCurrentView();
		// Created after initCurrentView, which is fine because only click handlers use it.
		httpUtils = new HttpUtils();
		return rootView;
	}
	
	@Override
	protected void initCurrentView() {
		etCheckNum = (EditText) rootView.findViewById(R.id.et_phone);
		tvGetAgain = (TextView) rootView.findViewById(R.id.tv_getagain);
		tvGetAgain.setOnClickListener(this);
		tvNext = (TextView) rootView.findViewById(R.id.next);
		tvNext.setOnClickListener(this);
	}
	
	@Override
	protected void loadData() {
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_getagain:
			// The request is sent and the countdown started in the same tap, whatever the
			// request's outcome: 60000 ms with a 1000 ms interval is 60 ticks.
			reGetCheckNum();
			
			//60秒倒计时
			timeLastUtil = new TimeLastUtil(context, 60000L, 1000L, tvGetAgain);
			timeLastUtil.start();
			break;
			
		case R.id.next:
			String yzm = etCheckNum.getText().toString();
			// Only emptiness is checked; the text is not trimmed before comparison.
			if (!StringUtils.isEmpty(yzm)) {
				checkYzm(yzm);
			}else{
				showToastShort("请输入获取的短信验证码！");
			}
			break;
		}
	}
	
	//检查验证码，通过，跳转到第三个，完成修改密码
	private void checkYzm(String yzm) {
		SharedUtils sharedUtils = new SharedUtils(getActivity());
		// Returns whichever code was stored last by either step, so after a resend only the newest
		// code matches.
		String vali = sharedUtils.getValiNum();
		// Exact string match: "0712 " with a trailing space does not equal "0712".
		if (yzm.equals(vali)) {
			context.setCurrentFragment(3);
			context.showFragment(3);
		}else{
			showToast("请输入正确的验证码！");
		}
	}
	
	
	/***
	 * 重新获取验证码
	 */
	private void reGetCheckNum() {
		SharedUtils sharedUtils = new SharedUtils(getActivity());
		// This is the number saved by ForgetPassFirst.getCheckNum.
		String phonenum = sharedUtils.getUserforgetName();
		RequestParams params = new RequestParams();
		params.addBodyParameter("type", "4");
		params.addBodyParameter("moblie", phonenum);
		// Makes and stores a fresh code, overwriting the one the user may have received earlier.
		params.addBodyParameter("Variable", getVialmNum());
		
		httpUtils.send(HttpRequest.HttpMethod.POST, Containt.localUrl+"UserInfo.aspx", params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						showLog("forgetpass", responseInfo.result);
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							// Success only shows a toast; the user stays on this step to enter the
							// new code.
							if ("200".equals(jsonObject.optString("code"))) {
								showToast("验证码发送中.....");
							}else{
								showToastShort("服务器错误，请稍后重试！");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException e, String msg) {
						showToastShort("服务错误，请稍后重试！");
					}
				});
	}
	
	
	// 生成四位验证码并保存，供checkYzm校验
	private String getVialmNum() {
		SharedUtils sharedUtils = new SharedUtils(getActivity());
		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0; i < 4; i++) {
			int item = getValiNum(0, 10);
			stringBuffer.append(item);
		}
		sharedUtils.setValiNum(stringBuffer.toString());
		return stringBuffer.toString();
	}
	
	// 生成随机数:范围：start~end,不包括end本身
	public int getValiNum(int begin, int end) {
		SecureRandom random = new SecureRandom();
		return random.nextInt(end - begin) + begin;// [0,5) + 3 --> [3,8)
	}
}
