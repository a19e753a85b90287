/*
 * Loads a list of privacy settings from a fixed JSON address and shows it in a list. loadData
 * shows the loading view and sends a request with no parameters under message code 0. parseData
 * turns the body into a BeanDemo with Gson, and the handler casts msg.obj to that same type, so
 * the two must stay in step. The loading view is dismissed and the adapter set only when a
 * non-null bean arrives.
 */
package com.solvevex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.adapter.PrivacySetAdapter;
import com.solvevex.app.R;
import com.solvevex.bean.BeanDemo;
import com.solvevex.widget.MyListView;

public class PrivacySetActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_tbb_back;
    private TextView tv_tbb_title;
    private MyListView lv_privacySet;
    private String PATH = "http://203.0.113.50:8080/ymy/kind.json";
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The cast relies on parseData returning a BeanDemo; a different return type
                    // would fail here with a ClassCastException.
                    BeanDemo beanDemo = (BeanDemo) msg.obj;
                    // With a null bean nothing happens and the loading view stays shown.
                    if (beanDemo != null) {
                        dissMissLoadingView();
                        lv_privacySet.setAdapter(new PrivacySetAdapter(PrivacySetActivity.this,beanDemo));
                    }
                    break;
            }

        }
    };

    /**
     * The request starts right after setContentView; lv_privacySet must already be looked up by
     * then for the handler to use it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_privacyset);
        loadData();
    }

    @Override
    protected void initView() {
        iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);
        tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);
        tv_tbb_title.setText("隐身设置");
        lv_privacySet = (MyListView) findViewById(R.id.lv_privacySet);
        lv_privacySet.setFocusable(false);

    }

    @Override
    protected void setListener() {
        iv_tbb_back.setOnClickListener(this);

    }

    @Override
    protected void loadData() {
        showLoadingView();
        RequestParams params = new RequestParams();
        postMethod(PATH,params,mhandler,0);
    }

    @Override
    protected void reLoadData() {

    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected Object parseData(String json) {
        Gson gson = new Gson();
        // Gson maps the JSON onto BeanDemo's fields; this object is what the handler receives.
        BeanDemo beanData = gson.fromJson(json, BeanDemo.class);
        return beanData;
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is registered in setListener, so closing the screen is the only
        // action.
        switch (view.getId()) {
            case R.id.iv_tbb_back:
                finish();
                break;

        }
    }
}
