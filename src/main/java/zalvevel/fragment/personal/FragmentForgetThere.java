/*
 * Runs the third step of password recovery. The new password must match the confirmation field. It
 * is then AES-encrypted through AESOperator and sent with the phone number saved in step one to
 * UserInfo.aspx through BaseFragment.postRequestMethod. The handler parses the reply, and code
 * "200" moves ForgetPassActivity to step 4.
 */
package zalvevel.fragment.personal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.solvevex.app.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.activity.ForgetPassActivity;
import zalvevel.application.BaseFragment;
import zalvevel.utils.AESOperator;
import zalvevel.utils.SharedUtils;
import zalvevel.utils.StringUtils;

/***
 * 忘记密码第三步，重置密码
 *
 */
public class FragmentForgetThere extends BaseFragment implements View.OnClickListener {

	private ForgetPassActivity context;
	private EditText etNewPass;
	private EditText etSurePass;
	private TextView tvNext;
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
		rootView = inflater.inflate(R.layout.fragment_forget_there,
				container, false);
		initCurrentView();
		return rootView;
	}
	
	@Override
	protected void initCurrentView() {
		etNewPass = (EditText) rootView.findViewById(R.id.et_new_pass);
		etSurePass = (EditText) rootView.findViewById(R.id.et_sure_pass);
		
		tvNext = (TextView) rootView.findViewById(R.id.next);
		tvNext.setOnClickListener(this);
	}
	
	@Override
	protected void loadData() {
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next:
			String pass = etNewPass.getText().toString();
			if (!StringUtils.isEmpty(pass)) {
				// The reset request is built only when the confirmation field matches; otherwise
				// the user is asked to re-enter it.
				if (checkPass(pass)) {
					resetPass(pass);
				} else {
					showToast("请重新输入确认密码！");
				}
			} else {
				showToast("请输入新密码！");
			}
			break;
		}
	}
	
	private void resetPass(String pass) {
		try {
			// Both helpers are created fresh on each reset attempt.
			sharedUtils = new SharedUtils(getActivity());
			httpUtils = new HttpUtils();
			Map<String, String> reParam = new HashMap<String, String>();
			reParam.put("type", "5");
			// The phone number stored in step one serves as the account name.
			reParam.put("UserName", sharedUtils.getUserforgetName());
			// If encryption throws, the catch below prints the trace and no request is sent, with
			// no message to the user.
			String miPass = AESOperator.getInstance().encrypt(pass);
			reParam.put("pwd", miPass);
			reParam.put("appType", "1");
			// The 0 passed here matches the only case the handler processes.
			postRequestMethod(httpUtils, "UserInfo.aspx",
					reParam, handler, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private boolean checkPass(String pass) {
		String rePass = etSurePass.getText().toString();
		// Case-sensitive exact match with no trimming: "abc" and "abc " do not match.
		return pass.equals(rePass);
	}
	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// The cast assumes the message object is the response body as a String.
				String res = (String) msg.obj;
				try {
					JSONObject object = new JSONObject(res);
					// On any other code the server's "message" is shown, or an empty toast if
					// optString finds no such key.
					if ("200".equals(object.optString("code"))) {
						context.setCurrentFragment(4);
						context.showFragment(4);
					} else {
						showToast(object.optString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
		}
	};
	
	@Override
	protected void goBack() {
		
	}
}
