/*
 * Runs the forgotten-password step. The user enters a phone number or e-mail address, asks the
 * server to send a code, then submits that code for checking. Both requests go to the same signed
 * member endpoint and differ only by their action value and fields, and the account kind found by
 * RegexpUtils picks the Type field. A countdown tied to the code button starts when a code is
 * requested and is stopped early if the request fails. Once the code is accepted, the account is
 * handed to PassContentActivity, which moves to its reset screen.
 */
package com.solvevex.app.user.pass;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.app.base.YMYFragment;
import com.solvevex.app.user.bean.GetVeriCodeResult;
import com.solvevex.app.user.bean.RegisterResult;
import com.solvevex.library.utils.OkHttpManager;
import com.solvevex.library.utils.ResourceUtils;
import com.solvevex.library.utils.TimeLastUtil;
import com.solvevex.library.utils.ToastUtils;
import com.solvevex.utils.RegexpUtils;

import java.util.HashMap;
import java.util.Map;

public class GetPassFragment extends YMYFragment {

    @BindView(R.id.getpass_fragment_name)
    EditText getpassAccount;
    @BindView(R.id.getpass_fragment_get_vercode)
    Button getpassVercode;
    @BindView(R.id.getpass_fragment_pass)
    EditText getpassPWord;
    @BindView(R.id.getpass_fragment_next)
    Button getpassNext;
    /**
     * Created in initViewsAndEvents once the views are bound. It is null before that, and
     * onDestroyView cancels it.
     */
    private TimeLastUtil timeLastUtil;
    /**
     * Holds the last trimmed account text read on either button. The verify callback copies this
     * field, not the method argument, into the activity.
     */
    public String account;

    public static GetPassFragment create() {
        GetPassFragment getPassFragment=new GetPassFragment();
        Bundle arg =new Bundle();
        getPassFragment.setArguments(arg);
        return getPassFragment;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_get_pass;
    }

    @Override
    protected void initViewsAndEvents(View v, Bundle savedInstanceState) {
        timeLastUtil=new TimeLastUtil(getActivity(),60000L,1000L,getpassVercode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so it does not keep running against the code button after the view
        // is destroyed.
        timeLastUtil.cancel();
    }

    @OnClick({R.id.getpass_fragment_get_vercode, R.id.getpass_fragment_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getpass_fragment_get_vercode:
                // The text is read again on every click, so an account edited after an earlier
                // send is the one used.
                account = getpassAccount.getText().toString().trim();
                getVeriCode(account);
                break;
            case R.id.getpass_fragment_next:
                String varcode=getpassPWord.getText().toString().trim();
                account = getpassAccount.getText().toString().trim();
                next(account, varcode);
                break;
        }
    }

    private void getVeriCode(final String account) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "1008");
        // 0 = phone, 1 = e-mail, 2 = invalid account
        switch (RegexpUtils.checkAccountKind(account)) {
            case 0:
                params.put("UserName", account);
                params.put("Type", "0");
                break;
            case 1:
                params.put("UserName", account);
                params.put("Type", "1");
                break;
            case 2:
                getpassAccount.getText().toString().trim();
                // For an invalid account the toast is shown and the method returns before the
                // countdown starts, so no request is sent.
                ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.input_tip_account));
                return;
        }
        // The countdown starts before the request goes out, so it runs while the request is in
        // flight. Both callbacks below stop it when no code was sent.
        timeLastUtil.start();
        OkHttpManager.postAsyn(YmyConfig.getSignUri("api/Member/Member"), new OkHttpManager.ResultCallback<GetVeriCodeResult>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext,R.string.service_bussy));
                // On a failed send the countdown is cancelled and its finish step is run at once,
                // so that step happens now instead of after the full count.
                timeLastUtil.cancel();
                timeLastUtil.onFinish();
            }

            @Override
            public void onResponse(GetVeriCodeResult response) {
                // Any status other than 1 is treated as no code sent. The server's message is
                // shown in both cases.
                if (response.getStatus() != 1) {
                    timeLastUtil.cancel();
                    timeLastUtil.onFinish();
                }
                ToastUtils.showShortRelease(mContext, response.getMsg());
            }
        }, params);
    }

    private void next(final String phoneNum, String veriCode) {
        // The code and the account must both be non-empty after trimming. Either one empty stops
        // here with one shared toast.
        if (TextUtils.isEmpty(veriCode) || TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.toast_check_phone_vericode_err));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("action", "1026");
        params.put("Code", veriCode);
        params.put("CheckType", "forget");
        switch (RegexpUtils.checkAccountKind(phoneNum)) {
            case 0:
                params.put("UserName", phoneNum);
                params.put("Type", "0");
                break;
            case 1:
                params.put("UserName", phoneNum);
                params.put("Type", "1");
                break;
            case 2:
                ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.toast_check_phone_err));
                return;
        }
        OkHttpManager.postAsyn(YmyConfig.getSignUri("api/Member/Member"), new OkHttpManager.ResultCallback<RegisterResult>() {

            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.service_bussy));
            }

            @Override
            public void onResponse(RegisterResult response) {
                // Status 1 means the code was accepted. setCurrentPage(2) shows pager item 0, the
                // SetPassFragment, with the reset title and user action 1. Its commit then calls
                // reSetPassWord with the account stored here.
                if (response.getStatus() == 1) {
                    ((PassContentActivity) mActivity).account = account;
                    ((PassContentActivity) mActivity).setCurrentPage(2);
                }
                if (response!=null) {
                    ToastUtils.showShortRelease(mContext, response.getMsg());
                }
            }
        }, params);
    }
}
