/*
 * Shows a web page whose address comes from the "linkUrl" intent extra, in a WebView with
 * JavaScript and zoom enabled and the cache bypassed. loadData hands the address to setWebStyle,
 * which configures the view, starts the load and shows the loading view while each page loads.
 */
package zalvevel.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvevex.app.R;

import zalvevel.application.BaseActivity;

public class WebViewActivity extends BaseActivity {
    private WebView fragmentWebView;
    private String linkUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // getStringExtra gives null when the extra is absent; the value is only used later, in
        // loadData.
        linkUrl = getIntent().getStringExtra("linkUrl");
        initCurrentView();
    }

    protected void initCurrentView() {
        initTitle("优梦优");
        initBackBtn();

        fragmentWebView = (WebView) findViewById(R.id.fragment_webview);
        initLoadingView();

        super.initCurrentView();
    }

    private void setWebStyle(String url) {
        //设置启用javaScript
        fragmentWebView.getSettings().setJavaScriptEnabled(true);

        //设置缓存
        fragmentWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        //设置支持缩放
        fragmentWebView.getSettings().setSupportZoom(true);

        fragmentWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        fragmentWebView.requestFocus();
        fragmentWebView.loadUrl(url);

        // Every page start shows the loading view and every page finish hides it, so links
        // followed inside the view show it again.
        fragmentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoadingView();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoadingView();
            }
        });

        fragmentWebView.setWebChromeClient(new WebChromeClient());

    }

    @Override
    protected void loadData() {
        setWebStyle(linkUrl);
    }
}
