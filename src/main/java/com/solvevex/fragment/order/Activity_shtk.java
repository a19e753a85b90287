/*
 * Shows the user's after-sales and refund orders in a pull-to-refresh list. loadData posts the
 * first page, and its reply reaches mHandler as message 0, which replaces listInfo or shows the
 * no-order panel. loadMoreData posts the next page as message 1, which appends to listInfo.
 * setAdapter builds the adapter over listInfo on the first data and only notifies it afterwards.
 * Messages still queued at stop are dropped, and a restart reloads from page 1.
 */
package com.solvevex.fragment.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.adapter.OrderShtkAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.OderDataBean;
import com.solvevex.bean.OrderDataAllBean;
import com.solvevex.utils.SectionUtils;
import com.solvevex.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 售后退款界面
 */

public class Activity_shtk extends BaseActivity {
    private PullToRefreshListView lv_order_all;
    private OrderShtkAdapter mAdapter;
    /**
     * 1-based index of the last page requested.
     */
    private int pageIndex = 1;
    private int TotalCount;
    private SectionUtils mSectionUtils;
    private Gson gson;
    /**
     * Rows handed to the adapter; the handler clears and refills this same list.
     */
    private List<OrderDataAllBean.OrderAllData.OrdersData> listInfo = new ArrayList<>();
    private ImageView iv_tbb_back;
    private TextView tv_tbb_title;
    private OrderDataAllBean orderDataAllBean;
    private Button mBtNoOrder;
    private RelativeLayout mRlNoOrder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_shtk);
        // The first page is requested as soon as the layout is set.
        loadData();
    }

    @Override
    public void onStop() {
        super.onStop();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Responses dropped while stopped are requested again.
        loadData();
    }

    @Override
    protected void initView() {
        gson = new Gson();
        mSectionUtils = new SectionUtils(this);
        iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);
        tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);
        tv_tbb_title.setText("售后/退款");
        lv_order_all = (PullToRefreshListView) findViewById(R.id.lv_order_all);
        lv_order_all.setMode(PullToRefreshBase.Mode.BOTH);

        mRlNoOrder = (RelativeLayout) findViewById(R.id.rl_noOrder);
        mBtNoOrder = (Button) findViewById(R.id.bt_noOrder);
    }

    private void setAdapter() {
        // setAdapter is reached only from non-empty replies, so the adapter first exists once
        // there are rows to show.
        if (mAdapter == null) {
            mAdapter = new OrderShtkAdapter(Activity_shtk.this, listInfo, Activity_shtk.this);
            lv_order_all.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String resultJson = (String) msg.obj;
                    // A malformed reply is treated like a missing one and ends in the no-order
                    // panel.
                    try {
                        orderDataAllBean = gson.fromJson(resultJson, OrderDataAllBean.class);
                    } catch (JsonSyntaxException e) {
                        orderDataAllBean = null;
                    }
                    if (orderDataAllBean != null) {
                        if ("1".equals(orderDataAllBean.getStatus())) {
                            // An empty first page only hides the list; listInfo keeps any earlier
                            // rows.
                            if (orderDataAllBean.getData().getOrders().size() == 0) {
                                lv_order_all.setVisibility(View.GONE);
                                mRlNoOrder.setVisibility(View.VISIBLE);
                            }else {
                                // A full load replaces the rows rather than appending them.
                                listInfo.clear();
                                lv_order_all.setVisibility(View.VISIBLE);
                                mRlNoOrder.setVisibility(View.GONE);
                                lv_order_all.onRefreshComplete();
                                listInfo.addAll(orderDataAllBean.getData().getOrders());
                                setAdapter();
                                TotalCount = orderDataAllBean.getData().getTotalCount();
                            }
                        } else {
                            lv_order_all.setVisibility(View.GONE);
                            mRlNoOrder.setVisibility(View.VISIBLE);
                        }
                    } else {
                        lv_order_all.setVisibility(View.GONE);
                        mRlNoOrder.setVisibility(View.VISIBLE);
                    }
                    // Both refresh ends run on every branch of this case, so neither the pull
                    // indicator nor the loading view stays up.
                    lv_order_all.onRefreshComplete();
                    dissMissLoadingView();
                    break;
                case 1:
                    String resultJson1 = (String) msg.obj;
                    try {
                        orderDataAllBean = gson.fromJson(resultJson1, OrderDataAllBean.class);
                    } catch (JsonSyntaxException e) {
                        orderDataAllBean = null;
                    }
                    if (orderDataAllBean != null) {
                        if ("1".equals(orderDataAllBean.getStatus())) {
                            if (orderDataAllBean.getData().getOrders().size() == 0) {
                                dissMissLoadingView();
                                ToastUtil.showToast("没有更多数据");
                            } else {

                                dissMissLoadingView();
                                listInfo.addAll(orderDataAllBean.getData().getOrders());
                                setAdapter();
                            }

                        } else {
                            // A refused or unparseable page request steps pageIndex back so the
                            // same page is asked for next time.
                            pageIndex--;
                            ToastUtil.showToast("没有更多数据");
                        }
                    } else {
                        pageIndex--;
                        ToastUtil.showToast("没有更多数据");
                    }
                    lv_order_all.onRefreshComplete();
                    break;
                // Code 9 is not one this class passes to postMethod; it steps the page back
                // without going below 1, ends the refresh and reports the failure.
                case 9:
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    lv_order_all.onRefreshComplete();
                    dissMissLoadingView();
                    ToastUtil.showToast("从服务器获取数据失败");
                    break;


            }
        }
    };

    @Override
    public void loadData() {
        // Every full load restarts at page 1. The list keeps its rows until the response replaces
        // them.
        pageIndex = 1;
        showLoadingView();
        // The paging fields travel as the JSON form of this bean in the data parameter, next to
        // the user name and guid from SectionUtils.
        OderDataBean oderDataBean = new OderDataBean();
        oderDataBean.setOperateId("10");
        oderDataBean.setPageIndex(pageIndex + "");
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "19101");
        params.addBodyParameter("userName", mSectionUtils.getUserName());
        params.addBodyParameter("fromClient", "2");
        params.addBodyParameter("guid", mSectionUtils.getGuid());
        params.addBodyParameter("data", gson.toJson(oderDataBean));
        String uri = YmyConfig.getSignUri("api/Orders/OrdersGateWay");
        // The reply returns to mHandler as message 0.
        postMethod(uri, params, mHandler, new int[]{0});
    }

    /**
     * Left empty; pull-down calls loadData directly.
     */
    @Override
    protected void reLoadData() {

    }

    @Override
    protected void loadMoreData() {
        // Incremented before the request and stepped back if the request fails. A pull-up after an
        // empty page asks for the next index again.
        pageIndex++;
        OderDataBean oderDataBean = new OderDataBean();
        oderDataBean.setOperateId("10");
        oderDataBean.setPageIndex(pageIndex + "");
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "19101");
        params.addBodyParameter("userName", mSectionUtils.getUserName());
        params.addBodyParameter("fromClient", "2");
        params.addBodyParameter("guid", mSectionUtils.getGuid());
        params.addBodyParameter("data", gson.toJson(oderDataBean));
        String uri = YmyConfig.getSignUri("api/Orders/OrdersGateWay");
        // Same request as loadData except for the page index and reply code 1, which appends
        // instead of replacing.
        postMethod(uri, params, mHandler, new int[]{1});
    }

    @Override
    protected void setListener() {
        iv_tbb_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBtNoOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A sticky event stays held by EventBus, so a subscriber that registers later
                // still receives "orderActivity".
                EventBus.getDefault().postSticky("orderActivity");
                Activity_shtk.this.finish();
            }
        });
        lv_order_all.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                TotalCount = 1;
                loadData();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMoreData();
            }
        });
    }

    @Override
    protected Object parseData(String json) {
        // The raw reply is passed on unchanged; the handler parses it with Gson.
        return json;
    }
}
