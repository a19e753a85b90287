/*
 * Shows one person's profile page, picked by the "_kolId" extra, with a paged list of their notes
 * and a follow button. Each request goes out through postMethod with a code (0 for the profile, 2
 * for a follow change, 3 for the next page of notes), and mhandler has a case for each code that
 * parses the JSON reply string and updates the views. The profile reply supplies superIndexBean,
 * and its content list is the list the adapter shows; later pages are appended to that same list
 * in place. PageIndex, showStatus and collectFlag are shared by pull-to-refresh, paging and the
 * follow button. Paging relies on a profile reply having been handled first, since that case
 * creates gson_resul and the adapter.
 */
package com.solvevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.adapter.SuperDetailedNotesAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.app.user.login.LoginContentActivity;
import com.solvevex.bean.SuperIndexBean;
import com.solvevex.bean.Super_notesMore;
import com.solvevex.library.SCUtils;
import com.solvevex.utils.SectionUtils;
import com.solvevex.widget.GlideCircleTransform;
import com.solvevex.widget.MyListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见领袖详情页面
 */

public class SuperUserDetailedActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Pull-to-refresh in both directions: pulling down reloads the profile, and pulling up fetches
	 * the next page of notes.
	 */
	private PullToRefreshScrollView superUserdetailed_scrollview;
	private RelativeLayout RelativeLayout10, RelativeLayout12, // 粉丝、关注人、会题
			RelativeLayout13, rl_nomyfans;
	private MyListView superUserDetailed_notes; // 精选笔记
	/**
	 * Holds the fan count as text from the last profile reply; after that, the follow case adjusts
	 * the label itself, not this field.
	 */
	private String _fanNumber;
	private TextView tv_nicheng, tv_zhicheng, tv_biaoyu, tv_fensi_number,
			tv_guanzhu_number, tv_huiti_number, tv_mGuanzhu, tv_noOrder;// 昵称、职称、签名、粉丝
	private ImageView iv_superUserDetailed_back,
			iv_super_grade;// 返回键、等级
	private ImageView iv_user_icn; // 头像
	/**
	 * Last parsed profile reply. Its content list is passed to the adapter, cleared on pull-down
	 * and extended on pull-up, so it must stay the same object the adapter was built with.
	 */
	private SuperIndexBean superIndexBean;
	private SuperDetailedNotesAdapter adpater_userDetailed;
	private Button btn_reGet;
	/**
	 * 1-based page number for notes. It is reset to 1 on pull-down and onRestart, and incremented
	 * before each pull-up request, so the first pull-up asks for page 2.
	 */
	private int PageIndex = 1;
	private Super_notesMore super_notesMore;
	/**
	 * Created only in the profile case of the handler and reused when parsing note pages.
	 */
	private Gson gson_resul;
	private String _kolId;
	private LinearLayout ymy_load_false_layout;
	private BitmapUtils mBitmapUtils;
	/**
	 * Follow state from the server: "0" and "1" change the button text, and "2" hides it;
	 * preseLike uses it to choose which action to send.
	 */
	private String showStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_superuserdetailed);
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				this._kolId = bundle.getString("_kolId");
			}
		}

		// Loads only when there is a network and an id; with no id, nothing is requested and the
		// loading view is not shown.
		if (isNetConnected()) {
			if (!TextUtils.isEmpty(this._kolId)) {
				showLoadingView();
				loadData();
			}
		} else {
			showToast("请检查网络连接");
			superUserdetailed_scrollview.setVisibility(View.GONE);
			ymy_load_false_layout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onRestart() {
		// Reloads the profile when the user comes back from another screen, so fan and follow
		// counts can change after actions taken there.
		super.onRestart();
		//刷新粉丝，收藏数量
		PageIndex = 1;
		showLoadingView();
		loadData();
	}

	@Override
	protected void initView() {
		iv_superUserDetailed_back = (ImageView) findViewById(R.id.iv_superUserDetailed_back);
		superUserDetailed_notes = (MyListView) findViewById(R.id.superUserDetailed_notes);
		// Stops the list inside the scroll view from taking focus, which could otherwise make the
		// scroll view jump to the list.
		superUserDetailed_notes.setFocusable(false);
		this.superUserdetailed_scrollview = (PullToRefreshScrollView) findViewById(R.id.superUserdetailed_scrollview);
		this.superUserdetailed_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
		this.iv_user_icn = (ImageView) findViewById(R.id.iv_user_icn);
		this.tv_nicheng = (TextView) findViewById(R.id.tv_nicheng);
		this.tv_zhicheng = (TextView) findViewById(R.id.tv_zhicheng);
		this.tv_biaoyu = (TextView) findViewById(R.id.tv_biaoyu);
		this.tv_fensi_number = (TextView) findViewById(R.id.tv_fensi_number);
		this.tv_guanzhu_number = (TextView) findViewById(R.id.tv_guanzhu_number);
		this.tv_huiti_number = (TextView) findViewById(R.id.tv_huiti_number);
		this.tv_mGuanzhu = (TextView) findViewById(R.id.tv_mGuanzhu);// 关注

		this.RelativeLayout10 = (RelativeLayout) findViewById(R.id.RelativeLayout10);
		this.RelativeLayout12 = (RelativeLayout) findViewById(R.id.RelativeLayout12);
		this.RelativeLayout13 = (RelativeLayout) findViewById(R.id.RelativeLayout13);

		ymy_load_false_layout = (LinearLayout) findViewById(R.id.ymy_load_false_layout);

		btn_reGet = (Button) ymy_load_false_layout.findViewById(R.id.btn_loadfaile_reget);
		rl_nomyfans = (RelativeLayout) findViewById(R.id.rl_nomyfans);
		tv_noOrder = (TextView) rl_nomyfans.findViewById(R.id.tv_noOrder);
		tv_noOrder.setText("TA还没有发布任何笔记噢~");
		iv_super_grade=(ImageView) findViewById(R.id.iv_super_grade);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Drops every queued message and callback on the handler, so replies already posted are
		// not applied while the screen is stopped.
		mhandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void setListener() {
		iv_superUserDetailed_back.setOnClickListener(this);// 返回
		tv_mGuanzhu.setOnClickListener(this);// 关注
		superUserdetailed_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ScrollView> refreshView) {
				// Pull-down starts over: the page number is reset, the shown notes are cleared and
				// redrawn empty, and then the profile request (code 0) rebuilds the list and the
				// adapter.
				PageIndex = 1;
				if (null != superIndexBean) {
					superIndexBean.getData().getContentlist().clear();
				}
				if (null != adpater_userDetailed) {
					adpater_userDetailed.notifyDataSetChanged();
				}
				loadData();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ScrollView> refreshView) {
				// Pull-up increments PageIndex before building the request, so the page number
				// sent is the next page. An empty page leaves PageIndex at the higher value.
				PageIndex++;
				SectionUtils sectionUtils = new SectionUtils(
						SuperUserDetailedActivity.this);
				RequestParams requestParams = new RequestParams();
				requestParams.addBodyParameter("action", "9005");
				requestParams.addBodyParameter("Type", "0");
				requestParams.addBodyParameter("ClassID", "0");
				// A logged-in viewer sends their guid as SupportGuid; a guest sends an empty
				// string.
				if (isLogin()) {
					requestParams.addBodyParameter("SupportGuid",
							sectionUtils.getGuid());
				} else {
					requestParams.addBodyParameter("SupportGuid", "");
				}
				requestParams.addBodyParameter("PageIndex", PageIndex + "");
				requestParams.addBodyParameter("UserGuid", _kolId);
				// Reply code 3 sends the response to the paging case of mhandler.
				postMethod(
						YmyConfig.getSignUri("api/ExportWorld/ContentModel"),
						requestParams, mhandler, new int[] { 3 });
			}
		});
		this.btn_reGet.setOnClickListener(this);
		this.RelativeLayout10.setOnClickListener(this);
		this.RelativeLayout12.setOnClickListener(this);
		this.RelativeLayout13.setOnClickListener(this);
	}

	@Override
	protected void loadData() {
		// Recreated on each load; the handler uses it to show the rank image.
		mBitmapUtils = new BitmapUtils(this);
		RequestParams params = new RequestParams();
		SectionUtils sectionUtils = new SectionUtils(this);
		params.addBodyParameter("action", "9032");
		// Same login rule as paging: the viewer's guid if logged in, otherwise empty, so the
		// server can tell whether this viewer follows the profile.
		if (isLogin()) {
			params.addBodyParameter("UserGuid", sectionUtils.getGuid());// 用户ID
		} else {
			params.addBodyParameter("UserGuid", "");// 用户ID
		}
		params.addBodyParameter("KolUserGuid", _kolId);
		// Reply code 0 sends the response to the profile case of mhandler.
		postMethod(
				YmyConfig.getSignUri("api/ExportWorld/ExportWorldModel"),
				params, mhandler, new int[] { 0 });
	}

	@Override
	protected void reLoadData() {
		loadData();
	}

	@Override
	protected void loadMoreData() {

	}

	@Override
	protected Object parseData(String json) {
		// Returns the raw JSON string unchanged; each handler case does its own parsing.
		return json;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_loadfaile_reget:
			reLoadData();
			break;
		case R.id.RelativeLayout10: // 粉丝
			Intent intent_fans = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("_kolId", this._kolId);
			intent_fans.putExtras(bundle);
			// Each of the three count panels opens its list screen with the same "_kolId" extra.
			intent_fans.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 防止同一Activity在栈中多次生成实例
			intent_fans.setClass(SuperUserDetailedActivity.this,
					SuperDetailedFansActivity.class);
			startActivity(intent_fans);
			break;
		case R.id.tv_mGuanzhu:
			preseLike();
			break;
		case R.id.RelativeLayout12:// 关注人
			Intent intent_guanzhuren = new Intent();
			Bundle bundle_ren = new Bundle();
			bundle_ren.putString("_kolId", this._kolId);
			intent_guanzhuren.putExtras(bundle_ren);
			intent_guanzhuren.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 防止同一Activity在栈中多次生成实例
			intent_guanzhuren.setClass(SuperUserDetailedActivity.this,
					SuperDetailedGuanZhuRenActivity.class);
			startActivity(intent_guanzhuren);
			break;
		case R.id.RelativeLayout13:// 发表会题
			Intent intent_huiti = new Intent();
			Bundle bundle_huiti = new Bundle();
			bundle_huiti.putString("_kolId", this._kolId);
			intent_huiti.putExtras(bundle_huiti);
			intent_huiti.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 防止同一Activity在栈中多次生成实例
			intent_huiti.setClass(SuperUserDetailedActivity.this,
					SuperDetailedTopicActivity.class);
			startActivity(intent_huiti);
			break;
		case R.id.iv_superUserDetailed_back:// 返回
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Handles a tap on the follow button. With no stored guid it opens the login screen instead.
	 * Otherwise it sends action 9002 or 9004 depending on showStatus and collectFlag, and flips
	 * collectFlag, so repeated taps alternate between the two actions.
	 */
	private void preseLike() {
		SectionUtils sectionUtils = new SectionUtils(this);
		String _mGuid = sectionUtils.getGuid();
		if (_mGuid == null) {
			startActivity(new Intent(this, LoginContentActivity.class));
		} else if (showStatus != null) {
			switch (showStatus) {
			case "0":
				if (!collectFlag) {
					collectFlag = true;
					setLike("9002");// 关注
				} else if (collectFlag) {
					collectFlag = false;
					setLike("9004");
				}
				break;
			case "1":
				if (!collectFlag) {
					collectFlag = true;
					setLike("9004");
				} else if (collectFlag) {
					collectFlag = false;
					setLike("9002");
				}
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Counts taps since the last profile reply; the profile case resets it to false.
	 */
	private boolean collectFlag = false;// 默认未赞

	/**
	 * Sends the follow change for the viewer's guid and this profile id; reply code 2 routes the
	 * answer to the follow case of the handler.
	 */
	private void setLike(String action) {
		SectionUtils sectionUtils = new SectionUtils(SuperUserDetailedActivity.this);
		RequestParams params = new RequestParams();
		// 用户ID
		params.addBodyParameter("UserGuid", sectionUtils.getGuid());
		// 意见领袖GUID
		params.addBodyParameter("KolUserGuid", this._kolId);
		params.addBodyParameter("action", action);
		postMethod(YmyConfig.getSignUri("api/ExportWorld/ExportWorldModel"),
				params, mhandler, new int[] { 2 });

	}

	Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Case 9 is the network-error path: it swaps the content for the retry layout, whose
			// button calls reLoadData.
			case 9: // 网络错误
				dissMissLoadingView();
				superUserdetailed_scrollview.setVisibility(View.GONE);
				ymy_load_false_layout.setVisibility(View.VISIBLE);
				showToast("网络错误，请稍后重试！");
				break;
			case 0:// 主界面相关数据
				String _result = ((String) (msg.obj));
				gson_resul = new Gson();
				superIndexBean = gson_resul.fromJson(_result,
						SuperIndexBean.class);
				// Status "1" means success; any other status shows the server's msg as a toast.
				if ("1".equals(superIndexBean.getStatus())) {
					if(superIndexBean.getData().getList().size() != 0) {
						ymy_load_false_layout.setVisibility(View.GONE);
						superUserdetailed_scrollview.setVisibility(View.VISIBLE);
						// Each entry in the list overwrites the same header views, so when the
						// list has several entries the last one is what stays on screen, including
						// its showStatus.
						for (int i = 0; i < superIndexBean.getData().getList()
								.size(); i++) {
							Glide.with(SuperUserDetailedActivity.this)
									.load(superIndexBean.getData().getList()
											.get(i).getGravatar())// 头像
									.error(R.mipmap.main_user_ic)
									.transform(new GlideCircleTransform(
											SuperUserDetailedActivity.this))
									.into(iv_user_icn);
							tv_nicheng.setText(superIndexBean.getData()//昵称
									.getList().get(i).getNickName());
							// The rank image is shown only when the entry has a non-empty rank
							// mark, loaded through BitmapUtils; otherwise it is hidden.
							if (!TextUtils.isEmpty(superIndexBean.getData().getList()
								.get(i).getRankMark())) {
	                       iv_super_grade.setVisibility(View.VISIBLE);
								mBitmapUtils.display(	 iv_super_grade, superIndexBean.getData().getList()
								.get(i).getRankMark());
	                    } else {
	                        iv_super_grade.setVisibility(View.GONE);
	                    }
							tv_zhicheng.setText(superIndexBean.getData()//职称
									.getList().get(i).getSingature());
							String rtmsg = superIndexBean.getData().getList()
									.get(i).getRemark();//标语
							// Removes CRLF pairs from a non-empty remark; a null or empty remark
							// is set as it is.
							if (!TextUtils.isEmpty(rtmsg)) {
								tv_biaoyu.setText(rtmsg.replace("\r\n", ""));
							} else {
								tv_biaoyu.setText(rtmsg);
							}
							_fanNumber = superIndexBean.getData().getList()
									.get(i).getFansCount();//粉丝数
							tv_fensi_number.setText(_fanNumber+"");
							tv_guanzhu_number.setText(superIndexBean.getData()//关注数
									.getList().get(i).getTotalAttention());
							tv_huiti_number.setText(superIndexBean.getData()//会题数
									.getList().get(i).getTopicCount());
							showStatus = superIndexBean.getData().getList()
									.get(i).getShowStatus();
							// Resets the tap flag, so after any reload preseLike starts again from
							// the showStatus the server gave.
							collectFlag = false;
							switch (showStatus) {
							case "0":
								tv_mGuanzhu.setText("关注");
								tv_mGuanzhu.setSelected(false);
								break;
							case "1":
								tv_mGuanzhu.setText("已关注");
								tv_mGuanzhu.setSelected(true);
								break;
							case "2":
								tv_mGuanzhu.setVisibility(View.INVISIBLE);
								break;
							default:
								break;
							}
						}
					}
					// An empty notes list shows the "no notes" panel. Otherwise a new adapter is
					// built over superIndexBean, which replaces any earlier adapter.
					if (superIndexBean.getData().getContentlist().size() == 0) {
						superUserDetailed_notes.setVisibility(View.GONE);
						rl_nomyfans.setVisibility(View.VISIBLE);
					} else {
						superUserDetailed_notes.setVisibility(View.VISIBLE);
						rl_nomyfans.setVisibility(View.GONE);
						adpater_userDetailed = new SuperDetailedNotesAdapter(
								SuperUserDetailedActivity.this, superIndexBean);
						superUserDetailed_notes
								.setAdapter(adpater_userDetailed);
					}
				} else {
					Toast.makeText(SuperUserDetailedActivity.this,
							superIndexBean.getMsg(), Toast.LENGTH_SHORT).show();
				}
				// Ends the pull-to-refresh animation whether the reply succeeded or not.
				superUserdetailed_scrollview.onRefreshComplete();
				dissMissLoadingView();
				break;
			case 2: // 关注
				String _guanzhu = ((String) (msg.obj));
				try {
					JSONObject object = new JSONObject(_guanzhu);
					// The top-level status tells success ("1") from refusal ("0"). On success,
					// data.status gives the new follow state.
					if ("1".equals(object.optString("status"))) {
						String ResultHint = object.getString("msg");
						JSONObject _object = object.getJSONObject("data");
						String _data = _object.getString("status");
						switch (_data) {
						case "0":
							tv_mGuanzhu.setText("关注");
							// Updates the fan label locally instead of reloading. The label text
							// must be a plain integer for parseInt, for example "12" becomes "11"
							// on unfollow or "13" on follow.
							int _down = Integer.parseInt(tv_fensi_number
									.getText().toString()) - 1;
							tv_fensi_number.setText(_down + "");
							tv_mGuanzhu.setSelected(false);
							break;
						case "1":
							tv_mGuanzhu.setText("已关注");
							tv_mGuanzhu.setSelected(true);
							int _plus = Integer.parseInt(tv_fensi_number
									.getText().toString()) + 1;
							tv_fensi_number.setText(_plus + "");
							// Only a successful follow, not an unfollow, is reported to SCUtils,
							// with this profile id and the simple class name.
							SCUtils.getScUtils().ymyFocus(
									SuperUserDetailedActivity.this,
									_kolId,
									SuperUserDetailedActivity.class
											.getSimpleName());
							break;
						}
					} else if ("0".equals(object.optString("status"))) {
						String ResultHint = object.getString("msg");
						Toast.makeText(SuperUserDetailedActivity.this,
								ResultHint, Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 3: // 精选笔记分页
				String _jingxuanbiji = ((String) (msg.obj));
				// Uses the Gson instance created in the profile case.
				super_notesMore = gson_resul.fromJson(_jingxuanbiji,
						Super_notesMore.class);
				if ("1".equals(super_notesMore.getStatus())) {
					// An empty page shows "no new data" and leaves the current list as it is.
					if (super_notesMore.getData().getList().size() == 0) {
						Toast.makeText(SuperUserDetailedActivity.this,
								"暂无新数据！", Toast.LENGTH_SHORT).show();
						superUserdetailed_scrollview.onRefreshComplete();
					} else {
						superUserdetailed_scrollview.onRefreshComplete();
						dissMissLoadingView();
						// Appends the page to the list the adapter already holds and tells the
						// adapter to redraw, so no new adapter is created.
						superIndexBean.getData().getContentlist()
								.addAll(super_notesMore.getData().getList());
						adpater_userDetailed.notifyDataSetChanged();
					}
				} else {
					superUserdetailed_scrollview.onRefreshComplete();
					Toast.makeText(SuperUserDetailedActivity.this,
							super_notesMore.getMsg(), Toast.LENGTH_SHORT)
							.show();
				}
				break;
			}
		}
	};

}
