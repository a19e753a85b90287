/*
 * Shows a paged product list for one category, whose id arrives as the "childId" intent extra and
 * is sent as "cid". Requests go through the inherited postRequestMethod with a flag, and the
 * handler switches on msg.what against those same flags. A RESULT_LOAD result is parsed and
 * appended; a RESULT_REFRESH result clears the list and sends a new RESULT_LOAD request. The sort
 * tabs, load-more and scroll callbacks all share pageIndex, orderByKey and orderByValue, so each
 * request carries the latest sort choice and page.
 */
package zalvevel.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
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

import zalvevel.BeenDao.MainSearchDao;
import zalvevel.adapter.KindSearchListAdapter;
import zalvevel.application.BaseActivity;
import zalvevel.been.Main_BeanSearch;
import zalvevel.view.xlistview.XListView;

public class KindListActivity extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener,AbsListView.OnScrollListener,AdapterView.OnItemClickListener {

    private ImageView backSearcah;
    private TextView etSearch;
    private XListView xListView;

    private TextView tvMain;

    private HttpUtils httpUtils;
    private List<Main_BeanSearch> listAll;
    private KindSearchListAdapter adapter;

    /**
     * One-based page number sent as "page". onLoadMore raises it, an empty or unparsable page
     * lowers it again, and a sort change resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * orderByKey is used as the parameter name and orderByValue as its value, so a request carries
     * a pair such as price=desc.
     */
    private String orderByKey = "zonghe";
    private String orderByValue = "asc";
    private int pageCount = 15;

    private final int RESULT_LOAD = 0x00;
    private final int RESULT_REFRESH = 0x01;
    private final int RESULT_LOAD_MORE = 0x02;

    /**
     * Written by onScroll when the last row is visible, and read by onScrollStateChanged to decide
     * whether to re-enable load-more.
     */
    private boolean isBottom = false;
    /**
     * Holds the category id from the intent, not typed search text.
     */
    private String  etContent;
    private int position;
    private int top;
    private TextView[] orderTxts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kind_list);

//      分类数据 获取
        etContent = getIntent().getStringExtra("childId");

        initCurrentView();

    }

    @Override
    protected void initCurrentView() {

        httpUtils = new HttpUtils();
        listAll   = new ArrayList<>();

        backSearcah = (ImageView) findViewById(R.id.main_back_searcah);
        backSearcah.setOnClickListener(this);
        etSearch    = (TextView) findViewById(R.id.et_main_search);

        etSearch.setBackgroundColor(Color.TRANSPARENT);
        etSearch.setText("分类搜索");
        etSearch.setTextColor(0xffffffff);
        etSearch.setGravity(Gravity.CENTER);

        tvMain = (TextView) findViewById(R.id.bt_main_search);

        tvMain.setOnClickListener(this);

        initOrderByItem();

        xListView = (XListView) findViewById(R.id.main_orderby_listview);

        xListView.setXListViewListener(this);
        xListView.setOnScrollListener(this);
        xListView.setOnItemClickListener(this);

        adapter = new KindSearchListAdapter(this,listAll);
        xListView.setAdapter(adapter);

        // Pull-to-refresh stays off and only the load-more footer is active, so new pages come
        // from onLoadMore.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);

        super.initCurrentView();
    }

    private void initOrderByItem() {
        LinearLayout layoutContainer = (LinearLayout) findViewById(R.id.orderBy_group);
        // The array is sized to the container's child count and each child is cast to TextView.
        // changeItemState uses indexes 0 to 2 for radio1 to radio3, so those must be the first
        // three children, in that order.
        orderTxts = new TextView[layoutContainer.getChildCount()];
        for (int i = 0; i < layoutContainer.getChildCount(); i++) {
            final TextView orderItem = (TextView) layoutContainer.getChildAt(i);
            orderItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: the key is "zonghe" and the user taps price, so the key changes and
                    // the order becomes desc. A second tap on price keeps the same key, so the
                    // order flips to asc.
                    final String oldKey = orderByKey;
                    switch (v.getId()) {
                        case R.id.radio1:
                            orderByKey = "zonghe";
                            break;
                        case R.id.radio2:
                            orderByKey = "count";
                            break;
                        case R.id.radio3:
                            orderByKey = "price";
                            break;
                    }
                    if (oldKey.equals(orderByKey)) {
                        orderByValue = "desc".equals(orderByValue) ? "asc" : "desc";
                    } else {
                        orderByValue = "desc";
                    }
                    pageIndex = 1;
                    // The response to this RESULT_REFRESH request is not parsed. When it arrives,
                    // the handler empties the list and sends a second request flagged RESULT_LOAD,
                    // which fills it.
                    reLoadData(orderByKey, orderByValue, pageIndex, pageCount, RESULT_REFRESH);
                    changeItemState(v.getId());
                }
            });
            orderTxts[i] = orderItem;
        }
        // Highlights the first tab at start to match the default "zonghe" key.
        orderTxts[0].setTextColor(Color.RED);
    }

    private void changeItemState(int id) {

        // All tabs are reset to black before one is made red. An id outside the three cases leaves
        // every tab black.
        for(int i = 0;i < orderTxts.length;i++){
            orderTxts[i].setTextColor(Color.BLACK);
        }

        switch (id) {
            case R.id.radio1:
                orderTxts[0].setTextColor(Color.RED);
                break;
            case R.id.radio2:
                orderTxts[1].setTextColor(Color.RED);
                break;
            case R.id.radio3:
                orderTxts[2].setTextColor(Color.RED);
                break;
        }
    }

    @Override
    protected void loadData() {
        // Uses the current fields with RESULT_LOAD, so the returned items are appended to listAll.
        reLoadData(this.orderByKey, this.orderByValue, this.pageIndex, this.pageCount, RESULT_LOAD);
    }

    private void reLoadData(String orderKey,String orderValue,int currentpage,int dateCount,int flag){
        Map<String,String> paramsMap = new HashMap<>();

        // Example map: type=4, cid=<category>, count=desc, pageSize=15, page=1, where the sort key
        // itself is the parameter name.
        paramsMap.put("type","4");
        paramsMap.put("cid",etContent);
        paramsMap.put(orderKey, orderValue);
        paramsMap.put("pageSize",dateCount + "");
        paramsMap.put("page", currentpage + "");
        postRequestMethod(httpUtils, "index.aspx", paramsMap, handler, flag);
    }


    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case RESULT_LOAD:
                    // Assumes the response body arrives as a String in msg.obj.
                    String result = (String) msg.obj;

                    try {
                        List<Main_BeanSearch> list = MainSearchDao.getKindList(result);
                        // An empty page steps pageIndex back, so the next load-more asks for the
                        // same page again. Example: page 3 is empty, pageIndex goes back to 2, and
                        // the next onLoadMore asks for 3 again.
                        if (list.size() < 1) {
                            showToast("暂无更多商品，敬请期待哦！亲!");
                            pageIndex--;
                        } else {
                            listAll.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                        onLoadFinish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pageIndex--;
                        onLoadFinish();
                    }
                    break;
                case RESULT_REFRESH:
                    // The list is cleared and the adapter notified before the new request, so old
                    // rows are gone while the new page loads.
                    listAll.clear();
                    adapter.notifyDataSetChanged();
                    reLoadData(orderByKey, orderByValue, pageIndex, pageCount, RESULT_LOAD);
                    onLoadFinish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Stops both indicators and turns the load-more footer off. onScrollStateChanged turns it back
     * on once the user stops scrolling at the bottom.
     */
    private void onLoadFinish() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime("刚刚");
        xListView.setPullLoadEnable(false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_back_searcah:
                finish();
                break;
            case R.id.bt_main_search:
                finish();
                // No "pageIndex" extra is passed, so MainActivity opens on tab 0.
                startActivity(new Intent(this,MainActivity.class));
                break;
            default:
                break;

        }
    }


    @Override
    public void onRefresh() {
        // Shows the current time as the refresh time, then sends RESULT_REFRESH after one second.
        // That clears the list and reloads using the current pageIndex, which is not reset here.
        SimpleDateFormat fromat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        xListView.setRefreshTime(fromat.format(new Date(System.currentTimeMillis())));
        handler.sendEmptyMessageDelayed(RESULT_REFRESH, 1000);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onLoadMore() {
        pageIndex++;
        // Saves the first visible row so the view can be put back after the request. The request
        // is asynchronous, so setSelection runs before the new rows arrive.
        position = xListView.getFirstVisiblePosition();

        reLoadData(orderByKey, orderByValue, pageIndex, pageCount, RESULT_LOAD);
        xListView.setSelection(position);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Load-more is re-enabled only when scrolling has stopped with the last row in view.
        if (isBottom && scrollState == SCROLL_STATE_IDLE) {
            xListView.setPullLoadEnable(true);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Example: first visible item 10, 6 items visible, 16 in total gives 10+6 == 16, so the
        // list is at the bottom.
        isBottom = (firstVisibleItem + visibleItemCount) == totalItemCount;

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(this,GoodMessageActivity.class);
        Bundle bundle = new Bundle();
        // The clicked row position is one ahead of its index in listAll, so one is subtracted
        // before the lookup.
        bundle.putString("id",listAll.get(position - 1).getId());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
