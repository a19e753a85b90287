/*
 * Rebinds the account's email in two requests: the countdown button asks the server to mail a code
 * to the typed address, and the next button sends that address with the typed code. Both go
 * through postMethod to the same endpoint and return on mhandler, message 0 for the code request
 * and message 1 for the bind. A status "1" reply to the first starts the 60-second TimeCount that
 * locks the countdown button. A status "1" reply to the second toasts and closes the activity.
 */
package com.solvevex.fragment.revampemail;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.fragment.base.BaseFragment;
import com.solvevex.utils.RegexpUtils;
import com.solvevex.utils.SectionUtils;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *修改邮箱界面
 */
public class RevampEmailFragment01 extends BaseFragment implements View.OnClickListener {
	private Button btn_email_next,btn_countdown;
	private ImageView iv_tbb_back;
	private TextView tv_tbb_title;
	private EditText et_email,et_password;
	private String str_email,str_password;
	private TimeCount time;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_revampemail01, container, false);
		setContent();
		// 60000 ms with a 1000 ms tick. It starts only after the server confirms the code was
		// sent, not on the tap itself.
		time = new TimeCount(60000, 1000);
		return rootView;
	}

	@Override
	protected void initView() {
		iv_tbb_back = (ImageView) rootView.findViewById(R.id.iv_tbb_back);
		tv_tbb_title = (TextView) rootView.findViewById(R.id.tv_tbb_title);
		tv_tbb_title.setText("绑定邮箱");
		btn_email_next=(Button) rootView.findViewById(R.id.btn_email_next);
		btn_countdown=(Button) rootView.findViewById(R.id.btn_countdown);
		et_email=(EditText) findViewById(R.id.et_email);
		et_password=(EditText) findViewById(R.id.password);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Clears replies already queued on mhandler, so none toasts or finishes the activity after
		// the fragment has stopped.
		mhandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops the countdown so it no longer writes to btn_countdown after the view is gone.
		time.cancel();
	}

	Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String _emailNew;
			switch (msg.what) {
			case 0:
				String _emial_code = (String) msg.obj;
				try {
					JSONObject object = new JSONObject(_emial_code);
					// Status "1" toasts the server's msg and starts the countdown. Status "0" only
					// toasts, and any other status shows nothing.
					if ("1".equals(object.optString("status"))) {
						String ResultHint = object.getString("msg");
						Toast.makeText(getActivity(), ResultHint,
								Toast.LENGTH_SHORT).show();
						time.start();
					}else if ("0".equals(object.optString("status"))) {
						String ResultHint = object.getString("msg");
						Toast.makeText(getActivity(), ResultHint,
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
				case 1:
					 _emailNew = (String) msg.obj;
					try {
						JSONObject object = new JSONObject(_emailNew);
						// A successful bind ends the whole activity, not just this fragment. On
						// "0" the user stays on the screen to correct the code.
						if ("1".equals(object.optString("status"))) {
							String ResultHint = object.getString("msg");
							Toast.makeText(getActivity(), ResultHint,
									Toast.LENGTH_SHORT).show();
							getActivity().finish();
						}else if ("0".equals(object.optString("status"))) {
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
		btn_email_next.setOnClickListener(this);
		iv_tbb_back.setOnClickListener(this);
		btn_countdown.setOnClickListener(this);
	}

	@Override
	protected void reLoadData() {

	}

	@Override
	protected void loadMoreData() {

	}

	@Override
	protected Object parseData(String json) {
		return json;
	}

	@Override
	public void onClick(View v) {
		// Both fields are read on every click, the back arrow included, so each branch works from
		// the current text.
		str_email=et_email.getText().toString();
		str_password=et_password.getText().toString();
		switch (v.getId()) {
		case R.id.btn_countdown:
			if (!TextUtils.isEmpty(str_email)) {
				if (RegexpUtils.isEmail(str_email)) {
					RequestParams params = new RequestParams();
					// Action 1019 carries only the email, with no Guid, unlike the bind request
					// below.
					params.addBodyParameter("action", "1019");
					params.addBodyParameter("Email", str_email);
					postMethod(YmyConfig.getSignUri("api/Member/Member"), params,
							mhandler, 0);
				} else {
					Toast.makeText(getActivity(), "请输入正确格式邮箱！", Toast.LENGTH_LONG)
							.show();
				}

			} else {
				Toast.makeText(getActivity(), "输入的内容不能为空", Toast.LENGTH_SHORT).show();
			}

			break;
			case R.id.btn_email_next:
				if (RegexpUtils.isEmail(str_email)) {					
					// The code must be non-empty and pass RegexpUtils.isNumeric before action 1020
					// sends Guid, email and code. Otherwise only a toast is shown.
					if (!TextUtils.isEmpty(str_password)&& RegexpUtils.isNumeric(str_password)) {
						RequestParams requestParams = new RequestParams();
						requestParams.addBodyParameter("action", "1020");
						requestParams.addBodyParameter("Guid", new SectionUtils(getActivity())
								.getGuid());
						requestParams.addBodyParameter("Email", str_email);
						requestParams.addBodyParameter("Code", str_password);
						postMethod(YmyConfig.getSignUri("api/Member/Member"),
								requestParams, mhandler, 1);
					}else {
						Toast.makeText(getActivity(), "请输入正确验证码！", Toast.LENGTH_LONG)
						.show();
					}
				}else {
					Toast.makeText(getActivity(), "请输入正确格式邮箱", Toast.LENGTH_LONG)
					.show();
				}
				break;
			case R.id.iv_tbb_back:
				getActivity().finish();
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
			btn_countdown.setText("重新获取");
			btn_countdown.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			btn_countdown.setClickable(false);
			// Whole seconds remain, e.g. 9400 ms shows "9秒". The button stays unclickable until
			// onFinish enables it again.
			btn_countdown.setText(millisUntilFinished / 1000 + "秒");

		}

	}
}
