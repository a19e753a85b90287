/*
 * Shows the after-sale (refund or return) record for one order. onCreate reads the order code,
 * return-order code and return item id from the launching Intent, then loadData shows the loading
 * view and posts them as JSON to the order gateway with action 19303, passing mHandler and message
 * code 0. When that message arrives, the handler parses the body into TKTHInfoBean, fills the text
 * views from its data and hides the loading view. mGson and mSectionUtils are created in initView
 * and used by both loadData and the handler, so initView must have run before loadData.
 */
package com.solvevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.TKTHInfoBean;
import com.solvevex.bean.TKTHOrderBean;
import com.solvevex.library.AppInfoUtil;
import com.solvevex.library.utils.ToastUtils;
import com.solvevex.utils.DialogUtils;
import com.solvevex.utils.SectionUtils;

public class OrderThtkActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_tbb_back;
    private TextView tv_tbb_title;
    private LinearLayout mMainContent;
    private TextView mTvApply;
    private RelativeLayout mRlOrderthtkState;
    private TextView mTvOrderthtkState;
    private TextView mTvDeliverer;
    private TextView mTvOrderID;
    private TextView mTvOrderthtkStatement;
    private TextView mOrderthtkMoenyTishi;
    private TextView mTvOrderthtkMoney;
    private TextView mOrderthtkService;
    private TextView mTvOrderthtkService;
    private TextView mTvOrderthtkTalk;
    private static final String TAG = "OrderThtkActivity";
    private SectionUtils mSectionUtils;
    private Gson mGson;
    /**
     * These three are read from the Intent extras in onCreate; any extra that is absent stays
     * null, and Gson leaves null fields out of the request JSON by default.
     */
    private String mOrderCode;
    private String mReturnOrderCode;
    private String mReturnOrderItemId;
    private TextView mTvBrandName;
    private TextView mTvStutas;

    /**
     * The handler is bound to the thread the activity is created on, the main thread, so it can
     * touch views directly. Only what code 0 is handled, and msg.obj is taken as the raw JSON
     * text, which matches parseData returning the string as is.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String s = msg.obj.toString();
                    TKTHInfoBean tkthInfoBean = mGson.fromJson(s, TKTHInfoBean.class);
                    // Only status 1 fills the screen; for any other status the views keep their
                    // layout text, but the loading view is still dismissed below.
                    if (tkthInfoBean.getStatus() == 1) {
                        TKTHInfoBean.DataBean data = tkthInfoBean.getData();
                        if (data != null) {
                            mTvBrandName.setText(data.getSupplierName());
                            mTvApply.setText(data.getRefundDate());
                            mTvOrderID.setText(data.getReasonText());
                            // The amount string is parsed as a double and shown with two decimals
                            // after a yuan sign, e.g. "12.5" displays as ￥12.50.
                            mTvOrderthtkMoney.setText("￥" + String.format("%.2f", Double.valueOf(data.getAmount())));
                            mTvOrderthtkTalk.setText(data.getRemark());
                            mTvOrderthtkService.setText(data.getReturnOrderCode());
                            int refundType = data.getRefundType();
                            // Refund type 0, 1 and 2 map to refund only, refund with return, and
                            // order cancellation; any other value leaves the view unchanged.
                            switch (refundType) {
                                case 0:
                                    mTvDeliverer.setText("仅退款");
                                    break;
                                case 1:
                                    mTvDeliverer.setText("退款退货");
                                    break;
                                case 2:
                                    mTvDeliverer.setText("退单");
                                    break;
                            }

                            int status = data.getStatus();
                            // Status 1 means waiting for the merchant, 2 approved with the refund
                            // expected in 1-3 working days, 3 rejected; each text ends with a
                            // customer-service contact, and any other value keeps the previous
                            // text.
                            switch (status) {
                                case 1:
                                    mTvStutas.setText("您已成功申请退款，等待商家处理。若有疑问，请与平台客服联系：021-55550100");
                                    break;
                                case 2:
                                    mTvStutas.setText("商家已同意，预计退款到帐时间为1-3个工作日。若有疑问，请与平台客服联系：021-55550100");
                                    break;
                                case 3:
                                    mTvStutas.setText("商家已拒绝，若有疑问请联系客服021-55550100");
                                    break;
                            }
                            //电话
                            mTvStutas.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (AppInfoUtil.isCanPhone(OrderThtkActivity.this)) {
                                        DialogUtils.callService(OrderThtkActivity.this);
                                    } else {
                                        ToastUtils.showShortRelease(OrderThtkActivity.this,"请插入SIM卡！");
                                    }

                                }
                            });


                        }
                    }

                    // This call sits outside the status check, so the loading view closes for
                    // failed responses as well as successful ones.
                    dissMissLoadingView();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderthtk);
        Intent intent = getIntent();
        if (intent != null) {
            mOrderCode = intent.getStringExtra("OrderCode");
            mReturnOrderCode = intent.getStringExtra("ReturnOrderCode");
            mReturnOrderItemId = intent.getStringExtra("ReturnOrderItemId");
        }
        loadData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes queued response messages when the screen stops, so the handler does not update
        // views that are no longer visible; messages posted after this are still delivered.
        mHandler.removeCallbacksAndMessages(null);
    }


    @Override
    protected void initView() {
        iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);
        tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);
        // The title reads "apply for after-sale service".
        tv_tbb_title.setText("申请售后");
        mMainContent = (LinearLayout) findViewById(R.id.main_content);
        mTvApply = (TextView) findViewById(R.id.tv_apply);
        mRlOrderthtkState = (RelativeLayout) findViewById(R.id.rl_orderthtk_state);
        mTvOrderthtkState = (TextView) findViewById(R.id.tv_orderthtk_state);
        mTvDeliverer = (TextView) findViewById(R.id.tv_deliverer);
        mTvOrderID = (TextView) findViewById(R.id.tv_orderID);
        mTvOrderthtkStatement = (TextView) findViewById(R.id.tv_orderthtk_statement);
        mOrderthtkMoenyTishi = (TextView) findViewById(R.id.orderthtk_moeny_tishi);
        mTvOrderthtkMoney = (TextView) findViewById(R.id.tv_orderthtk_money);
        mOrderthtkService = (TextView) findViewById(R.id.orderthtk_service);
        mTvOrderthtkService = (TextView) findViewById(R.id.tv_orderthtk_service);
        mTvOrderthtkTalk = (TextView) findViewById(R.id.tv_orderthtk_talk);
        mTvBrandName = (TextView) findViewById(R.id.tv_brand_name);
        mTvStutas = (TextView) findViewById(R.id.tv_stutas);
        // Both helpers are needed by loadData and by the handler, so they must exist before the
        // request is sent.
        mSectionUtils = new SectionUtils(this);
        mGson = new Gson();
    }

    @Override
    protected void setListener() {
        iv_tbb_back.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        showLoadingView();
        TKTHOrderBean tkthOrderBean = new TKTHOrderBean();
        tkthOrderBean.setOrderCode(mOrderCode);
        tkthOrderBean.setReturnOrderCode(mReturnOrderCode);
        tkthOrderBean.setReturnOrderItemId(mReturnOrderItemId);
        RequestParams params = new RequestParams();
        // Action 19303 selects this request on the order gateway; the session guid, user name and
        // fromClient "2" go along with it, as in the other gateway calls here.
        params.addBodyParameter("action", "19303");
        params.addBodyParameter("guid", mSectionUtils.getGuid());
        params.addBodyParameter("userName", mSectionUtils.getUserName());
        params.addBodyParameter("fromClient", "2");
        // The three Intent values travel together as one JSON object in the data field.
        params.addBodyParameter("data", mGson.toJson(tkthOrderBean));

        // The response is routed to mHandler under what code 0, the only case it handles.
        postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), params, mHandler, 0);
    }

    /**
     * Empty: this screen has no retry path.
     */
    @Override
    protected void reLoadData() {

    }

    /**
     * Empty: the record is a single item, so there is nothing to page.
     */
    @Override
    protected void loadMoreData() {

    }


    /**
     * Returns the body unchanged, so the handler receives the raw JSON and parses it itself.
     */
    @Override
    protected Object parseData(String json) {
        return json;
    }

    /**
     * Only the back arrow is registered in setListener, so closing the screen is the only action
     * here.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tbb_back:
                finish();
                break;
        }
    }
}
