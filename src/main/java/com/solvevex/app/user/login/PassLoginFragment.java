/*
 * Password login page: it checks the typed account and password, posts them to the member API, and
 * on success saves the session. It then logs the user in to the chat, push and statistics services
 * before finishing the host activity. It also opens the password recovery screen and asks the host
 * LoginContentActivity to switch to the phone-login page. The push alias is set through mHandler,
 * so the first attempt and any delayed retry from mAliasCallback take the same message path.
 */
package com.solvevex.app.user.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import com.solvevex.app.user.bean.LoginResult;
import com.solvevex.app.user.pass.PassContentActivity;
import com.solvevex.library.SCUtils;
import com.solvevex.library.utils.OkHttpManager;
import com.solvevex.library.utils.ResourceUtils;
import com.solvevex.library.utils.SPUtils;
import com.solvevex.library.utils.ToastUtils;
import com.solvevex.utils.RegexpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PassLoginFragment extends YMYFragment {
    @BindView(R.id.login_fragment_name)
    EditText loginFragmentName;
    @BindView(R.id.login_fragment_pass)
    EditText loginFragmentPass;
    @BindView(R.id.login_fragment_forget)
    TextView loginFragmentForget;
    @BindView(R.id.login_fragment_phonelogin)
    TextView loginFragmentPhonelogin;
    @BindView(R.id.login_fragment_commit)
    Button loginFragmentCommit;

    /**
     * The arguments are an empty Bundle; PageFactory builds this page through this method.
     */
    public static PassLoginFragment create() {
        PassLoginFragment loginFragment = new PassLoginFragment();
        Bundle arg = new Bundle();
        loginFragment.setArguments(arg);
        return loginFragment;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {

    }


    @OnClick({R.id.login_fragment_commit,
            R.id.login_fragment_forget,
            R.id.login_fragment_phonelogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_fragment_commit:
                login();
                break;
            case R.id.login_fragment_forget:
                Bundle getPassBundle = new Bundle();
                // The recovery screen receives fromPage = 1 in its extras bundle.
                getPassBundle.putInt("fromPage", 1);
                doIntent(PassContentActivity.class, getPassBundle, false);
                break;
            // The cast assumes the host is LoginContentActivity; index 1 there is the phone page.
            case R.id.login_fragment_phonelogin:
                ((LoginContentActivity) mActivity).setCurrentPageIndex(1);
                break;
            default:
                break;

        }
    }

    private void login() {
        String account = loginFragmentName.getText().toString().trim();
        String pass = loginFragmentPass.getText().toString().trim();
        // The account passes if it matches either the mobile or the email pattern, and the trimmed
        // password must be non-empty. Example: a password of "  " trims to empty and gets the same
        // error toast as a bad account.
        if ((RegexpUtils.isMobileNO(account) || RegexpUtils.isEmail(account)) && !TextUtils.isEmpty(pass)) {
            Map<String, String> params = new HashMap<>();
            params.put("UserName", account);
            params.put("PassWord", pass);
            // Action 1003 is sent with this request; the phone page posts 1004 and 1005 to the
            // same endpoint.
            params.put("action", "1003");
            OkHttpManager.postAsyn(YmyConfig.getSignUri("api/Member/Member"), new OkHttpManager.ResultCallback<LoginResult>() {
                @Override
                public void onError(Request request, Exception e) {
                    // A network failure, a null response and a status other than 1 all show this
                    // same account error toast.
                    ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.toast_check_account_err));
                }

                @Override
                public void onResponse(LoginResult response) {
                    if (response != null) {
                        if (response.getStatus() == 1) {
                            // PhoneLoginFragment writes the same four preference keys, so both
                            // login paths leave the same session values.
                            SPUtils.put(mContext, "guid", response.getData().getGuid());
                            SPUtils.put(mContext, "userName", response.getData().getUserName());
                            SPUtils.put(mContext, "Uname", response.getData().getUname());
                            SPUtils.put(mContext, "userID", response.getData().getUserID());
                            Ntalker.getInstance().login(response.getData().getUserID(), response.getData().getUname(), 0);
                            setAlias(response.getData().getUserID());
                            SCUtils.getScUtils().ymyLogin(
                                    mContext,
                                    response.getData().getGuid(),
                                    ResourceUtils.getString(mContext, R.string.login_way_password));
                            // Finishing the host leads to its onDestroy, which posts the
                            // LoginEvent. A host that the user already left has nothing to finish.
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        } else {
                            ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.toast_check_account_err));
                        }
                    } else {
                        ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.toast_check_account_err));
                    }
                }
            }, params);
        } else {
            ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.toast_check_account_err));
        }
    }

    private static final int MSG_SET_ALIAS = 0;

    /**
     * Created with no Looper argument, so messages are handled on the thread that built the
     * fragment.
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
            // Code 0 ends the exchange. Code 6002 resends the same alias after 1000 * 60 = 60000
            // ms through mHandler, which leads back to this callback. Any other code only builds a
            // log text.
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
     * An empty id, or one rejected by ExampleUtil.isValidTagAndAlias, stops with a toast;
     * otherwise the alias message is queued at once.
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
