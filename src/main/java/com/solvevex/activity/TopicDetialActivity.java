/*
 * Shows a brand topic page built from one server response. initView reads the "acType" and
 * "topicId" extras and, when online, calls loadData, which posts them to a signed endpoint with
 * tdHandler as the receiver. The handler's case 11 parses the JSON. On status "1" it sets the
 * title, then inflates one section per tag entry, each holding a WebView for HTML text and a
 * product grid. Any failure shows the failed layout of detialExceptionView, whose retry button
 * calls loadData again.
 */
package com.solvevex.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.adapter.SelectionAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.ProductItemBean;
import com.solvevex.bean.TopicBean;
import com.solvevex.bean.YmyStatesBean;
import com.solvevex.utils.StringUtils;
import com.solvevex.utils.YmyLogUtils;
import com.solvevex.widget.FalseAndEmptyView;
import com.solvevex.widget.MyGridView;
import com.solvevex.widget.TopActionBar;

/**
 * 品牌专题页
 */
public class TopicDetialActivity extends BaseActivity
{
	private TopActionBar detialTopBar;
	private FalseAndEmptyView detialExceptionView;

	private LinearLayout itemContainer;

	private LayoutInflater layoutInflater;
	private BitmapUtils bpUtils;
	private Gson gson;

	/**
	 * Both stay null when the intent has no extras, and loadData then sends them as null body
	 * parameters.
	 */
	private String acType, topicId;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_detial);
	}

	@Override
	protected void initView()
	{
		layoutInflater = LayoutInflater.from(this);
		gson = new Gson();
		bpUtils = new BitmapUtils(this);

		detialTopBar = (TopActionBar) findViewById(R.id.topic_detial_topbar);
		detialExceptionView = (FalseAndEmptyView) findViewById(R.id.topic_detial_exceptionview);

		// Views are looked up before loadData runs, because the handler writes into itemContainer
		// and the title bar.
		itemContainer = (LinearLayout) findViewById(R.id.topic_detial_container);

		Bundle b = getIntent().getExtras();
		if (b != null)
		{
			acType = b.getString("acType");
			topicId = b.getString("topicId");
		}

		// When offline no request is made; the user can start one later through the retry
		// listener.
		if (isNetConnected())
		{
			loadData();
		}
		else
		{
			showToast("网络状态不好！");
			detialExceptionView.setLoadFalseLayoutShow(true);
		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Passing null removes every pending message and callback, so a response already queued on
		// tdHandler when the activity stops is never handled.
		tdHandler.removeCallbacksAndMessages(null);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setWebStyle(WebView wv, String data) 
	{
		// Resets the WebView, then scales the HTML to the view width with a wide viewport,
		// overview mode and single-column layout, with no caching. The transparent background lets
		// the section's own background show through.
		wv.clearView();
		WebSettings webSettings = wv.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		wv.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		wv.setBackgroundColor(Color.TRANSPARENT);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		wv.loadDataWithBaseURL(null, StringUtils.toHtml(data), "text/html",
				"utf-8", null);
		
		// Setting an empty WebViewClient keeps link navigation inside this WebView instead of
		// handing it to an external browser.
		wv.setWebViewClient(new WebViewClient() 
		{
		});

		wv.setWebChromeClient(new WebChromeClient() 
		{
		});
	}

	@Override
	protected void setListener()
	{
		detialTopBar.setOnActionBarItemClickListener(new TopActionBar.OnTopActionBarItemClickListener()
		{
			@Override
			public void onItemViewClickListener(View v)
			{
				switch (v.getId())
				{
				case R.id.top_bar_left_view:
					finish();
					break;
				default:
					break;
				}
			}

		});

		detialExceptionView
				.setNetWorkRetryListener(new FalseAndEmptyView.OnNetWorkRetryListener()
				{
					@Override
					public void onClickListener(View v)
					{
						loadData();
					}
				});
	}

	@Override
	protected void loadData()
	{
		// The loading layout stays visible until a successful parse hides it at the end of case
		// 11.
		detialExceptionView.setLoadingLayoutShow(true);
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "8001");
		params.addBodyParameter("Type", acType);
		params.addBodyParameter("PhotoTagId", topicId);
		// The 11 passed here is the msg.what that the handler's case 11 matches.
		postMethod(YmyConfig.getSignUri("api/BrandRoad/BrandRoadModel"), params,
				tdHandler, new int[]
				{ 11 });
	}

	private Handler tdHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 11:
				String topicjson = (String) msg.obj;
				YmyLogUtils.saveFileToSDCardCustomDir(topicjson, "topic",
						"topic.txt");
				// 状态码为1表示请求成功
				YmyStatesBean ymyStatesBean = null;
				// The first parse reads only the status wrapper. Malformed JSON and input that
				// Gson turns into null both end at the failed layout.
				try
				{
					ymyStatesBean = gson.fromJson(topicjson,
							YmyStatesBean.class);
				}
				catch (JsonParseException e)
				{
					ymyStatesBean = null;
				}
				if (ymyStatesBean == null)
				{
					detialExceptionView.setLoadFalseLayoutShow(true);
					break;
				}
				if ("1".equals(ymyStatesBean.getStatus()))
				{
					// The full TopicBean parse happens only after the status check passes.
					TopicBean topicBean = gson.fromJson(topicjson,
							TopicBean.class);
					detialTopBar.setTopBarCenterTxt(topicBean.getData()
							.getCmslist().getName());

					// Sections are appended in list order. An empty tag list adds no sections but
					// still hides the loading layout.
					int size = topicBean.getData().getCmslist().getTagslist()
							.size();
					for (int i = 0; i < size; i++)
					{
						final TopicBean.TagsList item = topicBean.getData()
								.getCmslist().getTagslist().get(i);

						View view = layoutInflater.inflate(
								R.layout.ac_topic_detial, null);
						WebView webView = (WebView) view
								.findViewById(R.id.ac_topic_detial_web);
						MyGridView gView = (MyGridView) view
								.findViewById(R.id.ac_topic_detial_grid);

						setWebStyle(webView, item.getFirstMapDesc());
						SelectionAdapter adapter = new SelectionAdapter(
								TopicDetialActivity.this, bpUtils,
								item.getFirstlist());
						gView.setAdapter(adapter);
						gView.setOnItemClickListener(new AdapterView.OnItemClickListener()
						{
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id)
							{
								// The product comes from the grid's own adapter at the tapped
								// position, and only its id is passed on, as "ProductId".
								ProductItemBean proItem = (ProductItemBean) parent
										.getAdapter().getItem(position);
								Bundle b = new Bundle();
								b.putString("ProductId", proItem.getProductId());
								doIntent(b, DetialActivity.class);
							}
						});
						itemContainer.addView(view);
					}
					detialExceptionView.setLoadingLayoutShow(false);
				}
				else
				{
					// For a status other than "1", the server's message is shown as a toast.
					showToast(ymyStatesBean.getMsg());
					detialExceptionView.setLoadFalseLayoutShow(true);
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Empty; retrying goes through loadData via the exception view listener.
	 */
	@Override
	protected void reLoadData()
	{

	}

	@Override
	protected void loadMoreData()
	{

	}

	@Override
	protected String parseData(String json)
	{
		return json;
	}

}
