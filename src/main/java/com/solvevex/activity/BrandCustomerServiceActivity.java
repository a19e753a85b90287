/*
 * Shows a fixed customer-service screen whose title and settings label are set in initView. Only
 * the back arrow gets a click handler, and loadData fetches nothing.
 */
package com.solvevex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevex.activity.base.BaseActivity;
import com.solvevex.app.R;

public class BrandCustomerServiceActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_tbb_back;
    private TextView tv_tbb_setting;
    private TextView tv_tbb_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brandservice);
    }

    @Override
    protected void initView() {
        iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);
        tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);
        // The title is a fixed string, not data from any shop.
        tv_tbb_title.setText("nike官方旗舰店客服");

        tv_tbb_setting = (TextView) findViewById(R.id.tv_tbb_setting);
        tv_tbb_setting.setVisibility(View.VISIBLE);
        tv_tbb_setting.setText("设置");
    }

    @Override
    protected void setListener() {
        iv_tbb_back.setOnClickListener(this);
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
        // Returns null because this screen loads and parses no data.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tbb_back:
                // Back closes the screen without setting a result for the caller.
                finish();
                break;
        }
    }
}
