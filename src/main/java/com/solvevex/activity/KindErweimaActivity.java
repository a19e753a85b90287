/*
 * Shows the QR code screen, whose only behaviour is setting the title and closing when the back
 * arrow is tapped. initView looks up the title bar views, and setListener then wires the back
 * arrow to onClick, so it relies on initView having run first. No request is made, and parseData
 * always returns null.
 */
package com.solvevex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevex.activity.base.BaseActivity;
import com.solvevex.app.R;

/**
 * 文件名：KindErweimaActivity
 * 描述：二维码页面
 */
public class KindErweimaActivity extends BaseActivity implements View.OnClickListener{

    private ImageView iv_tbb_back;
    private TextView tv_tbb_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kinderweima);
    }

    @Override
    protected void initView() {
        iv_tbb_back=(ImageView)findViewById(R.id.iv_tbb_back);
        tv_tbb_title=(TextView)findViewById(R.id.tv_tbb_title);
        tv_tbb_title.setText("二维码");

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
        return null;
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow has this listener, so finish is the only action this switch can
        // take.
        switch (v.getId()){

            case R.id.iv_tbb_back:
                KindErweimaActivity.this.finish();
                break;

        }
    }
}
