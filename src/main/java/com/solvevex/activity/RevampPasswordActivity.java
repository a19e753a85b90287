/*
 * Lets a signed-in user change the password: onClick checks the old and new values with
 * RegexpUtils.isForm, then sends the Guid from SectionUtils, both passwords and action "1014"
 * through the inherited postMethod. The reply comes back to mhandler under what 0 as a JSON
 * string. Status "1" closes the screen, and status "0" shows the server's msg.
 */
package com.solvevex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.solvevex.utils.SectionUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */
public class RevampPasswordActivity extends BaseActivity implements View.OnClickListener{
    private ImageView iv_tbb_back;  //返回
    private TextView tv_tbb_title;    //标题
    private EditText original_et_password;   //原密码
    private EditText new_et_password;   //新密码
    private Button updata_bt_passw;   //修改
    /**
     * Expects msg.obj to be the raw response string; the whole reply is shown in a long toast
     * before it is parsed.
     */
    Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case 0:
                    String _result = (String)msg.obj;
                    Toast.makeText(RevampPasswordActivity.this,"请求数据结果===" + _result,Toast.LENGTH_LONG).show();
                    try {
                        JSONObject object = new JSONObject(_result);
                        // optString returns "" when status is absent, so such a reply falls
                        // through both branches and the screen stays open.
                        if("1".equals(object.optString("status"))){
                            //修改成功
                            finish();
                        }else if("0".equals(object.optString("status"))){
                            String ResultHint=object.getString("msg");
                            Toast.makeText(RevampPasswordActivity.this,ResultHint,Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // An unparsable body or a status "0" reply without msg lands here; only
                        // the raw-reply toast will have been seen.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revamppassword);
    }

    @Override
    protected void initView() {
        iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);
        tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);
        tv_tbb_title.setText("修改密码");
        original_et_password = (EditText) findViewById(R.id.original_et_password);
        new_et_password = (EditText) findViewById(R.id.new_et_password);
        updata_bt_passw = (Button) findViewById(R.id.updata_bt_passw);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Messages still queued when the screen stops are removed, so their replies are never
        // shown or acted on.
        mhandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void setListener() {
        iv_tbb_back.setOnClickListener(this);
        updata_bt_passw.setOnClickListener(this);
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
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.updata_bt_passw:
                String et_oldPass = original_et_password.getText().toString();
                String et_newPass = new_et_password.getText().toString();
                // Both fields must pass RegexpUtils.isForm; if either fails nothing is sent, and
                // one toast covers both cases.
                if(RegexpUtils.isForm(et_oldPass)&&RegexpUtils.isForm(et_newPass)){
                    // A new SectionUtils is made on each tap to supply the Guid body parameter.
                    SectionUtils sectionUtils = new SectionUtils(this);
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("Guid", sectionUtils.getGuid());
                    params.addBodyParameter("PasswordOld",et_oldPass);
                    params.addBodyParameter("Password",et_newPass);
                    params.addBodyParameter("action", "1014");
                    // The what value 0 matches the only case mhandler handles.
                    postMethod(YmyConfig.getSignUri("api/Member/Member"), params, mhandler, 0);

                }else {
                    Toast.makeText(this,"输入的原密码或新密码有误，请重新输入",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_tbb_back:
                // Closes the screen without sending anything.
                finish();
                break;
        }
    }
}
