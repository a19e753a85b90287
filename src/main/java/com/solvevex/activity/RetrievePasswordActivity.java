/*
 * Lets a user who forgot the password ask the server for a verification code by phone number or
 * email, then checks the typed code on the device before moving on. onClick sorts the input with
 * RegexpUtils into request type "0" (phone) or "1" (email) and calls userRegister, which POSTs to
 * the member endpoint. On a status "1" reply it stores data.randNum in CodeResult and starts a
 * 60-second TimeCount that keeps the button disabled. The Next button compares the typed code with
 * CodeResult and, on a match, hands UserName and Code to SetNewPassWordActivity. CodeResult is the
 * only state shared between the request callback and the Next check, so Next fails until a code
 * has arrived.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件描述：找回密码的界面
 *
 */
public class RetrievePasswordActivity extends BaseActivity implements View.OnClickListener {

    private Button retrieve_bt_getcaptcha;  //获取验证码
    private EditText retrieve_et_name;  //用户名
    private EditText retrieve_et_password;   //验证码
    private Button retrieve_bt_next;   //下一步
    private TextView retrieve_tv_hint;   //验证码
    private TimeCount time;  //倒计时时间
    private ImageView iv_tbb_back;  //返回
    private TextView tv_tbb_title;    //标题
    private String et_name;   //输入的手机号或邮箱地址
    private String et_pass;   //输入的验证码
    /**
     * Set only from a status "1" reply and null until then; since equals against null is false,
     * Next rejects every code before a request succeeds, and each later success overwrites it.
     */
    private String  CodeResult;   //平台返回的验证码
    /**
     * Written in onClick just before each request and sent as that request's Type value.
     */
    private String  requType;   //请求类型：0 手机，1 邮箱

    /**
     * Expects msg.obj under what 0 to be a raw JSON reply string and reads it the same way
     * userRegister's callback does.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String _newPass = (String) msg.obj;
                    try {
                        JSONObject object = new JSONObject(_newPass);
                        // optString yields "" when status is missing, so such a reply matches
                        // neither branch and the user sees nothing.
                        if ("1".equals(object.optString("status"))) {
                            //获取成功
                            JSONObject getData = object.getJSONObject("data");
                            //验证码
                           CodeResult = getData.getString("randNum");
                            Toast.makeText(RetrievePasswordActivity.this,"验证码："+CodeResult,Toast.LENGTH_SHORT).show();
                            // Starting the timer again restarts the countdown from the full 60
                            // seconds.
                            time.start();
                        }else if("0".equals(object.optString("status"))){
                            String ResultHint=object.getString("msg");
                            Toast.makeText(RetrievePasswordActivity.this,ResultHint,Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A malformed body or a missing data, randNum or msg field ends up here;
                        // the error is only printed and no toast is shown.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve);
        //声明倒计时对象  60秒  计时单位  1秒
        time = new TimeCount(60000,1000);

    }

    @Override
    protected void initView() {
        iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);
        tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);
        tv_tbb_title.setText("找回密码");
        retrieve_tv_hint = (TextView) findViewById(R.id.retrieve_tv_hint);
        retrieve_et_name = (EditText) findViewById(R.id.retrieve_et_name);
        retrieve_et_password = (EditText) findViewById(R.id.retrieve_et_password);
        retrieve_bt_getcaptcha = (Button) findViewById(R.id.retrieve_bt_getcaptcha);
        retrieve_bt_next = (Button) findViewById(R.id.retrieve_bt_next);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops messages still queued when the screen stops, so their replies are not handled
        // while it is hidden.
        mhandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super stops onTick and onFinish from touching the button once the
        // activity is destroyed.
        time.cancel();
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        iv_tbb_back.setOnClickListener(this);
        retrieve_bt_next.setOnClickListener(this);
        retrieve_bt_getcaptcha.setOnClickListener(this);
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
    protected Object parseData(String json) {
        return json;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.retrieve_bt_getcaptcha:
                //获取验证码
               et_name = retrieve_et_name.getText().toString();
                if(!TextUtils.isEmpty(et_name)) {
                    // The phone pattern is tested first, so input that matches both patterns is
                    // sent as type "0".
                    if (RegexpUtils.isMobileNO(et_name)) {  //正则验证手机
                        requType ="0";
                        // The action code "1008" is passed through unchanged as the action body
                        // parameter.
                        userRegister(et_name, requType,"1008");
                    } else if (RegexpUtils.isEmail(et_name)) {//正则验证邮箱
                        requType ="1";
                        userRegister(et_name,requType,"1008");

                    } else {
                        Toast.makeText(this, "您输入的手机号或邮箱有误，请重新输入", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(this,"输入的内容不能为空，请重新输入",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.retrieve_bt_next:
                //下一步
                et_name = retrieve_et_name.getText().toString();
                et_pass = retrieve_et_password.getText().toString();
                // Here the name only has to pass one of the two format checks; no request is sent
                // at this step.
                if(RegexpUtils.isMobileNO(et_name)||RegexpUtils.isEmail(et_name)){
                    // The code is checked only on the device, by exact string match against
                    // CodeResult, so spaces and case count.
                    if (!TextUtils.isEmpty(et_pass)&&et_pass.equals(CodeResult)){

                        showToast("手机号："+et_name+"\n验证码："+et_pass);
                        Intent intent = new Intent(this,SetNewPassWordActivity.class);
                        //把用户名和验证码传下去
                        Bundle bundle = new Bundle();
                        bundle.putString("UserName",et_name);
                        bundle.putString("Code",et_pass);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Finishing removes this screen from the back stack, so going back from
                        // the next screen skips it.
                        finish();
                    }else {
                        Toast.makeText(this,"您输入的验证码有误，请重新输入",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(this, "您输入的手机号或邮箱有误，请重新输入", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.iv_tbb_back:
                //返回
                finish();
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void userRegister(String phone,String Type,String action){
        // Sends a form POST asynchronously through xUtils HttpUtils, carrying UserName, Type and
        // action, and handles the reply in the callback below.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("UserName",phone);
        //类型
        params.addBodyParameter("Type",Type);
        //行为代码
        params.addBodyParameter("action",action);
        // The target URL is whatever YmyConfig.getSignUri returns for the member path.
        httpUtils.send(HttpRequest.HttpMethod.POST, YmyConfig.getSignUri("api/Member/Member"),params, new RequestCallBack<String>() {
            //请求成功
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    // The code is stored and the countdown started only on status "1", so a
                    // rejected request leaves the button clickable for another try.
                    if ("1".equals(object.optString("status"))){
                        //获取成功
                        String ResultHint = object.getString("msg");
                        Toast.makeText(RetrievePasswordActivity.this, ResultHint, Toast.LENGTH_SHORT).show();
                        JSONObject dataobject = object.getJSONObject("data");
                         // The server message has already been shown by this point; if data or
                         // randNum is missing the exception skips the next two steps, leaving
                         // CodeResult and the timer unchanged.
                         CodeResult= dataobject.getString("randNum");
                        time.start();
                    }else if("0".equals(object.optString("status"))){
                        String ResultHint = object.getString("msg");
                        Toast.makeText(RetrievePasswordActivity.this, ResultHint, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            //请求失败
            @Override
            public void onFailure(HttpException e, String s) {
                // Nothing is retried, but the button stays enabled, so the user can simply tap it
                // again.
                Toast.makeText(RetrievePasswordActivity.this, "网络异常", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        /**
         * Total duration and tick interval are both in milliseconds and are passed straight to
         * CountDownTimer.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            retrieve_bt_getcaptcha.setText("重新验证");
            // Makes the button clickable again once the countdown ends; the new text marks it as a
            // resend.
            retrieve_bt_getcaptcha.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished){//计时过程显示
            // Setting this on every tick keeps the button disabled for the whole countdown until
            // onFinish clears it.
            retrieve_bt_getcaptcha.setClickable(false);
            // Integer division truncates, so 45800 ms left is shown as "45秒".
            retrieve_bt_getcaptcha.setText(millisUntilFinished /1000 +"秒");
        }
    }
}
