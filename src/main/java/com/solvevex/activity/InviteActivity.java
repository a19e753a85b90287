/*
 * Shows the invite-friends screen, with a title bar whose back arrow closes it and one tappable
 * row that moves on to ActiveUseraActivity. Views are looked up in initView and given this class
 * as their click listener in setListener, so setListener depends on initView having run first. No
 * data is loaded, and parseData always returns null.
 */
package com.solvevex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvevex.activity.base.BaseActivity;
import com.solvevex.app.R;

/**
 * 文件名：InviteActivity
 * 描述：邀请页面
 */
public class InviteActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_tbb_back;
    private TextView tv_tbb_title;

    private RelativeLayout RelativeLayout10;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_invite);

    }

    @Override
    protected void initView() {

        iv_tbb_back=(ImageView)findViewById(R.id.iv_tbb_back);
        tv_tbb_title=(TextView)findViewById(R.id.tv_tbb_title);
        tv_tbb_title.setText("邀请好友");

        // This row is the only entry point on the page and is routed through onClick below.
        RelativeLayout10=(RelativeLayout)findViewById(R.id.RelativeLayout10);

    }

    @Override
    protected void setListener() {

        iv_tbb_back.setOnClickListener(this);
        RelativeLayout10.setOnClickListener(this);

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
    public void onClick(View view) {

        // Dispatches on the tapped view's id. Any id other than the two listed is ignored.
        switch (view.getId()){

            case R.id.iv_tbb_back:
                InviteActivity.this.finish();
                break;

            case R.id.RelativeLayout10:
                // Hands the target class to the base class's doIntent, and this screen stays open
                // behind it.
                doIntent(ActiveUseraActivity.class);
                break;

        }

    }
}
