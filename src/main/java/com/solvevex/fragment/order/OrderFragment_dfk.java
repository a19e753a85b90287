/*
 * Shows a paged list of the user's orders, fetched with operateId "1" from the OrdersGateWay
 * endpoint. loadData requests page 1 and loadMoreData requests the next page. Both post a form
 * whose data field is the Gson-serialized OderDataBean, and the replies come back to mHandler,
 * whose case 0 replaces listInfo and whose case 1 appends to it. Pull-down and pull-up on the list
 * drive those two methods, and sticky Integer events 5, 16 and 19 from EventBus also force a
 * page-1 reload. onActivityResult reads a pay_result extra and either opens a result screen or
 * goes back to the order page.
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
import com.solvevex.adapter.OrderDfkAdapter;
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

public class OrderFragment_dfk extends BaseFragment {
    private Gson gson;
    private PullToRefreshListView lv_order_all;
    private OrderDfkAdapter mAdapter;
    private OrderDataAllBean orderDataAllBean;
    /**
     * The 1-based page number last requested. loadData resets it to 1, loadMoreData raises it
     * before sending, and mHandler lowers it again when a next-page request fails.
     */
    private int pageIndex = 1;
    private int TotalCount; // 订单总数
    /**
     * Backing list shared with mAdapter, which is built around this same object, so the handlers
     * change it in place (clear, addAll) and then only need notifyDataSetChanged rather than a new
     * adapter.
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
        // Registering a sticky subscriber delivers the latest sticky Integer at once, so a 5
        // posted earlier by onActivityResult triggers another loadData each time the fragment
        // starts, even right after the load from onCreateView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops replies already queued on mHandler so none of them touches the list after the
        // fragment has stopped; the unregister pairs with the register in onStart.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        // Only Integer events are acted on, so the String posted by the empty-list button is
        // ignored here; codes 5, 16 and 19 each do the same page-1 reload and every other number
        // is ignored.
        if (event instanceof Integer) {
            int eventCode = (Integer) event;
            if (eventCode == 5) {
                loadData();
            }
            if (eventCode == 19) {
                loadData();
            }
            if (eventCode == 16) {
                loadData();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_all, container, false);
        setContent();
        // loadData dereferences gson and mSectionUtils, which only initView assigns, so both must
        // already be set when this runs after setContent.
        loadData();
        return rootView;
    }


    @Override
    protected void initView() {
        gson = new Gson();
        mSectionUtils = new SectionUtils(getActivity());
        lv_order_all = (PullToRefreshListView) rootView.findViewById(R.id.lv_order_all);
        // BOTH enables pull-down and pull-up, which the OnRefreshListener2 in setListener maps to
        // loadData and loadMoreData.
        lv_order_all.setMode(PullToRefreshBase.Mode.BOTH);
        mRlNoOrder = (RelativeLayout) findViewById(R.id.rl_noOrder);
        mBtNoOrder = (Button) findViewById(R.id.bt_noOrder);
    }

    private void setAdapter() {
        // Built only once, on the first non-empty reply; later replies reuse it because it already
        // wraps listInfo.
        if (mAdapter == null) {
            mAdapter = new OrderDfkAdapter(getContext(), listInfo, this);
            lv_order_all.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void loadData() {
        pageIndex = 1;
        showLoadingView();
        OderDataBean oderDataBean = new OderDataBean();
        oderDataBean.setOperateId("1");
        oderDataBean.setPageIndex(pageIndex + "");
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "19101");
        params.addBodyParameter("userName", mSectionUtils.getUserName());
        params.addBodyParameter("fromClient", "2");
        params.addBodyParameter("guid", mSectionUtils.getGuid());
        params.addBodyParameter("data", gson.toJson(oderDataBean));
        // The 0 passed here matches case 0 of mHandler, which treats the reply as a fresh first
        // page.
        postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), params, mHandler, new int[]{0});
    }

    @Override
    protected void setListener() {
        mBtNoOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sticky, so the String stays on the bus after this activity finishes and a
                // subscriber registered later can still receive it.
                EventBus.getDefault().postSticky("orderActivity");
                getActivity().finish();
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
        // Raised before the request, and cases 1 and 9 of mHandler undo it on failure. Example:
        // with page 2 shown this asks for page 3; a status other than "1" sets pageIndex back to
        // 2, so the next pull-up asks for page 3 again.
        pageIndex++;
        OderDataBean oderDataBean = new OderDataBean();
        oderDataBean.setOperateId("1");
        oderDataBean.setPageIndex(pageIndex + "");
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "19101");
        params.addBodyParameter("userName", mSectionUtils.getUserName());
        params.addBodyParameter("guid", mSectionUtils.getGuid());
        params.addBodyParameter("fromClient", "2");
        params.addBodyParameter("data", gson.toJson(oderDataBean));
        // The 1 routes the reply to case 1 of mHandler, which appends to the list instead of
        // replacing it.
        postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), params, mHandler, new int[]{1});

    }


    @Override
    protected Object parseData(String json) {
        // Returns the text unchanged; each mHandler case parses the JSON into OrderDataAllBean
        // itself with Gson.
        return json;
    }


    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String result = (String) msg.obj;

                    // Gson returns null for null input, and the next check sends that case to the
                    // empty-list layout.
                    orderDataAllBean = gson.fromJson(result, OrderDataAllBean.class);
                    if (orderDataAllBean != null) {
                        if ("1".equals(orderDataAllBean.getStatus())) {

                            // An empty first page hides the list and shows the empty layout
                            // without clearing listInfo, so the hidden adapter keeps its old rows.
                            if (orderDataAllBean.getData().getOrders().size() == 0) {
                                lv_order_all.setVisibility(View.GONE);
                                mRlNoOrder.setVisibility(View.VISIBLE);
                            } else {
                                // Cleared only once a non-empty page arrives, so after a pull-down
                                // the old rows stay on screen until the new ones replace them.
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

                            // No rows on a next page means the end was reached: only a toast is
                            // shown and the list stays as it was.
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
                    // Only a page raised by loadMoreData is undone, which keeps pageIndex at 1 or
                    // above. Example: a failed request for page 2 returns it to 1, while a failed
                    // page-1 load leaves it at 1.
                    if (pageIndex > 1) {
                        pageIndex--;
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

        if (data != null) {
            // Expects any returned intent to carry extras with a pay_result string. "success"
            // opens PayResultActivity, while "fail" and "cancel" both reopen the order page.
            String payresult = data.getExtras().getString("pay_result");

            if (payresult.equalsIgnoreCase("success")) {
                getActivity().startActivity(new Intent(getActivity(), PayResultActivity.class));
            } else if (payresult.equalsIgnoreCase("fail")) {
                openOrderPage(Constant.ORDER_DFK);
                // 5 is one of the codes onMessageEvent reloads on, so this fragment, or an
                // instance that registers later, fetches page 1 again.
                EventBus.getDefault().postSticky(5);

            } else if (payresult.equalsIgnoreCase("cancel")) {
                openOrderPage(Constant.ORDER_DFK);
                EventBus.getDefault().postSticky(5);
            }
        }
    }

    private boolean verify(String msg, String sign64, String mode) {
        return true;
    }

    private void openOrderPage(int type) {
        // Set before doIntentFinish so the value is already stored when OrderActivity is opened.
        Global.TYPE_ORDER = type;
        doIntentFinish(OrderActivity.class);
    }
}
