/*
 * Runs the account step of registration. RegexpUtils.checkAccountKind classifies the account as
 * kind 0, 1 or 2: kinds 0 and 1 are sent with Type "0" or "1", and kind 2 is rejected with a toast
 * before any request. The get-code button posts one request and starts a timer tied to that
 * button, stopping it again if the request fails. The next button posts the account and code, and
 * on status 1 opens PassContentActivity with them plus the invite guid held by the host activity.
 */
package com.solvevex.app.user.register;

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
import com.solvevex.app.user.pass.PassContentActivity;
import com.solvevex.library.utils.KeyBoardUtils;
import com.solvevex.library.utils.OkHttpManager;
import com.solvevex.library.utils.ResourceUtils;
import com.solvevex.library.utils.TimeLastUtil;
import com.solvevex.library.utils.ToastUtils;
import com.solvevex.utils.RegexpUtils;

import java.util.HashMap;
import java.util.Map;

public class RegisterFragment extends YMYFragment {
    public static RegisterFragment create() {
        RegisterFragment  registerFragment=new RegisterFragment();
        Bundle arg = new Bundle();
        registerFragment.setArguments(arg);
        return registerFragment;
    }
    @Override
    protected int getContentViewID() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // The timer receives the get-code button, so this relies on that field being bound before
        // this method runs; 60000 and 1000 are its two durations.
        timeLastUtil=new TimeLastUtil(getActivity(),60000L,1000L,registerGetVercode);
        // Checked when the view is built and again each time the page becomes visible.
        hideInviteOnPageTwo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view is bound or before the fragment is attached, so both
        // the button and the activity are null-checked first.
        if (isVisibleToUser && registerInvite != null && mActivity != null) {
            hideInviteOnPageTwo();
        }
    }

    private void hideInviteOnPageTwo() {
        // Casts the host, so this works only inside RegisterContentActivity; state 2 is set only
        // after InviteCodeFragment accepts a code, and from then on the invite button stays
        // hidden.
        if (((RegisterContentActivity)mActivity).getCurrentPage()==2){
            registerInvite.setVisibility(View.GONE);
        }
    }

    TimeLastUtil timeLastUtil;
    @BindView(R.id.register_fragment_name)
    EditText registerName;
    @BindView(R.id.register_fragment_get_vercode)
    Button registerGetVercode;
    @BindView(R.id.register_fragment_pass)
    EditText registerPass;
    @BindView(R.id.register_fragment_next)
    Button registerNext;
    @BindView(R.id.btn_register_invity)
    Button registerInvite;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the timer, which holds a reference to the get-code button of the view being
        // destroyed.
        timeLastUtil.cancel();
    }

    @OnClick({R.id.register_fragment_get_vercode, R.id.register_fragment_next, R.id.btn_register_invity})
    public void onClick(View view ) {
        // The binding passes the clicked view, so its id picks the action; the account field is
        // read again on each click rather than reused from an earlier one.
        switch (view.getId()){
            case R.id.register_fragment_get_vercode:
                KeyBoardUtils.hideInputMethod(mContext,view);
                account=registerName.getText().toString().trim();
                getVeriCode(account);
                break;
            case R.id.register_fragment_next:
                vericode=registerPass.getText().toString().trim();
                account=registerName.getText().toString().trim();
                next(account,vericode);
                break;
            case R.id.btn_register_invity:
                ((RegisterContentActivity)mActivity).setCurrentPage(1);
                break;
        }

    }
    String account;
    /**
     * Set in next() and read inside its response callback, so it holds the value from the latest
     * next() call when the response arrives; account and veriCode, by contrast, are captured as
     * final parameters.
     */
    String registeType;
    String vericode;
    private void next(final  String account, final String veriCode) {
        // Both values must be non-empty after trimming; otherwise the same account-error toast as
        // for kind 2 is shown and nothing is sent.
        if (!(TextUtils.isEmpty(veriCode))&&!(TextUtils.isEmpty(account))){
            Map<String,String> params=new HashMap<>();
            params.put("action", "1026");
            params.put("Code",veriCode);
            // Read when next is pressed; it stays "" unless an invite code was accepted, and then
            // it reaches the password screen as kolId.
            final String kolGuid=((RegisterContentActivity)mActivity).getKolidentify();
            switch (RegexpUtils.checkAccountKind(account)){
                case 0:
                    registeType="0";
                    params.put("UserName",account);
                    params.put("Type","0");
                    break;
                case 1:
                    registeType="1";
                    params.put("UserName",account);
                    params.put("Type","1");
                    break;
                case 2:
                    ToastUtils.showShortRelease(mContext,ResourceUtils.getString(mContext,R.string.toast_check_account_err));
                    return;
            }
            OkHttpManager.postAsyn(YmyConfig.getSignUri("api/Member/Member"), new OkHttpManager.ResultCallback<RegisterResult>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showShortRelease(mContext,ResourceUtils.getString(mContext,R.string.toast_network_err));
                }

                @Override
                public void onResponse(RegisterResult response) {
                    if (response.getStatus()==1){
                        // go on to the set-password page
                        Bundle toSetPass=new Bundle();
                        toSetPass.putInt("fromPage",0);
                        toSetPass.putString("account",account);
                        toSetPass.putString("registerType",registeType);
                        toSetPass.putString("vericode",veriCode);
                        toSetPass.putString("kolId",kolGuid);
                        doIntent(PassContentActivity.class,toSetPass,true);

                    }else {
                        ToastUtils.showShortRelease(mContext,response.getMsg());
                    }
                }
            },params);
        }else {
            ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext,R.string.toast_check_account_err));
        }

    }
    private void getVeriCode(final String account) {
        Map<String,String> params=new HashMap<>();
        params.put("action", "1000");
        // The account is classified before timeLastUtil.start(), so a kind 2 account never starts
        // the timer.
        switch (RegexpUtils.checkAccountKind(account)){
            case 0:
                params.put("UserName",account);
                params.put("Type","0");
                break;
            case 1:
                params.put("UserName",account);
                params.put("Type","1");
                break;
            case 2:
                ToastUtils.showShortRelease(mContext,ResourceUtils.getString(mContext,R.string.input_tip_account));
                return;
        }
        timeLastUtil.start();
        OkHttpManager.postAsyn(YmyConfig.getSignUri("api/Member/Member"), new OkHttpManager.ResultCallback<GetVeriCodeResult>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShortRelease(mContext,ResourceUtils.getString(mContext,R.string.toast_network_err));
                // onFinish() is called by hand before cancel(), so the finish handling runs at
                // once even though the timer is stopped early.
                timeLastUtil.onFinish();
                timeLastUtil.cancel();
            }

            @Override
            public void onResponse(GetVeriCodeResult response) {
                if (response.getStatus()!=1){
                    //发送失败 停止倒计时
                    timeLastUtil.onFinish();
                    timeLastUtil.cancel();
                }
                ToastUtils.showShortRelease(mContext,response.getMsg());
            }
        },params);

    }
}
