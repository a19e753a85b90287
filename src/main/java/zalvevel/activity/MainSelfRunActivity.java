/*
 * Shows a paged, sortable product list backed by one growing listAll that the adapter displays.
 * The three tabs in selfrun_group each choose a ranking value, an OrderBy value and a sort
 * direction. reLoadData puts these, with the page index and page size, into a request to
 * GoodsInfo.aspx, and passes postRequestMethod the handler and a flag. The handler treats
 * RESULT_LOAD as a reply string to parse and append. It treats RESULT_REFRESH as a reset that
 * empties the list and requests the same page again as a RESULT_LOAD. Scroll callbacks turn
 * pull-to-load back on when the list rests at its bottom, and onLoadMore turns it off again.
 */
package zalvevel.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.solvevex.app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import zalvevel.BeenDao.MainSelfRunDao;
import zalvevel.adapter.MainSelfRunAdapter;
import zalvevel.application.BaseActivity;
import zalvevel.been.Main_BeanSelfRun;
import zalvevel.view.xlistview.XListView;

/**
 * 自营产品列表展示 main_selfrun_listview
 *
 */
public class MainSelfRunActivity extends BaseActivity implements XListView.IXListViewListener,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    private XListView xListView;

    private List<Main_BeanSelfRun> listAll;
    private MainSelfRunAdapter adapter;

    private HttpUtils httpUtils;
    private TextView[] selfrunItems;
    /**
     * 1-based page number sent as PageIndex. onLoadMore increments it and a tab change sets it
     * back to 1.
     */
    private int pageIndex = 1;
    /**
     * Sent as ranking. The first, second and third tabs set it to 3, 2 and 1. It starts at 3 to
     * match the first tab, which is shown as selected.
     */
    private int orderByIndex = 3;
    /**
     * Sent as PageSize on every request.
     */
    private int pageCount = 20;

    /**
     * Sent as OrderBy. Only the second tab sets it to 2; the other tabs set 1.
     */
    private int paixu = 1;

    private final int RESULT_LOAD = 0;
    private final int RESULT_REFRESH = 1;
    private final int RESULT_LOAD_MORE = 2;
    /**
     * onScroll sets it when the last row is visible, and onScrollStateChanged reads it.
     */
    private boolean isBottom = false;
    /**
     * onLoadMore saves the first visible row in position before a page loads, then reselects it.
     */
    private int position, top;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selfrun);
        initCurrentView();
    }

    @Override
    protected void initCurrentView() {
        httpUtils = new HttpUtils();
        initTitle("自营产品");
        initBackBtn();
        listAll = new ArrayList<Main_BeanSelfRun>();
        initOrderByItem();
        xListView = (XListView) findViewById(R.id.main_selfrun_listview);
        xListView.setXListViewListener(this);
        xListView.setOnScrollListener(this);
        xListView.setOnItemClickListener(this);
        adapter = new MainSelfRunAdapter(MainSelfRunActivity.this, listAll);
        xListView.setAdapter(adapter);
        // Both pull gestures start disabled. onScrollStateChanged enables pull-to-load at the
        // bottom, and nothing in this class enables pull-to-refresh.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);
        initLoadingView();
        super.initCurrentView();

    }

    private void initOrderByItem() {
        LinearLayout layoutContainer = (LinearLayout) findViewById(R.id.selfrun_group);
        // Holds one TextView per child of the container; every child must be a TextView or the
        // cast fails.
        selfrunItems = new TextView[layoutContainer.getChildCount()];
        for (int i = 0; i < layoutContainer.getChildCount(); i++) {
            TextView orderItem = (TextView) layoutContainer.getChildAt(i);
            orderItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old order and page are kept so that tapping the already active tab
                    // restores pageIndex and sends no request. For example, on page 3 of tab 1,
                    // tapping tab 1 again leaves pageIndex at 3.
                    int oldOrder = orderByIndex;
                    int oldPage = pageIndex;
                    switch (v.getId()) {
                        case R.id.selfrun_radio1:
                            pageIndex = 1;
                            orderByIndex = 3;
                            paixu = 1;
                            changeStatus(0);
                            break;
                        case R.id.selfrun_radio2:
                            pageIndex = 1;
                            orderByIndex = 2;
                            paixu = 2;
                            changeStatus(1);
                            break;
                        case R.id.selfrun_radio3:
                            pageIndex = 1;
                            orderByIndex = 1;
                            paixu = 1;
                            changeStatus(2);
                            break;
                    }
                    if (orderByIndex == oldOrder) {
                        pageIndex = oldPage;
                    }
                    if (orderByIndex != oldOrder) {
                        // Only the second tab sorts descending; the other tabs send asc.
                        if (orderByIndex == 2) {
                            // RESULT_REFRESH clears listAll before fetching page 1 again with
                            // RESULT_LOAD.
                            reLoadData(orderByIndex, paixu, pageIndex, pageCount, "desc", RESULT_REFRESH);
                        } else {
                            reLoadData(orderByIndex, paixu, pageIndex, pageCount, "asc", RESULT_REFRESH);
                        }
                    }
                }
            });
            selfrunItems[i] = orderItem;
        }
        // 设置默认选项
        selfrunItems[0].setTextColor(0xffff0000);
    }

    /**
     * Paints every tab black and then the chosen one red, so only one tab looks selected.
     */
    private void changeStatus(int i) {
        for (int j = 0; j < selfrunItems.length; j++) {
            selfrunItems[j].setTextColor(0xff000000);
        }
        selfrunItems[i].setTextColor(0xffff0000);
    }

    @Override
    protected void loadData() {
        showLoadingView();
        // The first load uses asc, which matches the default first tab.
        reLoadData(orderByIndex, paixu, pageIndex, pageCount, "asc", RESULT_LOAD);
    }

    /**
     * ad---desc(降序),asc(升序) flag----handler消息标识
     */
    private void reLoadData(int orderby, int paixu, int currentpage, int dateCount, String ad, int flag) {
        // With the defaults, the request sends type 3, ranking 3, OrderBy 1, PageIndex 1, PageSize
        // 20 and ad asc.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("type", "3");
        paramsMap.put("ranking", orderby + "");
        paramsMap.put("OrderBy", paixu + "");
        paramsMap.put("PageIndex", currentpage + "");
        paramsMap.put("PageSize", dateCount + "");
        paramsMap.put("ad", ad);
        postRequestMethod(httpUtils, "GoodsInfo.aspx", paramsMap, handler, flag);
        dismissLoadingView();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case RESULT_LOAD:
                    String result = (String) msg.obj;
                    try {
                        List<Main_BeanSelfRun> list = MainSelfRunDao.parserSelfRunDatas(result);
                        // A null parse result means there are no items: a toast is shown and
                        // pull-to-load is switched off. Otherwise the page is appended to listAll
                        // and the load-more footer is stopped.
                        if (list != null) {
                            listAll.addAll(list);
                            adapter.notifyDataSetChanged();
                            xListView.stopLoadMore();
                        } else {
                            showToast(getResources().getString(R.string.hint_toast_nocommodity));
                            xListView.setPullLoadEnable(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case RESULT_REFRESH:
                    // Clearing and notifying before the new request keeps rows from the previous
                    // sort out of the list that the re-fetched page fills.
                    listAll.clear();
                    adapter.notifyDataSetChanged();
                    // Uses the same direction rule as the tab click: descending only when
                    // orderByIndex is 2.
                    if (orderByIndex == 2) {
                        reLoadData(orderByIndex, paixu, pageIndex, pageCount, "desc", RESULT_LOAD);
                    } else {
                        reLoadData(orderByIndex, paixu, pageIndex, pageCount, "asc", RESULT_LOAD);
                    }
                    xListView.stopRefresh();
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        SimpleDateFormat fromat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        xListView.setRefreshTime(fromat.format(new Date(System.currentTimeMillis())));
        // The reset runs one second later through the handler, after the refresh-time label has
        // been updated.
        handler.sendEmptyMessageDelayed(RESULT_REFRESH, 1000);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onLoadMore() {
        // Increments before the request so the next page is asked for; after the first load,
        // pageIndex goes from 1 to 2.
        pageIndex++;
        position = xListView.getFirstVisiblePosition();
        View v = xListView.getChildAt(0);
        top = (v == null) ? 0 : v.getTop();
        if (orderByIndex == 2) {
            reLoadData(orderByIndex, paixu, pageIndex, pageCount, "desc", RESULT_LOAD);
        } else {
            reLoadData(orderByIndex, paixu, pageIndex, pageCount, "asc", RESULT_LOAD);
        }
        // Stays off until onScrollStateChanged sees the list idle at its bottom again, so one
        // scroll to the end asks for one page.
        xListView.setPullLoadEnable(false);
        // Restores the first visible row that was saved above, so the view does not jump while the
        // new page is appended.
        xListView.setSelection(position);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (isBottom && scrollState == SCROLL_STATE_IDLE) {
            xListView.setPullLoadEnable(true);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last visible row is the last row. For example, first row 10 plus 8 visible
        // rows equals a total of 18.
        isBottom = ((firstVisibleItem + visibleItemCount) == totalItemCount);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(MainSelfRunActivity.this, GoodMessageActivity.class);
        Bundle bundle = new Bundle();
        // The clicked position is one higher than the listAll index, so the row at position 1 maps
        // to listAll index 0.
        bundle.putString("id", listAll.get(position - 1).getId());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
