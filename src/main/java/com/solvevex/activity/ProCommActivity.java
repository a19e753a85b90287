/*
 * Shows a product's reviews as a paged list that can be filtered by rating tab, with pull-down
 * refresh and pull-up paging. Every fetch goes through getCommData, which posts the product id,
 * the current page, a page size of 20 and the current filter code, tagged with a code that
 * commHandler branches on. Code 11 fills the list on first load and sets the tab counts, 22
 * replaces the list on refresh or tab change, 33 appends the next page, and 9 shows the
 * load-failure view. proCommList is the single list that CommAdapter also holds, so the handler
 * changes it in place and then notifies the adapter. pageIndex and commKind are read when the
 * request is built, so they must be set before getCommData runs.
 */
package com.solvevex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.ProCommItem;
import com.solvevex.bean.YmyStatesBean;
import com.solvevex.widget.FalseAndEmptyView;
import com.solvevex.widget.TopActionBar;

import java.util.ArrayList;
import java.util.List;

public class ProCommActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout commAll,commGood,commMudle,commBad;
    private TextView allText,goodText,middleText,badText;
    private TopActionBar proTopBar ;
    private PullToRefreshListView commListView ;
    private FalseAndEmptyView falseAndEmptyView;
    private Gson gson;
    private List<ProCommItem.CommItem> proCommList ;
    /**
     * One-based page number. loadData and reLoadData reset it to 1, and loadMoreData advances it.
     */
    private int pageIndex = 1 ;
    private String proId;
    /**
     * Filter code sent as statusreview. onClick sets "4" for all, "0" for good, "1" for middle and
     * "2" for bad.
     */
    private String commKind = "4";//評價種類
    /**
     * Stays null until a first non-empty result arrives, which is why the refresh and load-more
     * branches check for null.
     */
    private CommAdapter adapter;
    private BitmapUtils bpUtils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_comm);
    }

    @Override
    protected void initView() {
        gson = new Gson();
        bpUtils = new BitmapUtils(this);
        commAll = (LinearLayout) findViewById(R.id.all_comm_layout);
        commGood = (LinearLayout) findViewById(R.id.good_comm_layout);
        commMudle = (LinearLayout) findViewById(R.id.middle_comm_layout);
        commBad = (LinearLayout) findViewById(R.id.bad_comm_layout);
        allText = (TextView) findViewById(R.id.all_comm_count);
        goodText = (TextView) findViewById(R.id.good_comm_count);
        middleText = (TextView) findViewById(R.id.middle_comm_count);
        badText = (TextView) findViewById(R.id.bad_comm_count);
        proTopBar = (TopActionBar) findViewById(R.id.pro_comm_topbar);
        commListView = (PullToRefreshListView) findViewById(R.id.comm_detial_ptrlistview);
        // BOTH enables pull-down refresh and pull-up paging. The load-more branch narrows this to
        // PULL_FROM_START when no more data comes back, and reLoadData restores it.
        commListView.setMode(PullToRefreshBase.Mode.BOTH);
        //提示框
        falseAndEmptyView = (FalseAndEmptyView) findViewById(R.id.pro_comm_nodata);
        proCommList = new ArrayList<>();
        // If there are no extras, proId stays null and is still sent as ProductId.
        Bundle b = getIntent().getExtras();
        if(b!=null) {
            proId = b.getString("proID");
        }
        // When offline at start, the failure view is shown, and its retry listener later calls
        // reLoadData.
        if(isNetConnected()){
            loadData();
        }else{
            showToast("请检查网络连接...");
            falseAndEmptyView.setLoadFalseLayoutShow(true);
        }
        // Index 0 highlights the "all" tab, which matches the default commKind "4".
        setMenuTextColor(0,allText,goodText,middleText,badText);
    }

    @Override
    protected void setListener() {
        commGood.setOnClickListener(this);
        commMudle.setOnClickListener(this);
        commBad.setOnClickListener(this);
        commAll.setOnClickListener(this);
        proTopBar.setOnActionBarItemClickListener(new TopActionBar.OnTopActionBarItemClickListener() {
            @Override
            public void onItemViewClickListener(View v) {
                switch (v.getId()){
                    case R.id.top_bar_left_view:
                        finish();
                        break;
                }
            }
        });
        falseAndEmptyView.setNetWorkRetryListener(new FalseAndEmptyView.OnNetWorkRetryListener() {
            @Override
            public void onClickListener(View v) {
                reLoadData();
            }
        });
        commListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reLoadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMoreData();
            }
        });
    }

    /**
     * Receives the response JSON as msg.obj. Each branch first reads only the status through
     * YmyStatesBean, then parses the same string again as ProCommItem when the status is "1".
     */
    private Handler commHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // The tab counts are set only in this first-load branch. For example, a quancount
                // of 12 shows "全部(12)". A new adapter is created and attached on each success
                // here.
                case 11: {//加载数据
                    String dataJson = (String) msg.obj;
                    YmyStatesBean statesBean = gson.fromJson(dataJson,YmyStatesBean.class);
                    if("1".equals(statesBean.getStatus())){
                        ProCommItem proCommItem = gson.fromJson(dataJson,ProCommItem.class);
                        List<ProCommItem.CommItem> itemList = proCommItem.getData().getListnew();
                        // An empty first page shows the no-data view and leaves the tab labels
                        // unchanged.
                        if(itemList.size()>0) {
                            proCommList.addAll(itemList);
                            adapter = new CommAdapter(proCommList);
                            commListView.setAdapter(adapter);
                            allText.setText("全部("+proCommItem.getData().getQuancount()+")");
                            goodText.setText("好评("+proCommItem.getData().getHaocount()+")");
                            middleText.setText("中评("+proCommItem.getData().getZhongcount()+")");
                            badText.setText("差评("+proCommItem.getData().getChacount()+")");
                            falseAndEmptyView.setLoadingLayoutShow(false);//隐藏提示框
                        }else{
                            falseAndEmptyView.setNoDataLayoutShow(true);//notdata
                        }
                    }else{
                        falseAndEmptyView.setNoDataLayoutShow(true);//notdata
                    }
                    break;
                }
                case 22: {//刷新数据
                    String refreshJson = (String) msg.obj;
                    // The loading view is hidden before parsing, so a failed status or an empty
                    // page ends on the no-data view.
                    falseAndEmptyView.setLoadingLayoutShow(false);//隐藏提示框
                    Log.i("refreshJson","handleMessage: "+refreshJson);
                    YmyStatesBean refreshState = gson.fromJson(refreshJson,YmyStatesBean.class);
                    if("1".equals(refreshState.getStatus())){
                        // The old rows are cleared and the adapter is notified before parsing, so
                        // a successful but empty refresh leaves an empty list rather than rows
                        // from the previous filter.
                        proCommList.clear();
                        if(adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        ProCommItem proCommItem = gson.fromJson(refreshJson,ProCommItem.class);
                        List<ProCommItem.CommItem> itemList = proCommItem.getData().getListnew();
                        if(itemList.size()>0) {
                            proCommList.addAll(itemList);
                            if(adapter == null) {
                                adapter = new CommAdapter(proCommList);
                                commListView.setAdapter(adapter);
                            }else{
                                adapter.notifyDataSetChanged();
                            }
                            falseAndEmptyView.setLoadingLayoutShow(false);//隐藏提示框
                        }else{
                            falseAndEmptyView.setNoDataLayoutShow(true);//显示nodata
                        }
                    }else{
                        falseAndEmptyView.setNoDataLayoutShow(true);//显示nodata
                    }
                    // Ends the pull indicator whether the refresh succeeded or not.
                    commListView.onRefreshComplete();
                    break;
                }
                case 33://加载更多
                    String moreJson = (String) msg.obj;
                    YmyStatesBean moreStates = gson.fromJson(moreJson,YmyStatesBean.class);
                    if("1".equals(moreStates.getStatus())){
                        // There is no size check here, so an empty page adds nothing and pull-up
                        // stays enabled.
                        List<ProCommItem.CommItem> moreList = gson.fromJson(moreJson,ProCommItem.class).getData().getListnew();
                        proCommList.addAll(moreList);
                        if(adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }else{
                        showToast("暂无更多数据");
                        // A non-"1" status is treated as the end of the data, which turns off
                        // pull-up until reLoadData switches the mode back to BOTH.
                        commListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    commListView.onRefreshComplete();
                    break;
                case 9://网络错误
                    // The failure view offers retry through the listener set in setListener.
                    falseAndEmptyView.setLoadFalseLayoutShow(true);//显示
                    showToast("网络错误！");
                    commListView.onRefreshComplete();
                    break;
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Drops messages already queued on commHandler, so responses waiting in the queue are not
        // applied after the activity stops.
        commHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void loadData() {
        // Empties the list and restarts at page 1. Code 11 then rebuilds the adapter from the
        // fresh rows.
        proCommList.clear();
        falseAndEmptyView.setLoadingLayoutShow(true);
        pageIndex = 1;
        getCommData(11);
    }

    @Override
    protected void reLoadData() {
        // Does not clear the list itself. The code-22 branch clears it only when a response
        // arrives with status "1".
        commListView.setMode(PullToRefreshBase.Mode.BOTH);//恢复，刷新可用
        falseAndEmptyView.setLoadingLayoutShow(true);
        pageIndex = 1;
        getCommData(22);
    }

    @Override
    protected void loadMoreData() {
        // Advances the page before the request is built. After the first load this asks for page
        // 2.
        pageIndex++;
        getCommData(33);
    }

    private void getCommData(int caseNum){
        // For example, page 3 on the "bad" tab posts PageIndex "3", PageSize "20" and statusreview
        // "2", along with action "4004" and the product id.
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "4004");
        params.addBodyParameter("ProductId", proId);
        params.addBodyParameter("PageIndex", "" + pageIndex);
        params.addBodyParameter("PageSize", "20");
        params.addBodyParameter("statusreview", commKind);
        postMethod(YmyConfig.getSignUri("api/Product/Product"), params, commHandler, new int[]{caseNum});
    }

    @Override
    protected String parseData(String data) {
        // Returns the raw response unchanged, because all JSON parsing happens in commHandler.
        return data;
    }

    @Override
    public void onClick(View v) {
        // Each tab highlights its own index, stores its filter code and reloads from page 1
        // through code 22. Code 22 keeps the existing adapter and clears its rows.
        switch (v.getId()){
            case R.id.all_comm_layout://全部
                setMenuTextColor(0,allText,goodText,middleText,badText);
                commKind = "4";
                reLoadData();
                break;
            case R.id.good_comm_layout://好评
                setMenuTextColor(1,allText,goodText,middleText,badText);
                commKind = "0";
                reLoadData();
                break;
            case R.id.middle_comm_layout://中评
                setMenuTextColor(2,allText,goodText,middleText,badText);
                commKind = "1";
                reLoadData();
                break;
            case R.id.bad_comm_layout://差评
                setMenuTextColor(3,allText,goodText,middleText,badText);
                commKind = "2";
                reLoadData();
                break;
        }
    }
    /**
     * Grays every view and then colors views[pos] blue, so exactly one tab is highlighted. pos
     * must be less than views.length. With the four tabs, pos 2 highlights middleText.
     */
    private void setMenuTextColor(int pos,TextView... views){
        for (int i = 0; i <views.length ; i++) {
            views[i].setTextColor(getResources().getColor(R.color.colorGrayFont));
        }
        views[pos].setTextColor(getResources().getColor(R.color.colorBlue));
    }

    /**
     * Holds the same list object as proCommList, so changes made by the handler appear after
     * notifyDataSetChanged.
     */
    class CommAdapter extends BaseAdapter{
        private List<ProCommItem.CommItem> list;
        public CommAdapter(List<ProCommItem.CommItem> list) {
            this.list = list;
        }
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Uses the row position as its id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            CommHolder cHolder;
            // A new row is inflated only when there is no recycled view. Otherwise the cached
            // holder is read back from the tag.
            if(view == null){
                cHolder = new CommHolder();
                view = LayoutInflater.from(ProCommActivity.this).inflate(R.layout.pro_comm_item,null);
                cHolder.commHeadImg = (ImageView) view.findViewById(R.id.iv_comm_user_head);
                cHolder.commUserName = (TextView) view.findViewById(R.id.tv_comm_user_name);
                cHolder.commTime = (TextView) view.findViewById(R.id.tv_comm_user_time);
                cHolder.commContent = (TextView) view.findViewById(R.id.tv_comm_commcontent);
                cHolder.commReplayLaout = (LinearLayout) view.findViewById(R.id.pro_comm_replay_layout);
                cHolder.replayFrom = (TextView) view.findViewById(R.id.tv_comm_replay_from);
                cHolder.replayContent = (TextView) view.findViewById(R.id.tv_comm_reply_content);
                cHolder.productDetail = (TextView) view.findViewById(R.id.product_detail);
                view.setTag(cHolder);
            }else{
                cHolder = (CommHolder) view.getTag();
            }
            // Visibility is set in both branches because a recycled row keeps whatever visibility
            // its previous item left.
            String attribute = list.get(i).getAttribute();
            if(!TextUtils.isEmpty(attribute)){
                cHolder.productDetail.setVisibility(View.VISIBLE);
                cHolder.productDetail.setText(attribute);
            }else{
                cHolder.productDetail.setVisibility(View.GONE);
            }

            bpUtils.display(cHolder.commHeadImg,list.get(i).getGravatar());
            cHolder.commUserName.setText(list.get(i).getUserName());
            cHolder.commTime.setText(list.get(i).getCreatedDate());
            cHolder.commContent.setText(list.get(i).getReviewText());
            // Only the first reply in the comment list is shown, and the reply block is hidden
            // when the list is empty.
            if(list.get(i).getCommentList().size()>0){
                cHolder.commReplayLaout.setVisibility(View.VISIBLE);
                cHolder.replayFrom.setText(list.get(i).getCommentList().get(0).getShowText());
                cHolder.replayContent.setText(list.get(i).getCommentList().get(0).getCommentText());
            }else{
                cHolder.commReplayLaout.setVisibility(View.GONE);
            }
            return view;
        }
        /**
         * Caches the row's child views so that findViewById runs only once per inflated row.
         */
        class CommHolder{
            private ImageView commHeadImg;
            private TextView commUserName,commTime,commContent,replayFrom,replayContent,productDetail;
            private LinearLayout commReplayLaout;
        }
    }
}
