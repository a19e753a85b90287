/*
 * Shows a limited-time sale product with an image carousel, prices, a countdown, an HTML
 * description and a spec-selection popup. loadData posts a goods-info request whose reply reaches
 * pagerHandler as what 0; that handler parses it into goodItemMsg, builds the pager and dots,
 * starts a Timer, fills the text views, starts the countdown and renders the description. Tapping
 * a spec option in the popup stores its name and id in tagBeen and requests stock and price (what
 * 4); the confirm button validates and writes the chosen spec into lable_selcet_grid. Cart and pay
 * requests (what 2 and 3) need a stored user id and a non-empty spec label. goodItemMsg stays null
 * until the first reply, so several click paths check it and show the sold-out dialog instead.
 */
package zalvevel.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.solvevex.app.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.BeenDao.MainSearchDao;
import zalvevel.application.BaseActivity;
import zalvevel.been.Main_BeanSearchAll;
import zalvevel.been.Main_BeanSearchBaseInfo;
import zalvevel.been.Main_BeanSearchStandartOne;
import zalvevel.been.Main_BeanSearchStandartTwo;
import zalvevel.been.TagBeen;
import zalvevel.utils.SharedUtils;
import zalvevel.utils.StringUtils;
import zalvevel.utils.TimeTextView;
import zalvevel.view.AdImageTask;
import zalvevel.view.PredicateLayout;
import zalvevel.view.costomdialog.DoSureDialog;
import zalvevel.view.costomdialog.YouMengDialog;
import zalvevel.view.costompager.SmartPagerAdapter;

public class GoodMessageLimitActivity extends BaseActivity implements
		OnClickListener {
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this activity, so a
	 * later instance is not cleared when an older one is destroyed.
	 */
	public static GoodMessageLimitActivity instance = null;
	
	private String productId;

	private TextView actionToCart, actionToPay;// 去付款，加入购物车按钮

	private TextView tvGoodName, tvGoodMPrice, tvGoodLPrice, tvGoodSelled,
			tv_popu_price, tv_popu_stroage;// 商品名称，原价，现价，已售出……

	private TextView tvNum, lable_selcet_grid;// 购买商品数量，已选规格

	/**
	 * Stock of the chosen spec combination, taken from the what 4 reply; the confirm button
	 * compares it with the purchase quantity.
	 */
	private float strageNum;// 规格库存

	private RelativeLayout layoutSize, layoutComm;// 商品规格选择，跳转商品评价

	private WebView wvGoodPics;// 商品展示图片

	/**
	 * Holds the popup selection: tag1 and tag2 are the first group's name and id, tag3 and tag4
	 * the second group's name and id, and tag5 the quantity.
	 */
	private TagBeen tagBeen;

	private TimeTextView timeLimit;

	private Main_BeanSearchAll goodItemMsg;// 商品详情

	private PopupWindow popupWindow;// 商品规格详情

	private boolean loopPlayState = false;// 图片自动轮播

	private HttpUtils httpUtils;

	private SharedUtils sharedUtils;

	private BitmapUtils bitmapUtils;

	private LinearLayout dotContainer;

	private ImageView[] imgDots;// 轮播广告条的点

	private YouMengDialog loginDialog = null;

	/**
	 * Set to true whenever the sold-out dialog is built.
	 */
	private boolean isException =false;

	private ViewPager vpGoodsPic;

	/**
	 * Drives carousel paging. It is replaced on every detail reply and cancelled in onDestroy.
	 */
	private Timer adTimer;

	/**
	 * 页面数据与图片轮播的处理Handler
	 */
	Handler pagerHandler = new Handler() {
		// Dispatches on msg.what: 0 is the detail reply, 2 the cart reply, 3 the order reply, 4
		// the stock and price reply, and 1 carries a page index for the carousel.
		public void handleMessage(Message msg) {
			String dateString;
			switch (msg.what) {
			case 0:
				dateString = (String) msg.obj;
				try {
					// A JSONException from parsing jumps to the catch below, which treats the
					// product as sold out and shows the exit dialog.
					goodItemMsg = MainSearchDao.parserSearchDetailsDatas(dateString);// 设置商品详情

					// 初始化图片轮播广告详情
					initDots();
					// Pages and dots both come from the first base-info image list, so their
					// counts match; onPageSelected relies on this when it takes the position
					// modulo that size.
					List<View> pagelist = new ArrayList<View>();
					for (int i = 0; i < goodItemMsg.getList_baseinfo().get(0)
							.getImg_url().size(); i++) {
						View pageView = LayoutInflater
								.from(GoodMessageLimitActivity.this).inflate(
										R.layout.layout_and_img, null);
						ImageView smartImageView = (ImageView) pageView
								.findViewById(R.id.layout_and_img_item);
						bitmapUtils
								.display(smartImageView, goodItemMsg
										.getList_baseinfo().get(0).getImg_url()
										.get(i));
						pagelist.add(pageView);
					}
					vpGoodsPic.setAdapter(new SmartPagerAdapter(pagelist));
					// 开启图片轮播广告
					if (adTimer != null) {
						// Cancelling the old timer keeps a repeated detail reply from leaving two
						// timers paging at once.
						adTimer.cancel();
					}
					adTimer = new Timer();
					// The task gets the last page index, for example 3 for four images. It runs
					// immediately and then every 5000 ms.
					AdImageTask adImageTask = new AdImageTask(pagerHandler,
							pagelist.size() - 1);
					adTimer.schedule(adImageTask, 0, 5000L);
					// 初始化商品详情
					Main_BeanSearchBaseInfo baseInfo = goodItemMsg
							.getList_baseinfo().get(0);
					tvGoodName.setText(baseInfo.getTitle());
					tvGoodMPrice.setText(baseInfo.getMarket_price());
					// setFlags replaces all paint flags, so only strike-through and anti-aliasing
					// remain and the market price appears crossed out.
					tvGoodMPrice
							.getPaint()
							.setFlags(
									Paint.STRIKE_THRU_TEXT_FLAG
											| Paint.ANTI_ALIAS_FLAG);
					tvGoodLPrice.setText(baseInfo.getSell_price());
					tvGoodSelled.setText(baseInfo.getXiaoLiang());
					// 设置倒计时
					praseCountTime(baseInfo.getStartTime(),
							baseInfo.getBendTime(), baseInfo.getEndTime(),
							timeLimit);
					// 商品是否售卖
					if(!timeLimit.isRun()){
						layoutSize.setClickable(false);
						actionToCart.setClickable(false);
						actionToPay.setClickable(false);
					}
					setWebStyle("<center><div  align=\"center\">"
							+ baseInfo.getContent() + "</div></center>");
				} catch (JSONException e) {
					   initExitDialog();
					e.printStackTrace();
				}
				break;
			case 2:
				/*
				 * 加入购物车
				 */
				String cartJson = (String) msg.obj;
				try {
					JSONObject object = new JSONObject(cartJson);
					// getString throws when "code" is missing, so the catch below swallows the
					// reply and shows no toast.
					if (("200").equals(object.getString("code"))) {
						showToast(getResources().getString(
								R.string.search_jiarugouwuche));
					} else {
						showToast("加入购物车失败！");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 3:
				/*
				 * 立即付款
				 */
				try {
					String jsonString = (String) msg.obj;
					JSONObject jsonObject = new JSONObject(jsonString);
					// optString yields "" for a missing code, which falls to the failure toast. On
					// success the raw order JSON, the serializable detail object and the chosen
					// spec label go to ConfirmedOrderActivity.
					if (("200").equals(jsonObject.optString("code"))) {
						Intent intent = new Intent();
						intent.setClass(getApplication(),
								ConfirmedOrderActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("order", jsonString);
						bundle.putSerializable("orderMsg", goodItemMsg);
						bundle.putString("grid", lable_selcet_grid.getText()
								.toString());
						intent.putExtras(bundle);
						startActivity(intent);
					} else {
						showToast("被秒抢，抓紧时间哦！");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 4:
				/*
				 * 获取单位编号获取此商品价格和库存量
				 */
				String resultJson = (String) msg.obj;
				try {
					JSONObject jsonobject = new JSONObject(resultJson);
					// Kept as a float so the confirm handler can compare it directly with the
					// integer quantity.
					strageNum = Float.valueOf(jsonobject
							.getString("stock_quantity"));
					tv_popu_stroage.setText(jsonobject
							.getString("stock_quantity"));
					tv_popu_price
							.setText(StringUtils
									.priceFormat(jsonobject.getString("price")));
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;
			case 1:
				// 当前位置
				vpGoodsPic.setCurrentItem(msg.getData().getInt("index"));
				break;
			}
		};
	};

	/**
	 * 图片轮播
	 */
	Runnable loopPlay = new Runnable() {
		@Override
		public void run() {
			// Each run moves the pager one page ahead and re-posts itself on pagerHandler, so it
			// repeats every 3000 ms until it is removed from the handler.
			int position = vpGoodsPic.getCurrentItem();
			position++;
			vpGoodsPic.setCurrentItem(position);
			pagerHandler.postDelayed(loopPlay, 3000L);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goodmsg_limit);
		// The launching intent must carry extras with "id"; this product id is sent in the detail,
		// stock and comment requests.
		productId = getIntent().getExtras().getString("id");
		instance = this;
		initCurrentView();
	}

	@Override
	protected void initCurrentView() {
		// 设置标题
		initTitle("宝贝详情");
		initBackBtn();
		initCartIcom(R.drawable.tab_cart_light);
		tagBeen = new TagBeen();
		// 网络请求
		httpUtils = new HttpUtils();
		// 图片下载控件
		bitmapUtils = new BitmapUtils(this);
		// 默认图片格式
		bitmapUtils
				.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		// 默认加载错误图片
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_images);
		// share
		sharedUtils = new SharedUtils(this);
		dotContainer = (LinearLayout) findViewById(R.id.dot_container);
		// 商品展示图片
		vpGoodsPic = (ViewPager) findViewById(R.id.myViewPager);
		// Only pages built after a detail reply can be selected, so goodItemMsg is set when this
		// fires.
		vpGoodsPic.addOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// All dots are re-enabled first, then the current one is disabled to mark it. With
				// three images, position 4 maps to dot 4 % 3 = 1.
				for (int i = 0; i < goodItemMsg.getList_baseinfo().get(0)
						.getImg_url().size(); i++) {
					imgDots[i].setEnabled(true);
				}
				imgDots[position
						% goodItemMsg.getList_baseinfo().get(0).getImg_url()
								.size()].setEnabled(false);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// 商品基础信息
		tvGoodName = (TextView) findViewById(R.id.tv_goodmsg_name);
		tvGoodMPrice = (TextView) findViewById(R.id.tv_goodmsg_mprice);
		tvGoodLPrice = (TextView) findViewById(R.id.tv_goodmsg_lprice);
		tvGoodSelled = (TextView) findViewById(R.id.tv_goodmsg_selled);
		// 商品规格与评价
		layoutSize = (RelativeLayout) findViewById(R.id.layout_goodmsg_size);
		layoutComm = (RelativeLayout) findViewById(R.id.layout_goodmsg_comm);
		// The activity itself handles these clicks, and onClick dispatches by view id.
		layoutComm.setOnClickListener(this);
		// 商品详情
		wvGoodPics = (WebView) findViewById(R.id.wv_goodmsg_pic);
		// 商品类型
		lable_selcet_grid = (TextView) findViewById(R.id.lable_selcet_grid);
		// 加入购物车去付款
		actionToCart = (TextView) findViewById(R.id.action_addto_cart);
		actionToPay = (TextView) findViewById(R.id.action_to_pay);
		timeLimit = (TimeTextView)findViewById(R.id.shop_time);
		layoutSize.setOnClickListener(this);
		actionToCart.setOnClickListener(this);
		actionToPay.setOnClickListener(this);

		super.initCurrentView();
	}

	@Override
	protected void goToCart() {
		// Opens MainActivity with pageIndex 2 and finishes this screen so it is not left beneath.
		Intent intent = new Intent(GoodMessageLimitActivity.this,
				MainActivity.class);
		intent.putExtra("pageIndex", 2);
		startActivity(intent);
		finish();
	}

	/**
	 * Shown when parsing fails or when a button is tapped before details exist. Outside touches do
	 * not close it, and its only button dismisses it and finishes the activity.
	 */
	private void initExitDialog() {
		final DoSureDialog doSureDialog = new DoSureDialog(GoodMessageLimitActivity.this);
		doSureDialog.setTitle("系统提示！");
		doSureDialog.setMessage("该商品已售完！");
		doSureDialog.setCanceledOnTouchOutside(false);
		isException = true;
		//按钮
		doSureDialog.setButton("去看其它商品", new OnClickListener() {
			@Override
			public void onClick(View v) {
				doSureDialog.dismiss();
				finish();
			}
		});
		doSureDialog.show();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Stops the timer so it no longer posts to the handler once the activity is gone.
		if (adTimer != null) {
			adTimer.cancel();
			adTimer = null;
		}
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/**
	 * A wide viewport with overview mode and a 5 percent initial scale lets wide content fit the
	 * screen. Zoom is allowed with built-in controls, and the HTML loads as UTF-8 with no base URL
	 * and no caching.
	 */
	private void setWebStyle(String datas) {
		// 启用javascript
		wvGoodPics.getSettings().setJavaScriptEnabled(true);
		wvGoodPics.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		wvGoodPics.getSettings().setSupportZoom(true);
		wvGoodPics.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		WebSettings webSettings = wvGoodPics.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		wvGoodPics.setInitialScale(5);
		// 设置缩放
		webSettings.setSupportZoom(true);
		// 设置出现缩放工具
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
		wvGoodPics.loadDataWithBaseURL(null, datas, "text/html", "utf-8", null);
		wvGoodPics.setWebViewClient(new WebViewClient());
		wvGoodPics.setWebChromeClient(new WebChromeClient());
	}

	@Override
	protected void loadData() {
		// 获取限时购时间
		getLimitTime();
		// 初始化详情
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "ginfo");
		params.put("goodsId", productId);
		// The reply arrives at pagerHandler as what 0.
		postRequestMethod(httpUtils, "GoodsInfo.aspx", params,
				pagerHandler, 0);
	}

	private void getLimitTime() {
		
	}

	/**
	 * One dot is built per image. Each dot's tag is its index, and tapping it marks that dot and
	 * moves the pager to the matching page.
	 */
	private void initDots() {
		final int length = goodItemMsg.getList_baseinfo().get(0).getImg_url()
				.size();
		imgDots = new ImageView[length];
		for (int i = 0; i < length; i++) {
			ImageView imageView = (ImageView) LayoutInflater.from(this)
					.inflate(R.layout.dot_img, null);
			imageView.setEnabled(true);
			imageView.setTag(Integer.valueOf(i));
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					int index = (Integer) v.getTag();
					for (int i = 0; i < length; i++) {
						imgDots[i].setEnabled(true);
					}
					imgDots[index].setEnabled(false);
					vpGoodsPic.setCurrentItem(index);
				}
			});
			imgDots[i] = imageView;
			// Dot 0 starts disabled to mark the first page as current.
			imgDots[0].setEnabled(false);
			dotContainer.addView(imgDots[i]);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_goodmsg_size:
			/*
			 * 产品规格
			 */
			if (goodItemMsg != null) {
				popupWindow = getSetPopuWindow(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
				tvNum.setText(""+tagBeen.getTag5());
			}else{
				initExitDialog();
			}
			
			break;
		case R.id.tv_icon_action:
			// Checks run in order: a first-group spec is chosen, stock is at least 1, then stock
			// covers the quantity. tvNumAction(2) reads the quantity without changing it. For
			// example, stock 3 and quantity 5 gives the not-enough-stock toast.
			if (StringUtils.isEmpty(tagBeen.getTag1())) {
				showToast("请选择规格！");
			} else if (strageNum < 1) {
				showToast("已售完，请重新选择！");
			} else if (strageNum < tvNumAction(2)) {
				showToast("库存不足，请重新选择数量！");
			} else {
				// When checkValue returns "", the label stays empty, and later cart or pay taps
				// treat that as no confirmed spec.
				lable_selcet_grid.setText(checkValue(tagBeen.getTag1(),
						tagBeen.getTag3(), ""+tagBeen.getTag5()));
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
			break;
		case R.id.layout_goodmsg_comm:
			/*
			 * 产品评论
			 */
			Intent intent = new Intent();
			intent.setClass(this, GoodsCommActivity.class);
			intent.putExtra("proId",productId);
			startActivity(intent);
			break;
		case R.id.action_addto_cart:
			/*
			 * 加入购物车
			 */
			if (goodItemMsg != null) {
				String userId = sharedUtils.getUserId();
				if (StringUtils.isEmpty(userId)) {
					initLoginDialog();
				} else {
					// An empty label means no spec has been confirmed, so the popup opens instead
					// of sending the request.
					if (StringUtils.isEmpty(lable_selcet_grid.getText()
							.toString())) {
						popupWindow = getSetPopuWindow(LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT);
						popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
					} else {
						addToCart(userId);
					}
				}
			}else{
				initExitDialog();
			}
			
			
			break;
		case R.id.action_to_pay:
			/*
			 * 立即付款
			 */
			if (goodItemMsg != null) {
				String userIdpay = sharedUtils.getUserId();
				if (StringUtils.isEmpty(userIdpay)) {
					initLoginDialog();
				} else {
					if (StringUtils.isEmpty(lable_selcet_grid.getText()
							.toString())) {
						popupWindow = getSetPopuWindow(LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT);
						popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
					} else {
						goToPay();
					}
				}
			}else{
				initExitDialog();
			}
			
			break;
		case R.id.bt_add:
			tvNumAction(0);
			break;
		case R.id.bt_subtract:
			tvNumAction(1);
			break;
		}
	}

	/**
	 * "Wait" only dismisses the dialog; "log in now" dismisses it and calls doIntent.
	 */
	private void initLoginDialog() {
		loginDialog = new YouMengDialog(this);
		loginDialog.setTitle("系统提示！");
		loginDialog.setMessage("还木有登录呢！！");
		loginDialog.setButton("先等会儿", new DialogListener(1));
		loginDialog.setButton2("立即登录", new DialogListener(2));
		loginDialog.show();
	}

	/**
	 * 加入购物车
	 * 
	 * @param userId
	 */
	private void addToCart(String userId) {
		// The reply comes back as what 2.
		Map<String, String> cartParams = new HashMap<String, String>();
		cartParams.put("type", "1");
		cartParams.put("userId", userId);
		cartParams.put("pid", goodItemMsg.getList_baseinfo().get(0).getId());
		String standart;
		// sid is whichever spec id is present, or both joined by a comma. For example, ids 12 and
		// 34 give "12,34", and only 34 gives "34".
		if (StringUtils.isEmpty(tagBeen.getTag4())) {
			standart = tagBeen.getTag2();
		} else if (StringUtils.isEmpty(tagBeen.getTag2())) {
			standart = tagBeen.getTag4();
		} else {
			standart = tagBeen.getTag2() + "," + tagBeen.getTag4();
		}
		cartParams.put("sid", standart);
		cartParams.put("number", tagBeen.getTag5() + "");
		postRequestMethod(httpUtils, "ShoppingCart.aspx", cartParams,
				pagerHandler, 2);
	}

	/**
	 * 立即支付
	 */
	private void goToPay() {
		// The order reply arrives as what 3. Its spec id is built with the same join rule as the
		// cart request.
		httpUtils = new HttpUtils();
		String standart;
		if (StringUtils.isEmpty(tagBeen.getTag4())) {
			standart = tagBeen.getTag2();
		} else if (StringUtils.isEmpty(tagBeen.getTag2())) {
			standart = tagBeen.getTag4();
		} else {
			standart = tagBeen.getTag2() + "," + tagBeen.getTag4();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "2");
		params.put("userId", sharedUtils.getUserId());
		params.put("pid", goodItemMsg.getList_baseinfo().get(0).getId());
		params.put("standart", standart);
		params.put("num", tagBeen.getTag5() + "");
		postRequestMethod(httpUtils, "OrderInfo.aspx", params, pagerHandler,
				3);
	}

	/**
	 * 获取商品库存量
	 */
	private void getStroageNum(String[] id) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "gPrice");
		String standart;
		// id[0] is the first group's id and id[1] the second's, joined as in addToCart. The what 4
		// reply updates strageNum and the popup's stock and price.
		if (StringUtils.isEmpty(id[1])) {
			standart = id[0];
		} else if (StringUtils.isEmpty(id[0])) {
			standart = id[1];
		} else {
			standart = id[0] + "," + id[1];
		}
		params.put("standart", standart);
		params.put("proid", productId);
		postRequestMethod(httpUtils, "GoodsInfo.aspx", params,
				pagerHandler, 4);
	}

	/**
	 * 检查某组商品规格是否完备
	 * 
	 * @param tag1
	 * @param tag3
	 * @param strnum
	 * @return
	 */
	private String checkValue0(String tag1, String tag3, String strnum) {
		// With both names empty it toasts and returns "". With only tag1 set it returns tag1
		// unchanged. Otherwise it returns, for example, "M;Red;2".
		if (StringUtils.isEmpty(tag1) && StringUtils.isEmpty(tag3)) {
			showToast("请选择规格");
			tag1 = "";
		} else if (StringUtils.isEmpty(tag3)) {

		} else {
			tag1 = tag1 + ";" + tag3 + ";" + strnum;
		}
		return tag1;

	}

	private String checkValue(String tag1, String tag3, String strnum) {
		// With no second spec group the label is "name;quantity", such as "M;2". With two groups
		// both names are required, giving "M;Red;2"; a missing name toasts and returns "".
		if (goodItemMsg.getList_standarttwo().size() < 1) {
			if (StringUtils.isEmpty(tag1)) {
				showToast("请选择规格");
				tag1 = "";
			} else {
				tag1 = tag1 + ";" + strnum;
			}
		} else {
			if (StringUtils.isEmpty(tag1) && StringUtils.isEmpty(tag3)) {
				showToast("请选择规格");
				tag1 = "";
			} else if (StringUtils.isEmpty(tag1) || StringUtils.isEmpty(tag3)) {
				showToast("请完善规格");
				tag1 = "";
			} else {
				tag1 = tag1 + ";" + tag3 + ";" + strnum;
			}
		}

		return tag1;
	}

	/**
	 * 商品数量操作
	 * 
	 * @param num_action
	 *            为0加1，1减1，2+与-无关
	 */
	private int tvNumAction(int num_action) {
		// Integer.valueOf throws if the quantity text is not an integer. Action 1 never goes below
		// 1, so "1" stays 1, and there is no upper bound here because stock is checked on confirm.
		int goodNum = Integer.valueOf(tvNum.getText().toString().trim());
		switch (num_action) {
		case 0:
			goodNum += 1;
			tvNum.setText(goodNum + "");
			break;
		case 1:
			goodNum -= 1;
			if (goodNum < 1) {
				goodNum = 1;
			}
			tvNum.setText(goodNum + "");
			break;
		case 2:
			tvNum.setText(goodNum + "");
			break;
		}

		// Every action, including 2, stores the result as the quantity in tagBeen.
		tagBeen.setTag5(goodNum);
		return goodNum;
	}

	/**
	 * 设置商品规格
	 * 
	 * @param width
	 * @param height
	 * @return
	 */
	private PopupWindow getSetPopuWindow(int width, int height) {

		// Each call inflates a new layout and rebinds tvNum, tv_popu_stroage and tv_popu_price to
		// it, so later handler updates reach the newest popup.
		View views = getLayoutInflater().inflate(
				R.layout.activity_select_modle, null);
		List<TextView> tvSizes = new ArrayList<TextView>();
		List<TextView> tvColors = new ArrayList<TextView>();

		// 确定按钮
		TextView tv_icon_action = (TextView) views
				.findViewById(R.id.tv_icon_action);
		tv_icon_action.setOnClickListener(this);
		// popuWindow中增加商品数
		TextView goodAdd = (TextView) views.findViewById(R.id.bt_add);
		goodAdd.setOnClickListener(this);
		// popuWindow中减少商品数
		TextView goodSub = (TextView) views.findViewById(R.id.bt_subtract);
		goodSub.setOnClickListener(this);
		// 购买数量
		tvNum = (TextView) views.findViewById(R.id.tv_number);
		tvNum.setOnClickListener(this);
		// 库存数量
		tv_popu_stroage = (TextView) views.findViewById(R.id.tv_size_strage);
		// 商品价格
		tv_popu_price = (TextView) views.findViewById(R.id.tv_popu_price);

		// 商品尺寸
		PredicateLayout gridone = (PredicateLayout) views
				.findViewById(R.id.av_stander_one);
		// 商品颜色
		PredicateLayout gridtwo = (PredicateLayout) views
				.findViewById(R.id.av_stander_two);
		// 初始化商品规格
		if (goodItemMsg.getList_standartone().size() > 0) {
			for (int i = 0; i < goodItemMsg.getList_standartone().size(); i++) {
				final TextView item = (TextView) LayoutInflater.from(this)
						.inflate(R.layout.textview_item, null);
				item.setText(goodItemMsg.getList_standartone().get(i)
						.getPropertiedName());
				item.setTag(goodItemMsg.getList_standartone().get(i).getId());
				item.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						int index = (Integer) v.getTag();
						for (int i = 0; i < goodItemMsg.getList_standartone()
								.size(); i++) {
							tvSizes.get(i).setSelected(false);
						}
						tvSizes.get(index).setSelected(true);
						// Selecting an option stores its name and id, then requests stock using
						// the ids currently chosen in both groups, so the figures match the
						// combination.
						tagBeen.setTag1(goodItemMsg.getList_standartone()
								.get(index).getPropertiedName());// pro name
						tagBeen.setTag2(goodItemMsg.getList_standartone()
								.get(index).getId());// pros id
						String[] param = { tagBeen.getTag2(), tagBeen.getTag4() };
						getStroageNum(param);// 获取对应价格与库存
					}
				});
				// This replaces the id tag set above with the position. The click handler casts
				// the tag to Integer and uses it to index both the group list and tvSizes.
				item.setTag(i);
				item.setSelected(false);
				tvSizes.add(i, item);
				gridone.addView(item);
			}
		}
		if (goodItemMsg.getList_standarttwo().size() > 0) {
			for (int i = 0; i < goodItemMsg.getList_standarttwo().size(); i++) {
				final TextView item = (TextView) LayoutInflater.from(this)
						.inflate(R.layout.textview_item, null);
				item.setText(goodItemMsg.getList_standarttwo().get(i)
						.getPropertiedName());
				item.setTag(goodItemMsg.getList_standarttwo().get(i).getId());
				item.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Same flow as the first group, but it writes tag3 and tag4 and highlights
						// within tvColors.
						int index = (Integer) v.getTag();
						for (int i = 0; i < goodItemMsg.getList_standarttwo()
								.size(); i++) {
							tvColors.get(i).setSelected(false);
						}
						tvColors.get(index).setSelected(true);
						tagBeen.setTag3(goodItemMsg.getList_standarttwo()
								.get(index).getPropertiedName());// pro name
						tagBeen.setTag4(goodItemMsg.getList_standarttwo()
								.get(index).getId());// pros id
						String[] param = { tagBeen.getTag2(), tagBeen.getTag4() };
						getStroageNum(param);// 获取对应价格与库存
					}
				});
				// As in the first group, the position replaces the id tag so the click handler can
				// use it as an index.
				item.setTag(i);
				item.setSelected(false);
				tvColors.add(i, item);
				gridtwo.addView(item);
			}
		}
		// popuwindow参数，并设置显示位置
		PopupWindow popupWindow = new PopupWindow(views,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.trans_bg));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setWidth(width);
		popupWindow.setHeight(height);
		return popupWindow;
	}
	
	
	/**
	 * 获取倒计时
	 * 
	 * @param startStr
	 * @param serviceStr
	 * @param endStr
	 * @param mTimeText
	 */
	private void praseCountTime(String startStr, String serviceStr,
			String endStr, TimeTextView mTimeText) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date startTime;
		Date serviceTime;
		Date endTime;

		try {
			// Slashes become dashes so both separator styles parse with one pattern. Any parse
			// failure or null string is caught below, leaving the view unchanged and the countdown
			// stopped.
			startTime = df.parse(startStr.replace("/", "-"));
			serviceTime = df.parse(serviceStr.replace("/", "-"));
			endTime = df.parse(endStr.replace("/", "-"));
			long startMillis = startTime.getTime();
			long serviceMillis = serviceTime.getTime();
			long endMillis = endTime.getTime();
			// The countdown is measured against the reply's own reference time (bendTime), not the
			// device clock. The window is inclusive at both ends.
			if (serviceMillis < startMillis) {
				// not start活动未开始
				mTimeText.setText("活动未开始");

			} else if (startMillis <= serviceMillis
					&& serviceMillis <= endMillis) {
				// run
				// 初始化倒计时，并设置时间，运行
				boolean isRun = mTimeText.isRun();
				// The countdown starts only if it is not already running, so a repeated reply does
				// not restart it.
				if (!isRun) {
					mTimeText.setTimes(getCountTimes(endMillis - serviceMillis));
					mTimeText.run();
				}
			} else if (serviceMillis > endMillis) {
				// end活动结束
				mTimeText.setText("活动已结束");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 返回倒计时时间数组
	 * 
	 * @param time
	 * @return
	 */
	private long[] getCountTimes(long time) {
		// Integer division splits milliseconds into days, hours, minutes and seconds. For 90061000
		// ms: days 1, hour 25 - 24 = 1, min 1501 - 1440 - 60 = 1, seconds 90061 - 86400 - 3600 -
		// 60 = 1.
		long days = time / 86400000;
		long hour = time / 3600000 - 24 * days;
		long min = (time / 60000) - 24 * days * 60 - 60 * hour;
		long seconds = (time / 1000) - 24 * days * 60 * 60 - 60 * hour * 60
				- 60 * min;

		long[] countTimes = { days, hour, min, seconds };
		return countTimes;

	}

	/**
	 * num selects the login dialog action: 1 only dismisses it, 2 dismisses it and then calls
	 * doIntent.
	 */
	class DialogListener implements OnClickListener {
		private int num;

		public DialogListener(int num) {
			this.num = num;
		}

		@Override
		public void onClick(View v) {
			switch (this.num) {
			case 1:
				loginDialog.dismiss();
				break;
			case 2:
				loginDialog.dismiss();
				doIntent();
				break;
			}
		}
	}

}
