/*
 * Shows a web page, with JavaScript on, whose address comes from the launching intent's "acsUrl"
 * extra, and turns link taps into native screens. The page name at the end of each requested URL's
 * path picks the search-history screen, the main screen, or a product detail screen that receives
 * the URL's goodsId.
 */
package com.solvevex.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvevex.app.R;
import com.solvevex.app.base.YMYActivity;
import com.solvevex.app.event.ToMainPageEvent;
import com.solvevex.app.main.MainActivity;

import org.greenrobot.eventbus.EventBus;

public class WebActiviy extends YMYActivity {

    private WebView mWebview;

    @Override
    protected int getContentViewID() {
        return R.layout.content_web_activiy;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        mWebview = (WebView) findViewById(R.id.acs_webview);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.setWebChromeClient(new WebChromeClient());
        // Stays null when the activity was started without extras or the extra is absent.
        String acsUrl = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            acsUrl = bundle.getString("acsUrl");
        }
        mWebview.loadUrl(acsUrl);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String pageUrl = "";
                Log.i(TAG, "shouldOverrideUrlLoading: " + url);
                pageUrl = Uri.parse(url).getPath();
                if (pageUrl == null) {
                    pageUrl = "";
                }
                // page name is the last path segment
                pageUrl = pageUrl.substring(pageUrl.lastIndexOf("/") + 1);
                Log.i(TAG, "shouldOverrideUrlLoading: " + pageUrl);
                switch (pageUrl) {
                    case "search.aspx":
                        doIntent(SearchHistoryActivity.class, null, true);
                        break;
                    case "index.aspx":
                        EventBus.getDefault().post(new ToMainPageEvent(0, "DetialActivity"));
                        doIntent(MainActivity.class, null, true);
                        break;
                    case "goodDetail.aspx":
                        // getQueryParameter returns null when goodsId is missing, and that null is
                        // passed on as ProductId.
                        String ProductId = Uri.parse(url).getQueryParameter("goodsId");
                        Intent intent = new Intent(WebActiviy.this, DetialActivity.class);
                        Bundle b = new Bundle();
                        b.putString("ProductId", ProductId);
                        intent.putExtras(b);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
                // Returning true tells the WebView that the app handled the URL, so the WebView
                // does not load it; unmatched page names fall to default and the tap does nothing.
                return true;
            }
        });
    }

}
