/*
 * Collects user feedback and sends it to the server. Tapping OK rejects empty text with a toast;
 * otherwise it opens a confirm dialog. Confirming posts action 10002 with the session Guid, TypeId
 * 3 and the trimmed text. The reply reaches mHandler as a String in message 0: status "1" shows
 * the server message and closes the screen, and any other status or bad JSON shows a network error
 * toast. Messages still queued when the screen stops are dropped.
 */
package com.solvevex.activity;

import android.app.AlertDialog;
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
import com.solvevex.utils.SectionUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SetIdeaActivity extends BaseActivity implements View.OnClickListener{

    private ImageView iv_tbb_back;//返回
    private TextView tv_tbb_title;//标题
    private Button btn_ok;
    private EditText et_idea;//意见反馈

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_idea);
    }

    @Override
    protected void initView() {
        iv_tbb_back= (ImageView) findViewById(R.id.iv_tbb_back);
        tv_tbb_title= (TextView) findViewById(R.id.tv_tbb_title);
        tv_tbb_title.setText("意见反馈");
        btn_ok= (Button) findViewById(R.id.button_ok);
        et_idea= (EditText) findViewById(R.id.et_idea);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Discards replies already queued when the screen stops, so they will not toast or call
        // finish on a stopped screen.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setListener() {
        iv_tbb_back.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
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
        switch (view.getId()){
            case R.id.iv_tbb_back:
                finish();
                break;
            case R.id.button_ok:
                // The empty check uses the raw text, while the confirm dialog sends the trimmed
                // text.
                String _con = et_idea.getText().toString();
                if (TextUtils.isEmpty(_con)) {
                    Toast.makeText(this, "意见反馈不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    dialog();
                }
                break;
        }
    }
    /**
     * Receives the server reply; case 0 matches the {0} array passed to postMethod in the dialog.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String _res = (String) msg.obj;
                    try {
                        JSONObject obj = new JSONObject(_res);
                        // getString throws if "status" is missing, and that ends in the catch
                        // block's network error toast.
                        String _stutus = obj.getString("status");
                        if ("1".equals(_stutus)) {
                            // Only a successful reply closes the screen; failures keep the text so
                            // the user can retry.
                            String _msg = obj.getString("msg");
                            Toast.makeText(SetIdeaActivity.this, _msg, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(SetIdeaActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(SetIdeaActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    protected void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SetIdeaActivity.this);
        // The dialog is created before its content view, so the OK listener can capture and
        // dismiss it.
        final AlertDialog dialog = builder.create();

        View view = View.inflate(SetIdeaActivity.this, R.layout.activity_setidea_dialog, null);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Supplies the Guid of the stored login session, which identifies the sender.
                SectionUtils sectionUtils = new SectionUtils(SetIdeaActivity.this);
                RequestParams requestParams = new RequestParams();
                requestParams.addBodyParameter("action","10002");
                requestParams.addBodyParameter("Guid",sectionUtils.getGuid());
                requestParams.addBodyParameter("TypeId","3");
                requestParams.addBodyParameter("Description",et_idea.getText().toString().trim());
                postMethod(YmyConfig.getSignUri("api/SystemManger/FeedbackManger"),requestParams,mHandler,new int[]{0});
                // The dialog closes right after the request is sent; the result arrives later
                // through mHandler.
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.show();

    }
}
