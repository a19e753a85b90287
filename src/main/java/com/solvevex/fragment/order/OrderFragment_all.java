/*
 * Shows a pull-to-refresh list of orders that are fetched page by page from
 * "api/Orders/OrdersGateWay", with operate id "-1" in every request. loadData resets to page 1 and
 * posts a request whose reply comes back to mHandler as what 0, while a pull-up raises PageIndex
 * and posts with what 1. mHandler parses the JSON, fills listInfo, and switches between showing
 * the list and showing the no-order placeholder. Integer events from EventBus trigger a full
 * reload. Results carrying a "pay_result" extra either open PayResultActivity, or reopen
 * OrderActivity and post a reload event.
 */
package com.solvevex.fragment.order;

import android.content.Intent;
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
import com.solvevex.activity.OrderActivity;
import com.solvevex.activity.PayResultActivity;
import com.solvevex.adapter.OrderAllAdapter;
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
 *  全部订单
 */
public class OrderFragment_all extends BaseFragment {

    private PullToRefreshListView lv_order_all;
    private SectionUtils mSectionUtils;
    /**
     * Page number sent with each request. loadData resets it to 1, a pull-up raises it before
     * sending, and a rejected or unparseable load-more reply lowers it again so the next pull-up
     * asks for the same page.
     */
    private int PageIndex = 1;
    private Gson gson;
    private OrderDataAllBean orderDataAllBean;
    /**
     * Backing list shared by mHandler and the adapter: case 0 replaces its contents, case 1
     * appends to it, and setAdapter hands this same instance to OrderAllAdapter.
     */
    private List<OrderDataAllBean.OrderAllData.OrdersData> listInfo = new ArrayList<>();
    private OrderAllAdapter mAdapter;
    private RelativeLayout mRlNoOrder;
    private Button mBtNoOrder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_all, container, false);
        setContent();
        // Requests the first page as soon as the view exists. loadData dereferences gson and
        // mSectionUtils, so initView must have created them by this point.
        loadData();
        return rootView;
    }
    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop. Sticky Integer events posted while the fragment was
        // stopped are delivered on the next start and trigger a reload.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onStop() {
        super.onStop();
        // Drops result messages still queued on mHandler, so none is processed after the stop.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
    /**
     * Sticky delivery on the main thread lets the reload touch views. The Integer values -1, 2, 3,
     * 4, 5, 10, 11, 12, 13, 15 and 19 reload page 1. Other integers, and non-Integer events such
     * as the "orderActivity" string, are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        if (event instanceof Integer) {
            int i = (Integer) event;
            if (i == -1) {
                loadData();
                // Only -1 is cleared from the sticky store, so it is handled once. The other
                // values stay sticky and reload again each time this fragment registers in
                // onStart.
                EventBus.getDefault().removeStickyEvent(Integer.valueOf(-1));
            }
            if (i == 2) {
                loadData();
            } if (i == 3) {
                loadData();
            } if (i == 4) {
                loadData();
            }
            if (i == 5) {
                loadData();
            } if (i == 10) {
                loadData();
            } if (i == 11) {
                loadData();
            } if (i == 12) {
                loadData();
            } if (i == 13) {
                loadData();
            } if (i == 19) {
                loadData();
            }
            if (i==15){
                loadData();
            }
        }
    }

    @Override
    protected void initView() {
        gson = new Gson();
        mSectionUtils = new SectionUtils(getActivity());
        lv_order_all = (PullToRefreshListView) rootView.findViewById(R.id.lv_order_all);
        mRlNoOrder = (RelativeLayout) findViewById(R.id.rl_noOrder);
        mBtNoOrder = (Button) findViewById(R.id.bt_noOrder);
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which fetches the next
        // page; both are handled by the listener set in setListener.
        lv_order_all.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /**
     * The first call creates the adapter over listInfo and attaches it. Later calls only notify
     * it, because mHandler has already changed listInfo in place.
     */
    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new OrderAllAdapter(getContext(), listInfo, this);
            lv_order_all.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData() {
        // A refresh always starts again from page 1, discarding however far pull-up had paged.
        PageIndex = 1;
        showLoadingView();
        OderDataBean oderDataBean = new OderDataBean();
        oderDataBean.setOperateId("-1");
        oderDataBean.setPageIndex(PageIndex+"");
        RequestParams params =new RequestParams();
        params.addBodyParameter("action", "19101");
        params.addBodyParameter("userName", mSectionUtils.getUserName());
        params.addBodyParameter("fromClient", "2");
        params.addBodyParameter("guid", mSectionUtils.getGuid());
        params.addBodyParameter("data", gson.toJson(oderDataBean));
        // Request code 0 routes the reply to the refresh branch of mHandler, which replaces the
        // list contents.
        postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), params, mHandler, 0);
    }
    @Override
    protected void setListener() {

        mBtNoOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted sticky so a subscriber that registers later still receives it. This
                // fragment ignores it because it is not an Integer.
                EventBus.getDefault().postSticky("orderActivity");
                getActivity().finish();
            }
        });
        lv_order_all.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request, for example from 2 to 3. mHandler lowers it back
                // to 2 if the reply is rejected or cannot be parsed.
                PageIndex = PageIndex + 1;
                OderDataBean oderDataBean = new OderDataBean();
                oderDataBean.setOperateId("-1");
                oderDataBean.setPageIndex(PageIndex+"");
                RequestParams params =new RequestParams();
                params.addBodyParameter("action", "19101");
                params.addBodyParameter("userName", mSectionUtils.getUserName());
                params.addBodyParameter("fromClient", "2");
                params.addBodyParameter("guid", mSectionUtils.getGuid());
                params.addBodyParameter("data", gson.toJson(oderDataBean));
                // Code 1 makes mHandler append the reply to listInfo instead of replacing it.
                postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), params, mHandler, 1);
            }
        });
    }
    @Override
    protected void reLoadData() {
    }
    @Override
    protected void loadMoreData() {
    }
    @Override
    protected Object parseData(String json) {
        // Returns the raw JSON unchanged; parsing happens in mHandler with gson.
        return json;
    }
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 0 answers loadData, 1 answers a pull-up, and 9 is handled as a failed request.
            switch (msg.what) {
                case 0: //刷新
                    String result = (String) msg.obj;
                    orderDataAllBean = gson.fromJson(result, OrderDataAllBean.class);
                    if (orderDataAllBean != null) {
                        // Status "1" is the only accepted reply. Any other status, like a null
                        // parse result, hides the list and shows the no-order placeholder.
                        if ("1".equals(orderDataAllBean.getStatus())) {
                            // When the first page comes back empty, the placeholder is shown and
                            // listInfo keeps its previous contents.
                            if (orderDataAllBean.getData().getOrders().size() == 0) {
                                lv_order_all.setVisibility(View.GONE);
                                mRlNoOrder.setVisibility(View.VISIBLE);
                            } else {
                                // Cleared right before the new page is added, so rows from earlier
                                // pages do not remain.
                                listInfo.clear();
                                lv_order_all.setVisibility(View.VISIBLE);
                                mRlNoOrder.setVisibility(View.GONE);
                                listInfo.addAll(orderDataAllBean.getData().getOrders());
                                setAdapter();
                            }
                        } else {
                            lv_order_all.setVisibility(View.GONE);
                            mRlNoOrder.setVisibility(View.VISIBLE);
                        }
                    } else {
                        lv_order_all.setVisibility(View.GONE);
                        mRlNoOrder.setVisibility(View.VISIBLE);
                    }
                    // Runs after every refresh branch, so the pull indicator and the loading view
                    // are always dismissed.
                    lv_order_all.onRefreshComplete();
                    dissMissLoadingView();
                    break;
                case 1: //加载
                    result = (String) msg.obj;
                    orderDataAllBean = gson.fromJson(result, OrderDataAllBean.class);
                    if (orderDataAllBean != null) {
                        if ("1".equals(orderDataAllBean.getStatus())) {
                            // An empty page leaves PageIndex raised, so the next pull-up requests
                            // the following page number.
                            if (orderDataAllBean.getData().getOrders().size() == 0) {
                                dissMissLoadingView();
                                ToastUtil.showToast("没有更多数据");
                            } else {
                                dissMissLoadingView();
                                listInfo.addAll(orderDataAllBean.getData().getOrders());
                                setAdapter();
                            }
                        } else {
                            // On a rejected reply the page is given back, for example 3 returns to
                            // 2, so the next pull-up requests 3 again.
                            PageIndex--;
                            ToastUtil.showToast("没有更多数据");
                        }
                    } else {
                        PageIndex--;
                        ToastUtil.showToast("没有更多数据");
                    }
                    lv_order_all.onRefreshComplete();
                    break;
                case 9:
                    // The guard keeps PageIndex at 1 or above when a first-page refresh fails.
                    if (PageIndex > 1) {
                        PageIndex--;
                    }
                    ToastUtil.showToast("从服务器获取数据失败");
                    lv_order_all.onRefreshComplete();
                    dissMissLoadingView();
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent ends here with no action.
        if (data!=null){
            String str = data.getExtras().getString("pay_result");
            // The match ignores case, so "SUCCESS" also opens PayResultActivity. A value other
            // than the three checked strings does nothing.
            if (str.equalsIgnoreCase("success")) {
                getActivity().startActivity(new Intent(getActivity(), PayResultActivity.class));
                // 表示支付成功
            } else if (str.equalsIgnoreCase("fail")) {
                // Reopens the order screen with Constant.ORDER_DFK, then posts sticky 5, which
                // this fragment's subscriber answers by reloading page 1.
                openOrderPage(Constant.ORDER_DFK); //返回订单列表
                // 表示支付失败
                EventBus.getDefault().postSticky(5);
            } else if (str.equalsIgnoreCase("cancel")) {
                openOrderPage(Constant.ORDER_DFK); //返回订单列表
                // 表示用户放弃支付
                EventBus.getDefault().postSticky(5);
            }
        }

    }

    /**
     * 打开订单页面
     * @param type
     */
    private void openOrderPage(int type) {
        // The type is stored before doIntentFinish, so the value is already in place when the
        // screen switch happens.
        Global.TYPE_ORDER = type;
        doIntentFinish(OrderActivity.class);
    }

    private boolean verify(String msg, String sign64, String mode) {
        return true;
    }
}
