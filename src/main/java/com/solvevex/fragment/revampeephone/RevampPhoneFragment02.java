/*
 * Walks the user through identity verification before a phone change. The value passed in the
 * "phone" argument is shown, and a tap on tv_again requests a verification code for it. Next
 * submits the typed code. Code requests go out through postMethod and return on mhandler as
 * message 0, whose JSON status decides whether only a toast is shown or the 60-second TimeCount
 * also starts. The code check goes through setLoadFindNext, whose callback swaps
 * RevampPhoneFragment01 into R.id.layout_bind on success.
 */
package com.solvevex.fragment.revampeephone;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.fragment.base.BaseFragment;
import com.solvevex.utils.RegexpUtils;
import com.solvevex.utils.SectionUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RevampPhoneFragment02 extends BaseFragment implements View.OnClickListener {
	private HttpUtils httpUtils;
	private FragmentManager manager;
	private FragmentTransaction transaction;
	private SectionUtils sectionUtils;
	private TextView tv_tbb_title, tv_again,tv_updataPhone02;
	private ImageView iv_tbb_back;
	private TextView btn_revampphone02_next;
	private EditText et_updataphone;
	private String requType;
	private TimeCount time;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_revampphone02, container,
				false);
		setContent();
		sectionUtils = new SectionUtils(getActivity());
		httpUtils = new HttpUtils();
		// 60000 ms in total with a tick every 1000 ms, so the resend label counts down in whole
		// seconds before it is enabled again.
		time = new TimeCount(60000, 1000);
		return rootView;
	}

	@Override
	protected void initView() {
		iv_tbb_back = (ImageView) rootView.findViewById(R.id.iv_tbb_back);
		tv_tbb_title = (TextView) rootView.findViewById(R.id.tv_tbb_title);
		tv_tbb_title.setText("身份验证");
		btn_revampphone02_next = (TextView) rootView
				.findViewById(R.id.btn_revampphone02_next);
		et_updataphone = (EditText) rootView.findViewById(R.id.et_updataphone);
		tv_again = (TextView) rootView.findViewById(R.id.tv_again);
		tv_updataPhone02=(TextView) rootView.findViewById(R.id.tv_updataPhone02);
		// The value comes from RevampPhoneFragment03's "phone" argument. Concatenation turns a
		// missing value into the text "null", which fails both the mobile and the email checks
		// later.
		String phone02 = getArguments().getString("phone");
		tv_updataPhone02.setText(""+phone02);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Drops replies already queued on mhandler, so a stopped fragment neither toasts nor
		// restarts the timer.
		mhandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels the countdown so onTick and onFinish no longer write to tv_again after its view
		// is destroyed.
		time.cancel();
	}
	
	Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				String code_result = (String) msg.obj;
				try {
					JSONObject object = new JSONObject(code_result);
					// Status "1" means the code was sent: msg is toasted and the countdown starts
					// again from 60 seconds. Status "0" only toasts. Any other status or
					// unparsable body shows nothing.
					if ("1".equals(object.optString("status"))) {
						String ResultHint = object.getString("msg");
						Toast.makeText(getActivity(), ResultHint,
								Toast.LENGTH_SHORT).show();
						time.start();
					}
					else if ("0".equals(object.optString("status"))) {
						String ResultHint = object.getString("msg");
						Toast.makeText(getActivity(), ResultHint,
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			}
		}
	};

	@Override
	protected void loadData() {

	}

	@Override
	protected void setListener() {
		iv_tbb_back.setOnClickListener(this);
		btn_revampphone02_next.setOnClickListener(this);
		tv_again.setOnClickListener(this);
	}

	@Override
	protected void reLoadData() {

	}

	@Override
	protected void loadMoreData() {

	}

	@Override
	protected Object parseData(String json) {
		// Returns the raw JSON unchanged, since replies are parsed in mhandler and in the
		// setLoadFindNext callback.
		return json;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tbb_back:
			getActivity().finish();
			break;
		case R.id.tv_again:
			// 获取验证码
			String _phone02 = tv_updataPhone02.getText().toString();
			if (!TextUtils.isEmpty(_phone02)) {
				// 输入的是手机号
				if (RegexpUtils.isMobileNO(_phone02)) {
					// The countdown starts before the request is sent, which blocks repeat taps at
					// once. An empty value, or one that is neither mobile nor email, sends nothing
					// and starts no timer.
					time.start();
					RequestParams params = new RequestParams();
					// Action 1015 targets a phone number; the email branch below uses 1018 with an
					// Email field instead.
					params.addBodyParameter("action", "1015");
					params.addBodyParameter("Guid", new SectionUtils(
							getActivity()).getGuid());
					params.addBodyParameter("Phone", _phone02);
					postMethod(YmyConfig.getSignUri("api/Member/Member"), params,
							mhandler, 0);
				}
				// 输入的是邮箱
				else if (RegexpUtils.isEmail(_phone02)) {
					time.start();
					RequestParams params = new RequestParams();
					params.addBodyParameter("action", "1018");
					params.addBodyParameter("Guid", new SectionUtils(
							getActivity()).getGuid());
					params.addBodyParameter("Email", _phone02);
					postMethod(YmyConfig.getSignUri("api/Member/Member"), params,
							mhandler, 0);
				}

			}

			break;
		case R.id.btn_revampphone02_next:
			String et_name = tv_updataPhone02.getText().toString();
			String et_pass = et_updataphone.getText().toString();
			// Type "0" marks a mobile number and "1" an email, as the note in setLoadFindNext
			// says. Both use action 1026 with the typed code.
			if (RegexpUtils.isMobileNO(et_name)
					|| RegexpUtils.isEmail(et_name)) {
				if (RegexpUtils.isMobileNO(et_name)) {
					// 输入的是手机号
					requType = "0";
					setLoadFindNext("1026", requType, et_pass);
				} else {
					// 输入的是邮箱
					requType = "1";
					setLoadFindNext("1026", requType, et_pass);
				}

			} else {
				Toast.makeText(getActivity(), "您输入的手机号或邮箱有误，请重新输入",
						Toast.LENGTH_SHORT).show();
			}

			break;
		default:
			break;
		}
	}

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			tv_again.setText("重新获取");
			tv_again.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			tv_again.setClickable(false);
			// Integer division gives whole seconds, e.g. 42700 ms shows "42秒". Clicks stay
			// disabled on every tick.
			tv_again.setText(millisUntilFinished / 1000 + "秒");

		}

	}

	private void setLoadFindNext(String action, String Type, String Code) {
		// A new HttpUtils replaces the field on each call, so the one built in onCreateView is not
		// used here.
		httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		/*
		 * Type 0：手机号，1：邮箱；Code 获取的验证码
		 */
		params.addBodyParameter("action", action);
		params.addBodyParameter("Type", Type);
		params.addBodyParameter("Guid", sectionUtils.getGuid());
		params.addBodyParameter("Code", Code);
		httpUtils.send(HttpRequest.HttpMethod.POST, YmyConfig.getSignUri("api/Member/Member"),
				params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The reply can arrive after the fragment has left its activity. Without
						// this check, the toast and the fragment manager calls would run with no
						// activity.
						if (getActivity() == null) {
							return;
						}
						try {
							JSONObject object = new JSONObject(
									responseInfo.result);
							if ("1".equals(object.optString("status"))) {
								String ResultHint = object.getString("msg");
								Toast.makeText(getActivity(), ResultHint,
										Toast.LENGTH_SHORT).show();
								manager = getFragmentManager();
								transaction = manager.beginTransaction();
								transaction.replace(R.id.layout_bind,
										new RevampPhoneFragment01());
								// commitAllowingStateLoss lets the swap go through even after the
								// activity has saved its state, where a plain commit would throw.
								transaction.commitAllowingStateLoss();
							} else if ("0".equals(object.optString("status"))) {
								String ResultHint = object.getString("msg");
								Toast.makeText(getActivity(), ResultHint,
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						if (getActivity() == null) {
							return;
						}
						// Every transport failure shows the same network toast. The typed code
						// stays in place, so the user can retry.
						Toast.makeText(getActivity(), "网络异常",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

}
