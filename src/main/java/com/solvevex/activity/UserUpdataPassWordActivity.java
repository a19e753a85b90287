/*
 * Verifies the account before the password change. The user types a phone number or email and a
 * code. The countdown button calls userFind: action 1015 with "Phone" or action 1018 with "Email".
 * On status "1" it starts a 60-second TimeCount that keeps the button disabled. The btn_getcaptcha
 * button calls setLoadFindNext with action 1026, Type "0" for phone or "1" for email, and the
 * typed code. On status "1" it opens UserInfoPasswordActivity and closes this screen. Both
 * requests use the activity's own HttpUtils callbacks. mhandler's case 0 handles a reply carrying
 * data.randNum.
 */
package com.solvevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.utils.RegexpUtils;
import com.solvevex.utils.SectionUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证信息页面
 */

public class UserUpdataPassWordActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Created in onCreate and replaced by a new instance on each setLoadFindNext call.
     */
    private HttpUtils httpUtils;
    private ImageView iv_tbb_back;
    private TextView tv_tbb_title;
    private Button btn_getcaptcha;
    private Button btn_countdown;
    private EditText et_phone;
    private EditText et_password;
    /**
     * Filled from data.randNum when mhandler's case 0 gets status "1".
     */
    private String yanzhengma;
    private String et_name;
    private String et_pass;
    /**
     * "0" for a phone account, "1" for an email account, sent as Type.
     */
    private String requType;
    /**
     * Started after a successful code request and cancelled in onDestroy.
     */
    private TimeCount time;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatapass);
        httpUtils = new HttpUtils();
        // 60000 ms in total, ticking every 1000 ms.
        time = new TimeCount(60000, 1000);
    }

    @Override
    protected void initView() {
        iv_tbb_back= (ImageView) rootView.findViewById(R.id.iv_tbb_back);
        tv_tbb_title= (TextView) rootView.findViewById(R.id.tv_tbb_title);
        tv_tbb_title.setText("验证信息");
        btn_getcaptcha= (Button) rootView.findViewById(R.id.btn_getcaptcha);
        btn_countdown= (Button) rootView.findViewById(R.id.btn_countdown);
        et_phone= (EditText) rootView.findViewById(R.id.et_phone);
        et_password= (EditText) rootView.findViewById(R.id.password);
    }
    @Override
    protected void onStop() {
        super.onStop();
        mhandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so no later tick or finish touches the button of a
        // destroyed screen.
        time.cancel();
        super.onDestroy();
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void setListener() {
        iv_tbb_back.setOnClickListener(this);
        btn_getcaptcha.setOnClickListener(this);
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
        // Both fields are read on every click, so each branch works on the current text.
        et_name = et_phone.getText().toString();
        et_pass = et_password.getText().toString();
        switch (v.getId()){
            case R.id.btn_countdown:
                if (!TextUtils.isEmpty(et_name)) {
                    // Phone is tested first, so input that matches both patterns is sent as a
                    // phone number with action 1015.
                    if (RegexpUtils.isMobileNO(et_name)) {
                        userFind("Phone", et_name, "1015");
                    } else if (RegexpUtils.isEmail(et_name)) {
                        userFind("Email",et_name, "1018");
                    }  else {
                        Toast.makeText(this, "您输入的手机号或邮箱有误，请重新输入", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "输入的内容不能为空，请重新输入", Toast.LENGTH_SHORT).show();
                }
            break;
            case R.id.btn_getcaptcha:
                et_name = et_phone.getText().toString();
                et_pass = et_password.getText().toString();
                // Phone gives Type "0" and email gives Type "1". Either way, the password field's
                // text is sent as Code.
                if (RegexpUtils.isMobileNO(et_name)||RegexpUtils.isEmail(et_name)) {
                    if (RegexpUtils.isMobileNO(et_name)) {
                        requType = "0";
                        setLoadFindNext("1026",requType,et_pass);
                    }   else if (RegexpUtils.isEmail(et_name)) {
                        requType = "1";
                        setLoadFindNext("1026",requType,et_pass);
                    }  else {
                        Toast.makeText(this, "您输入的手机号或邮箱有误，请重新输入", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "您输入的手机号或邮箱有误，请重新输入", Toast.LENGTH_SHORT).show();
                }
            break;
            case R.id.iv_tbb_back:
                finish();
            break;
        }
    }
    Handler mhandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String _phone_code = (String) msg.obj;
                    try {
                        JSONObject object = new JSONObject(_phone_code);
                        if ("1".equals(object.optString("status"))) {
                            String ResultHint = object.getString("msg");
                            Toast.makeText(UserUpdataPassWordActivity.this, ResultHint, Toast.LENGTH_SHORT).show();
                            // The timer's first tick disables the button, so no new code can be
                            // requested until onFinish.
                            time.start();

                            JSONObject dataobject=object.getJSONObject("data");
                            // getJSONObject throws if data is missing. dissMissLoadingView comes
                            // after it, so in that case the loading view is not dismissed.
                            yanzhengma=dataobject.getString("randNum");
                            dissMissLoadingView();
                        } else if ("0".equals(object.optString("status"))) {
                            String ResultHint = object.getString("msg");
                            Toast.makeText(UserUpdataPassWordActivity.this, ResultHint, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        ;
    };
    /**
     * Drives the countdown button. Each tick keeps it disabled and shows the remaining seconds,
     * and the finish re-enables it with the retry label.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            btn_countdown.setText("重新获取");
            btn_countdown.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            btn_countdown.setClickable(false);
            // Integer division drops the fraction, e.g. 45300 ms left shows "45秒".
            btn_countdown.setText(millisUntilFinished / 1000 + "秒");
        }
    }
    /**
     * accountField is the body key ("Phone" or "Email") under which the account is sent, and
     * action selects the server operation.
     */
    private void userFind(String accountField, String account, String action) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("Guid", new SectionUtils(this).getGuid());
        params.addBodyParameter(accountField, account);
        params.addBodyParameter("action", action);
        httpUtils.send(HttpRequest.HttpMethod.POST,
                YmyConfig.getSignUri("api/Member/Member"), params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject object = new JSONObject(
                                    responseInfo.result);
                            if ("1".equals(object.optString("status"))) {
                                String ResultHint = object.getString("msg");
                                Toast.makeText(UserUpdataPassWordActivity.this, ResultHint,
                                        Toast.LENGTH_SHORT).show();
                                // Starts the countdown only on status "1". Any other status shows
                                // nothing beyond the toast, and the button stays clickable.
                                time.start();
                            } else if ("0".equals(object.optString("status"))) {
                                String ResultHint = object.getString("msg");
                                Toast.makeText(UserUpdataPassWordActivity.this, ResultHint,
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
				// A transport failure only shows a toast, and the timer is not started.
				Toast.makeText(UserUpdataPassWordActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Code carries the text from the password field. Type tells the server whether the account is
     * a phone number or an email.
     */
    private void setLoadFindNext(String action, String Type, String Code) {
        httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", action);
        params.addBodyParameter("Type", Type);
        params.addBodyParameter("Guid", new SectionUtils(this).getGuid());
        params.addBodyParameter("Code", Code);
        httpUtils.send(HttpRequest.HttpMethod.POST,
                YmyConfig.getSignUri("api/Member/Member"), params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject object = new JSONObject(
                                    responseInfo.result);
                            if ("1".equals(object.optString("status"))) {
                                // The fields are re-read trimmed, but the intent below carries no
                                // extras, so the next screen receives neither value.
                                et_name = et_phone.getText().toString().trim();
                                et_pass = et_password.getText().toString().trim();
                                Intent intent = new Intent(
                                        UserUpdataPassWordActivity.this, UserInfoPasswordActivity.class);
                                startActivity(intent);
                                // Closing this screen means Back from the password screen does not
                                // return to verification.
                                finish();
                            } else if ("0".equals(object.optString("status"))) {
                                String ResultHint = object.getString("msg");
                                Toast.makeText(
                                        UserUpdataPassWordActivity.this,
                                        ResultHint,
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // Network failure leaves the user on this screen to retry.
                        Toast.makeText(UserUpdataPassWordActivity.this, "网络异常", Toast.LENGTH_SHORT)
                                .show();
                    }
                });
    }
}
