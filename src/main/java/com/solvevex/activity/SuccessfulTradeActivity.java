/*
 * Shows a "trade successful" screen with a grid filled from a remote JSON list. onCreate calls
 * loadData, which posts a request with no parameters to PATH. parseData turns the reply into a
 * BeanDemo, and mhandler case 0 puts it into the grid through AllSuperTopicAdapter. onStop clears
 * the handler's queued messages.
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
import com.solvevex.adapter.AllSuperTopicAdapter;
import com.solvevex.app.R;
import com.solvevex.bean.BeanDemo;
import com.solvevex.widget.MyGridView;

/**
 * 交易成功
 */
public class SuccessfulTradeActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_tbb_back;
    private TextView tv_tbb_title;
    private MyGridView successfultrade_mgridView;
    private String PATH="http://203.0.113.50:8080/ymy/kind.json";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_successfultrade);
        loadData();

    }

    @Override
    protected void initView() {
        iv_tbb_back= (ImageView) findViewById(R.id.iv_tbb_back);
        tv_tbb_title= (TextView) findViewById(R.id.tv_tbb_title);
        tv_tbb_title.setText("交易成功");
        successfultrade_mgridView= (MyGridView) findViewById(R.id.successfultrade_mgridView);
        successfultrade_mgridView.setFocusable(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops messages still queued on mhandler once the activity stops, so a late reply is not
        // put into the grid.
        mhandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void setListener() {
        iv_tbb_back.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        showLoadingView();
        RequestParams params = new RequestParams();
        // The request carries no body parameters; the 0 matches mhandler case 0.
        postMethod(PATH, params, mhandler, new int[]{0});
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
        // Maps the reply onto BeanDemo, the type that case 0 casts msg.obj to.
        return gson.fromJson(json, BeanDemo.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_tbb_back:
                finish();
                break;

        }

    }
    Handler mhandler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    BeanDemo listDemo= (BeanDemo) msg.obj;
                    // The loading view is hidden and the adapter set only when the bean is
                    // non-null.
                    if (listDemo!=null){
                        dissMissLoadingView();
                        successfultrade_mgridView.setAdapter(new AllSuperTopicAdapter(SuccessfulTradeActivity.this,listDemo));
                    }
                    break;
            }
        }
    };
}
