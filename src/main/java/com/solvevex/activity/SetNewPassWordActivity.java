/*
 * Final step of setting a new password: the user name arrives in the intent extras, and the user
 * types the new password twice. The first entry must be non-empty and pass RegexpUtils.isForm,
 * then both entries must match. Only then is action 1009 posted with UserName and Password to the
 * member API. The reply comes back to mhandler as message 0: status "1" shows the server message
 * and closes the screen, and status "0" shows the message but stays open. Queued replies are
 * dropped in onStop.
 */
package com.solvevex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.utils.RegexpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SetNewPassWordActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "SetNewPassWordActivity";
    private ImageView iv_tbb_back;//返回
    private TextView tv_tbb_title;//标题
    private Button newPassword_bt_next;//下一步按钮
    private EditText et_newPassword;//设置新密码
    private EditText et_newPassword_again;//再设置一次新密码

    private String requType;
    private String userName;
    private String userCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setnewpassword);
        // Reads the extras in onCreate, so they are set before any click can build a request.
        Bundle bundle = this.getIntent().getExtras();
        requType = bundle.getString("requType");
        userName = bundle.getString("UserName");
        userCode = bundle.getString("Code");
    }

    @Override
    protected void initView() {
        iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);
        tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);
        tv_tbb_title.setText("创建新密码");

        et_newPassword = (EditText) findViewById(R.id.et_newPassword);
        et_newPassword_again = (EditText) findViewById(R.id.et_newPassword_again);
        newPassword_bt_next = (Button) findViewById(R.id.newPassword_bt_next);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears replies still queued when the screen stops, so no toast or finish runs on a
        // stopped screen.
        mhandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setListener() {
        iv_tbb_back.setOnClickListener(this);
        newPassword_bt_next.setOnClickListener(this);

    }

    @Override
    protected void reLoadData() {

    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected Object parseData(String jsonStr) {
        return jsonStr;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tbb_back:
                finish();
                break;
            case R.id.newPassword_bt_next:
                String et_pass = et_newPassword.getText().toString();
                String et_newPass = et_newPassword_again.getText().toString();
                // The empty check runs first, so isForm is never called with "".
                if (TextUtils.isEmpty(et_pass) || !RegexpUtils.isForm(et_pass)) {
                    Toast.makeText(this, "请设置正确格式密码", Toast.LENGTH_SHORT).show();
                } else {
                    // The two entries are compared only after the first passes the format check.
                    // For example, "abc123" followed by "abc124" reaches this line and gets the
                    // mismatch toast.
                    if (et_pass.equals(et_newPass)) {
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("UserName", userName);
                        // Sends the second entry, which equals the first at this point.
                        params.addBodyParameter("Password", et_newPass);
                        params.addBodyParameter("action", "1009");
                        postMethod(YmyConfig.getSignUri("api/Member/Member"), params, mhandler, new int[]{0});
                    } else {
                        showToast("两次密码不一样");
                    }
                }
                break;

        }
    }

    Handler mhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    String _pass = (String) msg.obj;
                    try {
                        JSONObject object = new JSONObject(_pass);
                        // optString returns "" when "status" is absent, so neither branch runs and
                        // the user sees nothing.
                        String _status = object.optString("status");
                        if ("1".equals(_status)) {
                            // getString throws if "msg" is missing; the catch block below only
                            // logs, so no toast appears.
                            String ResultHint = object.getString("msg");
                            Toast.makeText(SetNewPassWordActivity.this, ResultHint, Toast.LENGTH_SHORT).show();
                            finish();
                        } else if ("0".equals(_status)) {
                            String ResultHint = object.getString("msg");
                            Toast.makeText(SetNewPassWordActivity.this, ResultHint, Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

    };
}
