/*
 * Phone login page: it requests a verification code for the typed number, then posts the number
 * and code to the member API. On success it finishes the host and saves the same session data and
 * service logins as the password page. timeLastUtil is tied to the get-code button: getVeriCode
 * starts it before sending and stops it when the request fails, and onDestroyView cancels it, so
 * initViewsAndEvents must run before either. The push alias goes through mHandler and
 * mAliasCallback, which retry after a delay on one result code.
 */
package com.solvevex.app.user.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.xiaoneng.uiapi.Ntalker;

import com.jpush.ExampleUtil;
import com.squareup.okhttp.Request;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.app.base.YMYFragment;
import com.solvevex.app.user.bean.GetVeriCodeResult;
import com.solvevex.app.user.bean.LoginResult;
import com.solvevex.library.SCUtils;
import com.solvevex.library.utils.OkHttpManager;
import com.solvevex.library.utils.ResourceUtils;
import com.solvevex.library.utils.SPUtils;
import com.solvevex.library.utils.TimeLastUtil;
import com.solvevex.library.utils.ToastUtils;
import com.solvevex.utils.RegexpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PhoneLoginFragment extends YMYFragment {
    @BindView(R.id.phone_login_name)
    EditText phoneLoginName;
    @BindView(R.id.phone_login_getvericode)
    Button phoneLoginGetvericode;
    @BindView(R.id.phone_login_pass)
    EditText phoneLoginPass;
    @BindView(R.id.phone_login_commit)
    Button phoneLoginCommit;

    /**
     * Built in initViewsAndEvents from the host activity, 60000 ms, 1000 ms and the get-code
     * button; it is null until then.
     */
    TimeLastUtil timeLastUtil;

    public static PhoneLoginFragment create() {
        PhoneLoginFragment phoneLoginFragment = new PhoneLoginFragment();
        Bundle arg = new Bundle();
        phoneLoginFragment.setArguments(arg);
        return phoneLoginFragment;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_phone_login;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        timeLastUtil = new TimeLastUtil(getActivity(), 60000L, 1000L, phoneLoginGetvericode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled here so a timer started by getVeriCode stops along with the view; this assumes
        // initViewsAndEvents has already created it.
        timeLastUtil.cancel();
    }

    @OnClick({R.id.phone_login_getvericode,
            R.id.phone_login_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone_login_getvericode:
                // Read at click time and passed on, so getVeriCode validates the number itself.
                String phone = phoneLoginName.getText().toString().trim();
                getVeriCode(phone);
                break;
            case R.id.phone_login_commit:
                phoneLogin();
                break;
            default:
                break;
        }
    }

    private void phoneLogin() {
        String phone = phoneLoginName.getText().toString().trim();
        String veriCode = phoneLoginPass.getText().toString().trim();
        // Only a mobile number is accepted here, unlike the password page, which also takes an
        // email; the code only has to be non-empty after trimming.
        if (RegexpUtils.isMobileNO(phone) && !TextUtils.isEmpty(veriCode)) {
            Map<String, String> params = new HashMap<>();
            params.put("UserName", phone);
            params.put("Code", veriCode);
            // Action 1005 is sent with SourceType 2; the code request uses action 1004 on the same
            // endpoint.
            params.put("action", "1005");
            params.put("SourceType", "2");
            OkHttpManager.postAsyn(YmyConfig.getSignUri("api/Member/Member"), new OkHttpManager.ResultCallback<LoginResult>() {
                @Override
                public void onError(Request request, Exception e) {
                    // A failure, a null response and a status other than 1 all show this one
                    // verification error toast.
                    ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.toast_check_phone_vericode_err));
                }

                @Override
                public void onResponse(LoginResult response) {
                    if (response != null) {
                        if (response.getStatus() == 1) {
                            // Unlike password login, the host is finished before the session
                            // fields are stored. A host that the user already left has nothing to
                            // finish.
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                            // These are the same four keys that PassLoginFragment writes.
                            SPUtils.put(mContext, "guid", response.getData().getGuid());
                            SPUtils.put(mContext, "userName", response.getData().getUserName());
                            SPUtils.put(mContext, "Uname", response.getData().getUname());
                            SPUtils.put(mContext, "userID", response.getData().getUserID());
                            Ntalker.getInstance().login(response.getData().getUserID(), response.getData().getUname(), 0);
                            setAlias(response.getData().getUserID());
                            // Recorded with the phone login-way string, where the password page
                            // passes its own string.
                            SCUtils.getScUtils().ymyLogin(
                                    mContext,
                                    response.getData().getGuid(),
                                    ResourceUtils.getString(mContext, R.string.login_way_phone)
                            );
                        } else {
                            ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.toast_check_phone_vericode_err));
                        }
                    } else {
                        ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.toast_check_phone_vericode_err));
                    }
                }
            }, params);
        } else {
            ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.toast_check_phone_vericode_err));
        }
    }

    private void getVeriCode(String phone) {
        // The timer starts before the request is sent. An error or a status other than 1 undoes it
        // with cancel() and then onFinish(), while a null response leaves it running.
        if (RegexpUtils.isMobileNO(phone)) {
            timeLastUtil.start();
            Map<String, String> params = new HashMap<>();
            params.put("UserName", phone);
            params.put("action", "1004");
            OkHttpManager.postAsyn(YmyConfig.getSignUri("api/Member/Member"), new OkHttpManager.ResultCallback<GetVeriCodeResult>() {
                @Override
                public void onError(Request request, Exception e) {
                    timeLastUtil.cancel();
                    // Called directly after cancel, so whatever onFinish does to the button
                    // happens now instead of after 60000 ms.
                    timeLastUtil.onFinish();
                    ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.service_bussy));
                }

                @Override
                public void onResponse(GetVeriCodeResult response) {
                    if (response != null) {
                        // The server message is shown for any non-null response, success included;
                        // only a status other than 1 resets the timer.
                        if (response.getStatus() != 1) {
                            timeLastUtil.cancel();
                            timeLastUtil.onFinish();
                        }
                        ToastUtils.showShortRelease(mContext, response.getMsg());
                    }
                }
            }, params);
        } else {
            ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.toast_check_phone_err));
        }
    }

    private static final int MSG_SET_ALIAS = 0;

    /**
     * Bound to the Looper of the thread that creates it, so the alias call and its retries run on
     * that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // 调用 Handler 来异步设置别名
                    JPushInterface.setAliasAndTags(mContext, (String) msg.obj, null, mAliasCallback);
                    break;
                default:
            }
        }
    };

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            // Code 6002 queues the alias again after 60000 ms; code 0 and all other codes end
            // without a retry.
            switch (code) {
                case 0:
                    break;
                case 6002:
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
            }
        }
    };

    /**
     * An empty or invalid id stops with a toast; a valid one is queued for immediate handling.
     */
    private void setAlias(String userId) {
        if (TextUtils.isEmpty(userId)) {
            ToastUtils.showShortRelease(mContext, "用户标识不能为空");
            return;
        }
        if (!ExampleUtil.isValidTagAndAlias(userId)) {
            ToastUtils.showShortRelease(mContext, "用户标识不能为空" + userId);
            return;
        }
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, userId));
    }
}
