/*
 * Shows a paged list of orders fetched with operateId "11", using the same request form, endpoint
 * and reply handling as the operateId "1" list. loadData asks for page 1 and mHandler case 0
 * replaces listInfo. loadMoreData asks for the next page and case 1 appends, while case 9 shows a
 * server-failure toast and undoes the page step. Pull gestures drive both loads, and sticky
 * Integer events 3, 9, 11, 15, 17 and 20 force a page-1 reload, with 9 also swapped for a sticky
 * 12. The empty-list button is hidden and its click does nothing.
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
import com.solvevex.adapter.OrderDpjAdapter;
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

public class OrderFragment_dpj extends BaseFragment {
    private Gson gson;
    private PullToRefreshListView lv_order_all;
    private OrderDpjAdapter mAdapter;
    private OrderDataAllBean orderDataAllBean;
    /**
     * The 1-based page last requested. loadData sets it to 1, loadMoreData raises it first, and
     * failed next-page replies lower it again.
     */
    private int pageIndex = 1;
    private int TotalCount; // 订单总数
    /**
     * The adapter wraps this same list object, so the handlers mutate it in place and then call
     * notifyDataSetChanged.
     */
    private List<OrderDataAllBean.OrderAllData.OrdersData> listInfo = new ArrayList<>();
    private RelativeLayout mRlNoOrder;
    private Button mBtNoOrder;
    private SectionUtils mSectionUtils;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration replays the latest sticky Integer, so a matching code left on the bus
        // reloads the list as soon as the fragment starts.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears queued replies so none of them updates the views after stop; the unregister pairs
        // with the register in onStart.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        if (event instanceof Integer) {
            int eventCode = (Integer) event;
            if (eventCode == 11) {
                loadData();
            }
            // Code 9 is acted on once. Removing it and posting sticky 12 replaces the sticky
            // Integer, so the next onStart replays 12, which matches no branch, instead of
            // reloading again. The 12 also reaches this subscriber immediately and is ignored
            // there.
            if (eventCode == 9) {
                loadData();
                EventBus.getDefault().removeStickyEvent(Integer.valueOf(9));
                EventBus.getDefault().postSticky(12);
            }
            if (eventCode == 3) {
                loadData();
            }
            if (eventCode == 20) {
                loadData();
            }
            if (eventCode == 15) {
                loadData();
            }
            if (eventCode == 17) {
                loadData();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_all, container, false);
        setContent();
        // loadData relies on gson and mSectionUtils, which only initView assigns, so both must be
        // set by the time setContent returns.
        loadData();
        return rootView;
    }


    @Override
    protected void initView() {
        gson = new Gson();
        mSectionUtils = new SectionUtils(getActivity());
        lv_order_all = (PullToRefreshListView) rootView.findViewById(R.id.lv_order_all);
        lv_order_all.setMode(PullToRefreshBase.Mode.BOTH);
        mRlNoOrder = (RelativeLayout) findViewById(R.id.rl_noOrder);
        mBtNoOrder = (Button) findViewById(R.id.bt_noOrder);
        // Hidden here; the click listener set in setListener is empty, so the button has no
        // action.
        mBtNoOrder.setVisibility(View.GONE);
    }

    private void setAdapter() {
        // Built once, on the first non-empty reply; later replies only notify it, since it already
        // wraps listInfo.
        if (mAdapter == null) {
            mAdapter = new OrderDpjAdapter(getContext(), listInfo, this);
            lv_order_all.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void loadData() {
        // Returns to page 1 before requesting; the rows shown stay until the response replaces
        // them.
        pageIndex = 1;
        showLoadingView();
        OderDataBean oderDataBean = new OderDataBean();
        oderDataBean.setOperateId("11");
        oderDataBean.setPageIndex(pageIndex + "");
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "19101");
        params.addBodyParameter("userName", mSectionUtils.getUserName());
        params.addBodyParameter("fromClient", "2");
        params.addBodyParameter("guid", mSectionUtils.getGuid());
        params.addBodyParameter("data", gson.toJson(oderDataBean));
        // The 0 routes the reply to case 0 of mHandler, which replaces the list with page 1.
        postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), params, mHandler, new int[]{0});
    }

    @Override
    protected void setListener() {
        mBtNoOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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
    protected void reLoadData() {
    }

    @Override
    protected void loadMoreData() {
        // Raised before sending. Example: with page 2 shown this requests page 3; if the reply
        // fails or has a status other than "1", mHandler puts pageIndex back to 2.
        pageIndex++;
        OderDataBean oderDataBean = new OderDataBean();
        oderDataBean.setOperateId("11");
        oderDataBean.setPageIndex(pageIndex + "");
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "19101");
        params.addBodyParameter("userName", mSectionUtils.getUserName());
        params.addBodyParameter("guid", mSectionUtils.getGuid());
        params.addBodyParameter("fromClient", "2");
        params.addBodyParameter("data", gson.toJson(oderDataBean));
        // The 1 routes the reply to case 1 of mHandler, which appends instead of replacing.
        postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), params, mHandler, new int[]{1});

    }


    @Override
    protected Object parseData(String json) {
        // Returns the raw text; mHandler casts msg.obj to String and parses it with Gson in each
        // case.
        return json;
    }


    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String result = (String) msg.obj;

                    // A null reply string makes Gson return null, which falls to the empty-list
                    // branch below.
                    orderDataAllBean = gson.fromJson(result, OrderDataAllBean.class);
                    if (orderDataAllBean != null) {
                        if ("1".equals(orderDataAllBean.getStatus())) {

                            // An empty page hides the list but leaves listInfo as it was, so the
                            // old rows remain in the hidden adapter.
                            if (orderDataAllBean.getData().getOrders().size() == 0) {
                                lv_order_all.setVisibility(View.GONE);
                                mRlNoOrder.setVisibility(View.VISIBLE);
                            } else {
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
                    lv_order_all.onRefreshComplete();
                    dissMissLoadingView();

                    break;
                case 1:
                    String result1 = (String) msg.obj;
                    orderDataAllBean = gson.fromJson(result1, OrderDataAllBean.class);
                    if (orderDataAllBean != null) {
                        if ("1".equals(orderDataAllBean.getStatus())) {

                            // An empty next page leaves the list unchanged and only shows a
                            // no-more-data toast.
                            if (orderDataAllBean.getData().getOrders().size() == 0) {
                                dissMissLoadingView();
                                ToastUtil.showToast("没有更多数据");
                            } else {
                                dissMissLoadingView();
                                listInfo.addAll(orderDataAllBean.getData().getOrders());
                                setAdapter();
                            }

                        } else {
                            pageIndex--;
                            ToastUtil.showToast("没有更多数据");
                        }

                    } else {
                        pageIndex--;
                        ToastUtil.showToast("没有更多数据");
                    }
                    lv_order_all.onRefreshComplete();
                    break;
                case 9:
                    // Keeps pageIndex at 1 or above. Example: a failed page-3 request returns it
                    // to 2, while a failed page-1 reload leaves it at 1.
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


}
