/*
 * Shows one product's detail page. It requests the product by the id passed in the launch intent,
 * then fills an image pager with dot indicators, the name, the prices and an HTML description in a
 * WebView. Every request posts its reply to pagerHandler with a code: 0 for the detail, 2 for
 * add-to-cart, 3 for order creation and 4 for the stock and price of a chosen standard, while case
 * 1 moves the pager. A bottom popup lets the user pick up to two standards and a quantity. Those
 * picks live in tagBeen, and the confirmed summary goes into lable_selcet_grid. Add-to-cart and
 * buy need the loaded detail, a stored user id and a non-empty summary; otherwise they show the
 * sold-out dialog, the login dialog or the popup.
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

import java.util.ArrayList;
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
import zalvevel.been.TagBeen;
import zalvevel.utils.SharedUtils;
import zalvevel.utils.StringUtils;
import zalvevel.view.AdImageTask;
import zalvevel.view.PredicateLayout;
import zalvevel.view.costomdialog.DoSureDialog;
import zalvevel.view.costomdialog.YouMengDialog;
import zalvevel.view.costompager.SmartPagerAdapter;

public class GoodMessageActivity extends BaseActivity implements
		OnClickListener {
	private ViewPager vpGoodsPic;// Viewpager显示商品图片
	private LinearLayout dotContainer;
	private ImageView imgDots[];
	private TextView tvGoodName;
	private TextView tvGoodMPrice;
	private TextView tvGoodLPrice;
	private TextView tvGoodSelled;
	private RelativeLayout layoutSize;
	private RelativeLayout layoutComm;
	private WebView wvGoodPics;
	private HttpUtils httpUtils;
	/**
	 * Read from the launch extras under "id". It is sent with the detail and price requests and
	 * passed to the comments screen as "proId".
	 */
	private String productId;
	private BitmapUtils bitmapUtils;
	/**
	 * Stays null until the case 0 reply parses. The click handlers test it before opening the
	 * popup or posting any request.
	 */
	private Main_BeanSearchAll goodItemMsg;
	private boolean loopPlayState = false;
	private TextView lable_selcet_grid;
	private TextView actionToCart;
	private TextView actionToPay;
	/**
	 * Set in onCreate and cleared in onDestroy, but only while it still points to this instance.
	 */
	public static GoodMessageActivity instance = null;
	private TextView tvNum;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_good_msg);
		// The launch intent must carry extras; the "id" entry becomes productId.
		productId = getIntent().getExtras().getString("id");
		instance = this;
		initCurrentView();
	}

	@Override
	protected void initCurrentView() {
		initTitle("宝贝详情");
		initBackBtn();
		initCartIcom(R.drawable.tab_cart_light);
		tagBeen = new TagBeen();
		httpUtils = new HttpUtils();
		bitmapUtils = new BitmapUtils(GoodMessageActivity.this);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_images);
		sharedUtils = new SharedUtils(this);
		dotContainer = (LinearLayout) findViewById(R.id.dot_container);
		vpGoodsPic = (ViewPager) findViewById(R.id.myViewPager);
		vpGoodsPic.addOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < goodItemMsg.getList_baseinfo().get(0)
						.getImg_url().size(); i++)
					imgDots[i].setEnabled(true);// 把所有点的背景置为普通点
				imgDots[position
						% goodItemMsg.getList_baseinfo().get(0).getImg_url()
								.size()].setEnabled(false);// 把当前点置为高亮点
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		tvGoodName = (TextView) findViewById(R.id.tv_goodmsg_name);
		tvGoodMPrice = (TextView) findViewById(R.id.tv_goodmsg_mprice);
		tvGoodLPrice = (TextView) findViewById(R.id.tv_goodmsg_lprice);
		tvGoodSelled = (TextView) findViewById(R.id.tv_goodmsg_selled);
		layoutSize = (RelativeLayout) findViewById(R.id.layout_goodmsg_size);
		layoutSize.setOnClickListener(this);
		layoutComm = (RelativeLayout) findViewById(R.id.layout_goodmsg_comm);
		layoutComm.setOnClickListener(this);
		wvGoodPics = (WebView) findViewById(R.id.wv_goodmsg_pic);
		lable_selcet_grid = (TextView) findViewById(R.id.lable_selcet_grid);
		actionToCart = (TextView) findViewById(R.id.action_addto_cart);
		actionToCart.setOnClickListener(this);
		actionToPay = (TextView) findViewById(R.id.action_to_pay);
		actionToPay.setOnClickListener(this);
		super.initCurrentView();
	}

	@Override
	protected void goToCart() {
		// Opens MainActivity at pageIndex 2 and finishes this screen.
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("pageIndex", 2);
		startActivity(intent);
		finish();
	}

	/**
	 * Shows the sold-out dialog, which outside touches cannot dismiss. Its only button closes the
	 * dialog and finishes the activity. It is used when the detail reply fails to parse or when an
	 * action runs before the detail has loaded.
	 */
	private void initExitDialog() {
		final DoSureDialog doSureDialog = new DoSureDialog(this);
		doSureDialog.setTitle("系统提示！");
		doSureDialog.setMessage("该商品已售完！");
		doSureDialog.setCanceledOnTouchOutside(false);
		isException = true;
		doSureDialog.setButton("去看其它商品", new OnClickListener() {
			@Override
			public void onClick(View v) {
				doSureDialog.dismiss();
				GoodMessageActivity.this.finish();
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
		// Stops the periodic timer task and drops any queued what-1 message, so nothing moves the
		// pager after teardown.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		pagerHandler.removeMessages(1);
		// Another instance may have replaced the static reference, so it is cleared only if it
		// still points here.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/**
	 * The HTML is loaded with a null base URL and no cache.
	 */
	private void setWebStyle(String html) {
		wvGoodPics.getSettings().setJavaScriptEnabled(true);
		wvGoodPics.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		wvGoodPics.getSettings().setSupportZoom(true);
		wvGoodPics.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		WebSettings webSettings = wvGoodPics.getSettings();
		// A wide viewport with overview mode fits the page to the screen width, and SINGLE_COLUMN
		// reflows the text into one column.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
		wvGoodPics.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		wvGoodPics.setWebViewClient(new WebViewClient());
		wvGoodPics.setWebChromeClient(new WebChromeClient());
	}

	@Override
	protected void loadData() {
		// Asks GoodsInfo.aspx for type ginfo of this product. The trailing 0 matches the handler
		// case that parses the detail.
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "ginfo");
		params.put("goodsId", productId);
		postRequestMethod(httpUtils, "GoodsInfo.aspx", params, pagerHandler, 0);
	}

	/**
	 * Creates one dot per image, each tagged with its index. Tapping a dot resets all dots,
	 * highlights the tapped one and moves the pager to that page. The first dot starts highlighted
	 * to match the pager's first page.
	 */
	private void initDots() {
		final int length = goodItemMsg.getList_baseinfo().get(0).getImg_url()
				.size();
		imgDots = new ImageView[length];
		for (int i = 0; i < length; i++) {
			ImageView gDot = (ImageView) LayoutInflater.from(this).inflate(
					R.layout.dot_img, null);
			gDot.setEnabled(true);
			gDot.setTag(Integer.valueOf(i));
			gDot.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					int tag = (Integer) v.getTag();
					for (int i = 0; i < length; i++) {
						imgDots[i].setEnabled(true);
					}
					imgDots[tag].setEnabled(false);
					vpGoodsPic.setCurrentItem(tag);
				}
			});
			imgDots[i] = gDot;
			imgDots[0].setEnabled(false);
			dotContainer.addView(imgDots[i]);
		}
	}

	Handler pagerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				String dateString = (String) msg.obj;
				showLog("datestring", dateString);
				try {
					// A JSONException from parsing lands in the catch, which shows the sold-out
					// dialog instead of filling the page.
					goodItemMsg = MainSearchDao
							.parserSearchDetailsDatas(dateString);
					initDots();
					List<View> pagelist = new ArrayList<View>();
					for (int i = 0; i < goodItemMsg.getList_baseinfo().get(0)
							.getImg_url().size(); i++) {
						View pageView = LayoutInflater.from(
								GoodMessageActivity.this).inflate(
								R.layout.layout_and_img, null);
						ImageView smartImageView = (ImageView) pageView
								.findViewById(R.id.layout_and_img_item);
						bitmapUtils.display(
								smartImageView,
								goodItemMsg.getList_baseinfo().get(0)
										.getImg_url().get(i));
						pagelist.add(pageView);
					}
					vpGoodsPic.setAdapter(new SmartPagerAdapter(pagelist));
					// The timer task gets the handler and the last page index, runs at once and
					// then every 5000 ms. Case 1 below moves the pager to the "index" value in a
					// message's data bundle.
					timer = new Timer();
					AdImageTask adImageTask = new AdImageTask(pagerHandler,
							pagelist.size() - 1);
					timer.schedule(adImageTask, 0, 5000);
					Main_BeanSearchBaseInfo baseInfo = goodItemMsg
							.getList_baseinfo().get(0);
					tvGoodName.setText(baseInfo.getTitle());
					tvGoodMPrice.setText(baseInfo.getMarket_price());
					// Draws the market price struck through. ANTI_ALIAS_FLAG is included because
					// setFlags replaces all of the paint's existing flags.
					tvGoodMPrice.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG
									| Paint.ANTI_ALIAS_FLAG);
					tvGoodLPrice.setText(baseInfo.getSell_price());
					tvGoodSelled.setText(baseInfo.getXiaoLiang());
					// The description HTML from the server is wrapped in centered containers
					// before loading.
					setWebStyle("<center><div  align=\"center\">"
							+ baseInfo.getContent() + "</div></center>");
				} catch (JSONException e) {
					initExitDialog();
					e.printStackTrace();
				}
				break;
			case 1:
				vpGoodsPic.setCurrentItem(msg.getData().getInt("index"));
				break;
			case 2:
				String cartJson = (String) msg.obj;
				try {
					JSONObject object = new JSONObject(cartJson);
					// Only a code of exactly "200" counts as success. getString throws if "code"
					// is missing; that is caught and logged, and no toast is shown.
					if ("200".equals(object.getString("code"))) {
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
				try {
					String jsonString = (String) msg.obj;
					showLog("guige", jsonString);
					JSONObject json = new JSONObject(jsonString);
					// optString returns "" for a missing code, so such a reply takes the failure
					// toast. On success, the raw reply, the parsed detail and the summary text go
					// to ConfirmedOrderActivity.
					if ("200".equals(json.optString("code"))) {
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
				String resultJson = (String) msg.obj;
				showLog("guigepayresult", resultJson);
				try {
					JSONObject jsonobject = new JSONObject(resultJson);
					// Keeps the stock as a float for the quantity checks in onClick. It shows the
					// stock and the formatted price in the views of the most recently built popup.
					strageNum = Float.valueOf(jsonobject
							.getString("stock_quantity"));
					tv_popu_stroage.setText(jsonobject
							.getString("stock_quantity"));
					tv_popu_price.setText(StringUtils
							.priceFormat(jsonobject.getString("price")));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	};

	private SharedUtils sharedUtils;
	private YouMengDialog loginDialog = null;
	private TagBeen tagBeen;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_goodmsg_size:
			// Each opening builds a fresh popup, so earlier highlights are gone. The quantity
			// shown is restored from tag5.
			if (goodItemMsg != null) {
				popupWindow = getSetPopuWindow(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
				tvNum.setText("" + tagBeen.getTag5());
			} else {
				initExitDialog();
			}
			break;
		case R.id.tv_icon_action:
			// Confirming needs a first-standard name in tag1 and enough stock. tvNumAction(2)
			// reads the current quantity. For example, stock 3 with quantity 5 gives the shortage
			// toast, while stock 3 with quantity 2 writes the summary and closes the popup.
			if (StringUtils.isEmpty(tagBeen.getTag1())) {
				showToast("请选择规格！");
			} else if (strageNum < 1) {
				showToast("已售完，请重新选择！");
			} else if (strageNum < tvNumAction(2)) {
				showToast("库存不足，请重新选择数量！");
			} else {
				lable_selcet_grid.setText(checkValue(tagBeen.getTag1(),
						tagBeen.getTag3(), "" + tagBeen.getTag5()));
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
			break;
		case R.id.layout_goodmsg_comm:
			Intent intent = new Intent();
			intent.setClass(this, GoodsCommActivity.class);
			intent.putExtra("proId", productId);
			startActivity(intent);
			break;
		case R.id.action_addto_cart:
			if (goodItemMsg != null) {
				String userId = sharedUtils.getUserId();
				if (StringUtils.isEmpty(userId)) {
					initLoginDialog();
					return;
				}
				// A non-empty summary label marks a confirmed selection. Without one, the popup
				// opens so the user can choose.
				if (!StringUtils.isEmpty(lable_selcet_grid.getText().toString()))
					addToCart(userId);
				else {
					showToast("请选择规格！");
					popupWindow = getSetPopuWindow(LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
				}
			} else {
				initExitDialog();
			}
			break;
		case R.id.action_to_pay:
			if (goodItemMsg != null) {
				String userIdpay = sharedUtils.getUserId();
				if (StringUtils.isEmpty(userIdpay)) {
					initLoginDialog();
					return;
				}
				if (!StringUtils.isEmpty(lable_selcet_grid.getText().toString())) {
					goToPay();
				} else {
					popupWindow = getSetPopuWindow(LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
				}
			} else {
				initExitDialog();
			}
			break;
		case R.id.bt_add:
			tvNumAction(0);
			break;
		case R.id.bt_subtract:
			tvNumAction(1);
			break;

		default:
			break;
		}
	}

	/**
	 * Builds the not-logged-in dialog. Each button gets a DialogListener whose number selects what
	 * the tap does.
	 */
	private void initLoginDialog() {
		loginDialog = new YouMengDialog(this);
		loginDialog.setTitle("系统提示！");
		loginDialog.setMessage("还木有登录呢！！");
		loginDialog.setButton("先等会儿", new DialogListener(1));
		loginDialog.setButton2("立即登录", new DialogListener(2));
		loginDialog.show();
	}

	class DialogListener implements OnClickListener {
		private int num;

		public DialogListener(int num) {
			this.num = num;
		}

		@Override
		public void onClick(View v) {
			// 1 only closes the dialog; 2 closes it and then calls doIntent.
			switch (num) {
			case 1:
				loginDialog.dismiss();
				break;
			case 2:
				loginDialog.dismiss();
				doIntent();
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Posts type 1 to ShoppingCart.aspx with the user, the product id, the combined standard id
	 * and the quantity from tag5. Case 2 handles the reply.
	 */
	private void addToCart(String userId) {
		Map<String, String> cartParams = new HashMap<String, String>();
		cartParams.put("type", "1");
		cartParams.put("userId", userId);
		cartParams.put("pid", goodItemMsg.getList_baseinfo().get(0).getId());
		String standart;
		// Joins the two standard ids. If tag4 is empty, only tag2 is sent; if tag2 is empty, only
		// tag4 is sent; otherwise both are joined with a comma, so "12" and "7" give "12,7".
		if (StringUtils.isEmpty(tagBeen.getTag4()))
			standart = tagBeen.getTag2();
		else if (StringUtils.isEmpty(tagBeen.getTag2()))
			standart = tagBeen.getTag4();
		else
			standart = (tagBeen.getTag2() + "," + tagBeen.getTag4());
		cartParams.put("sid", standart);
		cartParams.put("number", "" + tagBeen.getTag5());
		postRequestMethod(httpUtils, "ShoppingCart.aspx", cartParams,
				pagerHandler, 2);
	}

	private void goToPay() {
		// A new HttpUtils replaces the shared field before the order request, so later requests
		// use it too.
		httpUtils = new HttpUtils();
		String standart;
		if (StringUtils.isEmpty(tagBeen.getTag4()))
			standart = tagBeen.getTag2();
		else if (StringUtils.isEmpty(tagBeen.getTag2()))
			standart = tagBeen.getTag4();
		else {
			standart = (tagBeen.getTag2() + "," + tagBeen.getTag4());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "2");
		params.put("userId", sharedUtils.getUserId());
		params.put("pid", goodItemMsg.getList_baseinfo().get(0).getId());
		// The standard ids follow the same joining rule as addToCart. Case 3 handles the reply.
		params.put("standart", standart);
		params.put("num", "" + tagBeen.getTag5());
		postRequestMethod(httpUtils, "OrderInfo.aspx", params, pagerHandler, 3);
	}

	private float strageNum;
	private TextView tv_popu_stroage;
	private TextView tv_popu_price;

	/**
	 * Called from both standard grids with {tag2, tag4}. Element 0 is sent alone if element 1 is
	 * empty, element 1 alone if element 0 is empty, and both with a comma otherwise. The gPrice
	 * reply arrives as case 4.
	 */
	private void getStroageNum(String[] tag) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "gPrice");
		String standart;
		if (StringUtils.isEmpty(tag[1]))
			standart = tag[0];
		else if (StringUtils.isEmpty(tag[0]))
			standart = tag[1];
		else
			standart = (tag[0] + "," + tag[1]);
		params.put("standart", standart);
		params.put("proid", productId);
		postRequestMethod(httpUtils, "GoodsInfo.aspx", params, pagerHandler, 4);
	}

	/**
	 * Builds a summary from two names. It shows a toast and returns "" when both are empty,
	 * returns tag1 alone when tag3 is empty, and returns "tag1;tag3;strnum" otherwise.
	 */
	private String checkValue0(String tag1, String tag3, String strnum) {
		String selectStandart = "";
		if (StringUtils.isEmpty(tag1) && StringUtils.isEmpty(tag3)) {
			showToast("请选择规格");
		} else if (StringUtils.isEmpty(tag3)) {
			selectStandart = tag1;
		} else {
			selectStandart = tag1 + ";" + tag3 + ";" + strnum;
		}
		return selectStandart;
	}

	/**
	 * With no second standard list, only tag1 is needed, giving for example "Red;2". Otherwise
	 * both names are required, giving "Red;XL;2". A missing name shows a toast and returns "",
	 * which keeps cart and buy on the popup path.
	 */
	private String checkValue(String tag1, String tag3, String strnum) {
		String selectStandart = "";
		if (goodItemMsg.getList_standarttwo().size() < 1) {
			if (StringUtils.isEmpty(tag1)) {
				showToast("请选择规格");
			} else {
				selectStandart = tag1 + ";" + strnum;
			}
		} else if (StringUtils.isEmpty(tag1) && StringUtils.isEmpty(tag3)) {
			showToast("请选择规格");
		} else if (!StringUtils.isEmpty(tag1) && !StringUtils.isEmpty(tag3)) {
			selectStandart = tag1 + ";" + tag3 + ";" + strnum;
		} else {
			showToast("请完善规格");
		}
		return selectStandart;
	}

	/**
	 * Reads the displayed quantity. Action 0 adds one, action 1 subtracts one but never goes below
	 * 1 (so 1 stays 1), and action 2 leaves it unchanged. The result is written back and saved to
	 * tag5. tvNum comes from a built popup, and non-numeric text throws NumberFormatException.
	 */
	private int tvNumAction(int action) {
		int goodNum = Integer.valueOf(tvNum.getText().toString().trim());
		switch (action) {
		case 0:
			tvNum.setText("" + (++goodNum));
			break;
		case 1:
			goodNum--;
			if (goodNum < 1)
				goodNum = 1;
			tvNum.setText("" + goodNum);
			break;
		case 2:
			tvNum.setText("" + goodNum);
			break;
		default:
			break;
		}
		tagBeen.setTag5(goodNum);
		return goodNum;
	}

	/**
	 * Inflates a new selection panel on each call and rebinds tvNum, tv_popu_stroage and
	 * tv_popu_price to it. The width and height passed in replace the WRAP_CONTENT given to the
	 * constructor. The window takes focus, and its background drawable lets an outside touch
	 * dismiss it.
	 */
	private PopupWindow getSetPopuWindow(int width, int height) {
		View views = getLayoutInflater().inflate(
				R.layout.activity_select_modle, null);
		final List<TextView> tvSizes = new ArrayList<TextView>();
		final List<TextView> tvColors = new ArrayList<TextView>();
		TextView tv_icon_action = (TextView) views
				.findViewById(R.id.tv_icon_action);
		tv_icon_action.setOnClickListener(this);
		TextView goodAdd = (TextView) views.findViewById(R.id.bt_add);
		goodAdd.setOnClickListener(this);
		TextView goodSub = (TextView) views.findViewById(R.id.bt_subtract);
		goodSub.setOnClickListener(this);
		tvNum = (TextView) views.findViewById(R.id.tv_number);
		tvNum.setOnClickListener(this);
		tv_popu_stroage = (TextView) views.findViewById(R.id.tv_size_strage);
		tv_popu_price = (TextView) views.findViewById(R.id.tv_popu_price);
		PredicateLayout gridone = (PredicateLayout) views
				.findViewById(R.id.av_stander_one);
		PredicateLayout gridtwo = (PredicateLayout) views
				.findViewById(R.id.av_stander_two);

		if (goodItemMsg.getList_standartone().size() > 0)
			for (int i = 0; i < goodItemMsg.getList_standartone().size(); i++) {
				TextView item = (TextView) LayoutInflater.from(this).inflate(
						R.layout.textview_item, null);
				item.setText(goodItemMsg.getList_standartone().get(i)
						.getPropertiedName());
				item.setTag(goodItemMsg.getList_standartone().get(i).getId());
				item.setOnClickListener(new OnClickListener() {
					// Highlights only the tapped item and stores its name in tag1 and its id in
					// tag2. It then requests stock and price for the current pair of ids.
					@Override
					public void onClick(View v) {
						int tag = (Integer) v.getTag();
						for (int i = 0; i < goodItemMsg.getList_standartone()
								.size(); i++) {
							tvSizes.get(i).setSelected(false);
						}
						tvSizes.get(tag).setSelected(true);
						tagBeen.setTag1(goodItemMsg.getList_standartone()
								.get(tag).getPropertiedName());
						tagBeen.setTag2(goodItemMsg.getList_standartone()
								.get(tag).getId());
						String[] param = { tagBeen.getTag2(),
								tagBeen.getTag4() };
						getStroageNum(param);
					}
				});
				// This replaces the id tag set above with the position, so the listener's Integer
				// cast reads the list index.
				item.setTag(Integer.valueOf(i));
				item.setSelected(false);
				tvSizes.add(i, item);
				gridone.addView(item);
			}

		if (goodItemMsg.getList_standarttwo().size() > 0)
			for (int i = 0; i < goodItemMsg.getList_standarttwo().size(); i++) {
				TextView item = (TextView) LayoutInflater.from(this).inflate(
						R.layout.textview_item, null);
				item.setText(goodItemMsg.getList_standarttwo().get(i)
						.getPropertiedName());
				item.setTag(goodItemMsg.getList_standarttwo().get(i).getId());
				item.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Highlights only the tapped item and stores its name in tag3 and its id
						// in tag4. It then requests stock and price for the current pair of ids.
						int tag = (Integer) v.getTag();
						for (int i = 0; i < goodItemMsg.getList_standarttwo()
								.size(); i++) {
							tvColors.get(i).setSelected(false);
						}
						tvColors.get(tag).setSelected(true);
						tagBeen.setTag3(goodItemMsg.getList_standarttwo()
								.get(tag).getPropertiedName());
						tagBeen.setTag4(goodItemMsg.getList_standarttwo()
								.get(tag).getId());
						String[] param = { tagBeen.getTag2(),
								tagBeen.getTag4() };
						getStroageNum(param);
					}
				});
				// As in the first grid, the position replaces the id tag, so the listener reads
				// the list index.
				item.setTag(Integer.valueOf(i));
				item.setSelected(false);
				tvColors.add(i, item);
				gridtwo.addView(item);
			}
		PopupWindow popupWindow = new PopupWindow(views,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.trans_bg));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setWidth(width);
		popupWindow.setHeight(height);
		return popupWindow;
	}

	private PopupWindow popupWindow;
	private boolean isException = false;
	private Timer timer;
	/**
	 * Each run advances the pager one page and reposts itself on pagerHandler after 3000 ms.
	 */
	Runnable loopPlay = new Runnable() {
		public void run() {
			int position = vpGoodsPic.getCurrentItem();
			position++;
			vpGoodsPic.setCurrentItem(position);
			pagerHandler.postDelayed(loopPlay, 3000);
		}
	};
}
