/*
 * Works in two steps over the orders gateway: loadData posts the order code, the handler's
 * MSG_ORDER branch hands the order's items to showItems, and commit later reads the rows back to
 * build the review request. showItems fills mItemViews and mItemIds in the same order and commit
 * pairs them by index, so the two lists must only change together. The commit button is disabled
 * while a review is being sent and enabled again by the handler on the reply or on a network
 * error.
 */
package com.solvevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.CancelOrderBean;
import com.solvevex.bean.CollectBean;
import com.solvevex.bean.CommitCommBean;
import com.solvevex.bean.OrderDetailBean;
import com.solvevex.utils.GlideUtils;
import com.solvevex.utils.SectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reviews an order (extra "OrderCode"). The order's items are read with the order-detail action
 * 19106; each gets a good/middle/bad choice, a description rating and a text, the shop gets a
 * service and a logistics rating, and the whole is sent as a CommitCommBean (action 19107). A
 * successful review returns RESULT_OK, which makes OrderDetailActivity reload.
 */
public class OrderCommActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message codes echoed back as msg.what; 9 is handled separately as a network failure, so
     * neither may be 9.
     */
    private static final int MSG_ORDER = 0;
    private static final int MSG_COMMIT = 1;

    private ImageView iv_tbb_back;
    private TextView tv_tbb_title;
    private LinearLayout mItemsLayout;
    private RatingBar mServiceRating;
    private RatingBar mLogisticsRating;
    private CheckBox mAnonymous;
    private Button mBtnCommit;

    private String mOrderCode;
    /**
     * Supplies the guid and userName sent with every gateway call.
     */
    private SectionUtils mSectionUtils;
    private Gson mGson = new Gson();
    /**
     * One row view per order item, in the order of mItemIds.
     */
    private List<View> mItemViews = new ArrayList<>();
    /**
     * Parallel to mItemViews: the entry at index i is the order item id of row i.
     */
    private List<String> mItemIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrderCode = getIntent().getStringExtra("OrderCode");
        mSectionUtils = new SectionUtils(this);
        setContentView(R.layout.activity_order_comm);
        loadData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops replies still queued so they don't touch the views after the screen stops; a reply
        // posted later is still handled.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initView() {
        iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);
        tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);
        tv_tbb_title.setText("发表评价");
        mItemsLayout = (LinearLayout) findViewById(R.id.ll_order_comm_items);
        mServiceRating = (RatingBar) findViewById(R.id.rb_order_comm_service);
        mLogisticsRating = (RatingBar) findViewById(R.id.rb_order_comm_logistics);
        mAnonymous = (CheckBox) findViewById(R.id.cb_order_comm_anonymous);
        mBtnCommit = (Button) findViewById(R.id.btn_order_comm_commit);
    }

    @Override
    protected void setListener() {
        iv_tbb_back.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // CancelOrderBean is used here only to carry the order code as JSON for the detail
        // request.
        CancelOrderBean orderBean = new CancelOrderBean();
        orderBean.setOrderCode(mOrderCode);
        postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), gatewayParams("19106", mGson.toJson(orderBean)),
                mHandler, OrderDetailBean.class, MSG_ORDER);
    }

    /**
     * Both gateway calls share these form fields and differ only in action and the JSON in data;
     * fromClient is a fixed value.
     */
    private RequestParams gatewayParams(String action, String data) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", action);
        params.addBodyParameter("guid", mSectionUtils.getGuid());
        params.addBodyParameter("userName", mSectionUtils.getUserName());
        params.addBodyParameter("fromClient", "2");
        params.addBodyParameter("data", data);
        return params;
    }

    private void showItems(List<OrderDetailBean.DataBean.OrderBean.OrderItemsBean> items) {
        // Everything is cleared first so a repeated load replaces the rows instead of adding to
        // them; with null items the screen stays empty and commit refuses to send.
        mItemsLayout.removeAllViews();
        mItemViews.clear();
        mItemIds.clear();
        if (items == null) {
            return;
        }
        for (OrderDetailBean.DataBean.OrderBean.OrderItemsBean item : items) {
            // Inflated against mItemsLayout without attaching, so the row gets that parent's
            // layout params and is added by hand below; every row reuses the same child ids, which
            // is why lookups go through row.
            View row = LayoutInflater.from(this).inflate(R.layout.order_comm_item, mItemsLayout, false);
            GlideUtils.getGlideUtils().disPlay(this, (ImageView) row.findViewById(R.id.iv_order_comm_pro), item.getPhoneThumbnailsUrl());
            ((TextView) row.findViewById(R.id.tv_order_comm_name)).setText(item.getProductName());
            ((TextView) row.findViewById(R.id.tv_order_comm_attr)).setText(item.getAttributes());
            mItemsLayout.addView(row);
            mItemViews.add(row);
            mItemIds.add(item.getOrderItemId());
        }
    }

    private void commit() {
        // Nothing is sent when no rows were loaded, for example after a failed detail request.
        if (mItemViews.isEmpty()) {
            showToast("没有可评价的商品");
            return;
        }
        List<CommitCommBean.CommListBean> reviews = new ArrayList<>();
        for (int i = 0; i < mItemViews.size(); i++) {
            View row = mItemViews.get(i);
            String text = ((EditText) row.findViewById(R.id.et_order_comm_content)).getText().toString().trim();
            // Stops at the first row whose trimmed text is blank; no partial request is sent and
            // the button stays enabled.
            if (TextUtils.isEmpty(text)) {
                showToast("请填写评价内容");
                return;
            }
            // Returns -1 when no choice is checked; that matches neither id and so is sent as 0.
            int level = ((RadioGroup) row.findViewById(R.id.rg_order_comm_level)).getCheckedRadioButtonId();
            CommitCommBean.CommListBean review = new CommitCommBean.CommListBean();
            review.setOrderItemId(mItemIds.get(i));
            review.setReviewText(text);
            // 0 good, 1 middle, 2 bad: the same levels the product reviews are filtered by.
            review.setReviewStatus(level == R.id.rb_order_comm_bad ? 2 : level == R.id.rb_order_comm_middle ? 1 : 0);
            // The float rating is cast to int, which drops any fraction: 3.5 becomes 3.
            review.setDescriptionEqually((int) ((RatingBar) row.findViewById(R.id.rb_order_comm_desc)).getRating());
            // The shop's two ratings and the anonymous flag are read once per row and copied into
            // every item's review.
            review.setServiceAttitude((int) mServiceRating.getRating());
            review.setLogisticsSpeed((int) mLogisticsRating.getRating());
            // No images are attached; the path is always empty.
            review.setImagesPath("");
            review.setAnonymousStatus(mAnonymous.isChecked() ? 1 : 0);
            reviews.add(review);
        }
        CommitCommBean commitBean = new CommitCommBean();
        commitBean.setOrderCode(mOrderCode);
        commitBean.setReviewProducts(reviews);
        // Disabled so a second tap can't send the review twice while it is in flight.
        mBtnCommit.setEnabled(false);
        postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), gatewayParams("19107", mGson.toJson(commitBean)),
                mHandler, CollectBean.class, MSG_COMMIT);
    }

    @Override
    protected void reLoadData() {
    }

    @Override
    protected void loadMoreData() {
    }

    @Override
    protected Object parseData(String data) {
        return null;
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ORDER:
                    OrderDetailBean detail = (OrderDetailBean) msg.obj;
                    // Any missing level of the reply gives the same failure toast and adds no
                    // rows.
                    if (detail != null && detail.getStatus() == 1 && detail.getData() != null
                            && detail.getData().getOrder() != null) {
                        showItems(detail.getData().getOrder().getOrderItems());
                    } else {
                        showToast("获取订单信息失败");
                    }
                    break;
                case MSG_COMMIT:
                    // Re-enabled on any commit reply so the user can retry after a failure.
                    mBtnCommit.setEnabled(true);
                    CollectBean result = (CollectBean) msg.obj;
                    if (result != null && result.getStatus() == 1) {
                        showToast("评价成功");
                        // OrderDetailActivity reloads only when the result carries an Intent.
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else {
                        // Uses the server's message when it has one, otherwise a fixed failure
                        // text.
                        showToast(result != null && !TextUtils.isEmpty(result.getMsg()) ? result.getMsg() : "评价失败，请稍后重试");
                    }
                    break;
                case 9:
                    // This branch also serves a failed order load, where the button was never
                    // disabled.
                    mBtnCommit.setEnabled(true);
                    showToast("网络错误，请稍后重试！");
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tbb_back:
                finish();
                break;
            case R.id.btn_order_comm_commit:
                commit();
                break;
        }
    }
}
