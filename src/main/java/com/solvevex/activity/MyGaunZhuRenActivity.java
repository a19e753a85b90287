/*
 * Shows a paged list of the people the user follows. A first request for page 1 (handler code 0)
 * builds a new adapter around the whole reply bean. Each pull-up request (code 1) appends the next
 * page into that same bean's list and advances pageIndex. Replies come back as raw text from
 * parseData and are parsed with Gson in mhandler, whose cases are the codes passed to postMethod
 * plus 9 for a network failure. Pending handler messages are dropped in onStop.
 */
package com.solvevex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.adapter.MyGuanZhuRenAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.MainMyGuanZhuRenBean;
import com.solvevex.bean.MyGauanZhuRenMore;
import com.solvevex.utils.SectionUtils;
import com.solvevex.utils.YmyLogUtils;

/**
 * 我关注的人
 */

public class MyGaunZhuRenActivity extends BaseActivity implements View.OnClickListener{

    private TextView tv_tbb_title,tv_noOrder;
    private Gson gson;
    private ImageView iv_tbb_back;
    private PullToRefreshListView lv_myguanzhuren;
    private MyGuanZhuRenAdapter adapter_guanzhuren;
    private RelativeLayout rl_nomyfans;
    /**
     * The page-1 reply; its list is the one the adapter was built with, and pull-up pages are
     * appended into it in place.
     */
    private MainMyGuanZhuRenBean mainMyGuanZhuRenBean;
    /**
     * The latest pull-up reply; only its list is read, to be copied into mainMyGuanZhuRenBean.
     */
    private MyGauanZhuRenMore myGauanZhuRenMore;
    private LinearLayout ymy_load_false_layout;
    private Button btn_reGet;
    /**
     * Last page number loaded, used by pull-up requests only, which ask for the page after it.
     * loadData always asks for page 1, and pull-down resets this to 1, so the next pull-up asks
     * for page 2.
     */
    private int pageIndex = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myguanzhuren);
        gson = new Gson();
    }
    /**
     * With a connection this fetches page 1. Without one it shows the failure layout, whose retry
     * button reaches loadData through onClick and reLoadData.
     */
    @Override
    protected void initView() {

        iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);
        tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);
        tv_tbb_title.setText("关注的人");
        lv_myguanzhuren = (PullToRefreshListView) findViewById(R.id.lv_myguanzhuren);
        lv_myguanzhuren.setMode(PullToRefreshBase.Mode.BOTH);
        ymy_load_false_layout = (LinearLayout) findViewById(R.id.ymy_load_false_layout);
        btn_reGet = (Button) ymy_load_false_layout.findViewById(R.id.btn_loadfaile_reget);
        rl_nomyfans = (RelativeLayout) findViewById(R.id.rl_nomyfans);
        tv_noOrder = (TextView) rl_nomyfans.findViewById(R.id.tv_noOrder);
        tv_noOrder.setText("您还没有关注任何人噢~");
        if (isNetConnected()){
            showLoadingView();
            loadData();
        }else{
            showToast("请检查网络连接");
            ymy_load_false_layout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops queued replies so no handler case touches the views after the activity stops.
        mhandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void setListener() {
        iv_tbb_back.setOnClickListener(this);
        btn_reGet.setOnClickListener(this);
        lv_myguanzhuren.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting first means a later pull-up asks for page 2 again, matching the fresh
                // page-1 list that this reply's adapter rebuild puts on screen.
                pageIndex = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, with pageIndex 1 this sends PageIndex "2". pageIndex only moves
                // once the rows are appended, so an empty, failed or discarded reply leaves the
                // next pull-up asking for the same page.
                SectionUtils sectionUtils = new SectionUtils(MyGaunZhuRenActivity.this);
                RequestParams params = new RequestParams();
                params.addBodyParameter("action","1008");
                params.addBodyParameter("Guid",sectionUtils.getGuid());
                params.addBodyParameter("PageIndex",(pageIndex+1)+"");
                params.addBodyParameter("PageSize","10");
                postMethod(YmyConfig.getSignUri("api/Member/UserInfo"),params,mhandler,1);
            }
        });

    }

    @Override
    protected void loadData() {
        // The loading view shown here is dismissed by handler case 0 or 9.
        showLoadingView();
        SectionUtils sectionUtils = new SectionUtils(this);
        RequestParams params = new RequestParams();
        params.addBodyParameter("action","1008");
        params.addBodyParameter("Guid",sectionUtils.getGuid());
        params.addBodyParameter("PageIndex","1");
        params.addBodyParameter("PageSize","10");
        postMethod(YmyConfig.getSignUri("api/Member/UserInfo"),params,mhandler,0);
    }

    @Override
    protected void reLoadData() {
        loadData();
    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected Object parseData(String json) {
        // Keeps a copy of each raw reply in the app's own files, then returns the unparsed text;
        // mhandler does the Gson parsing.
        YmyLogUtils.saveFileToSDCardCustomDir(json,"Mine","fanbelong.txt");
        return json;
    }
    /**
     * Built with the no-argument constructor while the activity is being constructed, so messages
     * run on that thread's looper and may update views.
     */
    Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0://正常获取网络请求数据
                    String _guanzhuren = (String) msg.obj;
                    // Each code-0 reply replaces the bean and the adapter, so any pages appended
                    // earlier are dropped and the list starts again from page 1.
                    mainMyGuanZhuRenBean = gson.fromJson(_guanzhuren,MainMyGuanZhuRenBean.class);
                    if (mainMyGuanZhuRenBean != null){
                        if ("1".equals(mainMyGuanZhuRenBean.getStatus())){//数据请求成功
                            if (mainMyGuanZhuRenBean.getData() != null){//当前是否有数据
                                // An empty first page hides the list and shows the "not following
                                // anyone" layout instead.
                                if (mainMyGuanZhuRenBean.getData().getListnew().size() == 0){//数据长度为0，置于无数据状态
                                    lv_myguanzhuren.setVisibility(View.GONE);
                                    rl_nomyfans.setVisibility(View.VISIBLE);
                                }else {
                                    rl_nomyfans.setVisibility(View.GONE);
                                    lv_myguanzhuren.onRefreshComplete();
                                    ymy_load_false_layout.setVisibility(View.GONE);
                                    adapter_guanzhuren = new MyGuanZhuRenAdapter(MyGaunZhuRenActivity.this,mainMyGuanZhuRenBean);
                                    lv_myguanzhuren.setAdapter(adapter_guanzhuren);
                                }
                            }else{
                                Toast.makeText(MyGaunZhuRenActivity.this, "暂无新数据", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            // On a non-"1" status the server's message is toasted and the list
                            // stays visible with whatever it held.
                            Toast.makeText(MyGaunZhuRenActivity.this, mainMyGuanZhuRenBean.getMsg(), Toast.LENGTH_SHORT).show();
                            lv_myguanzhuren.setVisibility(View.VISIBLE);
                            rl_nomyfans.setVisibility(View.GONE);
                        }
                    }else {
                        lv_myguanzhuren.setVisibility(View.VISIBLE);
                        rl_nomyfans.setVisibility(View.GONE);
                    }
                    // Ends the pull indicator on every code-0 path, including the empty-list and
                    // error branches that do not call it earlier.
                    lv_myguanzhuren.onRefreshComplete();
                    dissMissLoadingView();
                    break;
                case 1:
                    String _guanzhurenMore = (String) msg.obj;
                    myGauanZhuRenMore = gson.fromJson(_guanzhurenMore,MyGauanZhuRenMore.class);
                    if (myGauanZhuRenMore == null){
                        // An empty reply brings no rows; only the pull indicator is ended.
                        lv_myguanzhuren.onRefreshComplete();
                    }else if ("1".equals(myGauanZhuRenMore.getStatus())){
                        if (myGauanZhuRenMore.getData().getListnew().size() == 0){
                            Toast.makeText(MyGaunZhuRenActivity.this, "暂无新数据", Toast.LENGTH_SHORT).show();
                            dissMissLoadingView();
                            lv_myguanzhuren.onRefreshComplete();
                        }else {
                            lv_myguanzhuren.onRefreshComplete();
                            // Rows are appended only after a page-1 reply has set up the adapter;
                            // otherwise they are discarded and pageIndex stays put.
                            if (adapter_guanzhuren != null && mainMyGuanZhuRenBean != null && mainMyGuanZhuRenBean.getData() != null){
                                // This list belongs to the same bean instance the adapter was
                                // constructed with, so notifying the adapter is enough to show the
                                // appended rows.
                                mainMyGuanZhuRenBean.getData().getListnew().addAll(myGauanZhuRenMore.getData().getListnew());
                                adapter_guanzhuren.notifyDataSetChanged();
                                pageIndex++;
                            }
                        }
                    }else {
                        Toast.makeText(MyGaunZhuRenActivity.this, myGauanZhuRenMore.getMsg(), Toast.LENGTH_SHORT).show();
                        lv_myguanzhuren.onRefreshComplete();
                    }
                    break;
                // On a network error the pull and loading indicators are ended, and the failure
                // layout with its retry button is shown.
                case 9://网络异常情况下的回调
                    lv_myguanzhuren.onRefreshComplete();
                    dissMissLoadingView();
                    ymy_load_false_layout.setVisibility(View.VISIBLE);
                    showToast("网络错误，请稍后重试！");
                    break;
            }
        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_tbb_back:
                finish();
                break;
            case R.id.btn_loadfaile_reget:
                reLoadData();
                break;
        }
    }
}
