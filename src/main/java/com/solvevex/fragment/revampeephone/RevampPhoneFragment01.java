/*
 * Changes the user's phone number in two steps with two buttons. btn_countdown checks the phone
 * and requests a code with action 1017; a success reply starts a 60-second countdown that locks
 * that button. btn_getcaptcha sends the phone, the numeric code and the session Guid with action
 * 1016, and a success reply closes the activity. Both replies come back to mhandler, as what 0 and
 * 2, and each shows the server's msg text as a toast.
 */
package com.solvevex.fragment.revampeephone;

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

public class RevampPhoneFragment01 extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "RevampPhoneFragment01";
    private ImageView iv_tbb_back;
    private Button btn_getcaptcha, btn_countdown;
    /**
     * Countdown created in onCreateView, started by a successful code request and cancelled in
     * onDestroyView.
     */
    private TimeCount time;
    private EditText et_phone,et_password;
    private SectionUtils sectionUtils;
    /**
     * Both fields are re-read from the inputs on every click, so each request uses the current
     * text.
     */
    private String phone,password;
    private TextView tv_tbb_title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_revampphone01, container, false);
        sectionUtils = new SectionUtils(getActivity());
        setContent();
        // 60000 ms in total with a tick each 1000 ms, so the button counts down about 60 seconds.
        time = new TimeCount(60000, 1000);
        return rootView;
    }

    @Override
    protected void initView() {
        iv_tbb_back = ((ImageView) rootView.findViewById(R.id.iv_tbb_back));
        tv_tbb_title = (TextView) rootView.findViewById(R.id.tv_tbb_title);
        tv_tbb_title.setText("更换手机号");
        btn_getcaptcha = (Button) rootView.findViewById(R.id.btn_getcaptcha);
        btn_countdown = ((Button) rootView.findViewById(R.id.btn_countdown));
        et_phone = ((EditText) rootView.findViewById(R.id.et_phone));
        // This field holds the verification code: onClick sends it as "Code" and requires it to be
        // numeric.
        et_password = ((EditText) rootView.findViewById(R.id.password));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing queued messages stops a late reply from showing toasts or starting the timer
        // after the fragment stops.
        mhandler.removeCallbacksAndMessages(null);
    }

    /**
     * 创建Handler
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String result = (String) msg.obj;
                    try {
                        JSONObject object = new JSONObject(result);
                        // If status is "1" but msg is missing, getString throws, the exception is
                        // only logged, and the countdown does not start; a status other than "1"
                        // or "0" shows nothing.
                        if ("1".equals(object.optString("status"))) {
                            String ResultHint = object.getString("msg");
                            Toast.makeText(getActivity(), ResultHint, Toast.LENGTH_SHORT).show();
                            time.start();
                        } else if ("0".equals(object.optString("status"))) {
                            String ResultHint = object.getString("msg");
                            Toast.makeText(getActivity(), ResultHint, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    String result2 = (String) msg.obj;
                    try {
                        JSONObject object = new JSONObject(result2);
                        // On success the host activity closes; on "0" the user stays to correct
                        // the input.
                        if ("1".equals(object.optString("status"))) {
                            String ResultHint = object.getString("msg");
                            Toast.makeText(getActivity(), ResultHint, Toast.LENGTH_SHORT).show();
                            getActivity().finish();
                        } else if ("0".equals(object.optString("status"))) {
                            String ResultHint = object.getString("msg");
                            Toast.makeText(getActivity(), ResultHint, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /*定义一个倒计时的内部类*/
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Once time runs out, the button can be used again to request a new code.
            btn_countdown.setText("重新获取");
            btn_countdown.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Each tick keeps the button locked and shows whole seconds left, e.g. 59999 ms / 1000
            // = 59 gives "59秒".
            btn_countdown.setClickable(false);
            btn_countdown.setText(millisUntilFinished / 1000 + "秒");
        }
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
    protected Object parseData(String result) {
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops ticks from writing to a button whose view has been destroyed.
        time.cancel();
    }

    @Override
    public void onClick(View v) {
        // Read even for the back button, since one listener serves all three views.
        phone=et_phone.getText().toString();
        password=et_password.getText().toString();
        switch (v.getId()) {
            case R.id.iv_tbb_back:
                getActivity().finish();
                break;
            case R.id.btn_countdown:
                // A code is requested only when RegexpUtils.isMobileNO accepts the phone;
                // otherwise only a toast is shown.
                if (RegexpUtils.isMobileNO(phone)){
                    RequestParams params=new RequestParams();
                    params.addBodyParameter("action","1017");
                    params.addBodyParameter("Phone",phone);
                    postMethod(YmyConfig.getSignUri("api/Member/Member"),params,mhandler,0);
                }else {
                    Toast.makeText(getActivity(), "请输入正确手机号！", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_getcaptcha:
                if (RegexpUtils.isMobileNO(phone)) {
                    // The code must be non-empty and pass RegexpUtils.isNumeric before it is sent.
                    if (!TextUtils.isEmpty(password)&&RegexpUtils.isNumeric(password)) {
                        RequestParams requestParams=new RequestParams();
                        requestParams.addBodyParameter("action","1016");
                        // The Guid from SectionUtils goes with the new phone and code, and the
                        // reply is handled under what 2.
                        requestParams.addBodyParameter("Guid",sectionUtils.getGuid());
                        requestParams.addBodyParameter("Phone",phone);
                        requestParams.addBodyParameter("Code",password);
                        postMethod(YmyConfig.getSignUri("api/Member/Member"),requestParams,mhandler,2);
                    } else {
                        Toast.makeText(getActivity(), "请输入正确验证码！", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "请输入正确手机号！", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
