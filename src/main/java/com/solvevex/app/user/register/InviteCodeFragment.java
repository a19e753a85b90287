/*
 * Collects an invite code from a text field and, when it is non-empty, posts it with an action
 * parameter to the member endpoint. A status of 1 moves the host registration screen to page state
 * 2 and stores the returned talent guid there, while any other status, a network error or an empty
 * entry shows a toast instead. The success path casts the host, so this fragment must live inside
 * a RegisterContentActivity.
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
import com.solvevex.library.utils.OkHttpManager;
import com.solvevex.library.utils.ResourceUtils;
import com.solvevex.library.utils.ToastUtils;

public class InviteCodeFragment extends YMYFragment {

    /**
     * The arguments bundle is empty; create() only gives the fragment a non-null arguments object.
     */
    public static InviteCodeFragment create() {
        InviteCodeFragment fragment = new InviteCodeFragment();
        Bundle arg = new Bundle();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_invite_code;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
    }

    @BindView(R.id.invite_register_code)
    EditText inviteInputCode;
    @BindView(R.id.invite_register_next)
    Button inviteRegisterNext;
    @OnClick(R.id.invite_register_next)
    public void onClick() {
        // Trimmed, so a code made only of spaces counts as empty and is rejected below without any
        // request.
        String inviteCode=inviteInputCode.getText().toString().trim();
        checkInviteCode(inviteCode);
    }

    private void checkInviteCode(String inviteCode) {
        if (!(TextUtils.isEmpty(inviteCode))){
            OkHttpManager.Param action=new OkHttpManager.Param("action", "100101");
            OkHttpManager.Param talenCode=new OkHttpManager.Param("TalentCode", inviteCode);
            OkHttpManager.postAsyn(YmyConfig.getSignUri("api/Member/Member"), new OkHttpManager.ResultCallback<CheckInviteCodeBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.toast_network_err));
                }

                @Override
                public void onResponse(CheckInviteCodeBean response) {
                    // setCurrentPage(2) runs before the guid is stored; the account page reads the
                    // guid only when its next button is pressed, so this order does not affect
                    // that read.
                    if(response.getStatus()==1){
                        ((RegisterContentActivity) mActivity).setCurrentPage(2);
                        ((RegisterContentActivity) mActivity).setKolidentify(response.getData().getTalentGuid());
                    }else {
                        ToastUtils.showShortDebug(mContext,ResourceUtils.getString(mContext, R.string.toast_please_inupt_right_invitecode));
                    }
                }
            },action,talenCode);

        }else {
            ToastUtils.showShortDebug(mContext, ResourceUtils.getString(mContext, R.string.input_itp_invitecode));
        }
    }


}
