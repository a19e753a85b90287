/*
 * Lets a signed-in user change their password. A tap on the submit view reads the old and new
 * password fields, and checkValue rejects input that is empty, badly formed or unchanged, with a
 * toast. resetPassWord then encrypts both values and posts them along with the stored user id. The
 * reply comes back on resetHandler as message 0, which parses the JSON and either closes the
 * screen and opens LoginActivity or shows the server's message.
 */
package zalvevel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.solvevex.app.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.application.BaseActivity;
import zalvevel.utils.AESOperator;
import zalvevel.utils.SharedUtils;
import zalvevel.utils.StringUtils;

public class ResetPassActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView resetSubmit;
	private EditText resetNewPass;
	private EditText resetPass;
	private EditText resetPhone;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_pass); 
		initCurrentView();
	}

	@Override
	protected void initCurrentView() {
		initTitle("修改密码");
		initBackBtn();
		resetPhone  = (EditText) findViewById(R.id.et_reset_phone);
		resetPass  = (EditText) findViewById(R.id.et_reset_pass);
		resetNewPass  = (EditText) findViewById(R.id.et_reset_newpass);
		
		resetSubmit = (TextView) findViewById(R.id.reset_register);
		resetSubmit.setOnClickListener(this);

		super.initCurrentView();
	}

	@Override
	protected void goBack() {
		finish();
	}

	@Override
	protected void loadData() {	

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reset_register:
			String pass = resetNewPass.getText().toString().trim();
			String  oldpass = resetPass.getText().toString().trim();
			resetPhone.getText().toString().trim();
			checkValue(pass,oldpass);
		break;
		}
	}

	/**
	 * The checks run in order and only the first failure is reported. The new password must pass
	 * StringUtils.isAccount and differ from the old one before any request is sent.
	 */
	private void checkValue(String pass,String oldpass) {
		if(StringUtils.isEmpty(oldpass)){
			showToast("请输入原始密码！");
		}else if (!StringUtils.isAccount(pass)) {
			showToast("密码需为6-20位字母数字下划线，不可全数字");
		}else if(pass.equals(oldpass)){
			showToast("两次密码不能相同！");
		}else{
			try {
				resetPassWord(pass,oldpass);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	private void resetPassWord(String pass,String oldpass) throws Exception {
		SharedUtils sharedUtils = new SharedUtils(this);
		HttpUtils httpUtils = new HttpUtils();
		// Both passwords go through the same AESOperator instance, and only the encrypted strings
		// are put into params.
		String mipaw = AESOperator.getInstance().encrypt(pass);
		String mioldPaw =AESOperator.getInstance().encrypt(oldpass);	
		Map<String, String> params = new HashMap<>();
		params.put("type",  "11");
		params.put("userId",sharedUtils.getUserId());
		params.put("pwd", mipaw);
		params.put("opwd", mioldPaw);
		params.put("appType", "1");
		// The final 0 is the message code that resetHandler handles in case 0, so the two must
		// stay equal or the reply falls into the default branch and is ignored.
		postRequestMethod(httpUtils, "PersonalCenter.aspx", params, resetHandler, 0);
	}
	private  Handler resetHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 0:
				String resetStr = (String)msg.obj;
				JSONObject object;
				try {
					object  = new JSONObject(resetStr);
					// Only code "200" counts as success. The screen closes and opens LoginActivity
					// so the user signs in again; any other code shows the server's message, and a
					// reply that is not JSON is logged and reported with a toast.
					if("200".equals(object.optString("code"))){
						showToast("修改成功，请重新登录！");
						finish();
						startActivity(new Intent(ResetPassActivity.this ,LoginActivity.class));
					}else{
						showToast(object.optString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showToast("服务器返回数据异常，请稍后确认密码是否已修改！");
				}
				break;
			default :
				break;
			}
		};
	};
}
