/*
 * Shows an order confirmation screen for one product or for a set of cart items, then submits the
 * order and hands payment to Alipay, WeChat or UnionPay. loadData sends a preview request. Its
 * reply comes back through payHandler as message 2 or 3 and reaches initOrderView, which fills the
 * address, shop and product views and builds the per-shop requirement list and the cart ID list.
 * The pay button turns that data, the chosen address, payment way and receive time into a submit
 * request, whose reply returns as message 0 or 1 and starts the matching payment client. The
 * Alipay result returns from a worker thread as SDK_PAY_FLAG, while address picks and other
 * payment outcomes return through onActivityResult; most failure paths send the user to the order
 * list's pending tab.
 */
package com.solvevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.H5PayDemoActivity;
import com.alipay.PayResult;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.ActionCartBean;
import com.solvevex.bean.AddressList;
import com.solvevex.bean.AplayPayOrderBean;
import com.solvevex.bean.CartMulitPay;
import com.solvevex.bean.CartMulitPayItem;
import com.solvevex.bean.CartSubmitData;
import com.solvevex.bean.MulitProPayBean;
import com.solvevex.bean.PayOrderData;
import com.solvevex.bean.SignProPayBean;
import com.solvevex.bean.UPpayOrderBean;
import com.solvevex.bean.WXPayOrderBean;
import com.solvevex.bean.YmyStatesBean;
import com.solvevex.dialog.ChoiceDialog;
import com.solvevex.fragment.order.Constant;
import com.solvevex.fragment.order.Global;
import com.solvevex.library.SCUtils;
import com.solvevex.library.utils.ResourceUtils;
import com.solvevex.utils.NumberUtils;
import com.solvevex.utils.SectionUtils;
import com.solvevex.utils.StringUtils;
import com.solvevex.widget.FalseAndEmptyView;
import com.solvevex.widget.MyTextView;
import com.solvevex.widget.TopActionBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the click listener for the pay button, both address rows, the three payment rows and
 * the two express rows; onClick dispatches on the view ID.
 */
public class PreparePayActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout prepare_address_layout;
    private LinearLayout prepare_address_nodata_layout;
    private LinearLayout prepareProLayout;
    private TopActionBar prepareTopBar;
    private RadioGroup mRg;
    private LinearLayout payment_aplay, payment_weixin, payment_up;
    private CheckBox payment_aplay_check, payment_weixin_check, payment_up_check;
    private TextView btnPay;
    private TextView orderCountPay;
    private TextView userName;
    private TextView phoneNumber;
    private TextView defAddress;
    private TextView addressContent;
    private BitmapUtils bpUtils;
    private SectionUtils sectionUtils;
    /**
     * The last successfully parsed preview reply; it stays null until a preview with status "1"
     * arrives, and the pay button refuses to submit while it is null.
     */
    private ActionCartBean actionOrderData;
    private FalseAndEmptyView exceptionView;
    /**
     * The single product to buy, read from the "propertyData" extra when isSignPay is true and
     * kept so the preview can be requested again after an address change.
     */
    private CartSubmitData propertyData;
    //支付方式编号
    private String orderPayWayID = "2";
    //收货时间编号
    private String orderReceiveTimeID = "0";
    //各店铺的订单要求集合
    private List<MulitProPayBean.MulitOrderData> mulitorderRequireList;
    //购物车条目ID集合
    private List<MulitProPayBean.CartItemIdBean> mulitCartIDList;
    /**
     * The cart items read from the "selectID" extra in cart mode, sent again with every preview
     * request.
     */
    private List<CartMulitPayItem> cartSelectID;

    //    支付请求存放地址ID
    private String orderAddressID;
    /**
     * The express section as a whole; it is hidden entirely when the first shop's logistics type
     * is 0.
     */
    private LinearLayout expressAllLayout;
    private LinearLayout expressItemLayout;
    private LinearLayout expressIntroduceLayout;
    private ImageView expressLogo;
    private TextView expressIntroduceTxt;

    private Gson gson;
    /**
     * True when the screen was opened for one product through the "isSignPay" extra. It selects
     * which request builders run, which preview message code is used, and whether receive-time
     * changes are copied into mulitorderRequireList.
     */
    private boolean isSignPay;
    /**
     * The WeChat API handle, created in onCreate only when the network is up and used by payIsWX
     * to send the payment request.
     */
    private IWXAPI api;


    @Override
    protected void initView() {
        bpUtils = new BitmapUtils(this);
        sectionUtils = new SectionUtils(this);
        gson = new Gson();
        userName = (TextView) findViewById(R.id.user_name);
        phoneNumber = (TextView) findViewById(R.id.user_phone);
        defAddress = (TextView) findViewById(R.id.default_add_lable);
        addressContent = (TextView) findViewById(R.id.user_address);
        prepareProLayout = (LinearLayout) findViewById(R.id.prepare_pro_layout);
        prepare_address_layout = (LinearLayout) findViewById(R.id.prepare_address_layout);
        prepare_address_nodata_layout = (LinearLayout) findViewById(R.id.prepare_address_nodata_layout);
        prepareTopBar = (TopActionBar) findViewById(R.id.prepare_top_bar);
        mRg = (RadioGroup) findViewById(R.id.rg_sh_time);
        // The first receive-time option starts checked, matching the default orderReceiveTimeID of
        // "0".
        RadioButton childAt0 = (RadioButton) mRg.getChildAt(0);
        childAt0.setChecked(true);
        payment_aplay = (LinearLayout) findViewById(R.id.payment_aplay_layout);
        payment_weixin = (LinearLayout) findViewById(R.id.payment_weixin_layout);
        payment_up = (LinearLayout) findViewById(R.id.payment_unition_layout);
        payment_aplay_check = (CheckBox) findViewById(R.id.payment_aplay_check);
        // Alipay starts checked, matching the default orderPayWayID of "2", so the boxes and the
        // stored way agree before the user taps anything.
        payment_aplay_check.setChecked(true);
        payment_weixin_check = (CheckBox) findViewById(R.id.payment_weixin_check);
        payment_up_check = (CheckBox) findViewById(R.id.payment_unition_check);
        btnPay = (TextView) findViewById(R.id.btn_pay);
        orderCountPay = (TextView) findViewById(R.id.tv_bottom_count);
        expressAllLayout = (LinearLayout) findViewById(R.id.express_all_layout);
        expressItemLayout = (LinearLayout) findViewById(R.id.express_item_layout);
        expressLogo = (ImageView) findViewById(R.id.express_logo);
        expressItemLayout.setOnClickListener(this);
        expressIntroduceLayout = (LinearLayout) findViewById(R.id.express_introduce_layout);
        // The express description panel stays hidden until the express row is tapped, and tapping
        // the panel itself hides it again.
        expressIntroduceLayout.setVisibility(View.GONE);
        expressIntroduceTxt = (TextView) findViewById(R.id.express_introduce_txt);
        expressIntroduceLayout.setOnClickListener(this);
        exceptionView = (FalseAndEmptyView) findViewById(R.id.prepare_pay_exceptionview);
        // The preview request is sent only with a network connection and a logged-in user;
        // otherwise only a toast appears and actionOrderData stays null.
        if (isNetConnected()) {
            if (isLogin()) {
                loadData();
            } else {
                showToast("请确认您已登录！");
            }
        } else {
            showToast("请检查网络连接！");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super
                .onCreate(savedInstanceState);

        setContentView(R.layout.activity_prepare_pay);
        // The WeChat handle is created only when the network is connected; without a connection
        // api remains null.
        if (isNetConnected()) {
            regToWx();
        } else {
            showToast("没联网呀");
        }
    }

    private void regToWx() {
        // Creates the handle with the app ID; payIsWX registers the same ID right before each
        // send.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void reLoadData() {

    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected void setListener() {
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Turns the checked button into its position in the group, e.g. checking the third
                // option gives index 2 and stores orderReceiveTimeID as "2".
                int i = mRg.indexOfChild(mRg.findViewById(checkedId));
                orderReceiveTimeID = i + "";
                // In cart mode the per-shop requirement objects already exist and are sent as they
                // are, so the new value must be copied into them. In single mode the value is read
                // when the pay button builds its request.
                if (!isSignPay) {
                    notifyReceiveTimeData();
                }
            }
        });
        prepare_address_layout.setOnClickListener(this);
        prepare_address_nodata_layout.setOnClickListener(this);
        prepareTopBar.setOnActionBarItemClickListener(new TopActionBar.OnTopActionBarItemClickListener() {
            @Override
            public void onItemViewClickListener(View v) {
                switch (v.getId()) {
                    // Leaving asks for confirmation: the cancel-styled button closes the dialog
                    // and finishes the screen, while the action button only closes the dialog.
                    case R.id.top_bar_left_view:
                        final ChoiceDialog dialog = new ChoiceDialog(PreparePayActivity.this);
                        dialog.setTitle("确认离开?");
                        dialog.setMessage("好东西不等人，请您三思。");
                        dialog.setCancleActionButton("确认离开", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        dialog.setActionButton("继续下单", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        break;
                }
            }
        });
        payment_aplay.setOnClickListener(this);
        payment_weixin.setOnClickListener(this);
        payment_up.setOnClickListener(this);
        btnPay.setOnClickListener(this);

    }

    @Override
    protected Object parseData(String json) {
        // Returns the raw reply text unchanged; every reply is parsed in payHandler instead.
        return json;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes every queued, undelivered message from payHandler, so a reply still waiting in
        // the queue does not touch the views after the screen stops.
        payHandler.removeCallbacksAndMessages(null);
    }


    private void openOrderPage(int type) {
        // Stores the tab in the static Global.TYPE_ORDER before opening OrderActivity and
        // finishing this screen; every caller here passes Constant.ORDER_DFK.
        Global.TYPE_ORDER = type;
        doIntentFinish(OrderActivity.class);
    }


    @Override
    protected void loadData() {
        // Without extras nothing is requested and the loading view is never shown.
        Bundle b = getIntent().getExtras();
        if (null != b) {
            // getBoolean yields false when the key is missing, so a missing flag means cart mode.
            isSignPay = b.getBoolean("isSignPay");
            exceptionView.setLoadingLayoutShow(true);
            if (isSignPay) {
                propertyData = (CartSubmitData) b.getSerializable("propertyData");
                getOrderMsg(propertyData);
            } else {
                cartSelectID = (List<CartMulitPayItem>) b.getSerializable("selectID");
                getCartMulitOrder(cartSelectID);
            }
        }
    }

    /**
     * Rebuilds the order screen from a preview reply. Both request lists are replaced with new
     * ones, so a second reply after an address change does not append to the IDs from the first.
     * Each shop adds one MulitOrderData carrying its supplier ID and the current
     * orderReceiveTimeID, and each product adds one CartItemIdBean with its cart item ID. For
     * example, two shops holding three and one products give two requirement entries and four cart
     * IDs.
     */
    private void initOrderView(ActionCartBean actionOrderData) {
        prepareProLayout.removeAllViews();
        mulitorderRequireList = new ArrayList<>();
        mulitCartIDList = new ArrayList<>();
        //设置用户地址信息
        if (actionOrderData.getData().getShippingAddress() != null) {
            prepare_address_layout.setVisibility(View.VISIBLE);
            prepare_address_nodata_layout.setVisibility(View.GONE);
            userName.setText(actionOrderData.getData().getShippingAddress().getShipName());
            phoneNumber.setText(actionOrderData.getData().getShippingAddress().getTelPhone());
            if (!actionOrderData.getData().getShippingAddress().isDefault()) {
                defAddress.setVisibility(View.GONE);
            } else {
                defAddress.setVisibility(View.VISIBLE);
            }
            addressContent.setText(actionOrderData.getData().getShippingAddress().getShipAddress().trim());
            // The pay button requires this ID to be non-empty before it submits.
            orderAddressID = actionOrderData.getData().getShippingAddress().getShippingId();
        } else {
            prepare_address_layout.setVisibility(View.GONE);
            prepare_address_nodata_layout.setVisibility(View.VISIBLE);
        }

        //设置购买宝贝信息
        for (int i = 0; i < actionOrderData.getData().getSuppliersProducts().size(); i++) {
            ActionCartBean.ActionCartProList shopItem = actionOrderData.getData().getSuppliersProducts().get(i);
            MulitProPayBean.MulitOrderData mulitShopID = new MulitProPayBean().new MulitOrderData();
            mulitShopID.setSupplierId(shopItem.getSupplierId());
            mulitShopID.setShipFinishDateStatus(orderReceiveTimeID);
            mulitorderRequireList.add(mulitShopID);

            // One shop block is inflated per supplier, and each of its products gets a row inside
            // pro_contrel_item_container.
            View shopView = getLayoutInflater().inflate(R.layout.prepare_pro_msg, null);
            TextView tvShopName = (TextView) shopView.findViewById(R.id.prepare_shop_name);
            tvShopName.setText(shopItem.getSupplierName());
            LinearLayout proContainer = (LinearLayout) shopView.findViewById(R.id.pro_contrel_item_container);
            for (int j = 0; j < shopItem.getProducts().size(); j++) {
                ActionCartBean.ActionCartPro proItem = shopItem.getProducts().get(j);
                MulitProPayBean.CartItemIdBean cartID = new MulitProPayBean().new CartItemIdBean(proItem.getCartItemId());
                mulitCartIDList.add(cartID);
                View proView = getLayoutInflater().inflate(R.layout.prepare_pay_pro_item, null);
                ImageView proImg = (ImageView) proView.findViewById(R.id.img_goods);
                // Prefers the phone thumbnail and falls back to the general thumbnail when the
                // phone one is empty.
                String s = StringUtils.isEmpty(proItem.getPhoneThumbnailsUrl()) ? proItem.getThumbnailsUrl() : proItem.getPhoneThumbnailsUrl();
                bpUtils.display(proImg, s);
                TextView proName = (TextView) proView.findViewById(R.id.tv_goods_name);
                proName.setText(proItem.getProductName());
                TextView proAttr = (TextView) proView.findViewById(R.id.layout_select_kind);
                proAttr.setText(proItem.getAttributes());
                TextView proCount = (TextView) proView.findViewById(R.id.tv_goods_count);
                proCount.setText("X" + proItem.getCount());
                TextView sellPrice = (TextView) proView.findViewById(R.id.tv_goods_price);
                // The adjusted price is shown as the selling price, and the sell price goes into
                // the MyTextView market-price field.
                sellPrice.setText(NumberUtils.formatPrice(proItem.getAdjustedPrice()));
                MyTextView marketPrice = (MyTextView) proView.findViewById(R.id.tv_market_price);
                marketPrice.setMyText(proItem.getSellPrice());
                proContainer.addView(proView);
            }
            // Each shop block shows that shop's freight and amount as given by the reply; no
            // totals are computed here.
            TextView postPrice = (TextView) shopView.findViewById(R.id.tv_express_fee);
            postPrice.setText(NumberUtils.formatPrice(shopItem.getFreightAmount()));
            TextView acountPrice = (TextView) shopView.findViewById(R.id.tv_count_money);
            acountPrice.setText(NumberUtils.formatPrice(shopItem.getAmount()));
            prepareProLayout.addView(shopView);
        }

        // The order total shown in the bottom bar; the pay button later sends this same amount as
        // text.
        orderCountPay.setText(NumberUtils.formatPrice(actionOrderData.getData().getAmount()));

        // The express section follows the first shop's logistics type only. That type is stored as
        // the row's tag so onClick can decide whether to open the description.
        int expressType = actionOrderData.getData().getSuppliersProducts().get(0).getLogisticsInfo().getType();
        expressItemLayout.setTag(expressType);
        // Type 0 hides the section, and types 1 and 2 each set their own logo plus the first
        // shop's logistics description. Any other value leaves the views as they were.
        if (expressType == 0) {
            expressAllLayout.setVisibility(View.GONE);
        } else if (expressType == 1) {
            expressLogo.setImageDrawable(ResourceUtils.getDrawable(this, R.mipmap.express_logo1));
            expressIntroduceTxt.setText(actionOrderData.getData().getSuppliersProducts().get(0).getLogisticsInfo().getDesc());
        } else if (expressType == 2) {
            expressLogo.setImageDrawable(ResourceUtils.getDrawable(this, R.mipmap.express_logo2));
            expressIntroduceTxt.setText(actionOrderData.getData().getSuppliersProducts().get(0).getLogisticsInfo().getDesc());
        }
    }

    /**
     * Main-thread handler for every server reply and for the Alipay result. The what code selects
     * the kind: 0 is a single-product submit, 1 a cart submit, 2 a single preview, 3 a cart
     * preview and SDK_PAY_FLAG the Alipay outcome. For 0 and 1, arg1 is read as the payment way: 2
     * Alipay, 4 WeChat, 6 UnionPay.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String singlePayJson = (String) msg.obj;
                    int payKind = msg.arg1;
                    YmyStatesBean states = gson.fromJson(singlePayJson, YmyStatesBean.class);
                    // A status other than "1" counts as a failed submit: a toast is shown and the
                    // user is sent to the pending tab.
                    if ("1".equals(states.getStatus())) {
                        switch (payKind) {
                            //微信
                            case 4:
                                WXPayOrderBean wxPayOrderBean = gson.fromJson(singlePayJson, WXPayOrderBean.class);
                                // Without a signOrder there is nothing to hand to WeChat, so the
                                // order is left pending and the user goes to the order list.
                                if (wxPayOrderBean.getData().getSignOrder() != null) {
                                    payIsWX(wxPayOrderBean);
                                } else {
                                    Toast.makeText(PreparePayActivity.this, "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
                                    openOrderPage(Constant.ORDER_DFK);
                                    // Posted sticky, so a subscriber that registers after this
                                    // screen has closed still receives the value 5; every failure
                                    // path posts the same value.
                                    EventBus.getDefault().postSticky(5);
                                }
                                // Hides the loading view that onClick showed before the WeChat
                                // submit.
                                exceptionView.setLoadingLayoutShow(false);
                                try {
                                    // The order ID and amount are passed whether or not payment
                                    // started; the try keeps an amount that is not a number from
                                    // stopping the handler.
                                    SCUtils.getScUtils().ymySubmitOrder(PreparePayActivity.this, wxPayOrderBean.getData().getOrderId(), Double.parseDouble(wxPayOrderBean.getData().getAmount()), 0.0, "", 0.0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            //阿里
                            case 2:
                                // Stored in the field because the SDK_PAY_FLAG branch later reads
                                // its order code to open PayResultActivity.
                                payOrderBean = gson.fromJson(singlePayJson, AplayPayOrderBean.class);
                                if (payOrderBean.getData().getSignOrder() != null) {
                                    pay(payOrderBean);
                                } else {
                                    Toast.makeText(PreparePayActivity.this, "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
                                    openOrderPage(Constant.ORDER_DFK);
                                    EventBus.getDefault().postSticky(5);
                                }
                                SCUtils.getScUtils().ymySubmitOrder(PreparePayActivity.this, payOrderBean.getData().getOrderId(), Double.parseDouble(payOrderBean.getData().getAmount()), 0.0, "", 0.0);
                                break;
                            //银联
                            case 6:
                                UPpayOrderBean upOrder = gson.fromJson(singlePayJson, UPpayOrderBean.class);
                                if (upOrder.getData().getSignOrder() != null) {
                                    try {
                                        // Takes the UnionPay transaction number from signOrder and
                                        // starts the UnionPay control; if starting throws, the
                                        // user is told to choose another way.
                                        String upTn = upOrder.getData().getSignOrder().getTn();
                                        String mode = "00";
                                        UPPayAssistEx.startPay(PreparePayActivity.this, null, null, upTn, mode);
                                    } catch (Exception e) {
                                        Toast.makeText(PreparePayActivity.this, "该机型暂不支持银联请选用其它支付方式", Toast.LENGTH_SHORT).show();
                                    }
                                    try {
                                        SCUtils.getScUtils().ymyOrderPay(PreparePayActivity.this, upOrder.getData().getOrderId(), Double.parseDouble(upOrder.getData().getAmount()), 0.0, "coup", 0.0, "银联支付", Double.parseDouble(upOrder.getData().getAmount()), "distribution", false);
                                    } catch (Exception e) {

                                    }
                                } else {
                                    // A reply without signOrder leaves the order pending and sends
                                    // the user to the order list.
                                    Toast.makeText(PreparePayActivity.this, "服务器繁忙，请稍后重试！", Toast.LENGTH_SHORT).show();
                                    openOrderPage(Constant.ORDER_DFK);
                                    EventBus.getDefault().postSticky(5);
                                }
                                try {
                                    SCUtils.getScUtils().ymySubmitOrder(PreparePayActivity.this, upOrder.getData().getOrderId(), Double.parseDouble(upOrder.getData().getAmount()), 0.0, "", 0.0);
                                } catch (Exception e) {

                                }
                                break;
                            default:
                                break;
                        }

                    } else {
                        Toast.makeText(PreparePayActivity.this, "获取订单失败", Toast.LENGTH_SHORT).show();
                        openOrderPage(Constant.ORDER_DFK);
                        EventBus.getDefault().postSticky(5);
                    }
                    break;
                case 1:
                    String mulitPayJson = (String) msg.obj;
                    int mulitKind = msg.arg1;
                    // The cart submit reply follows the same steps as the single one for the same
                    // payment codes, but it does not pass the submitted order on to
                    // ymySubmitOrder.
                    YmyStatesBean mulitStates = gson.fromJson(mulitPayJson, YmyStatesBean.class);
                    if ("1".equals(mulitStates.getStatus())) {
                        switch (mulitKind) {
                            case 4:
                                WXPayOrderBean wxPayOrderBean = gson.fromJson(mulitPayJson, WXPayOrderBean.class);
                                if (wxPayOrderBean.getData().getSignOrder() != null) {
                                    payIsWX(wxPayOrderBean);
                                } else {
                                    Toast.makeText(PreparePayActivity.this, "订单提交失败，请重试！", Toast.LENGTH_SHORT).show();
                                    openOrderPage(Constant.ORDER_DFK);
                                    EventBus.getDefault().postSticky(5);
                                }
                                exceptionView.setLoadingLayoutShow(false);
                                break;
                            //阿里
                            case 2:
                                payOrderBean = gson.fromJson(mulitPayJson, AplayPayOrderBean.class);
                                // Shows a pending toast and hands the reply straight to pay, which
                                // builds the Alipay order string from its signOrder.
                                showToast("支付确认中...");
                                pay(payOrderBean);
                                break;

                            //银联
                            case 6:
                                UPpayOrderBean upOrder = gson.fromJson(mulitPayJson, UPpayOrderBean.class);
                                if (upOrder.getData().getSignOrder() != null) {
                                    String upTn = upOrder.getData().getSignOrder().getTn();
                                    String mode = "00";
                                    // Starts the UnionPay control with the transaction number,
                                    // then passes the order ID and amount to ymyOrderPay; unlike
                                    // the single branch, neither call is inside a try.
                                    UPPayAssistEx.startPay(PreparePayActivity.this, null, null, upTn, mode);
                                    SCUtils.getScUtils().ymyOrderPay(PreparePayActivity.this, upOrder.getData().getOrderId(), Double.parseDouble(upOrder.getData().getAmount()), 0.0, "coup", 0.0, "银联支付", Double.parseDouble(upOrder.getData().getAmount()), "distribution", false);
                                } else {
                                    Toast.makeText(PreparePayActivity.this, "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
                                    openOrderPage(Constant.ORDER_DFK);
                                    EventBus.getDefault().postSticky(5);
                                }
                                break;

                            default:
                                break;
                        }
                    } else {
                        Toast.makeText(PreparePayActivity.this, "获取订单失败", Toast.LENGTH_SHORT).show();
                        openOrderPage(Constant.ORDER_DFK);
                        EventBus.getDefault().postSticky(5);
                    }
                    break;
                case 2:
                    String getOderJson = (String) msg.obj;
                    YmyStatesBean yStates = gson.fromJson(getOderJson, YmyStatesBean.class);
                    if ("1".equals(yStates.getStatus())) {
                        // Stored in the field so the pay button can build its request from the
                        // shown data.
                        actionOrderData = gson.fromJson(getOderJson, ActionCartBean.class);
                        initOrderView(actionOrderData);
                    } else {
                        // On failure the server's message is shown and the screen keeps its empty
                        // views.
                        showToast(yStates.getMsg());
                    }
                    exceptionView.setLoadingLayoutShow(false);
                    break;
                case 3:
                    String mulitCartJson = (String) msg.obj;
                    YmyStatesBean mulitCartStates = gson.fromJson(mulitCartJson, YmyStatesBean.class);
                    if ("1".equals(mulitCartStates.getStatus())) {
                        actionOrderData = gson.fromJson(mulitCartJson, ActionCartBean.class);
                        initOrderView(actionOrderData);
                    } else {
                        // A cart preview without status "1" closes the screen instead of showing a
                        // message.
                        finish();
                    }
                    exceptionView.setLoadingLayoutShow(false);
                    break;
                case SDK_PAY_FLAG:
                    // The result string that the worker thread in pay posted back.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // The branch for "9000" shows a success toast and opens PayResultActivity with
                    // the order code from payOrderBean. "8000" only reports that the result is
                    // being confirmed and leaves the screen open, and any other status is handled
                    // as a failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PreparePayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Bundle bundle = new Bundle();
                        bundle.putString("orderCode", payOrderBean.getData().getOrderCode());
                        doIntentFinish(bundle, PayResultActivity.class);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(PreparePayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PreparePayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        openOrderPage(Constant.ORDER_DFK);
                        EventBus.getDefault().postSticky(5);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Copies the server's signed WeChat prepay fields into a PayReq, with packageValue fixed to
     * "Sign=WXPay". The app ID is registered right before sendReq, and when sendReq returns true
     * the activity finishes without waiting for an outcome here. The order ID and amount are then
     * passed to SCUtils.ymyOrderPay; getAmount must hold a number, because Double.parseDouble
     * throws otherwise.
     */
    private void payIsWX(WXPayOrderBean wxPayOrderBean) {
        PayReq req = new PayReq();
        req.appId = wxPayOrderBean.getData().getSignOrder().getAppid();
        req.partnerId = wxPayOrderBean.getData().getSignOrder().getPartnerid();
        req.prepayId = wxPayOrderBean.getData().getSignOrder().getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxPayOrderBean.getData().getSignOrder().getNoncestr();
        req.timeStamp = wxPayOrderBean.getData().getSignOrder().getTimestamp();
        req.sign = wxPayOrderBean.getData().getSignOrder().getSign();
        Toast.makeText(PreparePayActivity.this, "正在发起微信支付", Toast.LENGTH_SHORT).show();
        api.registerApp("YOUR_WECHAT_APP_ID");
        boolean ispayres = api.sendReq(req);
        if (ispayres) {
            finish();
        }
        SCUtils.getScUtils().ymyOrderPay(PreparePayActivity.this, wxPayOrderBean.getData().getOrderId(), Double.parseDouble(wxPayOrderBean.getData().getAmount()), 0.0, "coup", 0.0, "支付宝", Double.parseDouble(wxPayOrderBean.getData().getAmount()), "distribution", false);
    }

    /**
     * Copies the current receive time into every shop requirement. It runs only in cart mode and
     * needs initOrderView to have created the list.
     */
    private void notifyReceiveTimeData() {
        for (int i = 0; i < mulitorderRequireList.size(); i++) {
            mulitorderRequireList.get(i).setShipFinishDateStatus(orderReceiveTimeID);
        }
    }

    /**
     * Requests the single-product preview with action 19003 and the current orderAddressID, which
     * has not been set yet on the first load. The reply arrives as message 2.
     */
    private void getOrderMsg(CartSubmitData property) {
        exceptionView.setLoadingLayoutShow(true);
        Gson gson = new Gson();
        SectionUtils sectionUtils = new SectionUtils(this);
        PayOrderData payOrderData = new PayOrderData();
        payOrderData.setProduct(property);
        payOrderData.setShippingAddressId(orderAddressID);
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "19003");
        params.addBodyParameter("userName", sectionUtils.getUserName());
        params.addBodyParameter("fromClient", "2");
        params.addBodyParameter("guid", sectionUtils.getGuid());
        params.addBodyParameter("data", gson.toJson(payOrderData));
        postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), params, payHandler, 2);
    }

    /**
     * Sends the same preview action for the cart items, but the reply is routed as message 3,
     * which closes the screen when its status is not "1".
     */
    private void getCartMulitOrder(List<CartMulitPayItem> cartSelectID) {
        exceptionView.setLoadingLayoutShow(true);
        Gson gson = new Gson();
        CartMulitPay mulitCart = new CartMulitPay();
        mulitCart.setCartItems(cartSelectID);
        mulitCart.setShippingAddressId(orderAddressID);
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "19003");
        params.addBodyParameter("userName", sectionUtils.getUserName());
        params.addBodyParameter("fromClient", "2");
        params.addBodyParameter("guid", sectionUtils.getGuid());
        params.addBodyParameter("data", gson.toJson(mulitCart));
        postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), params, payHandler, 3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                // actionOrderData is null when no preview has succeeded; this branch reports that
                // as a stock problem and closes the screen.
                if (actionOrderData != null) {
                    if (!StringUtils.isEmpty(orderAddressID)) {
                        if (isSignPay) {
                            // Single mode buys the first product of the first shop. Its one
                            // ProductListItem carries that shop's ID and the receive time read at
                            // this moment.
                            ActionCartBean.ActionCartPro signPro = actionOrderData.getData().getSuppliersProducts().get(0).getProducts().get(0);
                            SignProPayBean signPayData = new SignProPayBean();
                            signPayData.setShippingAddressId(orderAddressID);
                            signPayData.setPaymentModelID(orderPayWayID);
                            signPayData.setCouponCode("");
                            signPayData.setProductId(signPro.getProductId());
                            signPayData.setSKUId(signPro.getSKUId());
                            signPayData.setSKU(signPro.getSKU());
                            signPayData.setNum(signPro.getCount());
                            signPayData.setSupplierId(signPro.getSupplierId());
                            // The preview total is sent as text built by string concatenation, and
                            // the coupon code is always empty here.
                            signPayData.setAmount(actionOrderData.getData().getAmount() + "");
                            List<SignProPayBean.ProductListItem> list = new ArrayList<>();
                            SignProPayBean.ProductListItem item = signPayData.new ProductListItem();
                            item.setSupplierId(signPro.getSupplierId());
                            item.setRemark("");
                            item.setShipFinishDateStatus(orderReceiveTimeID);
                            list.add(item);
                            signPayData.setOrderRequireList(list);
                            // Only the way IDs "2", "4" and "6" have a case. WeChat also shows the
                            // loading view, which its reply branch hides again.
                            switch (orderPayWayID) {
                                //微信
                                case "4":
                                    exceptionView.setLoadingLayoutShow(true);
                                    payAplaySingle(4, signPayData);
                                    break;
                                //阿里
                                case "2":
                                    payAplaySingle(2, signPayData);
                                    break;
                                case "6":
                                    payAplaySingle(6, signPayData);
                                    break;
                            }
                        } else {
                            // Cart mode sends the lists built by initOrderView, so each shop's
                            // receive time is whatever notifyReceiveTimeData last copied in.
                            MulitProPayBean mulitPayData = new MulitProPayBean();
                            mulitPayData.setShippingAddressId(orderAddressID);
                            mulitPayData.setPaymentModelID(orderPayWayID);
                            mulitPayData.setCouponCode("");
                            mulitPayData.setAmount(actionOrderData.getData().getAmount() + "");
                            mulitPayData.setCartItems(mulitCartIDList);
                            mulitPayData.setOrderRequireList(mulitorderRequireList);
                            switch (orderPayWayID) {
                                //微信
                                case "4":
                                    exceptionView.setLoadingLayoutShow(true);
                                    payAplayMulit(4, mulitPayData);
                                    break;
                                //阿里
                                case "2":
                                    payAplayMulit(2, mulitPayData);
                                    break;
                                //银联
                                case "6":
                                    payAplayMulit(6, mulitPayData);
                                    break;
                            }
                        }

                    } else {
                        showToast("请选择收货地址！");
                    }
                } else {
                    showToast("库存不足，请修改数量！");
                    finish();
                }
                break;

            // Both address rows open AddressActivity with request code 1 and fromPage 1; the
            // filled row also passes the current address ID.
            case R.id.prepare_address_nodata_layout:
                Bundle noAddressBundle = new Bundle();
                noAddressBundle.putInt("fromPage", 1);
                doIntentForResult(AddressActivity.class, noAddressBundle, 1);
                break;

            case R.id.prepare_address_layout:
                Bundle choseAddressBundle = new Bundle();
                choseAddressBundle.putInt("fromPage", 1);
                choseAddressBundle.putString("adressId", orderAddressID);
                doIntentForResult(AddressActivity.class, choseAddressBundle, 1);
                break;
            // The three payment rows act as one choice: each checks its own box, clears the other
            // two and stores its way ID.
            case R.id.payment_aplay_layout:
                payment_aplay_check.setChecked(true);
                payment_weixin_check.setChecked(false);
                payment_up_check.setChecked(false);
                orderPayWayID = "2";
                break;
            case R.id.payment_weixin_layout:
                payment_aplay_check.setChecked(false);
                payment_weixin_check.setChecked(true);
                payment_up_check.setChecked(false);
                orderPayWayID = "4";
                break;
            case R.id.payment_unition_layout:
                payment_aplay_check.setChecked(false);
                payment_weixin_check.setChecked(false);
                payment_up_check.setChecked(true);
                orderPayWayID = "6";
                break;
            case R.id.express_item_layout:
                // Reads the tag set by initOrderView; a missing tag counts as 0, which keeps the
                // description hidden.
                int type = v.getTag() == null ? 0 : (Integer) v.getTag();
                if (type == 1) {
                    expressIntroduceLayout.setVisibility(View.VISIBLE);
                } else if (type == 2) {
                    expressIntroduceLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.express_introduce_layout:
                expressIntroduceLayout.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Submits a single-product order with action 19002; the reply comes back to payHandler as
     * message 0 with payKind as the way.
     */
    private void payAplaySingle(int payKind, SignProPayBean payData) {
        Gson gson = new Gson();
        SectionUtils sectionUtils = new SectionUtils(this);
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "19002");
        params.addBodyParameter("userName", sectionUtils.getUserName());
        params.addBodyParameter("fromClient", "2");
        params.addBodyParameter("guid", sectionUtils.getGuid());
        params.addBodyParameter("data", gson.toJson(payData));
        postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), params, payHandler, 0, payKind);
    }

    /**
     * Submits a cart order with action 19001; the reply comes back to payHandler as message 1 with
     * payKind as the way.
     */
    private void payAplayMulit(int payKind, MulitProPayBean mulitPayData) {
        Gson gson = new Gson();
        SectionUtils sectionUtils = new SectionUtils(this);
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "19001");
        params.addBodyParameter("userName", sectionUtils.getUserName());
        params.addBodyParameter("fromClient", "2");
        params.addBodyParameter("guid", sectionUtils.getGuid());
        params.addBodyParameter("data", gson.toJson(mulitPayData));
        postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), params, payHandler, 1, payKind);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An address pick is recognised by request code 1 together with result code 1. Any other
        // result that carries data is read as a payment outcome from its pay_result extra.
        if (requestCode == 1 && resultCode == 1) {
            if (data != null) {
                Bundle b = data.getExtras();
                // Shows the picked address, stores its ID and requests a fresh preview with it.
                // The product list is cleared at once and filled again when the reply reaches
                // initOrderView.
                prepare_address_layout.setVisibility(View.VISIBLE);
                prepare_address_nodata_layout.setVisibility(View.GONE);
                AddressList.AddressData.DataItem address = (AddressList.AddressData.DataItem) b.getSerializable("address");
                userName.setText(address.getShipName());
                phoneNumber.setText(address.getTelPhone());
                if (!address.isDefault()) {
                    defAddress.setVisibility(View.GONE);
                } else {
                    defAddress.setVisibility(View.VISIBLE);
                }
                addressContent.setText(address.getRegionNameP() + address.getAddress());
                orderAddressID = address.getShippingId();
                if (isSignPay) {
                    getOrderMsg(propertyData);
                } else {
                    getCartMulitOrder(cartSelectID);
                }
                prepareProLayout.removeAllViews();
            } else {
                // Returning from the address screen without data drops the address, so the pay
                // button asks for one before it submits.
                orderAddressID = null;
                prepare_address_layout.setVisibility(View.GONE);
                prepare_address_nodata_layout.setVisibility(View.VISIBLE);
            }
        } else if (data != null) {
            String str = data.getExtras().getString("pay_result");
            // "success" opens PayResultActivity, while "fail" and "cancel" both go to the pending
            // tab; any other value does nothing and the screen stays open.
            if (str.equalsIgnoreCase("success")) {
                doIntentFinish(PayResultActivity.class);
            } else if (str.equalsIgnoreCase("fail")) {
                openOrderPage(Constant.ORDER_DFK);
                EventBus.getDefault().postSticky(5);
            } else if (str.equalsIgnoreCase("cancel")) {
                openOrderPage(Constant.ORDER_DFK);
                EventBus.getDefault().postSticky(5);
            }
        }

    }

    public static final int PLUGIN_NOT_INSTALLED = -1;
    public static final int PLUGIN_NEED_UPGRADE = 2;

    private boolean verify(String msg, String sign64, String mode) {

        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the loading view whenever the screen pauses, for example when a payment app comes
        // to the front.
        exceptionView.setLoadingLayoutShow(false);
    }

    //Alipay
    private static final int SDK_PAY_FLAG = 88;
    /**
     * The last Alipay submit reply, set in both submit branches of payHandler and read when the
     * Alipay result arrives.
     */
    private AplayPayOrderBean payOrderBean;


    /**
     * Builds the Alipay order string with getOrderInfo, then appends the URL-encoded server
     * signature in quotes and the sign type, giving the form ...&it_b_pay="30m"&sign="encoded
     * signature"&sign_type="RSA". PayTask.pay runs on a new thread, and its result string is
     * posted to payHandler as SDK_PAY_FLAG so the main thread handles it. If UTF-8 encoding
     * throws, the signature stays empty.
     */
    public void pay(AplayPayOrderBean payOrderBean) {
        String orderInfo = getOrderInfo(payOrderBean);
        String sign = "";
        try {
            sign = URLEncoder.encode(payOrderBean.getData().getSignOrder().getSign(), "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
        Log.i("payInfo", "pay: " + payInfo);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PreparePayActivity.this);
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
        try {
            // The order ID and amount are passed right after the payment thread starts, before its
            // result is known; any exception here is ignored.
            SCUtils.getScUtils().ymyOrderPay(PreparePayActivity.this, payOrderBean.getData().getOrderId(), Double.parseDouble(payOrderBean.getData().getAmount()), 0.0, "coup", 0.0, "支付宝", Double.parseDouble(payOrderBean.getData().getAmount()), "distribution", false);
        } catch (Exception e) {

        }
    }

    /**
     * Shows the version reported by the Alipay PayTask as a short toast.
     */
    public void getSDKVersion() {
        PayTask payTask = new PayTask(this);
        String version = payTask.getVersion();
        Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens H5PayDemoActivity with a fixed page address in the "url" extra.
     */
    public void h5Pay(View v) {
        Intent intent = new Intent(this, H5PayDemoActivity.class);
        Bundle extras = new Bundle();
        String url = "http://m.taobao.com";
        extras.putString("url", url);
        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * Joins the server-supplied signOrder fields as key="value" pairs separated by &, in a fixed
     * order. It then appends the fixed service, payment type, charset and 30-minute timeout pairs,
     * and the string starts with partner and no leading &.
     */
    private String getOrderInfo(AplayPayOrderBean payOrderBean) {
        String orderInfo = "";
        // 合作商户ID
        orderInfo += "partner=" + "\"" + payOrderBean.getData().getSignOrder().getPartner() + "\"";

        // 收款支付宝账号
        orderInfo += "&seller_id=" + "\"" + payOrderBean.getData().getSignOrder().getSeller_id() + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + payOrderBean.getData().getSignOrder().getOut_trade_no() + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + payOrderBean.getData().getSignOrder().getSubject() + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + payOrderBean.getData().getSignOrder().getBody() + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + payOrderBean.getData().getSignOrder().getTotal_fee() + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + payOrderBean.getData().getSignOrder().getNotify_url() + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"30m\"";

        return orderInfo;
    }


    /**
     * Builds a 15-character string from the month, day, hour, minute and second as 10 digits,
     * followed by the leading characters of a random int's text. For example "0315142530" and
     * "123456789" give "031514253012345"; a negative random value contributes its minus sign.
     */
    private String getOutTradeNo() {
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
        Date date = new Date();
        String key = format.format(date);
        Random r = new Random();
        key = key + r.nextInt();
        key = key.substring(0, 15);
        return key;
    }

    /**
     * The sign type pair that pay appends after the signature.
     */
    private String getSignType() {
        return "sign_type=\"RSA\"";
    }

}
