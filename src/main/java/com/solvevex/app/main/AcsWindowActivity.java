/*
 * Shows a full-window image whose URL comes from the launch extras. Tapping the image opens
 * WebActiviy with a second URL from the same extras, and tapping the close icon finishes the
 * activity. The layout comes from getContentViewID, and setup runs in initViewsAndEvents, both
 * overrides of YMYActivity.
 */
package com.solvevex.app.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solvevex.activity.WebActiviy;
import com.solvevex.app.R;
import com.solvevex.app.base.YMYActivity;

public class AcsWindowActivity extends YMYActivity {
    @BindView(R.id.acs_page_img)
    ImageView acsPageImg;
    @BindView(R.id.acs_page_close)
    ImageView acsPageClose;
    private String acsUrl = null;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_acs_window;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Forces the window to match its parent in both width and height.
        getWindow().setLayout(android.app.ActionBar.LayoutParams.MATCH_PARENT, android.app.ActionBar.LayoutParams.MATCH_PARENT);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String imgUrl = bundle.getString("acsImgUrl");
            // Glide first shows a copy at a tenth of the full resolution as a thumbnail, then
            // swaps in the full image.
            Glide.with(mContext).load(imgUrl).thumbnail(0.1f).into(acsPageImg);
            // When the activity starts without extras, acsUrl stays null, and a tap on the image
            // then passes null on under "acsUrl".
            acsUrl = bundle.getString("acsUrl");
        }
    }

    @OnClick({R.id.acs_page_img, R.id.acs_page_close})
    public void onClick(View view) {
        // One handler serves both bound views and tells them apart by id.
        switch (view.getId()) {
            case R.id.acs_page_img:
                Bundle bundle = new Bundle();
                bundle.putString("acsUrl", acsUrl);
                doIntent(WebActiviy.class, bundle, true);
                break;
            case R.id.acs_page_close:
                finish();
                break;
        }
    }

}
