/*
 * Shows one tab of the user's orders in a pull-to-refresh list; the tab is chosen by the integer
 * "index" argument read in onCreate. loadData, onRefresh and onLoadMore each post a paged form
 * request to orderInfo.aspx through postRequestMethod. The code passed with each request (0 or 1)
 * matches the cases in postHandler, which parses the reply and appends it to list for tabs 0 to 3
 * or to itemList for tab 4. pageIndex is the state these paths share: it is reset to 1 on first
 * load and on refresh, raised before each load-more, and lowered again when a reply fails to
 * parse. For tabs 0 to 3, tapping a row opens OrderMsgActivity.
 */
package zalvevel.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lidroid.xutils.HttpUtils;
import com.solvevex.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import zalvevel.BeenDao.OrderDao;
import zalvevel.activity.MainActivity;
import zalvevel.activity.OrderMsgActivity;
import zalvevel.adapter.MyOrderAdapter;
import zalvevel.adapter.MyOrderCommAdapter;
import zalvevel.application.BaseFragment;
import zalvevel.been.MyOrderBeen;
import zalvevel.been.MyOrderItemBeen;
import zalvevel.utils.SharedUtils;
import zalvevel.view.xlistview.XListView;

/**
 * 描述：我的订单功能Fragment
 */

public class MyOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        XListView.IXListViewListener {

    private XListView myOrderListView;
    private BaseAdapter adapter;
    private List<MyOrderBeen> list;
    private List<MyOrderItemBeen> itemList;
    private HttpUtils httpUtils;
    /**
     * Page to request next. Because it starts at 1, the first request and every refresh ask for
     * page 1, and each load-more asks for one page more.
     */
    private int pageIndex = 1;
    private  boolean isBottom = false;
    private Button emptyBun;
    private SharedUtils sharedUtils;
    /**
     * Tab number from the "index" argument. Tabs 0 to 3 use list, MyOrderAdapter and message code
     * 0; tab 4 uses itemList, MyOrderCommAdapter and code 1; any other value sends no request.
     */
    private int position;
    private View emptyView;
    /**
     * Created in a field initializer, so it is bound to the looper of the thread that builds the
     * fragment, and replies are handled on that thread.
     */
    private Handler postHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Case 0 carries the raw reply for tabs 0 to 3. A null result from getMyOrder
                    // is treated as the end of the data, so pull-up loading is switched off until
                    // the next refresh turns it back on.
                    String result = (String) msg.obj;
                    try {
                        List<MyOrderBeen> addList = OrderDao.getMyOrder(result);
                        if (addList != null) {
                            list.addAll(addList);
                            adapter.notifyDataSetChanged();
                            onLoadFinish();
                        } else {
                            showToast("暂无更多订单！");
                            onLoadFinish();
                            myOrderListView.setPullLoadEnable(false);
                        }
                    } catch (JSONException e) {
                        myOrderListView.stopRefresh();
                        myOrderListView.stopLoadMore();
                        // The failed page is given back so the next load-more asks for it again.
                        // For example, a failure on page 2 sets pageIndex to 1, and the next
                        // pull-up requests page 2 again; page 1 is never lowered.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        showToast("加载失败，请重试！");
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    // Case 1 follows the same flow for tab 4, parsing with getReadyComm and
                    // appending to itemList.
                    String resultcomm = (String) msg.obj;
                    try {
                        List<MyOrderItemBeen> commList = OrderDao.getReadyComm(resultcomm);
                        if (commList != null) {
                            itemList.addAll(commList);
                            onLoadFinish();
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast("暂无更多订单！");
                            onLoadFinish();
                            myOrderListView.setPullLoadEnable(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        myOrderListView.stopRefresh();
                        myOrderListView.stopLoadMore();
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        showToast("加载失败，请重试！");
                    }
                    break;
            }
            // Runs after either case, on success or failure, so the loading view is hidden once
            // any reply is handled.
            dismissLoadingView();
            // setEmptyView makes the list show emptyView only while its adapter has no rows, so
            // setting it here does not hide orders that have loaded.
            if(list.size()<1||itemList.size()<1){
                myOrderListView.setEmptyView(emptyView);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        httpUtils = new HttpUtils();
        sharedUtils = new SharedUtils(getActivity());
        // getArguments must be non-null here; if the "index" key is missing, getInt yields 0,
        // which selects the first tab.
        position=getArguments().getInt("index");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_order, null);
        emptyView=findViewById(R.id.order_empty_view);
        emptyBun= (Button)emptyView.findViewById(R.id.empty_order_button);
        emptyBun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity is finished before MainActivity starts, so pressing back from
                // there does not return to this order list.
                getActivity().finish();
                Intent intent_home = new Intent();
                intent_home.setClass(getActivity(), MainActivity.class);
                startActivityAni(intent_home);
            }
        });

        initCurrentView();
        return rootView;
    }

    @Override
    protected void initCurrentView() {
        // Both lists are created once, and the adapters built later in getData wrap these same
        // instances, so appending to them and calling notifyDataSetChanged updates the screen.
        list = new ArrayList<>();
        itemList = new ArrayList<>();

        // Makes the empty view fill its parent whenever the list shows it.
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        myOrderListView = (XListView) rootView.findViewById(R.id.myorder_listview);
        myOrderListView.setXListViewListener(this);
        myOrderListView.setOnItemClickListener(this);
        myOrderListView.setPullRefreshEnable(true);
        myOrderListView.setPullLoadEnable(true);
        super.initCurrentView();
    }

    @Override
    protected void loadData() {
        initBaseView();
        // First load for the tab: it resets to page 1 and, through getData, both sends the request
        // and attaches the adapter.
        pageIndex = 1;
        getData(position, pageIndex);
    }

    private void onLoadFinish() {
        // Ends both the pull-down and the pull-up indicator, because this one helper finishes
        // either kind of request, and then stamps the refresh time text.
        myOrderListView.stopLoadMore();
        myOrderListView.stopRefresh();
        myOrderListView.setRefreshTime("刚刚");
    }

    /**
     * 请求订单数据并设置对应的Adapter
     *
     * @param postion
     */

    public void getData(int postion, int pageIndex) {
        // Every request sends type 1, the saved user id, the tab number as status, the page
        // number, and pages set to 5. For example, tab 2 on its first page sends status=2 and
        // pageIndex=1.
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("userId", sharedUtils.getUserId());
        map.put("status", "" + postion);
        map.put("pageIndex", "" + pageIndex);
        map.put("pages", "5");
        switch (postion) {
            case 0:
                postRequestMethod(httpUtils, "orderInfo.aspx", map, postHandler, 0);
                // Each call replaces the adapter with a new one over the same list, so rows
                // already in the list stay visible.
                adapter = new MyOrderAdapter(getActivity(), list);
                myOrderListView.setAdapter(adapter);
                break;
            case 1:
                postRequestMethod(httpUtils, "orderInfo.aspx", map, postHandler, 0);
                adapter = new MyOrderAdapter(getActivity(), list);
                myOrderListView.setAdapter(adapter);
                break;
            case 2:
                postRequestMethod(httpUtils, "orderInfo.aspx", map, postHandler, 0);
                adapter = new MyOrderAdapter(getActivity(), list);
                myOrderListView.setAdapter(adapter);
                break;
            case 3:
                postRequestMethod(httpUtils, "orderInfo.aspx", map, postHandler, 0);
                adapter = new MyOrderAdapter(getActivity(), list);
                myOrderListView.setAdapter(adapter);
                break;
            case 4:
                postRequestMethod(httpUtils, "orderInfo.aspx", map, postHandler, 1);
                adapter = new MyOrderCommAdapter(getActivity(), itemList);
                myOrderListView.setAdapter(adapter);
                break;
        }

    }

    /**
     * Sends the same request as getData but keeps the current adapter; refresh and load-more use
     * it once the adapter exists.
     */
    public void loadMoreFresh(int postion, int pageIndex) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("userId", sharedUtils.getUserId());
        map.put("status", "" + postion);
        map.put("pageIndex", "" + pageIndex);
        map.put("pages", "5");
        switch (postion) {
            case 0:
                postRequestMethod(httpUtils, "orderInfo.aspx", map, postHandler, 0);
                break;
            case 1:
                postRequestMethod(httpUtils, "orderInfo.aspx", map, postHandler, 0);
                break;
            case 2:
                postRequestMethod(httpUtils, "orderInfo.aspx", map, postHandler, 0);
                break;
            case 3:
               postRequestMethod(httpUtils, "orderInfo.aspx", map, postHandler, 0);
                break;
            case 4:
                postRequestMethod(httpUtils, "orderInfo.aspx", map, postHandler, 1);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 and re-enables pull-up loading, which an earlier empty reply
        // may have turned off.
        pageIndex = 1;
        myOrderListView.setPullLoadEnable(true);
        switch (position) {
            case 0:
                // Only the list behind the current tab is cleared. Notifying the adapter next
                // removes the old rows before the new page arrives.
                list.clear();
                break;
            case 1:
                list.clear();
                break;
            case 2:
               list.clear();
                break;
            case 3:
                list.clear();
                break;
            case 4:
                itemList.clear();
                break;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadMoreFresh(position, pageIndex);
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request is sent; if the reply fails to parse, the
        // handler lowers it again.
        pageIndex++;
        loadMoreFresh(position, pageIndex);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // pos counts the list's header row, so the first order is at pos 1 and is read with
        // list.get(0). Tab 4 has no case, so tapping a row there does nothing.
        switch (position){
            case 0:
                Intent intent = new Intent(getActivity(), OrderMsgActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("index", 0);
                bundle.putSerializable("ordermsg", list.get(pos-1));
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                break;
            case 1:
                Intent intent1 = new Intent(getActivity(), OrderMsgActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("index", 0);
                bundle1.putSerializable("ordermsg", list.get(pos-1));
                intent1.putExtras(bundle1);
                getActivity().startActivity(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(getActivity(), OrderMsgActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("index", 0);
                bundle2.putSerializable("ordermsg", list.get(pos-1));
                intent2.putExtras(bundle2);
                getActivity().startActivity(intent2);
                break;
            case 3:
                Intent intent3 = new Intent(getActivity(), OrderMsgActivity.class);
                Bundle bundle3 = new Bundle();
                // Tabs 0 to 2 pass index 0 to OrderMsgActivity, while tab 3 passes 5.
                bundle3.putInt("index", 5);
                bundle3.putSerializable("ordermsg", list.get(pos-1));
                intent3.putExtras(bundle3);
                getActivity().startActivity(intent3);
                break;
        }
    }
}
