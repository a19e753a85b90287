/*
 * Shows one topic's detail screen: a header with name, description, image, counts and a follow
 * button, a row per related product, and a list of notes that grows page by page. Every server
 * reply arrives at mhandler, which branches on msg.what: 0 for the topic load, 1 for a follow
 * toggle and 2 for a further notes page. loadData sends the first request and must run before a
 * pull-up, because it sets ClassID from the launching intent. The handler, the pull listener and
 * the follow button share topicDetailBean, the adapter, PageIndex, _topic and collectFlag.
 */
package com.solvevex.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.adapter.SuperNoteAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.app.user.login.LoginContentActivity;
import com.solvevex.bean.SuperTopicDetailBean;
import com.solvevex.bean.Super_notesMore;
import com.solvevex.utils.SectionUtils;
import com.solvevex.widget.MyListView;
import com.solvevex.widget.MyTextView;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class SuperHuitiDetailedActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView iv_tbb_back;// 顶部布局的返回图标
	private TextView tv_tbb_title;// 顶部布局的标题
	private ImageView iv_setting;// 右侧图标
	private PullToRefreshScrollView pullToRefreshScrollView;
	private MyListView wonder_listView;
	private TextView tv_wonder_title;
	private TextView tv_wonder_content;
	private TextView bt_wonder_att;
	private ImageView iv_wonder;
	private LinearLayout ll_relatedproducts;
	private String ClassID;
	private TextView tv_superquanbu_huiti;
	private TextView tv_superquanbu_grade;
	/**
	 * Page number sent with the notes request; pull-down resets it to 1 and each pull-up adds one
	 * before sending.
	 */
	private int PageIndex = 1;
	private BitmapUtils bitmapUtils;
	private LinearLayout ymy_load_false_layout;
	private Button btn_reGet;
	private String title;
	private Gson gson;
	/**
	 * Last parsed topic reply; its list1 is the backing list of adapter_huitDetailed, so later
	 * pages are added to it in place.
	 */
	private SuperTopicDetailBean topicDetailBean;
	private Super_notesMore super_huitiMore;
	/**
	 * Follow state from the last topic load ("0", "1" or "2"); preseLike reads it together with
	 * collectFlag to pick the action code.
	 */
	private String _topic;
	private Button btnToTop;
	private SuperNoteAdapter adapter_huitDetailed;

	/**
	 * Runs on the main thread, so every view update from a network reply happens here; the reply
	 * body arrives in msg.obj as a String.
	 */
	@SuppressLint("HandlerLeak")
	Handler mhandler = new Handler() {
		
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Failure path: hides the spinner, ends any pull gesture and shows the failure layout,
			// whose retry button calls reLoadData.
			case 9:
				dissMissLoadingView();
				pullToRefreshScrollView.onRefreshComplete();
				ymy_load_false_layout.setVisibility(View.VISIBLE);
				showToast("网络错误，请稍后重试！");
				break;
			case 0:// 请求数据
				String result = (String) msg.obj;
				// Parses the whole reply with Gson; a status other than "1" only shows the
				// server's msg and leaves the screen as it was.
				topicDetailBean = gson.fromJson(result,
						SuperTopicDetailBean.class);
				if ("1".equals(topicDetailBean.getStatus())) {
					if (topicDetailBean.getData().getList() != null) {
						dissMissLoadingView();
						pullToRefreshScrollView.onRefreshComplete();
						ymy_load_false_layout.setVisibility(View.GONE);
						tv_tbb_title.setText(title);
						tv_wonder_title.setText(topicDetailBean.getData()
								.getList().getClassName());
						tv_wonder_content.setText(topicDetailBean.getData()
								.getList().getDescription());
						bitmapUtils.display(iv_wonder, topicDetailBean
								.getData().getList().getPhoneUrl());
						_topic = topicDetailBean.getData().getList()
								.getShowAttTitleStatus();
						// Reset on every load so the follow toggle counts again from the state the
						// server just reported.
						collectFlag = false;
						// With "2" the button is made invisible, so it cannot be tapped and
						// preseLike is not reached for that topic.
						switch (_topic) {
						case "0":
							bt_wonder_att.setText("关注");
							bt_wonder_att.setSelected(false);
							break;
						case "1":
							bt_wonder_att.setText("已关注");
							bt_wonder_att.setSelected(true);
							break;
						case "2":
							bt_wonder_att.setVisibility(View.INVISIBLE);
							break;
						}
						tv_superquanbu_huiti.setText(topicDetailBean.getData()
								.getList().getTitleNotesCount());
						tv_superquanbu_grade.setText(topicDetailBean.getData()
								.getList().getAttentionTitleCount());
						// Each product adds a new row to ll_relatedproducts, and the old rows are
						// not removed here; pull-down clears them first so a reload does not show
						// duplicates.
						if (topicDetailBean.getData().getList().getPlist() != null) {
							if (topicDetailBean.getData().getList().getPlist()
									.size() == 0) {
								Toast.makeText(SuperHuitiDetailedActivity.this,
										"暂无数据", Toast.LENGTH_SHORT).show();
							} else {
								for (int i = 0; i < topicDetailBean.getData()
										.getList().getPlist().size(); i++) {
									View view = LayoutInflater.from(
											getApplication()).inflate(
											R.layout.acs_pro_item, null);
									MyTextView ac_tv_market_price = (MyTextView) view
											.findViewById(R.id.ac_tv_market_price);
									ac_tv_market_price
											.setMyText(topicDetailBean
													.getData().getList()
													.getPlist().get(i)
													.getMarketPrice());
									TextView tv_name = (TextView) view
											.findViewById(R.id.ac_tv_pro_name);
									tv_name.setText(topicDetailBean.getData()
											.getList().getPlist().get(i)
											.getProductName());
									TextView ac_tv_sell_price = (TextView) view
											.findViewById(R.id.ac_tv_sell_price);
									// The price string is rounded to two places with half-up, so
									// "12.345" shows as ￥12.35 and "12" as ￥12.00.
									BigDecimal bg = new BigDecimal(
											topicDetailBean.getData().getList()
													.getPlist().get(i)
													.getLowestSalePrice());
									bg = bg.setScale(2, BigDecimal.ROUND_HALF_UP);
									ac_tv_sell_price.setText("￥" + bg + "");
									ImageView iv_icon = (ImageView) view
											.findViewById(R.id.ac_iv_pro_img);
									bitmapUtils.display(iv_icon, topicDetailBean
											.getData().getList().getPlist()
											.get(i).getPhoneUrl());
									// The product id is kept in the row's tag, so the shared click
									// code can read it back and pass it as the "ProductId" extra
									// to DetialActivity.
									view.setTag(topicDetailBean.getData()
											.getList().getPlist().get(i)
											.getProductId());
									view.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											String _ProductId = (String) v
													.getTag();
											Intent intent_ProductId = new Intent();
											Bundle bundle = new Bundle();
											bundle.putString("ProductId",
													_ProductId);
											intent_ProductId.putExtras(bundle);
											intent_ProductId
													.setClass(
															SuperHuitiDetailedActivity.this,
															DetialActivity.class);
											startActivity(intent_ProductId);
										}
									});
									ll_relatedproducts.addView(view);
								}
							}
						}
						// Each load builds a new adapter over the new bean's list1, which replaces
						// the one from the previous load.
						if (topicDetailBean.getData().getList1().size() != 0) {
							adapter_huitDetailed = new SuperNoteAdapter(SuperHuitiDetailedActivity.this, bitmapUtils, topicDetailBean.getData().getList1());
							wonder_listView.setAdapter(adapter_huitDetailed);
						} else {
							Toast.makeText(SuperHuitiDetailedActivity.this,
									"暂无数据", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(SuperHuitiDetailedActivity.this, "暂无新数据",
								Toast.LENGTH_SHORT).show();
						pullToRefreshScrollView.onRefreshComplete();
					}
				} else {
					Toast.makeText(SuperHuitiDetailedActivity.this,
							topicDetailBean.getMsg(), Toast.LENGTH_SHORT)
							.show();
					dissMissLoadingView();
					pullToRefreshScrollView.onRefreshComplete();
				}
				break;
			case 1:// 关注
				String _guanzhu = (String) msg.obj;
				try {
					JSONObject object = new JSONObject(_guanzhu);
					// A status of "1" reads data.status to set the button's text and selected
					// state; "0" only shows msg; _topic and collectFlag are not changed here.
					if ("1".equals(object.optString("status"))) {
						object.getString("msg");
						JSONObject obj = object.getJSONObject("data");
						String _data = obj.getString("status");
						switch (_data) {
						case "0":
							bt_wonder_att.setText("关注");
							bt_wonder_att.setSelected(false);
							break;
						case "1":
							bt_wonder_att.setText("已关注");
							bt_wonder_att.setSelected(true);
							break;
						}
					} else if ("0".equals(object.optString("status"))) {
						String ResultHint = object.getString("msg");
						Toast.makeText(SuperHuitiDetailedActivity.this,
								ResultHint, Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 2:
				String _huitMore = (String) msg.obj;
				// Page reply: an empty list ends the pull with a toast, while a non-empty list is
				// added to the end of the notes already shown.
				super_huitiMore = gson.fromJson(_huitMore, Super_notesMore.class);
				if("1".equals(super_huitiMore.getStatus())){
				if (super_huitiMore.getData().getList().size() == 0) {
					dissMissLoadingView();
					Toast.makeText(SuperHuitiDetailedActivity.this, "暂无新数据！",
							Toast.LENGTH_SHORT).show();
					pullToRefreshScrollView.onRefreshComplete();
				} else {
					pullToRefreshScrollView.onRefreshComplete();
					dissMissLoadingView();
					// Later pages are appended into list1, which the adapter shows, then
					// the adapter is told to redraw.
					if (topicDetailBean != null && topicDetailBean.getData() != null
							&& topicDetailBean.getData().getList1() != null) {
						// The page is added to the same list the adapter holds, so
						// notifyDataSetChanged is enough to redraw; if no adapter exists yet, one
						// is made over that list.
						topicDetailBean.getData().getList1().addAll(super_huitiMore.getData().getList());
						if (adapter_huitDetailed == null) {
							adapter_huitDetailed = new SuperNoteAdapter(SuperHuitiDetailedActivity.this, bitmapUtils, topicDetailBean.getData().getList1());
							wonder_listView.setAdapter(adapter_huitDetailed);
						} else {
							adapter_huitDetailed.notifyDataSetChanged();
						}
					}
				}
			}else{
				Toast.makeText(SuperHuitiDetailedActivity.this, super_huitiMore.getMsg(), Toast.LENGTH_SHORT).show();
				pullToRefreshScrollView.onRefreshComplete();
			}
				break;
			}
		};
	};
	/**
	 * Counts taps since the last load: false means the next tap sends the action that changes the
	 * loaded state, true means it sends the action that undoes it.
	 */
	private boolean collectFlag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_superhuati_detailed);
		bitmapUtils = new BitmapUtils(this);
		gson = new Gson();
	}

	@Override
	protected void initView() {
		iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);
		tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);
		iv_setting = (ImageView) findViewById(R.id.iv_tbb_setting);
		// The right-hand top icon is hidden, so the image set on the next line is not seen.
		iv_setting.setVisibility(View.INVISIBLE);
		iv_setting.setImageResource(R.mipmap.brand_top_more);
		ll_relatedproducts = (LinearLayout) findViewById(R.id.ll_relatedproducts);
		wonder_listView = (MyListView) findViewById(R.id.wonder_listView);
		wonder_listView.setFocusable(false);
		tv_wonder_title = (TextView) findViewById(R.id.tv_wonder_title);
		tv_wonder_content = (TextView) findViewById(R.id.tv_wonder_content);
		bt_wonder_att = (TextView) findViewById(R.id.bt_wonder_att);
		tv_superquanbu_huiti = (TextView) findViewById(R.id.tv_superquanbu_huiti);
		tv_superquanbu_grade = (TextView) findViewById(R.id.tv_superquanbu_grade);// 关注
		iv_wonder = (ImageView) findViewById(R.id.iv_wonder);
		ymy_load_false_layout = (LinearLayout) findViewById(R.id.ymy_load_false_layout);
		btn_reGet = (Button) ymy_load_false_layout
				.findViewById(R.id.btn_loadfaile_reget);
		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pullToRefreshScrollView);
		// BOTH turns on pull-down and pull-up, which go to the two callbacks set in setListener.
		pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);

		btnToTop = (Button) findViewById(R.id.btn_to_top_super_ht);

		// Without a connection no request is sent, and the failure layout with its retry button is
		// shown at once.
		if (isNetConnected()) {
			showLoadingView();
			loadData();
		} else {
			showToast("请检查网络连接");
			ymy_load_false_layout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Drops messages already queued on mhandler, so replies waiting in the queue are not
		// applied to the views after the activity stops.
		mhandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void setListener() {
		iv_tbb_back.setOnClickListener(this);
		bt_wonder_att.setOnClickListener(this);
		btn_reGet.setOnClickListener(this);
		pullToRefreshScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// Pull-down starts over: back to page 1, product rows removed and the
						// notes list emptied, so that the next topic load does not stack on old
						// content.
						PageIndex = 1;
						ll_relatedproducts.removeAllViews();
						if (topicDetailBean != null) {
							topicDetailBean.getData().getList1().clear();
						}
						if (adapter_huitDetailed != null) {
							adapter_huitDetailed.notifyDataSetChanged();
						}
						loadData();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// Pull-up asks for the next page; after one pull-down, the first pull-up
						// sends PageIndex "2", and the reply goes to case 2.
						PageIndex++;
						SectionUtils sectionUtils = new  SectionUtils(SuperHuitiDetailedActivity.this);
						RequestParams requestParams = new RequestParams();
						requestParams.addBodyParameter("action", "9005");
						requestParams.addBodyParameter("Type", "1");
						requestParams.addBodyParameter("ClassID", ClassID);
						// A logged-in user's guid goes in SupportGuid; otherwise an empty value is
						// sent for that field.
						if(isLogin()){
							requestParams.addBodyParameter("SupportGuid", sectionUtils.getGuid());
						}else{
							requestParams.addBodyParameter("SupportGuid", "");
						}
						requestParams.addBodyParameter("PageIndex", PageIndex
								+ "");
						postMethod(YmyConfig
								.getSignUri("api/ExportWorld/ContentModel"),
								requestParams, mhandler, new int[] { 2 });
					}
				});
		// Shows or hides the back-to-top button from the scroll position, and returns false so the
		// scroll view still gets the touch.
		pullToRefreshScrollView.getRefreshableView().setOnTouchListener(
				new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
						case MotionEvent.ACTION_UP:
							// On release the button shows only when scrolled past twice the view
							// height; with a height of 800, scrollY 1700 shows it and 1500 hides
							// it.
							if (v.getScrollY() > (v.getHeight() * 2)) {
								if (btnToTop.getVisibility() == View.GONE) {
									btnToTop.setVisibility(View.VISIBLE);
								}
							} else {
								if (btnToTop.getVisibility() == View.VISIBLE) {
									btnToTop.setVisibility(View.GONE);
								}
							}
							break;
						case MotionEvent.ACTION_MOVE:
							int scrollY = v.getScrollY();
							int height = v.getHeight();
							int scrollViewMeasuredHeight = pullToRefreshScrollView
									.getRefreshableView().getChildAt(0)
									.getMeasuredHeight();
							// While dragging near the top (under 30 px) the button is hidden at
							// once, without waiting for the release.
							if (scrollY < 30) {
								btnToTop.setVisibility(View.GONE);
							}
							break;
						default:
							break;
						}
						return false;

					}
				});
		btnToTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The scroll runs through post, so it happens after the click has been handled.
				pullToRefreshScrollView.getRefreshableView()
						.post(new Runnable() {
							@Override
							public void run() {
								pullToRefreshScrollView
										.getRefreshableView()
										.fullScroll(ScrollView.FOCUS_UP);
							}
						});
				btnToTop.setVisibility(View.GONE);
			}
		});

	}

	@Override
	protected void loadData() {
		// ClassID and title are read again on every load; if the intent has no extras they keep
		// the values they already had.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			ClassID = bundle.getString("ClassID");
			title = bundle.getString("title");
		}
		showLoadingView();
		RequestParams params = new RequestParams();
		SectionUtils sectionUtils = new SectionUtils(this);
		params.addBodyParameter("action", "9014");
		params.addBodyParameter("ClassID", ClassID);
		if(isLogin()){
			params.addBodyParameter("UserGuid", sectionUtils.getGuid());
		}else{
			params.addBodyParameter("UserGuid", "");
		}
		// The reply comes back as what 0 and is handled by the topic branch of mhandler.
		postMethod(YmyConfig.getSignUri("api/ExportWorld/TitleModel"), params,
				mhandler, new int[] { 0 });
	}

	@Override
	protected void reLoadData() {
		this.loadData();
	}

	@Override
	protected void loadMoreData() {

	}

	@Override
	protected Object parseData(String result) {
		// The raw reply string is returned as it is; parsing happens in mhandler instead.
		return result;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tbb_back:
			finish();
			break;
		case R.id.btn_loadfaile_reget:
			reLoadData();
			break;
		case R.id.bt_wonder_att:
			preseLike();
			break;
		}
	}

	/**
	 * Asks a user with no guid to log in; otherwise sends the follow or undo request chosen from
	 * _topic and collectFlag.
	 */
	private void preseLike() {
		// 用户未登录，跳转到登录界面
		SectionUtils sectionUtils = new SectionUtils(this);
		if (sectionUtils.getGuid() == null) {
			Intent intent = new Intent(this, LoginContentActivity.class);
			startActivity(intent);
		} else if (_topic != null) {// 用户登录
			// Example: loaded with "0", the first tap sets collectFlag true and sends 9011, the
			// second sets it false and sends 9012. A topic loaded as "1" uses the same codes in
			// the opposite order.
			switch (_topic) {
			case "0":
				if (!collectFlag) {
					collectFlag = true;
					setLike("9011");
				} else if (collectFlag) {
					collectFlag = false;
					setLike("9012");
				}
				break;
			case "1":
				if (!collectFlag) {
					collectFlag = true;
					setLike("9012");
				} else if (collectFlag) {
					collectFlag = false;
					setLike("9011");
				}
				break;
			}
		}
	}

	// 关注
	private void setLike(String action) {
		// Sends the given action code with the user's guid and ClassID, and the reply goes to the
		// what 1 branch, which updates the button.
		SectionUtils sectionUtils = new SectionUtils(this);
		RequestParams params = new RequestParams();
		params.addBodyParameter("UserGuid", sectionUtils.getGuid());
		params.addBodyParameter("ClassID", ClassID);
		params.addBodyParameter("action", action);
		postMethod(YmyConfig.getSignUri("api/ExportWorld/TitleModel"), params,
				mhandler, new int[] { 1 });
	}
}
