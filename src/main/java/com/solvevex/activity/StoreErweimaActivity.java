/*
 * Shows a screen titled "店铺二维码" (store QR code) whose only behaviour is a back button that
 * finishes the activity; all other content comes from the activity_storeerweima layout.
 */
package com.solvevex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevex.activity.base.BaseActivity;
import com.solvevex.app.R;

/**
 * 店铺二维码
 */
public class StoreErweimaActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_tbb_back;
    private TextView tv_tbb_title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storeerweima);
    }

    @Override
    protected void initView() {
        iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);
        tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);
        tv_tbb_title.setText("店铺二维码");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setListener() {
        iv_tbb_back.setOnClickListener(this);
    }

    @Override
    protected void reLoadData() {

    }

    @Override
    protected void loadMoreData() {

    }

    /**
     * loadData requests nothing, so this returns null without reading the JSON.
     */
    @Override
    protected Object parseData(String json) {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is wired in setListener, so it is the only id handled.
        switch (v.getId()) {
            case R.id.iv_tbb_back:
                finish();
                break;
        }
    }
}
