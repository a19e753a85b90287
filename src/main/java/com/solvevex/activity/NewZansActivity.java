/*
 * Shows the signed-in user's new comments and likes as a list, fetched by posting action 1007 to
 * the member user-info endpoint. The first request asks for page 1 sized to the newZanCount passed
 * in the intent. Tapping the load-more text switches to seven items per page, with pull-up paging.
 * Both request paths post back to one handler, which parses the JSON with Gson and appends rows to
 * listInfo, the list the adapter displays. Tapping a row opens its note detail only when the row's
 * content status is "1".
 */
package com.solvevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.adapter.NewZansAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.NewZansBean;
import com.solvevex.utils.SectionUtils;
import com.solvevex.utils.ToastUtil;
import com.solvevex.utils.YmyLogUtils;
import com.solvevex.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class NewZansActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView iv_tbb_back;
	private TextView tv_tbb_title;
	private PullToRefreshScrollView lsNewZans;
	private Button btn_reGet;
	private LinearLayout ymy_load_false_layout;

	private int PageIndex = 1;
	private Gson gson;

	private MyListView listView;

	private NewZansAdapter mAdapter;

	/**
	 * Backing list handed to the adapter. Only loadData clears it; both response paths append to
	 * it.
	 */
	private List<NewZansBean.DataBean.AssessMyListBean> listInfo = new ArrayList<NewZansBean.DataBean.AssessMyListBean>();
	private SectionUtils mSectionUtils;
	private int newZanCount;
	private TextView loadMoreZan;

	/**
	 * Creates the adapter on first use. After that it only refreshes, because the adapter already
	 * holds listInfo and sees its changes.
	 */
	private void setAdapter() {
		if (mAdapter == null) {
			mAdapter = new NewZansAdapter(this, listInfo);
			listView.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged();
		}

	}

	Handler mhandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The what codes match the last argument given to postMethod: loadData passes 0 and
			// loadMoreData passes 1.
			switch (msg.what) {
			case 0:
				String result = msg.obj.toString();
				NewZansBean newZansbean = gson.fromJson(result,
						NewZansBean.class);
				if (newZansbean != null) {
					if (newZansbean.getStatus() == 1) {
						NewZansBean.DataBean data = newZansbean.getData();
						if (data != null) {
							List<NewZansBean.DataBean.AssessMyListBean> assessMyList = data
									.getAssessMyList();

							if (assessMyList.size() != 0) {
								listInfo.addAll(assessMyList);
								setAdapter();
							} else {
								// Every failure branch shows a "no new messages" toast, so an
								// empty list, a missing data block and a status other than 1 all
								// look the same to the user.
								ToastUtil.showToast("没有新的消息");
							}
						} else {
							ToastUtil.showToast("没有新的消息");
						}
					} else {
						ToastUtil.showToast("没有新的消息");
					}
				} else {
					ToastUtil.showToast("没有新的消息");
				}
				dissMissLoadingView();
				break;
				// Same parsing as case 0, but the toast says "no more messages", because this path
				// comes from pull-up paging.
				case 1:
				String result2 = msg.obj.toString();
				NewZansBean newZansbean2 = gson.fromJson(result2,
						NewZansBean.class);
				if (newZansbean2 != null) {
					if (newZansbean2.getStatus() == 1) {
						NewZansBean.DataBean data = newZansbean2.getData();
						if (data != null) {
							List<NewZansBean.DataBean.AssessMyListBean> assessMyList = data
									.getAssessMyList();

							if (assessMyList.size() != 0) {
								listInfo.addAll(assessMyList);
								setAdapter();
							} else {
								ToastUtil.showToast("没有更多消息");
							}
						} else {
							ToastUtil.showToast("没有更多消息");
						}
					} else {
						ToastUtil.showToast("没有更多消息");
					}
				} else {
					ToastUtil.showToast("没有更多消息");
				}
				dissMissLoadingView();
				break;
			default:
				break;
			}
			// Runs for every message code, so the pull-to-refresh spinner is always released, even
			// when parsing finds nothing.
			lsNewZans.onRefreshComplete();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newzans);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Drops queued handler messages, so a response that is still waiting is not applied after
		// the screen stops.
		mhandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void initView() {
		mSectionUtils = new SectionUtils(this);
		gson = new Gson();
		iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);
		tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);
		tv_tbb_title.setText("新的评论/赞");
		lsNewZans = (PullToRefreshScrollView) findViewById(R.id.lv_myFans);
		loadMoreZan = (TextView) findViewById(R.id.load_more_zan);
		listView = (MyListView) findViewById(R.id.listview_zan);
		ymy_load_false_layout = (LinearLayout) findViewById(R.id.ymy_load_false_layout);
		btn_reGet = (Button) ymy_load_false_layout
				.findViewById(R.id.btn_loadfaile_reget);
		// With no extras, no mode is set and nothing is loaded. A positive count allows only
		// pull-down and loads at once, or shows the failure layout when offline. A zero count
		// disables pulling and leaves only the load-more text.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			newZanCount = extras.getInt("newZanCount", 0);
			if (newZanCount > 0) {
				lsNewZans.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				loadMoreZan.setVisibility(View.VISIBLE);
				if (isNetConnected()) {
					loadData();
				} else {
					ymy_load_false_layout.setVisibility(View.VISIBLE);
				}
			} else {
				lsNewZans.setMode(PullToRefreshBase.Mode.DISABLED);
				loadMoreZan.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void setListener() {
		iv_tbb_back.setOnClickListener(this);
		btn_reGet.setOnClickListener(this);
		loadMoreZan.setOnClickListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				NewZansBean.DataBean.AssessMyListBean itemAtPosition = (NewZansBean.DataBean.AssessMyListBean) parent
						.getItemAtPosition(position);
				String contentStatus = itemAtPosition.getContentStatus();
					// Only status "1" opens SuperNotesDetailedActivity with the content id and
					// user guid. Any other value shows a toast that the content was deleted.
					if ("1".equals(contentStatus)) {
						String guid = itemAtPosition.getGuid();
						String contentID = itemAtPosition.getContentID();
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("ContentId", contentID);
						bundle.putString("UserGuid", guid);
						intent.putExtras(bundle);
						intent.setClass(NewZansActivity.this, SuperNotesDetailedActivity.class);
						startActivity(intent);
					}else{
						showToast("内容已被删除！");
					}
			}
		});
		lsNewZans
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// scollview下拉刷新
						PageIndex = 1;
						loadData();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// scollview上拉加载更多
						PageIndex = PageIndex + 1;
						loadMoreData();
					}
				});
	}

	@Override
	protected void loadData() {
		// Clears the list and refreshes the adapter before the request, so old rows are gone while
		// loading. PageIndex is always sent as "1" here; paging only happens in loadMoreData.
		listInfo.clear();
		setAdapter();
		showLoadingView();
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "1007");
		params.addBodyParameter("Guid", mSectionUtils.getGuid());
		params.addBodyParameter("PageIndex", "1");
		// Example: with newZanCount 3, the first call asks for page 1 with 3 items. After the
		// load-more click, newZanCount becomes 7, so a reload asks for page 1 with 7 items.
		params.addBodyParameter("PageSize", newZanCount + "");
		postMethod(YmyConfig.getSignUri("api/Member/UserInfo"), params, mhandler,
				0);
	}

	@Override
	protected void reLoadData() {
		// 失败页面重新获取数据
		loadData();
	}

	@Override
	protected void loadMoreData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "1007");
		params.addBodyParameter("Guid", mSectionUtils.getGuid());
		// PageIndex was already raised by the pull-up listener. After a reload with 7 items, the
		// first pull-up sends page 2, size 7, which is items 8 to 14.
		params.addBodyParameter("PageIndex", PageIndex + "");
		params.addBodyParameter("PageSize", "7");
		postMethod(YmyConfig.getSignUri("api/Member/UserInfo"), params, mhandler,
				1);
	}

	@Override
	protected Object parseData(String data) {
		// Passes the raw response to the log utility under "newzan"/"newzan.txt" and returns the
		// string unchanged.
		YmyLogUtils.saveFileToSDCardCustomDir(data, "newzan", "newzan.txt");
		return data;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_loadfaile_reget:
			// 加载失败后的点击事件
			reLoadData();
			break;
		case R.id.load_more_zan:
			// Sets the page size to 7 to match loadMoreData and enables both pull directions. It
			// then reloads from page 1, so later pages line up with it.
			newZanCount=7;
			lsNewZans.setMode(PullToRefreshBase.Mode.BOTH);
			loadMoreZan.setVisibility(View.GONE);
			loadData();
			break;
		case R.id.iv_tbb_back:
			finish();
			break;
		default:
			break;
		}
	}
}
