/*
 * Takes a new password twice and submits it for whichever user action PassContentActivity holds.
 * Action 0 registers a new account from the host's account, type, code and kolId fields, and
 * action 1 resets the password of the host's account. Both paths check the password with
 * RegexpUtils.isForm and require the two entries to match after trimming before any request is
 * sent. A reply with status 1 finishes the host activity, and the server's message is shown
 * whenever a reply arrives.
 */
package com.solvevex.app.user.pass;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.app.base.YMYFragment;
import com.solvevex.app.user.bean.LoginResult;
import com.solvevex.app.user.bean.RegisterResult;
import com.solvevex.library.SCUtils;
import com.solvevex.library.utils.LogUtils;
import com.solvevex.library.utils.OkHttpManager;
import com.solvevex.library.utils.ResourceUtils;
import com.solvevex.library.utils.ToastUtils;
import com.solvevex.utils.RegexpUtils;

import java.util.HashMap;
import java.util.Map;

public class SetPassFragment extends YMYFragment{

    @BindView(R.id.setpass_fragment_pass)
    EditText setpass;
    @BindView(R.id.setpass_fragment_commitpass)
    EditText setCommitpass;
    @BindView(R.id.setpass_fragment_commit)
    Button commit;

    public static SetPassFragment create() {
        SetPassFragment setPassFragment=new SetPassFragment();
        Bundle arg =new Bundle();
        setPassFragment.setArguments(arg);
        return setPassFragment;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_set_pass;
    }

    @Override
    protected void initViewsAndEvents(View v, Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @OnClick(R.id.setpass_fragment_commit)
    public void onClick() {
        // userAction is set by the host's setCurrentPage. A value other than 0 or 1 makes the tap
        // do nothing.
        switch (((PassContentActivity)mActivity).getUserAction()){
            case 0:
                createPassWord();
                break;
            case 1:
                reSetPassWord();
                break;
        }

    }

    private void reSetPassWord() {
        String pass = setpass.getText().toString().trim();
        String commitPass = setCommitpass.getText().toString().trim();
        // Fails if the password does not pass isForm or the confirmation differs. For example,
        // "abc" and "abd" never reach the server.
        if (!RegexpUtils.isForm(pass) || !pass.equals(commitPass)) {
            ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.toast_check_pass_err));
            return;
        }
        // The button is made unclickable while the request is in flight and made clickable again
        // in both callbacks.
        commit.setClickable(false);
        // This request is built from Param values rather than a map. The account comes from the
        // host, where GetPassFragment stored it before switching to this page.
        OkHttpManager.Param uname=new OkHttpManager.Param("UserName",((PassContentActivity)mActivity).account);
        OkHttpManager.Param pword=new OkHttpManager.Param("Password",pass);
        OkHttpManager.Param action=new OkHttpManager.Param("action","1009");
        OkHttpManager.postAsyn(YmyConfig.getSignUri("api/Member/Member"), new OkHttpManager.ResultCallback<RegisterResult>() {

            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext,R.string.toast_network_err));
                commit.setClickable(true);

            }

            @Override
            public void onResponse(RegisterResult response) {
                if (response!=null) {
                    ToastUtils.showShortRelease(mContext, response.getMsg());
                    // getActivity returns null once the fragment is detached, so a late reply only
                    // shows its message.
                    if (response.getStatus()==1 && getActivity() != null){
                        getActivity().finish();
                    }
                }
                commit.setClickable(true);
            }
        },uname,pword,action);
        
    }

    private void createPassWord() {
        String pass = setpass.getText().toString().trim();
        String commitPass = setCommitpass.getText().toString().trim();
        if (!RegexpUtils.isForm(pass) || !pass.equals(commitPass)) {
            ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.toast_check_pass_err));
        } else {
            // Every registration field except the password comes from the host, which copied them
            // from the intent extras when it opened on screen 0.
            Map<String, String> params = new HashMap<>();
            params.put("action", "1001");
            params.put("SourceType", "2");
            params.put("Kolidentify", ((PassContentActivity)mActivity).getKolId());
            params.put("UserName", ((PassContentActivity)mActivity).account);
            params.put("Password", pass);
            params.put("Type", ((PassContentActivity)mActivity).registerType);
            params.put("Code",((PassContentActivity)mActivity).vericode);
            LogUtils.i(((PassContentActivity)mActivity).account+"--"+((PassContentActivity)mActivity).registerType+"--"+((PassContentActivity)mActivity).getKolId());
            OkHttpManager.postAsyn(YmyConfig.getSignUri("api/Member/Member"), new OkHttpManager.ResultCallback<LoginResult>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.toast_network_err));
                }

                @Override
                public void onResponse(LoginResult response) {
                    if (response!=null && response.getStatus()==1) {
                        // On success the registration is reported through SCUtils before the host
                        // is finished.
                        SCUtils.getScUtils().ymyRegister(mContext, "\u79fb\u52a8\u7aef\u6682\u65e0");
                        // A screen that the user already left has nothing to finish.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                    if (response!=null) {
                        ToastUtils.showShortRelease(mContext, response.getMsg());
                    }
                }
            }, params);
        }
    }
}
