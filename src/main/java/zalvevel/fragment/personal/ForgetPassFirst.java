/*
 * Runs the first step of password recovery. It takes the phone number, checks it and makes a
 * random four-digit code. It stores the code and the phone number through SharedUtils, then POSTs
 * both to UserInfo.aspx. A click on next goes through onClick, getCheckNum and getVialmNum, which
 * calls getValiNum four times. When the server answers with code "200", the button is disabled and
 * ForgetPassActivity is told to switch to step 2.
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
import zalvevel.view.costomdialog.YouMengDialog;

/****
 *忘记密码第一步，输入手机号码，
 *完成以后跳转到ForgetPassSecond
 */
public class ForgetPassFirst extends BaseFragment implements View.OnClickListener {

	/**
	 * Cast from the host activity in onCreate and used only in the success callback to switch
	 * steps, so this fragment must be hosted by a ForgetPassActivity or the cast throws
	 * ClassCastException.
	 */
	private ForgetPassActivity context;
	private TextView tv_next;//点击下一步
	private EditText et_phone;
	private YouMengDialog userMsgDialog = null;
	/**
	 * Assigned only inside getVialmNum, so it stays null until the first code request is built.
	 */
	private SharedUtils sharedUtils;
	private HttpUtils httpUtils;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = (ForgetPassActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_forget_first,
				container, false);
		initCurrentView();
		return rootView;
	}
	
	@Override
	protected void initCurrentView() {
		httpUtils = new HttpUtils();
		tv_next = (TextView) rootView.findViewById(R.id.next);
		tv_next.setOnClickListener(this);
		et_phone = (EditText) rootView.findViewById(R.id.et_phone);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next:
			// The emptiness test uses trimmed text, so input like "   " opens the tip dialog
			// instead of being validated.
			String et_value = et_phone.getText().toString().trim();
			if (StringUtils.isEmpty(et_value)) {
				initTipMsgDialog();
			}else{
				// The text is read again untrimmed, so this is the value passed to isMobileNO and
				// sent to the server.
				String phoneNum = et_phone.getText().toString();
				if (StringUtils.isMobileNO(phoneNum)) {
					getCheckNum(phoneNum);
				}else{
					showToast("请输入正确的手机号码！");
				}
			}
			break;
		}
	}
	
	//提示对话框
	private void initTipMsgDialog() {
		userMsgDialog = new YouMengDialog(getActivity());
		userMsgDialog.setTitle("系统提示！");
		userMsgDialog.setMessage("请输入正确的手机号码！");
		userMsgDialog.setButton("确定", new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				userMsgDialog.dismiss();
			}
		});
		userMsgDialog.setButton2("取消", new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				userMsgDialog.dismiss();
				userMsgDialog.dismiss();
			}
		});
		userMsgDialog.show();
	}
	// 生成四位验证码并保存
	private String getVialmNum() {
		// This assignment is what getCheckNum relies on when it calls setUserforgetName right
		// after building the parameters.
		sharedUtils = new SharedUtils(getActivity());
		StringBuffer stringBuffer = new StringBuffer();
		// Each pass appends one digit from 0 to 9, e.g. draws 3, 0, 7, 1 give "3071"; a leading
		// zero survives because the code is a string.
		for (int i = 0; i < 4; i++) {
			int item = getValiNum(0, 10);
			stringBuffer.append(item);
		}
		// Saved before the request is sent so the second step can compare the user's input against
		// it.
		sharedUtils.setValiNum(stringBuffer.toString());
		return stringBuffer.toString();
	}

	// 生成随机数:范围：start~end,不包括end本身
	public int getValiNum(int begin, int end) {
		SecureRandom random = new SecureRandom();
		// nextInt needs a positive bound, so end must be greater than begin; the call (0, 10)
		// gives nextInt(10), a value from 0 to 9.
		return random.nextInt(end - begin) + begin;// [0,5) + 3 --> [3,8)
	}

	private void getCheckNum(String phoneNum) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("type", "4");
		params.addBodyParameter("moblie", phoneNum);
		// This argument is evaluated before the next line, and getVialmNum sets sharedUtils, so
		// reversing the two lines would leave sharedUtils null.
		params.addBodyParameter("Variable", getVialmNum());
		sharedUtils.setUserforgetName(phoneNum);
		
		httpUtils.send(HttpRequest.HttpMethod.POST, Containt.localUrl+"UserInfo.aspx", params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						showLog("forgetpass", responseInfo.result);
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							// optString returns "" when "code" is missing, so such a reply takes
							// the error branch; a body that is not JSON only prints a stack trace,
							// with no toast.
							if ("200".equals(jsonObject.optString("code"))) {
								//设置按钮不可点击
								tv_next.setClickable(false);
								// After a 200 reply the button stops taking clicks and turns gray
								// before the activity switches to step 2.
								tv_next.setBackgroundResource(R.drawable.gray_round_bg);
								showToast("验证码发送中.....");
								context.setCurrentFragment(2);
								context.showFragment(2);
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
	
	@Override
	protected void loadData() {
		
	}
}
