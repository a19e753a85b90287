/*
 * Lets a user reset a password by confirming a phone number with a four-digit code. Tapping the
 * get-code view generates the code on the device, stores it through SharedUtils, starts a
 * 60-second countdown and posts the code with the phone number. Submitting compares the typed code
 * with the stored one, checks the new password and its confirmation, then posts the AES-encrypted
 * password. Both requests answer through fHandler: what 0 for the code request, what 1 for the
 * reset.
 */
package zalvevel.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.solvevex.app.R;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.application.BaseActivity;
import zalvevel.utils.AESOperator;
import zalvevel.utils.SharedUtils;
import zalvevel.utils.StringUtils;
import zalvevel.utils.TimeLastUtil;
import zalvevel.view.costomdialog.YouMengDialog;

public class FindPassActivity extends BaseActivity implements View.OnClickListener{
	private HttpUtils httpUtils;
	private EditText etPhone;
	private EditText etPass;
	private TextView tvGetCheck;
	private TextView tvSubmit;
	private SharedUtils sharedUtils;
	/**
	 * Created on the first valid code request and reused afterwards; checkYzm and a failed code
	 * request stop it with onFinish then cancel.
	 */
	private TimeLastUtil timeLastUtil=null;
	/**
	 * Always the most recently built dialog, which is the one DialogClickListener dismisses.
	 */
	private YouMengDialog userMsgDialog=null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pass);
		initCurrentView();
	}

	@Override
	protected void initCurrentView() {
		initBackBtn();
		initTitle("找回密码");
		sharedUtils=new SharedUtils(this);
		httpUtils=new HttpUtils();
		tvGetCheck=(TextView)findViewById(R.id.tv_getcheck);
		tvGetCheck.setOnClickListener(this);
		etPhone=(EditText)findViewById(R.id.et_phone);
		etPass=(EditText)findViewById(R.id.et_input_pass);
		tvSubmit=(TextView)findViewById(R.id.tv_submit);
		tvSubmit.setOnClickListener(this);
		super.initCurrentView();
	}

	@Override
	protected void loadData() {
		
	}
	private Handler fHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// The what values match the last argument given to postRequestMethod: 0 from
			// getCheckNum, 1 from resetPass.
			switch (msg.what) {
			case 0:
				try {
					String res=(String)msg.obj;
					showLog("getchecknujm", res);
					JSONObject job=new JSONObject((String)msg.obj);
					String code=job.optString("code");
					// Any code other than "200" ends the countdown early so the user can ask
					// again; a body that is not JSON is only logged and the countdown keeps
					// running.
					if("200".equals(code)){
						showToast("验证码发送中.....");
					}else{
						showToastShort("服务器繁忙，请稍后重试！");
						if(timeLastUtil!=null){
							timeLastUtil.onFinish();
							timeLastUtil.cancel();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 1:
				String res=(String)msg.obj;
				try {
					JSONObject job=new JSONObject(res);
					String code=job.optString("code");
					if("200".equals(code)){
						// Click number 3 makes the confirm button close this screen as well as the
						// dialog.
						initTipMsgDialog("密码修改成功，是否立即登录？", 3);
					}else{
						showToast("服务器繁忙，请稍后重试！");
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

	/**
	 * 密码重置
	 */
	private void resetPass(){
		try {
			String pass=etPass.getText().toString().trim();
			String user=etPhone.getText().toString().trim();
			Map<String, String> reParam=new HashMap<String, String>();
			reParam.put("type", "5");
			reParam.put("UserName", user);

			// A failure here or in the post is caught below, so no request is sent and the user
			// sees nothing.
			String miPass=AESOperator.getInstance().encrypt(pass);
			reParam.put("pwd", miPass);
			reParam.put("appType", "1");
			postRequestMethod(httpUtils, "UserInfo.aspx", reParam, fHandler, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	
	/**
	 * 验证验证码
	 */
	private boolean checkYzm(){
		boolean flag=false;
		EditText etYZM=(EditText)findViewById(R.id.et_input_check);
		String vali=sharedUtils.getValiNum();
		String yzm=etYZM.getText().toString().trim();
		// An empty entry returns false with a toast; a wrong code also stops the countdown but
		// returns false with no message.
		if(!StringUtils.isEmpty(yzm)){
			if(timeLastUtil!=null){
				timeLastUtil.onFinish();
				timeLastUtil.cancel();
			}
			if(yzm.equals(vali)){
				flag=true;
			}
		}else{
			showToast("请输入获取的验证码！");
		}
		return flag;
	}
	
	
	/**
	 * 检查密码
	 */
	private boolean checkPass(){
		boolean flag=false;
		EditText etSurePass=(EditText)findViewById(R.id.et_input_sure_pass);
		String rePass=etSurePass.getText().toString().trim();
		String pass=etPass.getText().toString().trim();
		if(StringUtils.isAccount(pass)){
			if (!StringUtils.isEmpty(rePass)) {
				if(pass.equals(rePass)){
					flag=true;
				}else{
					showToast("请检查确认密码是否正确！");
				}
			}else{
				showToast("请输入确认密码！");
			}
		}else{
			showToast("密码需为6-20位字母数字下划线，不可全数字！");	
		}
		return flag;
	}
	
	
	
	
	/**
	 * 提示信息
	 * @param message
	 * @param clickNum
	 */
	private void initTipMsgDialog(String message,int clickNum){
		//提示框
        userMsgDialog = new YouMengDialog(this);
        userMsgDialog.setCanceledOnTouchOutside(false);
        userMsgDialog.setTitle("系统提示！");
        userMsgDialog.setMessage(message);
		// The cancel button always uses number 2 and only dismisses; the confirm button's
		// behaviour comes from clickNum.
		userMsgDialog.setButton("取消", new DialogClickListener(2));
        userMsgDialog.setButton2("确定",new DialogClickListener(clickNum));
        userMsgDialog.show();
	}
	
	class DialogClickListener implements View.OnClickListener{
		private int num;
		public DialogClickListener(int num){
			this.num=num;
		}
		@Override
		public void onClick(View v) {
			// 1 and 2 only dismiss; 3 also finishes the activity; any other number does nothing.
			switch (num) {
			case 1:
				userMsgDialog.dismiss();
				break;
			case 2:
				userMsgDialog.dismiss();
				break;
			case 3:
				userMsgDialog.dismiss();
				finish();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_getcheck:
			String  phoneNum=etPhone.getText().toString().trim();
			if(!StringUtils.isEmpty(phoneNum)&&StringUtils.isMobileNO(phoneNum)){
				// A second valid request restarts the existing countdown and still generates and
				// sends a new code.
				if(timeLastUtil!=null){
					timeLastUtil.start();
				}else{
					timeLastUtil=new TimeLastUtil(this, 60000, 1000, tvGetCheck);
					timeLastUtil.start();
				}
				getCheckNum(phoneNum);
			}else{
				initTipMsgDialog("请输入正确的手机号码！", 1);
			}
			break;
		case R.id.tv_submit:
			// Short-circuit order: the password is checked only after the code matches, and the
			// reset is sent only when both pass.
			if(checkYzm()){
				if(checkPass()){
					resetPass();
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 从服务器获取验证码
	 * @param phoneNum
	 */
	private void getCheckNum(String phoneNum){
		Map<String, String> params=new HashMap<String, String>();
		params.put("type", "4");
		// The key spelling "moblie" is kept as written.
		params.put("moblie", phoneNum);
		// The same value is stored locally, which is what checkYzm later compares against.
		params.put("Variable", getVialmNum());
		postRequestMethod(httpUtils, "UserInfo.aspx", params, fHandler, 0);
		
	}
	
	/**
	 * 随机生成验证码
	 */
	private String getVialmNum(){
		StringBuffer stringBuffer=new StringBuffer();
		int item;
		// Digits are appended as text, so leading zeros stay: draws 0, 4, 2, 7 give "0427".
		for(int i=0;i<4;i++){
			item=getValiNum(0, 10);
			stringBuffer.append(item);
		}
		sharedUtils.setValiNum(stringBuffer.toString());
		return stringBuffer.toString();
	}

	public int getValiNum(int begin,int end){
		SecureRandom random=new SecureRandom();
		// Returns a value in [begin, end): with (0, 10), nextInt(10) gives 0 to 9. end must be
		// greater than begin, or nextInt throws.
		int value=random.nextInt(end-begin)+begin;
		return value;
	}
}
