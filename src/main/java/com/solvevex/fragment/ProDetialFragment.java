/*
 * Renders a product's detail HTML in a WebView. The HTML comes from the fragment's arguments under
 * the key picture, with a fixed placeholder paragraph when there are no arguments. initView finds
 * the WebView, picks the content and calls loadData, which hands it to setWebStyle. No network
 * request is made, so parseData returns null and the listener and paging hooks are empty.
 */
package com.solvevex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvevex.app.R;
import com.solvevex.fragment.base.BaseFragment;
import com.solvevex.utils.StringUtils;

/**
 * 商品详情中的Fragment
 */
public class ProDetialFragment extends BaseFragment {

    private WebView proWeb;
    private String data;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pro_detial, container, false);
        //设置内容视图
        setContent();
        return rootView;
    }

    @Override
    protected void initView() {
        proWeb = (WebView) findViewById(R.id.pro_picture_ditial);

        //从参数中获得传递而来的数据
        Bundle b = getArguments();
        if (b != null) {
            // If the bundle exists but lacks the key, getString returns null, and that null is
            // what reaches StringUtils.toHtml.
            data = b.getString("picture");
        } else {
            data = "<p>暂无更多详情数据！</p>";
        }
        // Loading starts from initView rather than onCreateView, so it runs right after proWeb has
        // been found.
        loadData();
    }

    @Override
    protected void loadData() {
        setWebStyle(proWeb, data);
    }

    @Override
    protected void setListener() {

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

    private void setWebStyle(WebView wv, String data) {

        WebSettings webSettings = wv.getSettings();
        //设置支持JavaScript脚本
        webSettings.setJavaScriptEnabled(true);
        //控制缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置滚动条
        wv.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        //设置显示的数据自适应屏幕,不出现左右滚动条
        webSettings.setUseWideViewPort(true);
        // Together with the wide viewport, this zooms out so the whole page width fits the screen
        // on first load.
        webSettings.setLoadWithOverviewMode(true);
        //设置单一的列布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //显示图片和文字
        wv.loadDataWithBaseURL(null, StringUtils.toHtml(data), "text/html", "utf-8", null);
        //防止跳转到另一个浏览器打开
        wv.setWebViewClient(new WebViewClient());
        wv.setWebChromeClient(new WebChromeClient());
    }
}
