/*
 * Shows a paged list of orders fetched from the orders gateway with action 19101 and operateId
 * "8", using pull-down to reload and pull-up to fetch more. loadData (page 1) and loadMoreData
 * (next page) post requests whose replies reach mHandler with what 0 or 1. Case 0 replaces
 * listInfo and case 1 appends to it, and the adapter reads that same list. pageIndex is shared
 * between the two request paths and the handler, which steps it back when a later page fails. The
 * list reloads on resume, on view creation, on pull-down and on EventBus Integer events 10, 3 and
 * 12.
 */
package com.solvevex.fragment.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.adapter.OrderDshAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.OderDataBean;
import com.solvevex.bean.OrderDataAllBean;
import com.solvevex.fragment.base.BaseFragment;
import com.solvevex.utils.SectionUtils;
import com.solvevex.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: {待收货列表}
 * @packname: com.solvevex.fragment.order
 */
public class OrderFragment_dsh extends BaseFragment {
    /**
     * Pull-to-refresh wrapper around the order ListView, found in initView; both refresh
     * directions are wired in setListener.
     */
    private PullToRefreshListView lv_order_all;
    /**
     * One-based page last requested: loadData resets it to 1, loadMoreData raises it before
     * sending, and the handler lowers it again when a later page fails.
     */
    private int pageIndex = 1;
    private OrderDshAdapter mAdapter;
    private OrderDataAllBean orderDataAllBean;
    /**
     * Backing list handed to OrderDshAdapter, so the adapter shows whatever this list holds after
     * notifyDataSetChanged.
     */
    private List<OrderDataAllBean.OrderAllData.OrdersData> listInfo = new ArrayList<OrderDataAllBean.OrderAllData.OrdersData>();
    private SectionUtils mSectionUtils;
    private Gson gson;
    /**
     * Set from the reply to a first-page request; a pull-down resets it to 1 before reloading.
     */
    private int TotalCount;//总条数
    private RelativeLayout mRlNoOrder;//没有订单提示
    private Button mBtNoOrder;//去逛逛订单提示按钮

    /**
     * {OnResume方法}
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment refetches the first page; on first display this follows the
        // call already made in onCreateView.
        loadData();
    }

    /**
     * {onCreate方法}
     **/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * {onCreateView方法}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_all, container, false);
        // loadData uses gson and mSectionUtils, which initView creates, so the view setup has to
        // run before the request is built.
        setContent();
        loadData();
        return rootView;
    }

    /**
     * {onStart方法}
     */
    @Override
    public void onStart() {
        super.onStart();
        // The subscription is sticky, so a stored sticky event is delivered again on each
        // registration here and may trigger a reload at once.
        EventBus.getDefault().register(this);
    }

    /**
     * {onStop}
     */
    @Override
    public void onStop() {
        super.onStop();
        // Dropping pending messages stops a late server reply from touching the list after the
        // fragment stops; unregistering pairs with the register in onStart.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);//反注册
    }

    //重新加载数据
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        // Only Integer events equal to 10, 3 or 12 reload page 1; any other value or event type is
        // ignored.
        if (event instanceof Integer) {
            int i = (int) event;
            if (i == 10) {
                loadData();
            }
            if (i == 3) {
                loadData();
            }
            if (i == 12) {
                loadData();
            }
        }
    }

    /**
     * {initView方法}
     */
    @Override
    protected void initView() {
        gson = new Gson();
        mSectionUtils = new SectionUtils(getActivity());
        lv_order_all = (PullToRefreshListView) rootView.findViewById(R.id.lv_order_all);
        // BOTH turns on pull-down, which calls loadData, and pull-up, which calls loadMoreData.
        lv_order_all.setMode(PullToRefreshBase.Mode.BOTH);
        mRlNoOrder = (RelativeLayout) findViewById(R.id.rl_noOrder);
        mBtNoOrder = (Button) findViewById(R.id.bt_noOrder);
    }

    /**
     * 默认展示信息
     */
    private void setAdapter() {
        // The adapter is built once over listInfo and attached to each new list view; later calls
        // only notify it of changes to that same list.
        if (mAdapter == null) {
            mAdapter = new OrderDshAdapter(getContext(), listInfo, this);
        }
        // A recreated list view has no adapter yet, so the existing one is attached again instead
        // of only being notified.
        if (lv_order_all.getRefreshableView().getAdapter() == null) {
            lv_order_all.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * {loadData方法}
     */
    @Override
    public void loadData() {
        // Resets to page 1 before requesting; a reply with what 0 clears and refills the list
        // rather than appends.
        pageIndex = 1;
        showLoadingView();
        OderDataBean oderDataBean = new OderDataBean();
        // loadMoreData sends the same operateId and action, so both requests page through one
        // result set and differ only in pageIndex and the reply code.
        oderDataBean.setOperateId("8");
        oderDataBean.setPageIndex(pageIndex + "");
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "19101");
        params.addBodyParameter("userName", mSectionUtils.getUserName());
        params.addBodyParameter("fromClient", "2");
        params.addBodyParameter("guid", mSectionUtils.getGuid());
        params.addBodyParameter("data", gson.toJson(oderDataBean));
        // Reply code 0 routes the result to the first-page branch of mHandler.
        postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), params, mHandler, 0);
    }

    /**
     * {setListener方法}
     */
    @Override
    protected void setListener() {
        //去逛逛按钮设置点击事件
        mBtNoOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted as sticky so a subscriber that registers after this activity closes still
                // receives the string.
                EventBus.getDefault().postSticky("orderActivity");
                getActivity().finish();
            }
        });
        lv_order_all.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down resets TotalCount, then reloads page 1 and replaces the list.
                TotalCount = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the page after pageIndex and appends it.
                loadMoreData();
            }
        });
    }

    /**
     * {reLoadData方法}
     */
    @Override
    protected void reLoadData() {

    }

    /**
     * {loadMoreData方法}
     */
    @Override
    protected void loadMoreData() {
        //加载更多
        pageIndex += 1;
        // pageIndex was raised just before this, e.g. from 2 to 3, so this request asks for page
        // 3.
        OderDataBean oderDataBean = new OderDataBean();
        oderDataBean.setOperateId("8");
        oderDataBean.setPageIndex(pageIndex + "");
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "19101");
        params.addBodyParameter("userName", mSectionUtils.getUserName());
        params.addBodyParameter("guid", mSectionUtils.getGuid());
        params.addBodyParameter("fromClient", "2");
        params.addBodyParameter("data", gson.toJson(oderDataBean));
        // Reply code 1 routes the result to the append branch of mHandler.
        postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), params, mHandler, 1);
    }

    /**
     * {parseData方法}
     *
     * @param result
     */
    @Override
    protected Object parseData(String result) {
        // The raw reply string is returned unchanged; mHandler does the Gson parsing.
        return result;
    }

    /**
     * 创建Handler
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String result = (String) msg.obj;
                    // A parse result of null falls to the outer else, which shows the no-order
                    // panel.
                    orderDataAllBean = gson.fromJson(result, OrderDataAllBean.class);
                    if (orderDataAllBean != null) {
                        if ("1".equals(orderDataAllBean.getStatus())) {
                            // An empty first page hides the list and shows the no-order panel
                            // instead.
                            if (orderDataAllBean.getData().getOrders().size() == 0) {
                                lv_order_all.setVisibility(View.GONE);
                                mRlNoOrder.setVisibility(View.VISIBLE);
                            } else {
                                // Clearing before addAll makes a reload replace the shown orders
                                // instead of adding to them.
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

                    // Run after every branch so the pull-down indicator always stops.
                    lv_order_all.onRefreshComplete();
                    dissMissLoadingView();
                    break;
                case 1:
                    String result1 = (String) msg.obj;
                    // The parsed page is appended only when status is "1" and it holds orders.
                    orderDataAllBean = gson.fromJson(result1, OrderDataAllBean.class);
                    if (orderDataAllBean != null) {
                        if ("1".equals(orderDataAllBean.getStatus())) {
                            // An empty later page keeps the list as it is and only tells the user
                            // there is no more data.
                            if (orderDataAllBean.getData().getOrders().size() == 0) {
                                dissMissLoadingView();
                                ToastUtil.showToast("没有更多数据");
                            } else {
                                dissMissLoadingView();
                                listInfo.addAll(orderDataAllBean.getData().getOrders());
                                setAdapter();
                            }
                        } else {
                            // Stepping back lets the next pull-up retry the same page, e.g.
                            // pageIndex 3 falls back to 2 and the next pull-up asks for 3 again.
                            pageIndex -= 1;
                            ToastUtil.showToast("没有更多数据");
                        }
                    } else {
                        pageIndex -= 1;
                        ToastUtil.showToast("没有更多数据");
                    }

                    lv_order_all.onRefreshComplete();
                    break;
                // Shows a toast, steps back a page advanced by a pull-up, and stops the loading
                // view and the refresh indicator.
                case 9:
                    // The guard keeps a failed first-page request from taking pageIndex down to 0.
                    if (pageIndex > 1) {
                        pageIndex -= 1;
                    }
                    lv_order_all.onRefreshComplete();
                    dissMissLoadingView();
                    ToastUtil.showToast("从服务器获取数据失败");
                    break;
            }
        }
    };
}
