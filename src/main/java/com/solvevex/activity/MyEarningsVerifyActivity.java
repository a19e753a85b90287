/*
 * Lets the user confirm their bound phone number and a code before opening the withdrawal screen
 * MyEarningsTiXianActivity. The number passed in the "phone" extra must match the typed number
 * before the countdown button posts action 1027 with the session Guid. A reply with status "1"
 * starts a 60-second TimeCount that keeps that button locked. The next button posts the typed
 * phone and code with action 1010, and a status "1" reply opens the withdrawal screen, stops the
 * timer and closes this one. The timer is also cancelled in onDestroy.
 */
package com.solvevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.utils.RegexpUtils;
import com.solvevex.utils.SectionUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyEarningsVerifyActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView iv_tbb_back;
	private TextView tv_tbb_title;
	private Button btn_countdown, btn_next;
	/**
	 * phone is the bound number from the intent; et_name and et_pass hold the last trimmed text of
	 * the phone and code fields.
	 */
	private String phone, et_name, et_pass;
	private HttpUtils httpUtils;
	private TimeCount time;
	private EditText et_phone, password;
	private static final String TAG = "MyEarningsVerifyActivit";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myearningsverify);
		// The typed number must equal this value exactly before a countdown request is sent.
		phone = getIntent().getStringExtra("phone");
		Log.i(TAG, "绑定手机号========" + phone);
		httpUtils = new HttpUtils();

		// 60000 ms in 1000 ms steps gives about one onTick per second, and each shows the
		// remaining whole seconds.
		time = new TimeCount(60000, 1000);// 构造CountDownTimer对象
	}

	@Override
	protected void initView() {
		iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);
		tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);
		tv_tbb_title.setText("身份验证");
		btn_countdown = (Button) findViewById(R.id.btn_countdown);
		btn_next = (Button) findViewById(R.id.btn_next);
		et_phone = (EditText) findViewById(R.id.et_phone);
		password = (EditText) findViewById(R.id.password);
	}

	@Override
	protected void setListener() {
		iv_tbb_back.setOnClickListener(this);
		btn_next.setOnClickListener(this);
		btn_countdown.setOnClickListener(this);

	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void reLoadData() {

	}

	@Override
	protected void loadMoreData() {

	}

	@Override
	protected Object parseData(String response) {
		return null;
	}

	@Override
	protected void onDestroy() {
		// Cancelling here stops onTick and onFinish from touching btn_countdown after the screen
		// is gone.
		time.cancel();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tbb_back:
			finish();
			break;
		case R.id.btn_countdown:
			// The checks run in order: not empty, then a valid mobile pattern, then equal to the
			// bound number. The last two failures show the same mismatch toast.
			et_name = et_phone.getText().toString().trim();
			if (!TextUtils.isEmpty(et_name)) {
				if (RegexpUtils.isMobileNO(et_name)) {
					if (phone.equals(et_name)) {
						setLoadRegister(et_name);
					} else {
						testToast("输入手机号不匹配");
					}
				} else {
					testToast("输入手机号不匹配");
				}
			} else {
				testToast("请输入手机号");
			}
			break;
		case R.id.btn_next:
			// Nothing is checked on this side, so empty phone or code values are still posted and
			// the server's reply decides.
			et_name = et_phone.getText().toString().trim();
			et_pass = password.getText().toString().trim();
			setNext(et_name, et_pass);
			break;
		}

	}

	/**
	 * The parameter shadows the field, and callers pass the typed number only after it matched the
	 * bound one.
	 */
	private void setLoadRegister(String phone) {
		SectionUtils su = new SectionUtils(MyEarningsVerifyActivity.this);
		RequestParams params = new RequestParams();
		params.addBodyParameter("Phone", phone);
		params.addBodyParameter("Guid", su.getGuid());
		params.addBodyParameter("action", "1027");
		httpUtils.send(HttpRequest.HttpMethod.POST,
				YmyConfig.getSignUri("api/Member/Member"),
				params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.i(TAG, "验证结果======" + responseInfo.result);
						try {
							JSONObject object = new JSONObject(
									responseInfo.result);

							// optString turns a numeric 1 into "1", so either form matches. Any
							// status other than "1" or "0" is ignored. A missing "msg" throws
							// JSONException, which is only printed, so no toast appears and the
							// timer does not start.
							if ("1".equals(object.optString("status"))) {
								String ResultHint = object.getString("msg");
								testToast(ResultHint);
								// The countdown starts only after a status "1" reply, so a failed
								// request leaves the button clickable.
								time.start();// 开始计时
							} else if ("0".equals(object.optString("status"))) {
								String ResultHint = object.getString("msg");
								testToast(ResultHint);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						testToast("网络异常");
					}
				});
	}

	/**
	 * Code is the text of the field named password.
	 */
	private void setNext(String phone, String Code) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("Phone", phone);
		params.addBodyParameter("action", "1010");
		params.addBodyParameter("Code", Code);
		httpUtils.send(HttpRequest.HttpMethod.POST,
				YmyConfig.getSignUri("api/Member/KolWorld"),
				params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.i(TAG, "下一步结果======" + responseInfo.result);
						try {
							JSONObject object = new JSONObject(
									responseInfo.result);

							if ("1".equals(object.optString("status"))) {
								String ResultHint = object.getString("msg");
								testToast(ResultHint);

								Intent intent = new Intent(
										MyEarningsVerifyActivity.this,
										MyEarningsTiXianActivity.class);
								startActivity(intent);
								// The timer is stopped before finish so it does not keep ticking
								// on a closed screen.
								time.cancel();
								finish();

							} else if ("0".equals(object.optString("status"))) {
								String ResultHint = object.getString("msg");
								testToast(ResultHint);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						testToast("网络异常");
					}
				});
	}

	/* 定义一个倒计时的内部类 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// When the 60 seconds end, the button is relabelled for another try and made clickable
			// again.
			btn_countdown.setText("重新验证");
			btn_countdown.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Clickability is cleared on every tick, which keeps the button locked for the whole
			// countdown.
			btn_countdown.setClickable(false);
			btn_countdown.setText(millisUntilFinished / 1000 + "秒");
		}
	}

}
