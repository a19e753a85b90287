/*
 * Shows the service agreement web page in a WebView under a title bar whose back button closes the
 * screen. loadData reads webView_protocol, so initView must assign it before onCreate reaches
 * loadData.
 */
package com.solvevex.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevex.activity.base.BaseActivity;
import com.solvevex.app.R;

/**
 * 用户协议
 */
public class ProtocolActivity extends BaseActivity implements View.OnClickListener {
	private ImageView iv_tbb_back;
	private TextView tv_tbb_title;

	private WebView webView_protocol;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_protocol);

		// loadData is the only data step this screen uses. reLoadData and loadMoreData are empty,
		// and parseData returns null.
		loadData();
	}

	@Override
	protected void initView() {
		iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);
		tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);
		tv_tbb_title.setText("星河商城服务协议");

		webView_protocol = (WebView) findViewById(R.id.webView_protocol);
	}

	@Override
	protected void setListener() {
		iv_tbb_back.setOnClickListener(this);
	}

	@Override
	protected void loadData() {
		//设定加载的页面，并且webView支持JavaScript页面的加载
		WebSettings webSettings = webView_protocol.getSettings();
		webSettings.setJavaScriptEnabled(true);//支持JavaScript
		webSettings.setAllowFileAccess(false);//不允许访问本地文件
		webSettings.setBuiltInZoomControls(true);//页面可缩放
		webView_protocol.loadUrl("http://wap.shop.example/module/login/serviceProtolapp.aspx");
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
		// Only the back button is registered with this listener, and it finishes the activity.
		switch (v.getId()) {
			case R.id.iv_tbb_back:
				finish();
				break;
		}
	}

}
