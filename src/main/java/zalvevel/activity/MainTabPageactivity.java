/*
 * Drives the main screen. It wires the category tiles, three ad images, a search box and a refresh
 * button to other screens, and fills a banner pager, those ad images and a paged product grid from
 * three server endpoints. Every request goes through postRequestMethod with the shared httpUtils
 * and handler and carries a message code. handleMessage dispatches on that code: 0 builds banner
 * pages and starts a Timer, 1 moves the pager, 2 replaces the grid list, 3 appends to it, and 4
 * loads the ad images. pageIndex is shared by the refresh button, which resets it to 1, and the
 * bottom check in onTouch, which advances it.
 */
package zalvevel.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.solvevex.app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.BeenDao.MainTabDao;
import zalvevel.adapter.MainTuiJainAdapter;
import zalvevel.application.BaseActivity;
import zalvevel.been.Main_BeanYouQianGou;
import zalvevel.utils.SharedUtils;
import zalvevel.utils.StringUtils;
import zalvevel.view.AdImageTask;
import zalvevel.view.SmartImageView;
import zalvevel.view.costomdialog.YouMengDialog;
import zalvevel.view.costompager.SmartPagerAdapter;

/**
 * 主界面
 * 
 */
public class MainTabPageactivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

	/**
	 * Created anew on each message 2 and only notified on message 3, so it always wraps the
	 * current list_shop.
	 */
	private MainTuiJainAdapter adapter_tuijian;
	/**
	 * Backing list for the grid; onItemClick indexes it by grid position, so it must stay the same
	 * list the adapter holds.
	 */
	private List<Main_BeanYouQianGou> list_shop;
	private GridView index_shop_gridview;

	/******************** 首页分类 ********************/
	private RelativeLayout rl_index_yuanchuangsheji;
	/**
	 * Category tiles; each one opens its own screen in onClick.
	 */
	private RelativeLayout rl_index_youqinggou;
	private RelativeLayout rl_indexe_haiwaiyougou;
	private RelativeLayout rl_index_yaoqingyoujiang;
	private RelativeLayout rl_index_youmeiwei;
	private RelativeLayout rl_index_youxianding;
	private RelativeLayout rl_index_youpinrexiao;
	private RelativeLayout rl_index_zhanhuirexiao;

	/******************** 首页分类 ********************/

	/******************** 顶部图片 ********************/
	private ViewPager topViewPager;
	/******************** 顶部图片 ********************/

	/******************** 搜索框 ********************/
	// 搜索框块
	private LinearLayout index_search_view;

	/**
	 * Outer scroll container whose touch-ups drive next-page loading in onTouch.
	 */
	private ScrollView index_scroll;

	/******************** 顶部图标-广告娱乐，异数设计,海外优购 ********************/
	private ImageView iv_ycsj_ad_01, iv_xpss_ad_02, iv_hwyg_ad_03;
	/******************** 顶部图标-广告娱乐，异数设计,海外优购 ********************/

	/** 优品推荐-你可能喜欢 **/
	private TextView tv_home_cainixihuan;

	/**
	 * Looked up with the same id as tv_home_cainixihuan, so both fields point to one TextView.
	 */
	private TextView tv_choose;

	/**
	 * Read in onClick to decide whether the invite tile needs a login first.
	 */
	private SharedUtils sharedUtils;
	/**
	 * Tapping this layout reloads page 1 of the grid.
	 */
	private LinearLayout layoutRefresh;
	/**
	 * Hidden once any message 2 arrives.
	 */
	private ImageView iconRefresh;

	/**
	 * One HttpUtils instance is made here and is shared by every request this activity posts.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_main);
		sharedUtils = new SharedUtils(MainTabPageactivity.this);
		httpUtils = new HttpUtils();
		initCurrentView();
	}

	/**
	 * Requests the banner list; the reply comes back to the handler as message 0.
	 */
	private void initDate() {
		Map<String, String> topParams = new HashMap<String, String>();
		topParams.put("type", "1");
		topParams.put("placed", "1");
		postRequestMethod(httpUtils, "index.aspx", topParams, handler, 0);
	}

	/**
	 * Sets the default loading and failure image before any display call, finds the views, and
	 * attaches this activity as click, item-click and touch listener.
	 */
	@Override
	protected void initCurrentView() {
		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_images);
		bitmapUtils.configDefaultLoadingImage(R.drawable.default_images);

		// findViewById
		topViewPager = (ViewPager) findViewById(R.id.myViewPager);
		// 搜索
		index_search_view = (LinearLayout) findViewById(R.id.index_search_view);
		// 原创设计
		rl_index_yuanchuangsheji = (RelativeLayout) findViewById(R.id.index_yuanchuangsheji);
		// 有抢购
		rl_index_youqinggou = (RelativeLayout) findViewById(R.id.index_youqianggou);
		// 海外优购
		rl_indexe_haiwaiyougou = (RelativeLayout) findViewById(R.id.indexe_haiwaiyougou);
		// 邀请有奖
		rl_index_yaoqingyoujiang = (RelativeLayout) findViewById(R.id.index_yaoqingyoujiang);
		// 有美味
		rl_index_youmeiwei = (RelativeLayout) findViewById(R.id.index_youmeiwei);
		// 有线订
		rl_index_youxianding = (RelativeLayout) findViewById(R.id.index_youxianding);
		// 有品热销
		rl_index_youpinrexiao = (RelativeLayout) findViewById(R.id.index_youpinrexiao);
		// 展会热销
		rl_index_zhanhuirexiao = (RelativeLayout) findViewById(R.id.index_zhanhuirexiao);

		index_shop_gridview = (GridView) findViewById(R.id.index_shop_gridview);
		// 将GridView里的item强制取消焦点,解决进入就有焦点的问题
		index_shop_gridview.setFocusable(false);
		// The flags are pauseOnScroll false and pauseOnFling true, so image loading stops only
		// while the grid is flung.
		index_shop_gridview.setOnScrollListener(new PauseOnScrollListener(bitmapUtils, false, true));
		// Grid taps go to onItemClick.
		index_shop_gridview.setOnItemClickListener(MainTabPageactivity.this);

		// 滑动view视图
		index_scroll = (ScrollView) findViewById(R.id.index_scroll);

		// 你可能喜欢
		tv_home_cainixihuan = (TextView) findViewById(R.id.tv_home_cainixihuan);

		// Together with the non-focusable grid, this points the scroll view's focus at the heading
		// text instead of a grid item.
		index_scroll.requestChildFocus(tv_home_cainixihuan, null);

		// 顶部图标-广告娱乐，异数设计,海外优购
		iv_ycsj_ad_01 = (ImageView) findViewById(R.id.ycsj_ad_01);
		// The three ad images get their URLs from message 4 and open screens in onClick.
		iv_xpss_ad_02 = (ImageView) findViewById(R.id.xpss_ad_02);
		iv_hwyg_ad_03 = (ImageView) findViewById(R.id.hwyg_ad_03);

		tv_choose = (TextView) findViewById(R.id.tv_home_cainixihuan);

		/******************** clickListener ********************/
		index_search_view.setOnClickListener(this);

		// All tiles share the single onClick switch, keyed by view id.
		rl_index_yuanchuangsheji.setOnClickListener(this);
		rl_index_youqinggou.setOnClickListener(this);
		rl_indexe_haiwaiyougou.setOnClickListener(this);
		rl_index_yaoqingyoujiang.setOnClickListener(this);
		rl_index_youmeiwei.setOnClickListener(this);
		rl_index_youxianding.setOnClickListener(this);
		rl_index_youpinrexiao.setOnClickListener(this);
		rl_index_zhanhuirexiao.setOnClickListener(this);

		iv_ycsj_ad_01.setOnClickListener(this);
		iv_xpss_ad_02.setOnClickListener(this);
		iv_hwyg_ad_03.setOnClickListener(this);

		// The refresh icon is hidden later by message 2.
		iconRefresh = (ImageView) findViewById(R.id.icon_refresh);
		layoutRefresh = (LinearLayout) findViewById(R.id.layout_refresh);
		layoutRefresh.setOnClickListener(this);

		// 滑动监听
		index_scroll.setOnTouchListener(this);
		// Runs after every view and listener is set up.
		super.initCurrentView();
	}

	/**
	 * Starts three independent requests: ad images (code 4), banners (code 0) and the first grid
	 * page (code 2).
	 */
	@Override
	protected void loadData() {
		initImage();
		initDate();
		gridViewData(pageIndex, 2);
	}

	/**
	 * Image.aspx reply arrives as message 4.
	 */
	private void initImage() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "1");
		postRequestMethod(httpUtils, "Image.aspx", params, handler, 4);
	}

	/**
	 * Asks for 10 items of the given page; numCase picks the handler branch, 2 to replace the list
	 * or 3 to append to it.
	 */
	private void gridViewData(int pageIndex, int numCase) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "you");
		params.put("page", "" + pageIndex);
		params.put("size", "10");
		postRequestMethod(httpUtils, "Activity.aspx", params, handler,
				numCase);
	}

	/**
	 * Each case picks a target screen and starts it with the one Intent built here; the refresh
	 * case starts nothing.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.index_search_view: {
			// 搜索键
			intent.setClass(this, SearchHistoryActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.index_yuanchuangsheji: {
			// 原创设计
			intent.setClass(this, MainMenuActivity01.class);
			startActivity(intent);
			break;
		}
		case R.id.index_youqianggou: {
			// 有抢购
			intent.setClass(this, MainMenuActivity02.class);
			startActivity(intent);
			break;
		}
		case R.id.indexe_haiwaiyougou: {
			// 海外优购
			intent.setClass(this, MainMenuActivity03.class);
			startActivity(intent);
			break;
		}
		// The invite screen opens only when a user id is stored; otherwise the login screen opens.
		case R.id.index_yaoqingyoujiang: {
			// 邀请有奖
			if (!StringUtils.isEmpty(sharedUtils.getUserId()))
				intent.setClass(this, MainMenuActivity04.class);
			else
				intent.setClass(this, LoginActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.index_youmeiwei: {
			// 有美味
			intent.setClass(this, MainMenuActivity05.class);
			startActivity(intent);
			break;
		}
		case R.id.index_youxianding: {
			// 有线订-独立设计
			intent.setClass(this, MainMenuActivity06.class);
			startActivity(intent);
			break;
		}
		case R.id.index_youpinrexiao: {
			// 有品热销
			intent.setClass(this, MainMenuActivity07.class);
			startActivity(intent);
			break;
		}
		// Opens MainActivity with pageIndex 1 in the extras.
		case R.id.index_zhanhuirexiao: {
			// 展会热销
			intent.setClass(this, MainActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("pageIndex", 1);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		}

		case R.id.ycsj_ad_01: {
			// 广告娱乐—原创设计
			intent.setClass(this, MainMenuActivity01.class);
			startActivity(intent);
			break;
		}
		case R.id.xpss_ad_02: {
			// 异数设计—海外优购
			intent.setClass(this, MainMenuActivity03.class);
			startActivity(intent);
			break;
		}
		case R.id.hwyg_ad_03: {
			// 海外优购-自营
			intent.setClass(this, MainSelfRunActivity.class);
			startActivity(intent);
			break;
		}
		// Resets paging so the reply (code 2) replaces the list rather than appending to it.
		case R.id.layout_refresh: {
			// 刷新数据
			pageIndex = 1;
			gridViewData(pageIndex, 2);
			break;
		}

		default:
			break;
		}
	}

	// 退出弹窗
	private YouMengDialog exitDialog = null;
	/**
	 * 1-based page counter for the grid requests.
	 */
	private int pageIndex = 1;

	@Override
	public void onBackPressed() {
		// A new dialog is built on every back press; the field lets the button listeners dismiss
		// it.
		exitDialog = new YouMengDialog(this);
		exitDialog.setTitle("系统提示!");
		exitDialog.setMessage("确定要退出吗？");
		exitDialog.setButton("取消", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exitDialog.dismiss();
			}
		});
		exitDialog.setButton2("确定", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exitDialog.dismiss();
				// Above API level 7 it launches the home screen in a new task and then ends the
				// process; on older versions it calls restartPackage instead.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
					Intent startMain = new Intent(Intent.ACTION_MAIN);
					startMain.addCategory(Intent.CATEGORY_HOME);
					startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(startMain);
					System.exit(0);
				} else {// android2.1
					ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
					am.restartPackage(getPackageName());
				}
			}
		});
		exitDialog.show();
	}

	@Override
	protected void onDestroy() {
		// Frees cached bitmaps and stops the banner timer, so the task no longer runs after the
		// screen is gone.
		bitmapUtils.clearMemoryCache();
		if (timer != null)
			timer.cancel();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Opens the detail screen for the tapped product and passes its id as the "id" extra.
		Intent intent = new Intent(this, GoodMessageLimitActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("id", list_shop.get(position).getId());
		intent.putExtras(bundle);
		startActivityAni(intent);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only a finger lift is checked, so a scroll is judged once it ends.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			int scrollY = v.getScrollY();
			int height = v.getHeight();
			// Bottom is reached when the scroll offset plus the visible height equals the content
			// height. For example, content 2400, view 800 and scrollY 1600 give 2400, so the next
			// page loads.
			int scrollViewMeasuredHeight = index_scroll.getChildAt(0).getMeasuredHeight();
			if (scrollY == 0) {
				System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
			}
			// 滑到底部时加载下一页
			if ((scrollY + height) == scrollViewMeasuredHeight) {
				// Example: after the first load pageIndex is 1; the first bottom hit asks for page
				// 2 with code 3, and the next asks for page 3.
				pageIndex++;
				gridViewData(pageIndex, 3);
			}
			break;
		}
		// Returning false lets the ScrollView still handle the touch and scroll normally.
		return false;
	}

	private HttpUtils httpUtils;
	private BitmapUtils bitmapUtils;
	/**
	 * Holds the banner auto-advance task; it is replaced on each banner reply and cancelled in
	 * onDestroy.
	 */
	private Timer timer;

	/**
	 * Runs on the thread that created the activity, so every branch can touch views directly.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Banner reply: pages are built only when the "code" field is the string "200".
			case 0:
				String topImg = (String) msg.obj;
				try {
					JSONObject object = new JSONObject(topImg);
					if ("200".equals(object.getString("code"))) {
						List<View> pagelist = new ArrayList<View>();
						View pageView;
						JSONArray jsonArray = object.getJSONArray("Banner");
						// One inflated image page per Banner entry; each image URL is the fixed
						// host plus that entry's imgurl.
						for (int i = 0; i < jsonArray.length(); i++) {
							pageView = LayoutInflater.from(MainTabPageactivity.this).inflate(
									R.layout.layout_smart_image, null);
							SmartImageView smartImageView = (SmartImageView) pageView
									.findViewById(R.id.adImageView);
							bitmapUtils.display(smartImageView,
									"http://www.shop.example" + jsonArray.getJSONObject(i).optString("imgurl"));
							pagelist.add(pageView);
						}
						topViewPager.setAdapter(new SmartPagerAdapter(pagelist));
						// Cancels any earlier timer so repeated banner replies do not leave
						// several tasks running.
						if (timer != null)
							timer.cancel();
						timer = new Timer();
						// The task gets the handler and the last page index; for example, 3
						// banners give 2.
						AdImageTask adImageTask = new AdImageTask(handler, pagelist.size() - 1);
						// Runs at once and then every 5000 ms.
						timer.schedule(adImageTask, 0, 5000);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// Moves the pager to the index carried in the message's data bundle.
			case 1:
				int index = msg.getData().getInt("index");
				topViewPager.setCurrentItem(index);
				break;
			// First page or refresh: the list and adapter are replaced.
			case 2:
				String result = (String) msg.obj;
				SimpleDateFormat fromat = new SimpleDateFormat("HH:mm");
				String updateTime = fromat.format(new Date());
				// The label shows the local time in HH:mm followed by the update text, for example
				// 14:05.
				tv_choose.setText(updateTime + "优品推荐已更新");
				// Label and icon change before parsing, so they update even if parsing throws.
				iconRefresh.setVisibility(View.GONE);
				try {
					list_shop = MainTabDao.parserLikeDates(result);
					adapter_tuijian = new MainTuiJainAdapter(MainTabPageactivity.this, list_shop);
					index_shop_gridview.setAdapter(adapter_tuijian);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Next page: appends to the existing list and adapter, so message 2 must have run
			// first to create both.
			case 3:
				String obj = (String) msg.obj;
				try {
					List<Main_BeanYouQianGou> addList = MainTabDao.parserLikeDates(obj);
					list_shop.addAll(addList);
					adapter_tuijian.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 4:
				String stringjson = (String) msg.obj;
				try {
					JSONObject obj1 = new JSONObject(stringjson);
					// Splits the "tupian" field; its first three entries go to the three ad images
					// in order.
					String[] strings = StringUtils.sperateStringArray(obj1.optString("tupian"));
					bitmapUtils.display(iv_ycsj_ad_01, strings[0]);
					bitmapUtils.display(iv_xpss_ad_02, strings[1]);
					bitmapUtils.display(iv_hwyg_ad_03, strings[2]);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};

}
