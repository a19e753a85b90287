/*
 * Opens one topic's web page in a WebView, passing the "topicId" intent extra as the SelectID
 * query value.
 */
package com.solvevex.app.allproject;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.solvevex.app.R;
import com.solvevex.app.base.YMYActivity;

public class TopicDetialWebActivity extends YMYActivity {

    @BindView(R.id.topic_web)
    WebView topicWeb;

    private String topicId;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_topic_detial_web;
    }


    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, topicId stays null, and string concatenation then appends the text
            // "null" to the address.
            topicId = bundle.getString("topicId");
        }

        topicWeb.getSettings().setJavaScriptEnabled(true);
        topicWeb.getSettings().setSupportZoom(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an external browser.
        topicWeb.setWebViewClient(new WebViewClient());
        // The chrome client supplies browser-UI callbacks such as JavaScript alerts.
        topicWeb.setWebChromeClient(new WebChromeClient());
        topicWeb.loadUrl("http://wap.shop.example/module/index/SlowTempo.aspx?SelectID=" + topicId);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
