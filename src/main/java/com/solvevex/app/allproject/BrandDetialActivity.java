/*
 * Shows a brand detail page. On creation it reads "acType" and "topicId" from the launch intent's
 * extras. It then posts them as form parameters to a brand-road endpoint through OkHttpManager's
 * asynchronous call. The three view fields are filled by BrandDetialActivity_ViewBinding.
 */
package com.solvevex.app.allproject;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.okhttp.Request;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.app.base.YMYActivity;
import com.solvevex.library.utils.OkHttpManager;
import com.solvevex.utils.YmyLogUtils;

import java.util.HashMap;

public class BrandDetialActivity extends YMYActivity {
    /**
     * These fields stay package-private so the binding class in this package can assign them
     * directly.
     */
    @BindView(R.id.toolbar_view)
    Toolbar toolbarView;
    @BindView(R.id.page_title)
    TextView pageTitle;
    @BindView(R.id.recycel_view)
    RecyclerView recycelView;


    @Override
    protected int getContentViewID() {
        return R.layout.activity_brand_detial;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        // Tapping the toolbar's navigation icon closes this screen.
        toolbarView.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With no extras at all, no request is made. A key missing from the extras yields null,
        // and that null goes into the parameter map as it is.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            String acType = b.getString("acType");
            String topicId = b.getString("topicId");
            loadData(acType, topicId);
        }
    }

    private void loadData(String acType, String topicId) {
        // The form body holds the fixed action code "8001", the type under "Type" and the topic id
        // under "PhotoTagId". For example, acType "1" and topicId "42" send action=8001, Type=1
        // and PhotoTagId=42.
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "8001");
        params.put("Type", acType);
        params.put("PhotoTagId", topicId);
        OkHttpManager.postAsyn(YmyConfig.getSignUri("api/BrandRoad/BrandRoadModel"), new OkHttpManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                // The response text is written to a file in a custom directory of the app's files. It
                // is not put into the list.
                YmyLogUtils.saveFileToSDCardCustomDir(response, "branddetial", "branddetial.txt");
            }
        }, params);
    }
}
