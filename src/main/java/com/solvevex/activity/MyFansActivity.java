/*
 * Shows the user's fans in a pull-to-refresh scroll view, either all fans or, when intent extras
 * are present, the new fans. Requests go through postMethod with mhandler and a message code. Code
 * 0 carries a first-page reply, which replaces the adapter. Code 1 carries a next-page reply,
 * which is appended to the list the adapter already holds. Code 9 shows the retry layout.
 * PageIndex records the last page on screen and newCount is the page size sent. Pending handler
 * messages are dropped in onStop.
 */
package com.solvevex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.adapter.MyFansAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.MainMyfansBean;
import com.solvevex.bean.MyFansMore;
import com.solvevex.utils.SectionUtils;
import com.solvevex.widget.MyListView;

public class MyFansActivity extends BaseActivity implements View.OnClickListener {
	private PullToRefreshScrollView scrollView;
	private ImageView iv_tbb_back;
	private TextView tv_tbb_title;
	private MyListView lv_myFans;
	private MyFansAdapter adapter_fans;
	/**
	 * Reset to 1 on pull-down or when a next page has no first page to join, and raised only after
	 * a non-empty next page is appended.
	 */
	private int PageIndex = 1;
	/**
	 * Sent as PageSize. In new-fans mode the first load asks for exactly this many fans; every
	 * other path sets it to 7.
	 */
	private int newCount;
	private MainMyfansBean mainMyfansBean;
	private Gson gson;
	private LinearLayout ymy_load_false_layout;
	private Button btn_reGet;
	private TextView loadMoreFans;
	private RelativeLayout rl_nomyfans;
	private TextView tv_noOrder;

	/**
	 * msg.obj is the raw response string, parsed here with Gson into the bean for that message
	 * code.
	 */
	Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 粉丝列表数据
			case 0:
				String _fans = (String) msg.obj;
				// A null parse result falls to the empty-state branch below.
				mainMyfansBean = gson.fromJson(_fans, MainMyfansBean.class);
				if (mainMyfansBean != null) {
					if ("1".equals(mainMyfansBean.getStatus())) {
						// An empty list shows the "no fans" layout; the refresh is still completed
						// at the end of this case.
						if (mainMyfansBean.getData().getFansList().size() == 0) {
							lv_myFans.setVisibility(View.GONE);
							rl_nomyfans.setVisibility(View.VISIBLE);
						} else {
							rl_nomyfans.setVisibility(View.GONE);
							lv_myFans.setVisibility(View.VISIBLE);
							scrollView.onRefreshComplete();
							ymy_load_false_layout.setVisibility(View.GONE);
							// The adapter wraps the bean's own list, so a later addAll on that
							// list plus notifyDataSetChanged shows the appended fans.
							adapter_fans = new MyFansAdapter(MyFansActivity.this,mainMyfansBean.getData().getFansList());
							lv_myFans.setAdapter(adapter_fans);
						}

					} else {
						Toast.makeText(MyFansActivity.this,mainMyfansBean.getMsg(), Toast.LENGTH_SHORT).show();
						lv_myFans.setVisibility(View.GONE);
						rl_nomyfans.setVisibility(View.VISIBLE);
					}
				} else {
					lv_myFans.setVisibility(View.GONE);
					rl_nomyfans.setVisibility(View.VISIBLE);
				}
				scrollView.onRefreshComplete();
				dissMissLoadingView();
				break;

			case 1:// 请求更多的粉丝异步数据
				String _fanMore = (String) msg.obj;
				myFansMore = gson.fromJson(_fanMore, MyFansMore.class);
				// There are three outcomes for a successful reply: no new fans gives a toast, no
				// usable first page gives a reload of page one, and otherwise the page is
				// appended.
				if ("1".equals(myFansMore.getStatus())) {
					if (myFansMore.getData().getFansList().size() == 0) {
						Toast.makeText(MyFansActivity.this, "暂无新数据", Toast.LENGTH_SHORT).show();
						dissMissConverView();
						scrollView.onRefreshComplete();
					} else if (mainMyfansBean == null || !"1".equals(mainMyfansBean.getStatus())
							|| mainMyfansBean.getData().getFansList().size() == 0 || adapter_fans == null) {
						// No first page is on screen to append to, so page one is requested instead.
						PageIndex = 1;
						loadData();
					} else {
						scrollView.onRefreshComplete();
						dissMissLoadingView();
						// Appends to the list the adapter already holds, then PageIndex moves to
						// the page just shown.
						mainMyfansBean.getData().getFansList().addAll(myFansMore.getData().getFansList());
						PageIndex++;
						adapter_fans.notifyDataSetChanged();
					}
				} else {
					Toast.makeText(MyFansActivity.this,myFansMore.getMsg(), Toast.LENGTH_SHORT).show();
					scrollView.onRefreshComplete();
				}
				break;

			case 9:

				dissMissLoadingView();
				scrollView.onRefreshComplete();
				// The retry button in this layout turns both pull directions back on and reloads
				// page one.
				ymy_load_false_layout.setVisibility(View.VISIBLE);
				showToast("网络错误，请稍后重试！");
				break;

			default:
				break;
			}
		}
	};

	private MyFansMore myFansMore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myfans);
		gson = new Gson();
	}

	@Override
	protected void initView() {
		loadMoreFans = (TextView) findViewById(R.id.load_more);
		iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);
		tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);
		lv_myFans = (MyListView) findViewById(R.id.listview);
		scrollView = (PullToRefreshScrollView) findViewById(R.id.lv_myFans);
		ymy_load_false_layout = (LinearLayout) findViewById(R.id.ymy_load_false_layout);
		btn_reGet = (Button) ymy_load_false_layout.findViewById(R.id.btn_loadfaile_reget);
		rl_nomyfans = (RelativeLayout)findViewById(R.id.rl_nomyfans);
		tv_noOrder = (TextView) rl_nomyfans.findViewById(R.id.tv_noOrder); 
		tv_noOrder.setText("您还没有任何粉丝噢~");

		Bundle bundle = getIntent().getExtras();
		// Extras mark the new-fans view, and their "newCount" sets how many fans the first load
		// asks for.
		if (bundle != null) {// 传过来的数据，是新增的粉丝，获取新增数量的数据
			tv_tbb_title.setText("新增粉丝");
			newCount = bundle.getInt("newCount", 0);
			if (newCount > 0) {
				loadMoreFans.setVisibility(View.VISIBLE);
				// Only pull-down is allowed here; the full list is reached through the load_more
				// button.
				scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				if (isNetConnected()) {
					showLoadingView();
					loadData();
				} else {
					showToast("请检查网络连接");
					ymy_load_false_layout.setVisibility(View.VISIBLE);
				}
			} else {
				// With no new fans, nothing is loaded and both pulls are disabled. Only the
				// load_more button is offered, with a page size of 7.
				scrollView.setMode(PullToRefreshBase.Mode.DISABLED);
				loadMoreFans.setVisibility(View.VISIBLE);
				newCount = 7;
			}
		} else {// 传过来的数据为空，不是新增，获取全部的数据
			tv_tbb_title.setText("我的粉丝");
			scrollView.setMode(PullToRefreshBase.Mode.BOTH);
			newCount = 7;
			if (isNetConnected()) {
				showLoadingView();
				loadData();
			} else {
				showToast("请检查网络连接");
				ymy_load_false_layout.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Removing every message keeps late replies from updating views after the screen stops.
		mhandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void setListener() {
		iv_tbb_back.setOnClickListener(this);
		btn_reGet.setOnClickListener(this);
		loadMoreFans.setOnClickListener(this);
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				PageIndex = 1;
				loadData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				loadMoreData();
			}
		});
	}

	@Override
	protected void loadData() {
		showLoadingView();
		SectionUtils sectionUtils = new SectionUtils(this);
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "1006");
		params.addBodyParameter("Guid", sectionUtils.getGuid());
		// The first load always asks for page 1. For example, with newCount 3 it asks for the
		// newest three fans.
		params.addBodyParameter("PageIndex", "1");
		params.addBodyParameter("PageSize", newCount + "");
		postMethod(YmyConfig.getSignUri("api/Member/UserInfo"), params, mhandler, 0);
	}

	@Override
	protected void reLoadData() {
		loadData();
	}

	@Override
	protected void loadMoreData() {
		// The next page is requested, and PageIndex goes up once its fans arrive. For example,
		// going from 1 to 2 with size 7 asks for the second block of seven fans.
		int nextPage = PageIndex + 1;
		// Next pages always use a size of 7, whatever size the first load used.
		newCount = 7;
		SectionUtils sectionUtils = new SectionUtils(this);
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "1006");
		params.addBodyParameter("Guid", sectionUtils.getGuid());
		params.addBodyParameter("PageIndex", nextPage + "");
		params.addBodyParameter("PageSize", newCount + "");
		postMethod(YmyConfig.getSignUri("api/Member/UserInfo"), params, mhandler, 1);
	}

	@Override
	protected Object parseData(String response) {
		// Returns the response unchanged, because parsing happens in mhandler.
		return response;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tbb_back:
			finish();
			break;
		case R.id.btn_loadfaile_reget:// 网络加载失败后的重新请求数据的按钮
			scrollView.setMode(PullToRefreshBase.Mode.BOTH);
			reLoadData();
			break;
		case R.id.load_more:// 点击查看更多按钮
			// Hides the button and switches to the full list, with both pulls enabled and page one
			// reloaded at a size of 7.
			loadMoreFans.setVisibility(View.GONE);
			scrollView.setMode(PullToRefreshBase.Mode.BOTH);
			newCount = 7;
			loadData();
			break;
		default:
			break;
		}
	}

}
