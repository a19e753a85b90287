/*
 * Second step of changing the bound email: it shows the account passed in the 'email' argument,
 * sends a verification code to that account and checks the code the user types. The send button
 * calls getVariCode, which starts a 60-second TimeLastUtil countdown on that button and posts
 * action 1015 or 1018. The next button calls goNext, which posts action 1026 and, on status 1,
 * swaps RevampEmailFragment01 into layout_email_bind. Both requests carry the Guid from
 * SectionUtils. The shared timer is reset when sending fails, when the check succeeds and when the
 * view is destroyed.
 */
package com.solvevex.fragment.revampemail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.app.user.bean.GetVeriCodeResult;
import com.solvevex.fragment.base.BaseFragment;
import com.solvevex.library.utils.OkHttpManager;
import com.solvevex.library.utils.ResourceUtils;
import com.solvevex.library.utils.TimeLastUtil;
import com.solvevex.library.utils.ToastUtils;
import com.solvevex.utils.RegexpUtils;
import com.solvevex.utils.SectionUtils;

import java.util.HashMap;

public class RevampEmailFragment02 extends BaseFragment implements View.OnClickListener {


    private EditText et_updataEmal;
    private TextView tv_updataEmail02;
    private TextView tv_tbb_title;
    private ImageView iv_tbb_back;
    private Button btn_seed;
    private Button btn_revampEmail02_next;
    /**
     * Countdown shared by both request paths, built in initView with a 60000 ms total and a 1000
     * ms step for btn_seed, so it stays null until initView has run.
     */
    TimeLastUtil timeLastUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_revampemail02, container,
                false);
        setContent();
        return rootView;
    }

    @Override
    protected void initView() {
        iv_tbb_back = (ImageView) rootView.findViewById(R.id.iv_tbb_back);
        tv_tbb_title = (TextView) rootView.findViewById(R.id.tv_tbb_title);
        tv_tbb_title.setText("身份验证");
        btn_seed = (Button) findViewById(R.id.btn_seed);
        tv_updataEmail02 = (TextView) findViewById(R.id.tv_updataEmail02);
        et_updataEmal = (EditText) findViewById(R.id.et_updataEmal);
        btn_revampEmail02_next = (Button) rootView.findViewById(R.id.btn_revampEmail02_next);
        tv_updataEmail02 = (TextView) findViewById(R.id.tv_updataEmail02);
        // getArguments() must be non-null and hold an 'email' entry, as RevampEmailFragment03
        // supplies. A missing entry is shown as the text null, because concatenating a null String
        // yields that.
        String eamil02 = getArguments().getString("email");
        tv_updataEmail02.setText("" + eamil02);
        timeLastUtil = new TimeLastUtil(getActivity(), 60000L, 1000L, btn_seed);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so it does not keep ticking against btn_seed after the view is gone.
        timeLastUtil.cancel();
    }

    @Override
    protected void loadData() {


    }

    @Override
    protected void setListener() {
        btn_revampEmail02_next.setOnClickListener(this);
        iv_tbb_back.setOnClickListener(this);
        btn_seed.setOnClickListener(this);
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
        String requType = null;
        switch (v.getId()) {
            case R.id.btn_seed:
                // The account is read back from the label, not from an input field. A
                // checkAccountKind result of 0 is sent as a phone number and 1 as an email. A
                // result of 2 stops with the account hint toast and does not start the countdown.
                String _email02 = tv_updataEmail02.getText().toString().trim();
                switch (RegexpUtils.checkAccountKind(_email02)) {
                    case 0:
                        getVariCode(0, _email02);
                        break;
                    case 1:
                        getVariCode(1, _email02);
                        break;
                    case 2:
                        ToastUtils.showShortRelease(getActivity(), ResourceUtils.getString(getActivity(), R.string.input_tip_account));
                        return;
                    default:
                }
                break;
            case R.id.btn_revampEmail02_next:
                String et_name = tv_updataEmail02.getText().toString();
                String variCode = et_updataEmal.getText().toString();
                // The same account check picks the Type sent with the code: kind 0 becomes "0" and
                // kind 1 becomes "1". Here the code is only checked for being non-empty; whether
                // it matches comes from the response status in goNext.
                switch (RegexpUtils.checkAccountKind(et_name)) {
                    case 0:
                        requType = "0";
                        break;
                    case 1:
                        requType = "1";
                        break;
                    case 2:
                        ToastUtils.showShortRelease(getActivity(), ResourceUtils.getString(getActivity(), R.string.input_tip_account));
                        return;
                    default:
                        break;
                }
                if (!TextUtils.isEmpty(variCode)) {
                    goNext(requType, variCode);
                } else {
                    ToastUtils.showShortRelease(getActivity(), ResourceUtils.getString(getActivity(), R.string.input_tip_vercode));
                }
                break;
            case R.id.iv_tbb_back:
                getActivity().finish();
                break;
        }
    }

    private void getVariCode(int kind, String userName) {
        // The countdown starts before the request goes out, so the button is locked while the
        // request is in flight; both failure paths below undo this.
        timeLastUtil.start();
        SectionUtils sectionUtils = new SectionUtils(getActivity());
        HashMap<String, String> params = new HashMap<>();
        if (kind == 0) {
            params.put("action", "1015");
            params.put("Phone", userName);
        } else if (kind == 1) {
            params.put("action", "1018");
            params.put("Email", userName);
        }
        params.put("Guid", sectionUtils.getGuid());
        OkHttpManager.postAsyn(YmyConfig.getSignUri("api/Member/Member"), new OkHttpManager.ResultCallback<GetVeriCodeResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // cancel stops the ticks, and onFinish is called by hand so the end-of-countdown
                // handling for the button runs at once. This lets the user ask again without
                // waiting the full 60 s.
                timeLastUtil.cancel();
                timeLastUtil.onFinish();
            }

            @Override
            public void onResponse(GetVeriCodeResult response) {
                // Only status 1 counts as sent; any other status resets the countdown the same way
                // onError does. The server message is toasted in both cases, unless the fragment
                // has been detached.
                if (1 != response.getStatus()) {
                    timeLastUtil.cancel();
                    timeLastUtil.onFinish();
                }
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, params);
    }

    private void goNext(String requType, String variCode) {
        SectionUtils sectionUtils = new SectionUtils(getActivity());
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "1026");
        params.put("Type", requType);
        params.put("Guid", sectionUtils.getGuid());
        params.put("Code", variCode);
        OkHttpManager.postAsyn(YmyConfig.getSignUri("api/Member/Member"), new OkHttpManager.ResultCallback<GetVeriCodeResult>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(GetVeriCodeResult response) {
                // The response can arrive after the fragment was detached; with no activity there
                // is nothing to update.
                if (getActivity() == null) {
                    return;
                }
                if (1 == response.getStatus()) {
                    // commitAllowingStateLoss lets the swap go through even if the activity state
                    // was saved while the request was running.
                    getFragmentManager().beginTransaction().replace(R.id.layout_email_bind, new RevampEmailFragment01()).commitAllowingStateLoss();
                    timeLastUtil.cancel();
                    timeLastUtil.onFinish();
                } else {
                    Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, params);
    }

}
