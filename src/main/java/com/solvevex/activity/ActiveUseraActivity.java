/*
 * Screen that shows a fixed title and a back arrow and nothing else: its load, reload, load-more
 * and parse hooks do no work, so no request is made and parseData always returns null.
 */
package com.solvevex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevex.activity.base.BaseActivity;
import com.solvevex.app.R;

/**
 * Opened from the invite page (InviteActivity). Its caller passes nothing, so it shows only its
 * title bar.
 */
public class ActiveUseraActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_tbb_back;
    private TextView tv_tbb_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_usera);
    }

    @Override
    protected void initView() {
        iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);
        tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);
        // The title is a fixed string; no intent extra is read to change it.
        tv_tbb_title.setText("邀请好友");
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
    protected Object parseData(String data) {
        return null;
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow has this activity as its listener, so it is the one id handled, and
        // pressing it finishes the screen.
        switch (view.getId()) {
            case R.id.iv_tbb_back:
                finish();
                break;
        }
    }
}
