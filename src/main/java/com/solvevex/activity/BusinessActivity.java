/*
 * Displays a single image whose address is read from an intent extra and handed to GlideUtils;
 * besides that it only sets a fixed title and closes on the back arrow.
 */
package com.solvevex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevex.activity.base.BaseActivity;
import com.solvevex.app.R;
import com.solvevex.utils.GlideUtils;

/**
 * Shows a shop's business licence image, whose address comes in the "BusinessLicense" extra from
 * ShopDetailsActivity.
 */
public class BusinessActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIvTbbBack;
    private TextView mTvTbbTitle;
    private ImageView mIvBusinessLicense;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business);
        loadData();
    }

    @Override
    protected void initView() {
        mIvTbbBack = (ImageView) findViewById(R.id.iv_tbb_back);
        mTvTbbTitle = (TextView) findViewById(R.id.tv_tbb_title);
        mTvTbbTitle.setText("营业执照");
        mIvBusinessLicense = (ImageView) findViewById(R.id.iv_business_license);
    }

    @Override
    protected void setListener() {
        mIvTbbBack.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // The extra is passed on as read, with no check for null or empty; what is shown then
        // depends on GlideUtils.disPlay.
        String license = getIntent().getStringExtra("BusinessLicense");
        GlideUtils.getGlideUtils().disPlay(this, mIvBusinessLicense, license);
    }

    /**
     * Nothing to refresh: the image comes only from the intent, so reload and load-more do
     * nothing.
     */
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
        // Only the back arrow is registered with this listener.
        switch (view.getId()) {
            case R.id.iv_tbb_back:
                finish();
                break;
        }
    }
}
