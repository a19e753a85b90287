/*
 * Shows one product's detail page and handles every action taken on it. When the activity starts
 * with a ProductId extra, initData fetches the base record into the shared ProDeticalFactory.
 * initProBaseMsg then fills in the name, prices and shop block and fires the banner and
 * first-comment requests. Pulling up from the bottom later loads the HTML description into the
 * WebView and the recommended-products grid. Every request posts to the same signed product
 * endpoint with an action code, the product id and the session Guid, and each success callback
 * stores its result in the factory before views read it back.
 */
package com.solvevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.coreapi.TrailActionBody;
import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.utils.MyUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.okhttp.Request;
import com.solvevex.adapter.BannerAdapter;
import com.solvevex.adapter.DetialProAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.app.base.YMYActivity;
import com.solvevex.app.dialog.ListPopuDialog;
import com.solvevex.app.dialog.PageExitDialog;
import com.solvevex.app.event.ToMainPageEvent;
import com.solvevex.app.main.CartActivity;
import com.solvevex.app.main.MainActivity;
import com.solvevex.app.product.ProClectResult;
import com.solvevex.app.product.ProCommBean;
import com.solvevex.app.product.ProDeticalFactory;
import com.solvevex.app.product.ProMsgBean;
import com.solvevex.app.product.ProRecommBean;
import com.solvevex.app.user.login.LoginContentActivity;
import com.solvevex.fragment.order.Constant;
import com.solvevex.fragment.order.Global;
import com.solvevex.library.SCUtils;
import com.solvevex.library.ShareSdkUtils;
import com.solvevex.library.utils.OkHttpManager;
import com.solvevex.library.utils.PriceUtils;
import com.solvevex.library.utils.ResourceUtils;
import com.solvevex.library.utils.ToastUtils;
import com.solvevex.library.utils.ViewSizeUtils;
import com.solvevex.library.widget.MyGridView;
import com.solvevex.utils.GlideUtils;
import com.solvevex.utils.SectionUtils;
import com.solvevex.utils.StringUtils;
import com.solvevex.widget.MenuItemVeiw;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class DetialActivity extends YMYActivity {
    @BindView(R.id.detial_back)
    ImageView back;
    @BindView(R.id.pro_detial_pager)
    ViewPager bannerPager;
    @BindView(R.id.pro_detial_dot_container)
    LinearLayout bannerIndector;
    @BindView(R.id.detial_pro_layout)
    WebView proDetialWeb;
    @BindView(R.id.detial_pro_title)
    TextView proName;
    @BindView(R.id.detial_market_price)
    TextView proMPrice;
    @BindView(R.id.detial_pro_cart)
    ImageView menuCart;
    @BindView(R.id.detial_sell_price)
    TextView proSPrice;
    @BindView(R.id.detial_comm_count)
    TextView commCount;
    @BindView(R.id.detial_comm_more)
    TextView commMore;
    @BindView(R.id.comm_user_head)
    ImageView commUserHead;
    @BindView(R.id.comm_user_name)
    TextView commUserName;
    @BindView(R.id.detial_comm_content)
    TextView commContent;
    @BindView(R.id.comm_detial_time)
    TextView commTime;
    @BindView(R.id.detial_comm_promsg)
    TextView commProAttr;
    @BindView(R.id.detial_shop_logo)
    ImageView detialShopLogo;
    @BindView(R.id.detial_shop_name)
    TextView detialShopName;
    @BindView(R.id.detial_shop_colected)
    TextView detialShopColect;
    @BindView(R.id.detial_shop_link_con)
    LinearLayout detialToInShop;
    @BindView(R.id.detial_shop_link)
    LinearLayout detialShopLink;
    @BindView(R.id.detial_select_layout)
    LinearLayout detialSizeLayout;
    @BindView(R.id.detial_comm_msg_layout)
    LinearLayout layoutComm;
    @BindView(R.id.btn_go_pay)
    Button proToBuy;
    @BindView(R.id.btn_add_to_cart)
    Button proToCart;
    //商品详情界面数据的持有者
    private ProDeticalFactory factory;

    /**
     * Product id taken from the "ProductId" extra; it is sent with every request and also feeds
     * the chat, share and comment-list screens. It stays null when the activity starts without
     * extras.
     */
    private String proID;
    @BindView(R.id.detial_pull_scrolview)
    PullToRefreshScrollView refreshScrollView;
    @BindView(R.id.detial_bottom_menu1)
    MenuItemVeiw menuKeFu;
    @BindView(R.id.detial_bottom_menu2)
    MenuItemVeiw menuShop;
    @BindView(R.id.detial_bottom_menu3)
    MenuItemVeiw menuColect;
    @BindView(R.id.img_share)
    ImageView menuShare;
    @BindView(R.id.img_more)
    ImageView menuMore;
    @BindView(R.id.detial_pro_tuijian)
    LinearLayout recommLayout;
    @BindView(R.id.detial_pro_gridview)
    MyGridView recomGridpro;

    /**
     * Supplies the Guid that identifies the session in each request to the product endpoint.
     */
    private SectionUtils mSection;
    /**
     * Rebuilt each time the banner request succeeds, around the factory's banner list.
     */
    BannerAdapter imgAdapter;

    private final String TAG = "DetialActivity";

    @Override
    protected int getContentViewID() {
        return R.layout.activity_detial;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Both helpers are created before any request goes out, because every network callback and
        // click handler reads them.
        mSection = new SectionUtils(mContext);
        factory = new ProDeticalFactory();
        // Makes the banner a square as wide as the screen, e.g. a 1080-pixel-wide screen gives a
        // 1080 x 1080 pager.
        bannerPager.setLayoutParams(new RelativeLayout.LayoutParams(ViewSizeUtils.getScreenWidth(mContext), ViewSizeUtils.getScreenWidth(mContext)));
        // Pulling stays disabled until initData has loaded at least one product message, so
        // onPullUpToRefresh cannot run against an empty factory.
        refreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        refreshScrollView.getLoadingLayoutProxy().setPullLabel("上拉加载图文详情");
        refreshScrollView.getLoadingLayoutProxy().setRefreshingLabel("正在加载图文详情");
        refreshScrollView.getLoadingLayoutProxy().setReleaseLabel("放开加载图文详情");
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up is used to load the lower half of the page. It needs product message 0
                // for the description, and it shows the recommendation area and requests
                // recommended products whether or not a description exists.
                if (factory.getProCount() > 0) {
                    recommLayout.setVisibility(View.VISIBLE);
                    String des = factory.getProMsg(0).getDescription();
                    if (StringUtils.isEmpty(des)) {
                        proDetialWeb.setVisibility(View.GONE);
                        // With no description there is nothing to render, so the refresh indicator
                        // is closed here; otherwise setWebStyle closes it after starting the load.
                        refreshView.onRefreshComplete();
                    } else {
                        proDetialWeb.setVisibility(View.VISIBLE);
                        setWebStyle(proDetialWeb, factory.getProMsg(0).getDescription());
                    }
                    loadRecommPro();
                } else {
                    // With no product messages the pull just ends, so the loading header does not
                    // stay stuck on screen.
                    refreshView.onRefreshComplete();
                }
            }
        });
        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Marks only the selected page's dot as solid. With three banners and position 1,
                // dot 1 gets the solid drawable and dots 0 and 2 get the stroke drawable.
                for (int i = 0; i < factory.getBannerIndector().size(); i++) {
                    if (i == position) {
                        factory.getBannerIndector().get(i).setImageResource(R.drawable.banner_circle_solid_dot);
                    } else {
                        factory.getBannerIndector().get(i).setImageResource(R.drawable.banner_circle_stroke_dot);
                    }
                }
                bannerPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Without extras no request is made and the page keeps its empty layout.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            proID = bundle.getString("ProductId");
            initData();
        }
    }


    /**
     * 加载推荐产品
     */
    private void loadRecommPro() {
        // Requests the recommended products for this product with action 400014. It runs once per
        // successful pull-up.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "400014");
        params.put("ProductId", proID);
        params.put("Guid", mSection.getGuid());
        OkHttpManager.postAsyn(YmyConfig.getSignUri("api/Product/Product"), new OkHttpManager.ResultCallback<ProRecommBean>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                ToastUtils.showShortRelease(DetialActivity.this, ResourceUtils.getString(DetialActivity.this, R.string.service_bussy));
            }

            @Override
            public void onResponse(ProRecommBean response) {
                // Only status 1 counts as success; any other status is ignored without a message,
                // and the grid keeps its previous content.
                if (response.getStatus() == 1) {
                    factory.addAllRecomm(response.getData().getListrandom());
                    initRecomPro();
                }
            }
        }, params);
    }

    /**
     * 推荐到产品到gridview
     */
    private void initRecomPro() {
        // A new adapter is built on each successful load from the factory's recommendation list,
        // so the grid shows whatever the factory holds at that moment.
        DetialProAdapter proAdapter = new DetialProAdapter(mContext, factory.getRecommList());
        recomGridpro.setAdapter(proAdapter);
        recomGridpro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle detialBundle = new Bundle();
                // The grid position i is used directly as the index into the factory's
                // recommendation list, which is the same list the adapter was built from. A new
                // DetialActivity is then opened for that product.
                detialBundle.putString("ProductId", factory.getRecomProAt(i).getProductId());
                doIntent(DetialActivity.class, detialBundle, true);
            }
        });
        // Turns pulling off again once recommendations are shown, so the pull-up load happens only
        // once. If the recommendation request fails, the mode stays PULL_FROM_END and the user can
        // pull again.
        refreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
    }


    /**
     * 加载webview
     */
    private void setWebStyle(WebView wv, String data) {
        // Renders the product description. It runs StringUtils.toHtml on it and loads the result
        // as inline HTML with no base URL, then installs plain WebViewClient and WebChromeClient
        // instances so that links open inside the WebView rather than an external browser.
        wv.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        wv.setInitialScale(5);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setSupportZoom(true);
        // The null base URL means relative links in the description have no host to resolve
        // against. The content is declared as UTF-8 HTML.
        wv.loadDataWithBaseURL(null, StringUtils.toHtml(data), "text/html", "utf-8", null);
        wv.setWebViewClient(new WebViewClient());
        wv.setWebChromeClient(new WebChromeClient());
        // Ends the pull-up refresh started in onPullUpToRefresh once the WebView load has been
        // started.
        refreshScrollView.onRefreshComplete();
    }


    /**
     * Loads the product's base record with action 400101, passing the parameters as Param varargs
     * rather than a map. Every other section of the page waits on this call.
     */
    protected void initData() {
        OkHttpManager.Param actioin = new OkHttpManager.Param("action", "400101");
        OkHttpManager.Param ProductId = new OkHttpManager.Param("ProductId", proID);
        OkHttpManager.Param Guid = new OkHttpManager.Param("Guid", mSection.getGuid());
        OkHttpManager.postAsyn(YmyConfig.getSignUri("api/Product/Product"), new OkHttpManager.ResultCallback<ProMsgBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request leaves the page without data, so an exit dialog is shown
                // instead of a toast.
                PageExitDialog exitDialog = new PageExitDialog(DetialActivity.this, "系统提示", "获取信息失败");
                exitDialog.show();

            }

            @Override
            public void onResponse(ProMsgBean response) {
                if (response.getStatus() == 1) {
                    // The order matters: the factory must hold the base data before initProBaseMsg
                    // reads product and shop messages from it, and pulling is enabled only when a
                    // product message exists for the pull-up handler to use.
                    factory.setProBaseData(response.getData());
                    initProBaseMsg();
                    if (factory.getProCount() > 0) {
                        refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    }
                } else {
                    // Any non-1 status is treated as the product being unavailable and shows the
                    // sold-out notice dialog.
                    PageExitDialog exitDialog = new PageExitDialog(DetialActivity.this, "商家提示", "该商品已卖光");
                    exitDialog.show();
                }

            }
        }, actioin, ProductId, Guid);
    }

    /**
     * 加载商品轮播图数据，数据成功后才会显示
     */
    private void loadBannerData() {
        // Loads the banner images with action 400011, after the base record, as called from
        // initProBaseMsg.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "400011");
        params.put("ProductId", proID);
        params.put("Guid", mSection.getGuid());
        OkHttpManager.postAsyn(YmyConfig.getSignUri("api/Product/Product"), new OkHttpManager.ResultCallback<ProMsgBean.ProImageBean>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                ToastUtils.showShortRelease(DetialActivity.this, ResourceUtils.getString(DetialActivity.this, R.string.service_bussy));
            }

            @Override
            public void onResponse(ProMsgBean.ProImageBean response) {
                if (response.getStatus() == 1) {
                    // Any exception while building the dots or the adapter is only printed, which
                    // leaves the pager without an adapter and the banner area empty.
                    try {
                        factory.setBannerList(mContext, response.getData().getLiimg());
                        // Adds dot view i for each banner index i, so the indicator row has one
                        // dot per page. This is the row that onPageSelected recolours.
                        for (int i = 0; i < factory.getBannerList().size(); i++) {
                            bannerIndector.addView(factory.getBannerIndector().get(i));
                        }
                        imgAdapter = new BannerAdapter(factory.getBannerList());
                        bannerPager.setAdapter(imgAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, params);
    }


    /**
     * 初始化商品基本信息，获取对应的商品基本信息
     */
    private void initProBaseMsg() {
        // Fills the header from product message 0 and the shop block from shop message 0, then
        // starts the banner and comment requests.
        if (factory.getProMsg(0) != null) {
            proName.setText(factory.getProMsg(0).getProductName());
            PriceUtils.doubleToPrice(proSPrice, factory.getProMsg(0).getLowestSalePrice());
            PriceUtils.doubleToPriceMiddleLine(proMPrice, factory.getProMsg(0).getMarketPrice());
            int colectState = factory.getProBaseData().getCollectShopStatus();//收藏状态
            // Collection state from the base data: 0 shows the collect button unselected, 1 shows
            // it selected and 2 hides it. Any other value leaves the button as it is.
            switch (colectState) {
                case 0:
                    menuColect.setSelected(false);
                    break;
                case 1:
                    menuColect.setSelected(true);
                    break;
                case 2:
                    menuColect.setVisibility(View.GONE);
                    break;
            }
        }
        // With a shop message the real shop logo, name and collect count are shown. Without one
        // the page falls back to a platform-run label and the launcher icon, and hides the shop
        // entry points.
        if (factory.getShopMsg(0) != null) {
            GlideUtils.getGlideUtils().disPlaySize(mContext, detialShopLogo, factory.getShopMsg(0).getLOGO(), R.dimen.x20);
            detialShopName.setText(factory.getShopMsg(0).getShopName());
            detialShopColect.setText(factory.getProBaseData().getResult() + "人收藏");
            // This call runs after the switch above, so the button's selected state ends up taken
            // from isShoucangproduct (or isFlag in the branch below) rather than from the
            // collection state.
            menuColect.setSelected(factory.getProBaseData().isShoucangproduct());
            detialToInShop.setEnabled(true);
        } else {
            detialShopName.setText("示例平台自营");
            detialShopColect.setVisibility(View.GONE);
            detialShopLogo.setImageResource(R.mipmap.ic_launcher);
            menuColect.setSelected(factory.getProBaseData().isFlag());
            menuShop.setVisibility(View.GONE);
            detialToInShop.setVisibility(View.GONE);
        }
        // Both requests start only after the base data has been applied, and they run
        // independently of each other.
        loadBannerData();
        loadCommData();
    }


    /**
     * 加载商品评价数据
     */
    private void loadCommData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "400013");
        params.put("ProductId", proID);
        params.put("Guid", mSection.getGuid());
        // Page 1 with page size 1 fetches a single comment, which is all the preview block shows.
        // The full list is opened through the "more" link.
        params.put("PageIndex", "1");
        params.put("PageSize", "1");
        OkHttpManager.postAsyn(YmyConfig.getSignUri("api/Product/Product"), new OkHttpManager.ResultCallback<ProCommBean>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                ToastUtils.showShortRelease(DetialActivity.this, ResourceUtils.getString(DetialActivity.this, R.string.service_bussy));
            }

            @Override
            public void onResponse(ProCommBean response) {
                if (response.getStatus() == 1) {
                    factory.setCommData(response.getData());
                    initCommView();
                }
            }
        }, params);
    }

    /**
     * 初始化评论界面
     */
    private void initCommView() {
        try {
            // When there is no first comment, the count shows "（0）" and both the comment block and
            // the "more" link are hidden.
            if (factory.getCommItemAt(0) != null) {
                commCount.setText(String.valueOf(factory.getCommData().getCount()));
                // This second setText replaces the first one, so the label shows Quancount in
                // full-width brackets, e.g. 12 becomes "（12）".
                commCount.setText("（" + factory.getCommData().getQuancount() + "）");
                GlideUtils.getGlideUtils().disPlaySize(mContext, commUserHead, factory.getCommItemAt(0).getGravatar(), R.dimen.x40);
                commUserName.setText(factory.getCommItemAt(0).getUserName());
                commContent.setText(factory.getCommItemAt(0).getReviewText());
                commTime.setText(factory.getCommItemAt(0).getCreatedDate());
                String attr = factory.getCommItemAt(0).getAttribute();
                // The attribute line is hidden when the comment carries no product attributes.
                if (!TextUtils.isEmpty(attr)) {
                    commProAttr.setText(attr);
                } else {
                    commProAttr.setVisibility(View.GONE);
                }
            } else {
                commCount.setText("（0）");
                layoutComm.setVisibility(View.GONE);
                commMore.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 跳转到选择商品属性方法,传数据到属性窗口
     *
     * @param caseNum 1、属性  2、购物车   3、立即购买
     */
    private void getPropertyWindow(int caseNum) {
        // Sends the case number (1 attributes, 2 add to cart, 3 buy now), product message 0 and
        // the supplier id to PropertyActivity. A supplier id of "-1" marks a product without a
        // shop message, which matches the "-1" checks in onClick.
        Bundle attrBundel = new Bundle();
        attrBundel.putInt("bundle_flag", caseNum);
        attrBundel.putSerializable("proAttr", factory.getProMsg(0));
        if (factory.getShopMsg(0) != null) {
            attrBundel.putString("supplierid", factory.getShopMsg(0).getSupplierId());
        } else {
            attrBundel.putString("supplierid", "-1");
        }
        doIntent(PropertyActivity.class, attrBundel, false);
    }

    @OnClick({R.id.detial_select_layout, R.id.detial_comm_more, R.id.detial_shop_link, R.id.detial_back,
            R.id.detial_bottom_menu1, R.id.detial_bottom_menu2, R.id.detial_bottom_menu3, R.id.img_share,
            R.id.btn_go_pay, R.id.btn_add_to_cart, R.id.img_more, R.id.detial_pro_cart})
    public void onClick(View view) {
        // One handler serves every bound view, dispatching on the clicked view's id.
        switch (view.getId()) {
            case R.id.detial_select_layout:
                getPropertyWindow(1);
                break;
            case R.id.detial_comm_more:
                Bundle b = new Bundle();
                b.putString("proID", proID);
                doIntent(ProCommActivity.class, b, false);
                break;
            case R.id.detial_shop_link:
                // A supplier id of "-1" means there is no shop page to open, so the click does
                // nothing.
                if (!"-1".equals(factory.getShopMsg(0).getSupplierId())) {
                    Intent intent01 = new Intent();
                    Bundle bundle01 = new Bundle();
                    bundle01.putString("SupplierId", factory.getShopMsg(0).getSupplierId());
                    intent01.putExtras(bundle01);
                    intent01.setClass(this, BrandActivity.class);
                    startActivity(intent01);
                }
                break;
            case R.id.detial_bottom_menu1:
                //进行用户信息上传，跳转到客服界面
                postUserPos();
                // postUserPos runs before this login check, so the visitor trail is sent even when
                // the user is then sent to log in.
                if (isLogin()) {
                    //设置打开聊窗参数
                    ChatParamsBody chatparams = new ChatParamsBody();
                    chatparams.startPageTitle = "客户咨询";//访客轨迹中的标题
                    chatparams.startPageUrl = factory.getProMsg(0).getImg();//访客轨迹中的URL
                    chatparams.erpParam = "";//透传自定义Erp参数
                    chatparams.clickurltoshow_type = 0;

                    chatparams.itemparams.appgoodsinfo_type = 1;
                    chatparams.itemparams.clientgoodsinfo_type = 1;
                    chatparams.itemparams.clicktoshow_type = 1;
                    chatparams.itemparams.itemparam = "";

                    chatparams.itemparams.goods_id = proID;// 商品id
                    chatparams.itemparams.goods_name = factory.getProMsg(0).getProductName();//"商品名称"
                    chatparams.itemparams.goods_image = factory.getProMsg(0).getImg();
                    chatparams.itemparams.goods_showurl = "http://www.shop.example/module/product/product_detail.aspx?id=" + proID;

                    // startChat receives the base data's settings id, the shop name (or the
                    // platform-run label when there is no shop message) and the filled parameters.
                    // A return value of 0 is logged as success and anything else as an error code.
                    int startChat = Ntalker.getInstance().startChat(getApplicationContext(),
                            factory.getProBaseData().getSettingId(),
                            factory.getShopMsg(0) != null ? factory.getShopMsg(0).getShopName() : "示例平台自营",
                            null,
                            null,
                            chatparams);
                    if (startChat == 0) {
                        Log.e("startChat", "打开聊窗成功");
                    } else {
                        Log.e("startChat", "打开聊窗失败，错误码:" + startChat);
                    }

                } else {
                    doIntent(LoginContentActivity.class, null, false);
                }
                break;
            case R.id.detial_bottom_menu2:
                if (!"-1".equals(factory.getShopMsg(0).getSupplierId())) {
                    Intent intent02 = new Intent();
                    Bundle bundle02 = new Bundle();
                    bundle02.putString("SupplierId", factory.getShopMsg(0).getSupplierId());
                    intent02.putExtras(bundle02);
                    // With FLAG_ACTIVITY_CLEAR_TOP, an existing BrandActivity in the task is
                    // brought forward and the activities above it are closed, instead of another
                    // copy being stacked.
                    intent02.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent02.setClass(this, BrandActivity.class);
                    startActivity(intent02);

                }
                break;
            case R.id.detial_bottom_menu3:
                if (isLogin()) {
                    // Toggles collection based on the stored state. Because colectProduct rewrites
                    // the state after a successful request, repeated clicks alternate: state 0
                    // sends 4008 and becomes 1, and the next click sends 4009 and returns to 0.
                    // State 2 does nothing.
                    int colectState = factory.getProBaseData().getCollectShopStatus();
                    switch (colectState) {
                        case 0:
                            colectProduct("4008");
                            // Only the collect action is also reported through SCUtils, with the
                            // product name and brand id.
                            SCUtils.getScUtils().ymyColection(this, "", factory.getProMsg(0).getProductName(), factory.getProMsg(0).getBrandId(), "");
                            break;
                        case 1:
                            colectProduct("4009");
                            break;
                        case 2:
                            break;
                    }
                } else {
                    doIntent(LoginContentActivity.class, null, false);
                }
                break;
            case R.id.btn_add_to_cart:
                if (isLogin()) {
                    getPropertyWindow(2);
                } else {
                    doIntent(LoginContentActivity.class, null, false);
                }
                break;
            case R.id.btn_go_pay:
                if (isLogin()) {
                    getPropertyWindow(3);
                } else {
                    doIntent(LoginContentActivity.class, null, false);
                }
                break;
            case R.id.detial_back:
                finish();
                break;
            // The share title and image come from product message 0, and its brand id is passed as
            // the share params.
            case R.id.img_share:
                // The share link carries the product id.
                ShareSdkUtils.getShareUtils().setContext(this)
                        .setShareKind("商品分享")
                        .setTitle(factory.getProMsg(0).getProductName())
                        .setTxt("即日起,我们一起开始运动休闲的生活方式...")
                        .setImgUrl(factory.getProMsg(0).getImg())
                        .setTarget("http://wap.shop.example/module/goodsDetail/goodDetail.aspx?goodsId=" + proID)
                        .setParams(factory.getProMsg(0).getBrandId()).share();
                break;
            case R.id.detial_pro_cart:
                // The cart needs a logged-in user; otherwise the login screen opens instead.
                if (isLogin()) {
                    doIntent(CartActivity.class, null, false);
                }else{
                    doIntent(LoginContentActivity.class, null, false);
                }
                break;
            case R.id.img_more:
                initPopuMenu();
                break;
        }
    }

    /**
     * 4008收藏商品，4009取消收藏商品
     */
    private void colectProduct(String action) {
        // Sends either action 4008 or action 4009 for this product. The action string also decides
        // which collection state is written back when the request succeeds.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", action);
        params.put("Guid", mSection.getGuid());
        params.put("ProductId", proID);
        OkHttpManager.postAsyn(YmyConfig.getSignUri("api/Product/Product"), new OkHttpManager.ResultCallback<ProClectResult>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext, R.string.service_bussy));
            }

            @Override
            public void onResponse(ProClectResult response) {
                if (response.getStatus() == 1) {
                    // The stored state and the button are updated together, so the next click in
                    // onClick picks the opposite action. The server's message is then shown as a
                    // toast.
                    switch (action) {
                        case "4008":
                            factory.getProBaseData().setCollectShopStatus(1);
                            menuColect.setSelected(true);
                            break;
                        case "4009":
                            factory.getProBaseData().setCollectShopStatus(0);
                            menuColect.setSelected(false);
                            break;
                    }
                    if (response != null) {
                        ToastUtils.showShortRelease(mContext, response.getMsg());
                    }
                }
            }
        }, params);
    }


    /**
     * 将用户信息上传到客服
     */
    private void postUserPos() {
        // Builds a visitor trail for the chat service from shop message 0, the seller id and
        // product message 0's image. Any exception thrown while building or sending it is caught
        // and dropped, so the chat click goes on regardless.
        try {
            //商家名称
            String shopName = factory.getShopMsg(0).getShopName();
            String shopUrl = "";//商家主页URL
            String selerid = factory.getProBaseData().getSellerId();//商家ID
            TrailActionBody trailparams = new TrailActionBody();
            trailparams.ttl = shopName;//商家名称
            trailparams.url = shopUrl;//商家主页URL
            trailparams.sellerid = selerid;//商家ID
            trailparams.ref = "";//页面来源
            trailparams.orderid = null;//订单号
            trailparams.orderprice = "";//订单金额
            trailparams.isvip = 0;
            trailparams.userlevel = 0;
            //商品参数
            JSONObject itemOptional = MyUtil.getOptionalNtalkerParams(
                    MyUtil.getRequiredNtalkerParams(
                            selerid, //商家id
                            proID, //商品id
                            shopName, //显示商品名
                            factory.getProMsg(0).getImg(), //图片地址
                            shopUrl //商品地址
                    ),
                    null,//商品一级分类id
                    null, //商品二级分类id
                    null, //商品品牌
                    null,//商品短描述
                    null,//商品市场价格
                    null,//商品销售价格
                    null//商品最小价格
            );
            //自定义参数
            JSONObject itemSelfDefine = MyUtil.getSelfDefineNtalkerParams(
                    itemOptional,
                    "selfdefinedparam1-orange", "12",//自定义参数1：orange=12
                    "selfdefinedparam2-apple", "13",//自定义参数2：apple=13
                    "selfdefinedparam3-banana", "14",//自定义参数3：banana=14
                    "selfdefinedparam4-pear", "15"//自定义参数4：pear=15
            );
            //反馈基础信息
            String ntalkerparamStr = MyUtil.getNtalkerParam(itemSelfDefine);
            // The nested JSON objects are flattened into one parameter string before the trail is
            // handed to Ntalker.startAction.
            trailparams.ntalkerparam = ntalkerparamStr;
            Ntalker.getInstance().startAction(trailparams);
        } catch (Exception e) {
        }
    }

    /**
     * Opens the "more" popup anchored to the more icon. Its first two items need a login, and the
     * third returns to the main page.
     */
    private void initPopuMenu() {
        ListPopuDialog popuDialog = new ListPopuDialog(this);
        popuDialog.setItemClickListener(new ListPopuDialog.OnDialogItemClickListener() {
            @Override
            public void dialogItemClick(View v) {
                switch (v.getId()) {
                    case R.id.cart_menu_first:
                        if(isLogin()){
                            doIntent(MessageActivity.class, null, false);
                        }else {
                            doIntent(LoginContentActivity.class, null, false);
                        }
                        break;
                    case R.id.cart_menu_second:
                        if (isLogin()) {
                            // The shared static Global.TYPE_ORDER is set to Constant.ORDER_ALL
                            // before OrderActivity starts, so that value is in place when the
                            // order screen opens.
                            Global.TYPE_ORDER = Constant.ORDER_ALL;
                            doIntent(OrderActivity.class, null, false);
                        } else {
                            doIntent(LoginContentActivity.class, null, false);
                        }
                        break;
                    case R.id.cart_menu_third:
                        // The ToMainPageEvent(0, "DetialActivity") is posted through the default
                        // EventBus, and so reaches registered subscribers, before MainActivity is
                        // opened.
                        EventBus.getDefault().post(new ToMainPageEvent(0,"DetialActivity"));
                        doIntent(MainActivity.class, null, true);
                        break;
                }
            }
        });
        popuDialog.showPopupWindow(menuMore);
    }

}
