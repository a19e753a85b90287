/*
 * Lets a user file an after-sales request for an order: a refund or a return, with an amount, a
 * reason, a remark and up to three photos picked from the gallery. onCreate reads the order code,
 * the item ids and an optional amount limit from the launching intent. Popup lists fill the type,
 * reason and receipt text views, and gallery results fill three photo slots whose encoded data and
 * file paths live in paired fields. On commit, photos are uploaded first and each reply reaches
 * mHandler under its slot's code; once every name is back, case 5 posts the request, while a
 * commit without photos posts it at once. Case 4 handles the final reply and opens the
 * return-order screen on success.
 */
package com.solvevex.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.AfterservjceIconAddressBean;
import com.solvevex.bean.AfterservjceIconAddressCommitBean;
import com.solvevex.bean.OrderDataAllBean;
import com.solvevex.bean.OrderDetailBean;
import com.solvevex.bean.TKTHInfoBean;
import com.solvevex.library.AppInfoUtil;
import com.solvevex.library.utils.ToastUtils;
import com.solvevex.utils.DialogUtils;
import com.solvevex.utils.PhotoUtils;
import com.solvevex.utils.SectionUtils;
import com.solvevex.utils.ToastUtil;
import com.solvevex.widget.CashierInputFilter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AfterServiceActivity extends BaseActivity implements View
        .OnClickListener, TextWatcher {
    private static final String TAG = "AfterServiceActivity";
    private ImageView iv_tbb_back;
    private TextView tv_tbb_title;
    private ImageView mIvAfterService;
    private TextView mTvAfterServiceType;
    private ImageView mIvAfterServiceType;
    private ImageView mIvAfterService2;
    private TextView mTvTakeoverType;
    private ImageView mIvTakeoverType;
    private EditText mEtRefound;
    private EditText mEtRemark;
    private TextView mTvRemarkCount;
    private RelativeLayout mRlPhoto1;
    private ImageView mIvAddPhoto;
    private RelativeLayout mRlPhoto2;
    private ImageView mIvAddPhoto1;
    private RelativeLayout mRlPhoto3;
    private ImageView mIvAddPhoto2;
    private Button mBtCommit;
    private SectionUtils mSectionUtils;
    private BitmapUtils mBitmapUtils;
    private ImageView mIvPhoto1;
    private ImageView mIvPhoto2;
    private ImageView mIvPhoto3;
    private ImageView mIvCancel1;
    private ImageView mIvCancel2;
    private ImageView mIvCancel3;
    private PopupWindow mPopWindow;
    /**
     * Options of the type popup. onCreate narrows this to refund only when the order status is 7.
     * showPopupWindow hides the receipt row when 我要退货 is chosen and shows it again for 我要退款.
     */
    private String[] afterServiceType = {"我要退款", "我要退货"};
    /**
     * Options of the receipt popup. The request code reads this row only for a refund: the first
     * two entries send received false and the third sends received true.
     */
    private String[] takeOverType = {"已付款,未发货", "卖家已发货,未收到货", "已收到货"};
    /**
     * Options of the reason popup, sent as reason ids 2, 6, 10 and 14 in this order. Any other
     * text in the reason view means setReasonId is never called.
     */
    private String[] reasonType = {"7天无理由退换货", "退运费", "质量问题", "其他原因"};
    private ImageView mIvAfterService3;
    /**
     * path1 to path3 hold, per photo slot, the string PhotoUtils.getBitmapStrBase64 makes from the
     * picked bitmap, and that string is what an upload sends as Img. Empty means the slot is free,
     * and commit decides how many uploads to start from which of these are empty.
     */
    private String path1 = "";
    private String path2 = "";
    private String path3 = "";
    /**
     * Server file names taken from the upload replies: mFileName for slot 1 (code 0), mFileName1
     * for slot 2 (code 1), mFileName2 for slot 3 (code 2), and mFileName3 for the lone photo of a
     * one-photo submit (code 3). Commit clears all four before uploading.
     */
    private String mFileName;
    private String mFileName1;
    private String mFileName2;
    private String mFileName3;
    private Gson mGson;
    private ProgressDialog mProgressDialog;
    /**
     * Order code sent with the request. Of the three intent sources read in onCreate, the last one
     * present sets it: Order, then OrdersData, then SingleOrderCode.
     */
    private String mOrderCode;
    /**
     * mPath4 to mPath6 hold the file path of the photo in slots 1 to 3. Cancelling a slot uses
     * them to redraw the later photos one slot earlier with BitmapUtils.
     */
    private String mPath4;
    private String mPath5;
    private String mPath6;
    private RelativeLayout mRlTakeoverType;
    /**
     * Upper limit for the refund amount taken from the intent, or -0.01 when the extra was not
     * given.
     */
    private double mAmount;
    private TextView mTvTotalCount;
    private TextView mTvReason;
    private ImageView mTvReasonType;
    /**
     * Items the request covers; building the request reads only their order item ids.
     */
    private List<OrderDetailBean.DataBean.OrderBean.OrderItemsBean>
            mOrderItems = new ArrayList<>();
    private TextView tv_numberIphone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_service);

        mOrderItems.clear();

        Intent intent = getIntent();

        if (intent != null) {

            // All three sources are read in a fixed order. Each may add items, and a later one
            // overrides the order code set by an earlier one.
            OrderDetailBean.DataBean.OrderBean order =
                    (OrderDetailBean.DataBean.OrderBean) intent.getSerializableExtra
                            ("Order");

            OrderDataAllBean.OrderAllData.OrdersData ordersData =
                    (OrderDataAllBean.OrderAllData.OrdersData) intent.getSerializableExtra("OrdersData");


            String singleOrderCode =
                    intent.getStringExtra("SingleOrderCode");
            singleOrderItemId = intent.getStringExtra("SingleOrderItemId");

            // -0.01 marks the extra as absent. No amount hint is shown in that case, and commit
            // then sets no upper limit on the entered amount.
            mAmount = intent.getDoubleExtra("Amount", -0.01);

            // Comparing against the exact sentinel works because getDoubleExtra returns the
            // default unchanged when the extra is missing. The hint shows the limit to two
            // decimals, for example 25.5 appears as 最多25.50元.
            if (mAmount != -0.01) {
                String yunfei = String.format("%.2f", mAmount);
                mEtRefound.setHint("最多" + yunfei + "元");
            }

            // The Order's own item list replaces mOrderItems, so items added below are appended to
            // that same list.
            if (order != null) {

                if (order.getStatus() == 7) {
                    afterServiceType = new String[]{"我要退款"};
                } else {
                    afterServiceType = new String[]{"我要退款", "我要退货"};
                }

                mOrderCode = order.getOrderCode();

                mOrderItems = order.getOrderItems();
            }

            if (ordersData != null) {
                mOrderCode = ordersData.getOrderCode();

                List<OrderDataAllBean.OrderAllData.OrdersData.OrderItemsData> orderItems = ordersData
                        .getOrderItems();

                // Each OrdersData item carries only its id over into the shared item type,
                // appended after any items from the Order extra.
                for (int i = 0; i < orderItems.size(); i++) {
                    OrderDetailBean.DataBean.OrderBean.OrderItemsBean bean =
                            new com.solvevex.bean.OrderDetailBean.DataBean.OrderBean.OrderItemsBean();
                    bean.setOrderItemId(orderItems.get(i).getOrderItemId());
                    mOrderItems.add(bean);
                }
            }

            // A single item is appended only when SingleOrderCode is non-empty and the item id is
            // not "-1"; its code then overrides any code taken above.
            if (!TextUtils.isEmpty(singleOrderCode) && !singleOrderItemId.equals("-1")) {
                mOrderCode = singleOrderCode;

                OrderDetailBean.DataBean.OrderBean.OrderItemsBean orderItemsBean = new com.solvevex
                        .bean.OrderDetailBean.DataBean.OrderBean.OrderItemsBean();
                orderItemsBean.setOrderItemId(singleOrderItemId);

                mOrderItems.add(orderItemsBean);
            }
        }

    }


    @Override
    protected void initView() {
        mGson = new Gson();
        mBitmapUtils = new BitmapUtils(this);
        iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);
        tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);
        tv_tbb_title.setText("申请售后");
        mIvAfterService = (ImageView) findViewById(R.id.iv_after_service);
        mTvAfterServiceType = (TextView) findViewById(R.id.tv_after_service_type);
        mIvAfterServiceType = (ImageView) findViewById(R.id.iv_after_service_type);
        mIvAfterService2 = (ImageView) findViewById(R.id.iv_after_service2);
        mTvTakeoverType = (TextView) findViewById(R.id.tv_takeover_type);
        mIvTakeoverType = (ImageView) findViewById(R.id.iv_takeover_type);
        mIvAfterService3 = (ImageView) findViewById(R.id.iv_after_service3);
        mEtRefound = (EditText) findViewById(R.id.et_refound);
        // Commit parses this field with Double.parseDouble, and the filter set here governs what
        // text can reach it.
        InputFilter[] filters = {new CashierInputFilter()};
        mEtRefound.setFilters(filters);
        mEtRemark = (EditText) findViewById(R.id.et_remark);
        mTvRemarkCount = (TextView) findViewById(R.id.tv_remark_count);
        mTvTotalCount = (TextView) findViewById(R.id.tv_total_count);
        mRlPhoto1 = (RelativeLayout) findViewById(R.id.rl_photo1);
        mIvAddPhoto = (ImageView) findViewById(R.id.iv_add_photo);
        mRlPhoto2 = (RelativeLayout) findViewById(R.id.rl_photo2);
        mIvAddPhoto1 = (ImageView) findViewById(R.id.iv_add_photo1);
        mRlPhoto3 = (RelativeLayout) findViewById(R.id.rl_photo3);
        mIvAddPhoto2 = (ImageView) findViewById(R.id.iv_add_photo2);
        mBtCommit = (Button) findViewById(R.id.bt_commit);
        mIvPhoto1 = (ImageView) findViewById(R.id.iv_photo1);
        mIvPhoto2 = (ImageView) findViewById(R.id.iv_photo2);
        mIvPhoto3 = (ImageView) findViewById(R.id.iv_photo3);
        mIvCancel1 = (ImageView) findViewById(R.id.iv_cancel1);
        mIvCancel2 = (ImageView) findViewById(R.id.iv_cancel2);
        mIvCancel3 = (ImageView) findViewById(R.id.iv_cancel3);
        mTvReasonType = (ImageView) findViewById(R.id.iv_tv_reason_type);
        mTvReason = (TextView) findViewById(R.id.tv_reason);
        //退货方式相对布局
        mRlTakeoverType = (RelativeLayout) findViewById(R.id.rl__takeover_type);

        // SectionUtils supplies the guid and userName sent with each submission.
        mSectionUtils = new SectionUtils(this);
        tv_numberIphone = (TextView) findViewById(R.id.tv_numberIphone);

    }

    @Override
    protected void setListener() {
        iv_tbb_back.setOnClickListener(this);
        mIvAfterServiceType.setOnClickListener(this);
        mIvTakeoverType.setOnClickListener(this);
        // The activity watches the remark text so afterTextChanged can keep the
        // remaining-character count current.
        mEtRemark.addTextChangedListener(this);
        mRlPhoto1.setOnClickListener(this);
        mRlPhoto2.setOnClickListener(this);
        mRlPhoto3.setOnClickListener(this);
        mIvCancel1.setOnClickListener(this);
        mIvCancel2.setOnClickListener(this);
        mIvCancel3.setOnClickListener(this);
        mBtCommit.setOnClickListener(this);
        mTvReasonType.setOnClickListener(this);

        tv_numberIphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service line is called only when AppInfoUtil reports the device can place
                // calls; otherwise the user is asked to insert a SIM card.
                if (AppInfoUtil.isCanPhone(AfterServiceActivity.this)) {

                    DialogUtils.callService(AfterServiceActivity.this);

                } else {
                    ToastUtils.showShortRelease(AfterServiceActivity.this, "请插入SIM卡！");

                }
            }
        });

    }

    /**
     * Nothing is fetched when the screen opens; every request here starts from commit.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void reLoadData() {

    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected Object parseData(String content) {
        // Gives the reply type that handler cases 0 to 3 cast msg.obj to. The upload posts pass no
        // reply class of their own, unlike the submission posts that pass TKTHInfoBean.
        return mGson.fromJson(content, AfterservjceIconAddressBean.class);
    }

    /**
     * Dispatches every click registered in setListener except the phone number, which has its own
     * listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tbb_back:
                finish();
                break;
            case R.id.iv_after_service_type:
                //选择售后类型
                showPopupWindow(afterServiceType, mIvAfterServiceType,
                        mTvAfterServiceType);
                break;
            case R.id.iv_tv_reason_type:
                showPopupWindow(reasonType, mTvReasonType, mTvReason);
                break;
            case R.id.iv_takeover_type:
                //选择退货方式
                showPopupWindow(takeOverType, mIvTakeoverType, mTvTakeoverType);
                break;
            case R.id.rl_photo1:
                // The slot index doubles as the request code, so onActivityResult fills slot 1 for
                // code 0.
                getPhoto(0);
                break;
            // Removing slot 1 shifts later photos down so the filled slots stay contiguous from
            // the first. For example, with photos A, B and C, A is dropped, B moves to slot 1 and
            // C to slot 2, and slot 3 shows an empty tile with no cancel icon. With A and B only,
            // B moves to slot 1, slot 2 shows an empty tile and slot 3 is hidden.
            case R.id.iv_cancel1:
                path1 = "";
                mPath4 = "";
                mIvPhoto1.setImageBitmap(null);
                mRlPhoto1.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mPath5)) {
                    mPath4 = mPath5;
                    mPath5 = "";
                    path1 = path2;
                    path2 = "";
                    mIvPhoto2.setImageBitmap(null);
                    mBitmapUtils.display(mIvPhoto1, mPath4);
                    mRlPhoto2.setVisibility(View.VISIBLE);
                    mIvCancel1.setVisibility(View.VISIBLE);
                    mIvCancel2.setVisibility(View.GONE);
                } else {
                    mRlPhoto2.setVisibility(View.GONE);
                    mIvCancel2.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mPath6)) {
                    mPath5 = mPath6;
                    mPath6 = "";
                    path2 = path3;
                    path3 = "";
                    mIvPhoto3.setImageBitmap(null);
                    mBitmapUtils.display(mIvPhoto2, mPath5);
                    mIvCancel2.setVisibility(View.VISIBLE);
                    mIvCancel3.setVisibility(View.GONE);
                    mRlPhoto2.setVisibility(View.VISIBLE);
                    mRlPhoto3.setVisibility(View.VISIBLE);
                } else {
                    mRlPhoto3.setVisibility(View.GONE);
                    mIvCancel3.setVisibility(View.GONE);
                }
                // Reached when nothing moved into slot 1, so only its add tile remains and its
                // cancel icon is hidden.
                if (TextUtils.isEmpty(mPath4)) {
                    mRlPhoto1.setVisibility(View.VISIBLE);
                    mIvCancel1.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_photo2:
                getPhoto(1);
                break;
            // Same shift as for slot 1, starting at slot 2: a photo in slot 3 moves into slot 2
            // and slot 3 becomes an empty tile; otherwise slot 3 is hidden.
            case R.id.iv_cancel2:

                path2 = "";
                mPath5 = "";
                mIvPhoto2.setImageBitmap(null);
                mRlPhoto2.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mPath6)) {
                    mPath5 = mPath6;
                    mPath6 = "";
                    path2 = path3;
                    path3 = "";
                    mIvPhoto3.setImageBitmap(null);
                    mBitmapUtils.display(mIvPhoto2, mPath5);
                    mIvCancel2.setVisibility(View.VISIBLE);
                    mIvCancel3.setVisibility(View.GONE);
                    mRlPhoto2.setVisibility(View.VISIBLE);
                    mRlPhoto3.setVisibility(View.VISIBLE);
                } else {
                    mRlPhoto3.setVisibility(View.GONE);
                    mIvCancel3.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(mPath5)) {
                    mRlPhoto2.setVisibility(View.VISIBLE);
                    mIvCancel2.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_photo3:
                getPhoto(2);
                break;
            // The last slot has nothing after it to shift, so only its own data and image are
            // cleared.
            case R.id.iv_cancel3:

                mPath6 = "";
                path3 = "";
                mIvPhoto3.setImageBitmap(null);
                mRlPhoto3.setVisibility(View.VISIBLE);
                mIvCancel3.setVisibility(View.GONE);
                break;
            case R.id.bt_commit:
                // An empty amount stops the commit with a prompt, and nothing is uploaded or
                // posted.
                if (!TextUtils.isEmpty(mEtRefound.getText().toString().trim())) {

                    String trim = mEtRefound.getText().toString().trim();
                    //输入金额大于可退款金额时提示
                    double v1 = Double.parseDouble(trim);
                    // The entered amount may not exceed the amount passed in, if any, compared in
                    // cents, for example 30 against a limit of 25.5 is rejected. The dialog is
                    // shown only after this check passes, so a rejected amount leaves no dialog
                    // open.
                    if (mAmount != -0.01 && Math.round(mAmount * 100) < Math.round(v1 * 100)) {
                        ToastUtil.showToast("退款金额最多" + mAmount + "元,请重新输入");
                        return;
                    }
                    showLoadingDialog();
                    // File names from an earlier attempt must not be sent with this one.
                    mFileName = mFileName1 = mFileName2 = mFileName3 = null;

                    // The number of uploads follows which encoded photos are present: path3 set
                    // means three, path2 set with path3 empty means two, and only path1 set means
                    // one.
                    if (!TextUtils.isEmpty(path1)) {

                        if (!TextUtils.isEmpty(path3)) {

                            // Three photos: upload i uses request code i, so results land in
                            // handler cases 0, 1 and 2. The last of them to arrive starts the
                            // submission.
                            for (int i = 0; i < 3; i++) {
                                RequestParams requestParams = new RequestParams();
                                // Every upload post carries the same FileType and action values;
                                // only Img differs between slots.
                                requestParams.addBodyParameter("FileType", "1");
                                requestParams.addBodyParameter("action", "10000");
                                if (i == 0) {
                                    requestParams.addBodyParameter("Img", path1);
                                }
                                if (i == 1) {
                                    requestParams.addBodyParameter("Img", path2);
                                }
                                if (i == 2) {
                                    requestParams.addBodyParameter("Img", path3);
                                }
                                // The last argument is the message code the reply arrives under in
                                // mHandler, here the slot index.
                                postMethod(YmyConfig.getSignUri("api/CommonUploadFile/FileModel"),
                                        requestParams, mHandler, i);
                            }
                        }

                        // Two photos: results land in cases 0 and 1. The later of them starts the
                        // submission.
                        if (!TextUtils.isEmpty(path2) && TextUtils.isEmpty(path3)) {
                            for (int i = 0; i < 2; i++) {
                                RequestParams requestParams = new RequestParams();
                                requestParams.addBodyParameter("FileType", "1");
                                requestParams.addBodyParameter("action", "10000");
                                if (i == 0) {
                                    requestParams.addBodyParameter("Img", path1);
                                }
                                if (i == 1) {
                                    requestParams.addBodyParameter("Img", path2);
                                }
                                postMethod(YmyConfig.getSignUri("api/CommonUploadFile/FileModel"),
                                        requestParams, mHandler, i);
                            }
                        }
                        // One photo uses code 3 instead of 0. Its reply fills mFileName3, and case
                        // 3 starts the submission directly without asking allUploaded.
                        if (!TextUtils.isEmpty(path1) && TextUtils.isEmpty(path2) && TextUtils.isEmpty(path3)) {
                            RequestParams requestParams = new RequestParams();
                            requestParams.addBodyParameter("FileType", "1");
                            requestParams.addBodyParameter("action", "10000");
                            requestParams.addBodyParameter("Img", path1);
                            postMethod(YmyConfig.getSignUri("api/CommonUploadFile/FileModel"),
                                    requestParams, mHandler, 3);
                        }
                    } else {

                        // No photo: the request is built and posted right here, with the same
                        // fields as handler case 5 but an empty image list. Its reply comes back
                        // as case 4.
                        final RequestParams requestParams = new RequestParams();
                        requestParams.addBodyParameter("action", "19302");
                        requestParams.addBodyParameter("guid", mSectionUtils.getGuid());
                        requestParams.addBodyParameter("userName", mSectionUtils.getUserName());
                        requestParams.addBodyParameter("fromClient", "2");
                        AfterservjceIconAddressCommitBean bean = new AfterservjceIconAddressCommitBean();
                        //退款金额

                        String price = mEtRefound.getText().toString().trim();

                        bean.setOrderCode(mOrderCode);

                        // Formatting to two decimals sends, for example, an entered 12.5 as 12.50.
                        double dPrice = Double.parseDouble(price);

                        String format = String.format("%.2f", dPrice);

                        bean.setReturnAmount(format);

                        //售后类型
                        String s = mTvAfterServiceType.getText().toString().trim();

                        // 我要退货 sends refund type 1 and 我要退款 sends 0. Any other text in the type
                        // view leaves setRefundType uncalled.
                        if (s.equals("我要退货")) {
                            bean.setRefundType(1);
                        }

                        if (s.equals("我要退款")) {
                            bean.setRefundType(0);
                        }
                        //设置退款原因
                        String result = mTvReason.getText().toString().trim();


                        if (result.equals("7天无理由退换货")) {
                            bean.setReasonId("2");
                        }
                        if (result.equals("退运费")) {
                            bean.setReasonId("6");
                        }
                        //质量问题
                        if (result.equals("质量问题")) {
                            bean.setReasonId("10");
                        }
                        //其他原因
                        if (result.equals("其他原因")) {
                            bean.setReasonId("14");
                        }

                        //是否已收到货
                        if (s.equals("我要退货")) {
                            // A return always counts as goods received. A refund takes the answer
                            // from the receipt row instead, and text matching none of its options
                            // leaves setReceive uncalled.
                            bean.setReceive(true);
                        } else {
                            String takeover = mTvTakeoverType.getText().toString().trim();

                            if (takeover.equals("卖家已发货,未收到货") || takeover.equals("已付款,未发货")) {
                                bean.setReceive(false);
                            }

                            if (takeover.equals("已收到货")) {
                                bean.setReceive(true);
                            }
                        }

                        bean.setRemark(mEtRemark.getText().toString().trim());

                        // Each entry copies only the order item id of one item in mOrderItems, in
                        // list order.
                        List<AfterservjceIconAddressCommitBean.OrderItemIdBean> listInfo = new ArrayList<>();
                        for (int i = 0; i < mOrderItems.size(); i++) {
                            AfterservjceIconAddressCommitBean
                                    .OrderItemIdBean orderItemIdBean = new
                                    AfterservjceIconAddressCommitBean.OrderItemIdBean();
                            orderItemIdBean.setOrderItemId(mOrderItems.get(i).getOrderItemId());
                            listInfo.add(orderItemIdBean);
                        }
                        // Without photos the request sends an empty image list rather than leaving
                        // the list unset.
                        bean.setImageUrls(new String[]{});

                        bean.setOrderItems(listInfo);

                        // The whole request bean travels as one JSON string in the data field,
                        // beside the session fields.
                        requestParams.addBodyParameter("data", mGson.toJson(bean));

                        Log.i(TAG, "退款=============== " + mGson.toJson(bean));
                        // The reply is parsed as TKTHInfoBean and handled in case 4.
                        postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), requestParams,
                                mHandler, TKTHInfoBean.class, 4);

                    }
                } else {
                    ToastUtil.showToast("请输入退款金额");
                }
                break;
            default:
                break;
        }

    }

    /**
     * True once every photo of a two- or three-photo submit has its server file name.
     */
    private boolean allUploaded() {
        // With three photos whose replies arrive as codes 2, 0 and 1, the first two calls return
        // false because mFileName1 is still empty, and only the third returns true. With two
        // photos path3 is empty, so mFileName2 is not required.
        return !TextUtils.isEmpty(mFileName) && !TextUtils.isEmpty(mFileName1)
                && (TextUtils.isEmpty(path3) || !TextUtils.isEmpty(mFileName2));
    }

    private void showLoadingDialog() {
        // Not cancelable, so the user cannot leave the dialog while uploads or the submission are
        // pending. Handler case 4, a failed upload and case 9 dismiss it.
        mProgressDialog = new ProgressDialog(AfterServiceActivity.this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("正在提交,请稍等...");
        mProgressDialog.show();
    }

    /**
     * Receives every reply of this screen. Codes 0 to 2 are the slot uploads of a two- or
     * three-photo submit and 3 is the lone upload of a one-photo submit; 5 is sent internally to
     * start the submission, and 4 is the submission reply.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    // A null reply and a status other than 1 both end the attempt the same way:
                    // the dialog closes and a failure toast is shown.
                    AfterservjceIconAddressBean icon = (AfterservjceIconAddressBean) msg.obj;
                    if (icon != null) {

                        if (icon.getStatus() == 1) {

                            AfterservjceIconAddressBean.DataBean data = icon.getData();
                            if (data != null) {
                                // Storing the name first lets allUploaded count slot 1 as done.
                                mFileName = data.getFileName();
                                if (allUploaded()) {
                                    mHandler.sendEmptyMessage(5);
                                }

                            }
                        } else {
                            // A failed upload closes the dialog here, because case 4 is never
                            // reached on this path.
                            mProgressDialog.dismiss();
                            ToastUtil.showToast("提交失败,请重新提交");
                        }

                    } else {
                        mProgressDialog.dismiss();
                        ToastUtil.showToast("提交失败,请重新提交");
                    }
                    break;
                case 1:
                    AfterservjceIconAddressBean iconAddressBean = (AfterservjceIconAddressBean) msg.obj;
                    if (iconAddressBean != null) {
                        if (iconAddressBean.getStatus() == 1) {


                            AfterservjceIconAddressBean.DataBean data = iconAddressBean.getData();
                            if (data != null) {
                                mFileName1 = data.getFileName();

                                // The submission starts once every upload of this submit has
                                // reported back, in whatever order the replies arrive.
                                if (allUploaded()) {
                                    mHandler.sendEmptyMessage(5);
                                }
                            }
                        } else {
                            mProgressDialog.dismiss();
                            ToastUtil.showToast("提交失败,请重新提交");
                        }

                    } else {
                        mProgressDialog.dismiss();
                        ToastUtil.showToast("提交失败,请重新提交");
                    }
                    break;
                case 2:
                    AfterservjceIconAddressBean iconAddressBean1 = (AfterservjceIconAddressBean) msg.obj;
                    if (iconAddressBean1 != null) {
                        if (iconAddressBean1.getStatus() == 1) {
                            AfterservjceIconAddressBean.DataBean data = iconAddressBean1.getData();
                            if (data != null) {
                                // Slot 3's name is required by allUploaded only when path3 is set,
                                // that is, only in a three-photo submit.
                                mFileName2 = data.getFileName();
                                if (allUploaded()) {
                                    mHandler.sendEmptyMessage(5);
                                }
                            }
                        } else {
                            mProgressDialog.dismiss();
                            ToastUtil.showToast("提交失败,请重新提交");
                        }
                    } else {
                        mProgressDialog.dismiss();
                        ToastUtil.showToast("提交失败,请重新提交");
                    }
                    break;
                case 3:
                    AfterservjceIconAddressBean iconAddressBean2 = (AfterservjceIconAddressBean) msg.obj;
                    if (iconAddressBean2 != null) {
                        if (iconAddressBean2.getStatus() == 1) {
                            AfterservjceIconAddressBean.DataBean data = iconAddressBean2.getData();
                            if (data != null) {
                                // A one-photo submit waits on no other reply, so the submission
                                // starts as soon as this name arrives.
                                mFileName3 = data.getFileName();
                                mHandler.sendEmptyMessage(5);
                            }
                        } else {
                            mProgressDialog.dismiss();
                            ToastUtil.showToast("提交失败,请重新提交");
                        }
                    } else {
                        mProgressDialog.dismiss();
                        ToastUtil.showToast("提交失败,请重新提交");
                    }
                    break;
                case 9:
                    // An upload or the submission got no usable reply.
                    mProgressDialog.dismiss();
                    ToastUtil.showToast("提交失败,请重新提交");
                    break;
                case 5:
                    //提交

                    final RequestParams requestParams = new RequestParams();
                    // Action 19302 and fromClient 2 match the no-photo submission in commit, with
                    // guid and userName again taken from SectionUtils.
                    requestParams.addBodyParameter("action", "19302");
                    requestParams.addBodyParameter("guid", mSectionUtils.getGuid());
                    requestParams.addBodyParameter("userName", mSectionUtils.getUserName());
                    requestParams.addBodyParameter("fromClient", "2");
                    AfterservjceIconAddressCommitBean bean = new AfterservjceIconAddressCommitBean();
                    //退款金额
                    String price = mEtRefound.getText().toString().trim();

                    bean.setOrderCode(mOrderCode);

                    // Commit has already checked that this text is non-empty and parsed it before
                    // any upload started.
                    double parseDouble = Double.parseDouble(price);

                    String format = String.format("%.2f", parseDouble);

                    bean.setReturnAmount(format);

                    //售后类型
                    String s = mTvAfterServiceType.getText().toString().trim();

                    if (s.equals("我要退货")) {
                        bean.setRefundType(1);
                    }
                    if (s.equals("我要退款")) {
                        bean.setRefundType(0);
                    }

                    //设置退款原因
                    String result = mTvReason.getText().toString().trim();


                    if (result.equals("7天无理由退换货")) {
                        bean.setReasonId("2");
                    }
                    if (result.equals("退运费")) {
                        bean.setReasonId("6");
                    }
                    //质量问题
                    if (result.equals("质量问题")) {
                        bean.setReasonId("10");
                    }
                    //其他原因
                    if (result.equals("其他原因")) {
                        bean.setReasonId("14");
                    }

                    if (s.equals("我要退货")) {
                        bean.setReceive(true);
                    } else {
                        String takeover = mTvTakeoverType.getText().toString().trim();

                        if (takeover.equals("卖家已发货,未收到货") || takeover.equals("已付款,未发货")) {
                            bean.setReceive(false);
                        }

                        if (takeover.equals("已收到货")) {
                            bean.setReceive(true);
                        }
                    }

                    // The form views are read again at this point rather than when commit was
                    // tapped.
                    bean.setRemark(mEtRemark.getText().toString().trim());


                    //订单itemId
                    List<AfterservjceIconAddressCommitBean.OrderItemIdBean>
                            listInfo = new ArrayList<>();

                    for (int i = 0; i < mOrderItems.size(); i++) {
                        AfterservjceIconAddressCommitBean
                                .OrderItemIdBean orderItemIdBean = new
                                AfterservjceIconAddressCommitBean.OrderItemIdBean();
                        orderItemIdBean.setOrderItemId(mOrderItems.get(i).getOrderItemId());
                        listInfo.add(orderItemIdBean);
                    }

                    // The image list follows which names are set: three names when slot 3 came
                    // back, and two when only slots 1 and 2 did. Commit clears every name first,
                    // so names from an earlier attempt never mix in.
                    if (!TextUtils.isEmpty(mFileName2)) {
                        bean.setImageUrls(new String[]{mFileName, mFileName1, mFileName2});
                    }
                    if (!TextUtils.isEmpty(mFileName1) && TextUtils.isEmpty(mFileName2)) {
                        bean.setImageUrls(new String[]{mFileName, mFileName1});
                    }
                    // mFileName3 is set only by case 3 and cleared by commit, so this branch is
                    // taken only for a one-photo submit.
                    if (!TextUtils.isEmpty(mFileName3)) {
                        bean.setImageUrls(new String[]{mFileName3});
                    }

                    bean.setOrderItems(listInfo);

                    requestParams.addBodyParameter("data", mGson.toJson(bean));

                    postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), requestParams,
                            mHandler, TKTHInfoBean.class, 4);
                    break;
                case 4:
                    TKTHInfoBean ymyStatesBean = (TKTHInfoBean) msg.obj;
                    // The dialog closes on every case 4 reply, whatever its outcome.
                    mProgressDialog.dismiss();
                    if (ymyStatesBean != null) {

                        if (ymyStatesBean.getStatus() == 1) {
                            // On success the calling screen gets RESULT_OK and a sticky event
                            // carrying 3 is posted. The return-order screen then opens with the
                            // order code, the new return order code and the single item id, and
                            // this screen finishes.
                            setResult(RESULT_OK);

                            EventBus.getDefault().postSticky(3);

                            Intent intent = new Intent();
                            intent.putExtra("OrderCode", "" + mOrderCode);
                            intent.putExtra("ReturnOrderCode", ymyStatesBean.getData().getReturnOrderCode());
                            intent.putExtra("ReturnOrderItemId", "" + singleOrderItemId);
                            intent.setClass(AfterServiceActivity.this, OrderThtkActivity.class);
                            // Finishing after starting the next screen means going back from the
                            // return-order screen does not return to this form.
                            startActivity(intent);
                            finish();
                            ToastUtil.showToast("提交成功");
                        } else {
                            // A refused request keeps this screen open with the form as filled.
                            // Committing again uploads the photos again, because their encoded
                            // data is still held.
                            setResult(RESULT_CANCELED);
                            ToastUtil.showToast("提交失败");
                        }
                    } else {
                        ToastUtil.showToast("提交失败");
                    }

                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Item id from the SingleOrderItemId extra, where "-1" means no single item. It is passed on
     * as ReturnOrderItemId after a successful submit.
     */
    private String singleOrderItemId;


    /**
     * Opens the gallery to pick one image. The request code is the slot index, 0 to 2, that
     * onActivityResult fills.
     */
    private void getPhoto(int requestCode) {

        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, requestCode);
    }


    /**
     * Shows a dropdown list of item under iv and writes the tapped entry into tv. Each call builds
     * a new window and stores it in mPopWindow, and a row click dismisses whichever window is
     * stored there at that moment.
     */
    private void showPopupWindow(String[] item, ImageView iv, TextView tv) {

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Color.parseColor("#fafafa"));
        for (int i = 0; i < item.length; i++) {
            // Each row is inflated from its own layout, holding a text view and a divider line.
            View view = LayoutInflater.from(this).inflate(R.layout.activity_afterservice_pop, null);
            final TextView textView = (TextView) view.findViewById(R.id.tv_pop_fman);
            View line = view.findViewById(R.id.line);
            // The last row hides its divider so the list ends without a trailing line.
            if (i == item.length - 1) {
                line.setVisibility(View.GONE);
            }
            textView.setText(item[i]);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The row text is read back from the view, so tv receives the exact option
                    // string that the request code later compares against.
                    String trim = textView.getText().toString().trim();
                    tv.setText(trim);
                    if (trim.equals("我要退货")) {
                        //退货方式隐藏
                        mRlTakeoverType.setVisibility(View.GONE);
                    }
                    if (trim.equals("我要退款")) {
                        //退货方式显示
                        mRlTakeoverType.setVisibility(View.VISIBLE);
                    }
                    mPopWindow.dismiss();
                }
            });
            linearLayout.addView(view);
        }
        // The window is focusable and outside-touchable with a background set, so a tap outside
        // closes it and leaves tv unchanged.
        mPopWindow = new PopupWindow(linearLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                , true);
        mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        mPopWindow.setBackgroundDrawable(getResources().getDrawable(R.color.colorWhite));
        mPopWindow.setOutsideTouchable(true);

        // Offset 30 pixels left and 10 pixels down from the anchor's bottom-left corner.
        mPopWindow.showAsDropDown(iv, -30, 10);
    }

    /**
     * 在编辑框的文字改变之前调用
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 当编辑框的文字改变时会执行此方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 在编辑框的文字改变之后得到编辑框的最终内容
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Shows how many of 200 characters remain; for example, 150 typed characters show 50.
        mTvRemarkCount.setText("" + (200 - s.length()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A null intent or a null data URI leaves the slot unchanged.
        if (requestCode == 0) {

            if (data != null) {
                if (data.getData() != null) {
                    Uri uri = data.getData();

                    // The bitmap is read from the resolved file and rotated by the degree
                    // PhotoUtils.getBitmapDegree reads from that same file, so the preview and the
                    // upload use the same orientation.
                    File file = PhotoUtils.getFileFromMediaUri(this, uri);
                    Bitmap bitmap = null;
                    try {
                        bitmap = PhotoUtils.getBitmapFormUri(this, Uri.fromFile(file));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    int bitmapDegree = PhotoUtils.getBitmapDegree(file.getAbsolutePath());

                    Bitmap newbitmap = PhotoUtils.rotateBitmapByDegree(bitmap, bitmapDegree);

                    // The encoded string is what commit uploads; the file path kept next to it is
                    // used only to redraw this photo in another slot after a cancel.
                    path1 = PhotoUtils.getBitmapStrBase64(newbitmap);


                    mPath4 = PhotoUtils.getImageAbsolutePath(this, uri);

                    mIvPhoto1.setImageBitmap(newbitmap);

                    // Picking photo 1 reveals slot 2's add tile, so slots are offered one after
                    // another.
                    mRlPhoto2.setVisibility(View.VISIBLE);
                    //显示删除
                    mIvCancel1.setVisibility(View.VISIBLE);


                }
            }
        }
        // Same steps for slot 2, which reveals slot 3's tile.
        if (requestCode == 1) {

            if (data != null) {
                if (data.getData() != null) {
                    Uri uri = data.getData();

                    File file = PhotoUtils.getFileFromMediaUri(this, uri);
                    Bitmap bitmap2 = null;
                    try {
                        bitmap2 = PhotoUtils.getBitmapFormUri(this, Uri.fromFile(file));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    int bitmapDegree = PhotoUtils.getBitmapDegree(file.getAbsolutePath());

                    Bitmap newbitmap = PhotoUtils.rotateBitmapByDegree(bitmap2, bitmapDegree);

                    path2 = PhotoUtils.getBitmapStrBase64(newbitmap);

                    mPath5 = PhotoUtils.getImageAbsolutePath(this, uri);

                    mIvPhoto2.setImageBitmap(newbitmap);
                    //显示删除
                    mRlPhoto3.setVisibility(View.VISIBLE);
                    mIvCancel2.setVisibility(View.VISIBLE);


                }
            }
        }

        // Slot 3 is the last, so no further tile is revealed.
        if (requestCode == 2) {
            if (data != null) {
                if (data.getData() != null) {
                    Bitmap bitmap3 = null;
                    Uri uri = data.getData();
                    File file = PhotoUtils.getFileFromMediaUri(this, uri);
                    try {
                        bitmap3 = PhotoUtils.getBitmapFormUri(this, Uri.fromFile(file));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    int bitmapDegree = PhotoUtils.getBitmapDegree(file.getAbsolutePath());

                    Bitmap newbitmap = PhotoUtils.rotateBitmapByDegree(bitmap3, bitmapDegree);

                    path3 = PhotoUtils.getBitmapStrBase64(newbitmap);

                    mPath6 = PhotoUtils.getImageAbsolutePath(this, uri);

                    mIvPhoto3.setImageBitmap(newbitmap);

                    //显示删除
                    mIvCancel3.setVisibility(View.VISIBLE);


                }
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops messages still queued when the screen stops, such as a pending case 5. Replies
        // posted to the handler after this point are still delivered.
        mHandler.removeCallbacksAndMessages(null);
    }
}
