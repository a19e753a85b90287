/*
 * Shows one user's fans as a paged pull-to-refresh list; the user id comes from the "_kolId"
 * extra. loadData posts action 9038 for page PageIndex, tagged 0, and pull-up posts the following
 * page, tagged 1. mHandler receives both replies: case 0 builds a SuperDetailedFansBean and a new
 * UserFansAdapter on it, and case 1 appends a Super_fansMore page into that bean's fan list.
 * PageIndex is the shared paging state: pull-down and onRestart reset it to 1, pull-up raises it,
 * and a failed next-page reply lowers it again. Pull-up sends a tag-1 request only after case 0
 * has set the adapter, so case 1 can use the gson and sdf set there.
 */
package com.solvevex.activity;

import android.os.Bundle;
import android.os.Handler;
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
import com.solvevex.adapter.UserFansAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.SuperDetailedFansBean;
import com.solvevex.bean.Super_fansMore;
import com.solvevex.utils.SectionUtils;

/**
 * @Description TA的粉丝
 */
public class SuperDetailedFansActivity extends BaseActivity implements View.OnClickListener{

    private ImageView iv_tbb_back;
    private TextView tv_tbb_title;
    private LinearLayout ymy_load_false_layout;
    private RelativeLayout rl_nomyfans;
    private TextView tv_noOrder;
    private Button btn_reGet;

    private PullToRefreshListView listView_superfans;
    private UserFansAdapter adpater_fans;
    /**
     * Holds the page-1 reply, and the adapter is built on it; case 1 grows its fan list in place
     * and pull-down clears it in place.
     */
    private SuperDetailedFansBean sdf;
    /**
     * Holds only the latest next-page reply, whose items are copied into sdf, so nothing here has
     * to survive between pages.
     */
    private Super_fansMore super_fansMore;
    private Gson gson;
    /**
     * Id of the user whose fans are listed, taken from the "_kolId" extra; it stays null when the
     * Intent carries no extras.
     */
    private String _kolId;
    /**
     * Page number sent as PageIndex, starting at 1. For example, two pull-ups after the first page
     * make it 3, and a failed reply for page 3 steps it back to 2, so the next pull-up asks for 3
     * again.
     */
    private int PageIndex=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_superdetailedfans);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            _kolId = bundle.getString("_kolId");
        }
        // When offline, no request is made and the load-failure layout is shown instead; its
        // button later calls reLoadData.
        if(isNetConnected()){
            showLoadingView();
            loadData();
        }else{
            showToast("请检查网络连接");
            ymy_load_false_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from page 1, because case 0 rebuilds the list from the page it carries.
        PageIndex=1;
        loadData();
    }

    @Override
    protected void initView() {
        iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);
        tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);
        tv_tbb_title.setText("TA的粉丝");

        ymy_load_false_layout = (LinearLayout) findViewById(R.id.ymy_load_false_layout);
        // The retry button is looked up inside the failure layout, not in the whole window.
        btn_reGet = (Button) ymy_load_false_layout.findViewById(R.id.btn_loadfaile_reget);

        rl_nomyfans = (RelativeLayout) findViewById(R.id.rl_nomyfans);
        tv_noOrder = (TextView) rl_nomyfans.findViewById(R.id.tv_noOrder);
        tv_noOrder.setText("TA还没有任何粉丝噢~");

        listView_superfans = (PullToRefreshListView) findViewById(R.id.superdetailed_fans);
        // BOTH enables pull-down, which refreshes from page 1, and pull-up, which loads the next
        // page; both are handled in setListener.
        listView_superfans.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops pending replies so none is handled while the activity is stopped; onRestart then
        // fetches page 1 again.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Dispatches request outcomes by what: 9 is a network error, 0 a first-page reply and 1 a
     * next-page reply. For 0 and 1, msg.obj is the raw JSON string.
     */
    Handler mHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // On a network error, stops the spinner and the pull indicator and shows the retry
                // layout.
                case 9:
                    dissMissLoadingView();
                    ymy_load_false_layout.setVisibility(View.VISIBLE);
                    listView_superfans.onRefreshComplete();
                    showToast("网络错误，请稍后重试！");
                    break;
                case 0:
                    String _fans = (String) msg.obj;
                    // The Gson is kept in a field because case 1 parses its reply with this same
                    // instance.
                    gson = new Gson();
                    sdf = gson.fromJson(_fans,SuperDetailedFansBean.class);

                    if(sdf != null){
                        // Status "1" means success. Any other status shows the server's message
                        // together with the empty view.
                        if("1".equals(sdf.getStatus())){
                            // An empty first page shows the no-fans view in place of the list.
                            if(sdf.getData().getFanslist().size()==0){
                                listView_superfans.setVisibility(View.GONE);
                                rl_nomyfans.setVisibility(View.VISIBLE);
                            }else{
                                listView_superfans.onRefreshComplete();
                                listView_superfans.setVisibility(View.VISIBLE);
                                rl_nomyfans.setVisibility(View.GONE);
                                ymy_load_false_layout.setVisibility(View.GONE);
                                // A new adapter replaces any earlier one, so a reload shows only
                                // this page's rows.
                                adpater_fans = new UserFansAdapter(SuperDetailedFansActivity.this,sdf);
                                listView_superfans.setAdapter(adpater_fans);
                            }
                        }else{
                            Toast.makeText(SuperDetailedFansActivity.this,sdf.getMsg(),Toast.LENGTH_SHORT).show();
                            listView_superfans.setVisibility(View.GONE);
                            rl_nomyfans.setVisibility(View.VISIBLE);
                        }
                    }else{
                        listView_superfans.setVisibility(View.GONE);
                        rl_nomyfans.setVisibility(View.VISIBLE);
                    }
                    // Runs after every branch of case 0, so the pull indicator and spinner stop
                    // whatever the outcome.
                    listView_superfans.onRefreshComplete();
                    dissMissLoadingView();
                    break;
                // Tag-1 requests are sent only after pull-up has found a non-null adapter, so
                // gson, sdf and adpater_fans were already set by an earlier case 0.
                case 1:
                    String _jingxuanbiji = (String) msg.obj;
                    super_fansMore = gson.fromJson(_jingxuanbiji,Super_fansMore.class);
                    if(super_fansMore == null){
                        // An empty reply brings no page, so the same page is asked for next time.
                        PageIndex--;
                        listView_superfans.onRefreshComplete();
                    }else if("1".equals(super_fansMore.getStatus())){
                        // An empty next page means there are no more fans; the shown list is left
                        // unchanged.
                        if(super_fansMore.getData().getFanslist().size()==0){
                            Toast.makeText(SuperDetailedFansActivity.this,"暂无新数据！",Toast.LENGTH_SHORT).show();
                            listView_superfans.onRefreshComplete();
                        }else{
                            listView_superfans.onRefreshComplete();
                            dissMissLoadingView();
                            // Appends into the bean the adapter was built on. For example, 20
                            // shown rows plus 20 new ones give 40 rows after notifyDataSetChanged.
                            sdf.getData().getFanslist().addAll(super_fansMore.getData().getFanslist());
                            adpater_fans.notifyDataSetChanged();
                        }
                    }else{
                        Toast.makeText(SuperDetailedFansActivity.this,super_fansMore.getMsg(),Toast.LENGTH_SHORT).show();
                        // On a failure status, steps back so the failed page is asked for again on
                        // the next pull-up.
                        PageIndex--;
                        listView_superfans.onRefreshComplete();
                    }
                    break;

            }
        }
    };

    @Override
    protected void setListener() {
        iv_tbb_back.setOnClickListener(this);
        btn_reGet.setOnClickListener(this);
        // OnRefreshListener2 gives a separate callback for each of the two pull directions that
        // Mode.BOTH enables.
        listView_superfans.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {//刷新
                PageIndex=1;
                // nothing loaded yet when the first request failed
                if(sdf != null){
                    // Clears the shown list in place and redraws it before the request, so the old
                    // rows vanish while page 1 loads.
                    sdf.getData().getFanslist().clear();
                }
                if(adpater_fans != null){
                    adpater_fans.notifyDataSetChanged();
                }
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {//加载更多
                // nothing shown yet, so the first page is fetched instead
                if(adpater_fans == null){
                    loadData();
                    return;
                }
                // Raised before the request is built, so the page after the last one loaded is
                // asked for; for example, 1 becomes 2.
                PageIndex++;
                SectionUtils sectionUtils = new SectionUtils(SuperDetailedFansActivity.this);
                // When SectionUtils has a guid, it is sent as UserGuid; otherwise the request
                // carries only action, KolUserGuid and PageIndex.
                if(sectionUtils.getGuid() != null){
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("action","9038");
                    params.addBodyParameter("UserGuid",sectionUtils.getGuid());
                    params.addBodyParameter("KolUserGuid",_kolId);
                    params.addBodyParameter("PageIndex", "" + PageIndex);
                    // Tag 1 routes the reply to case 1, which appends rows instead of replacing
                    // them.
                    postMethod(YmyConfig.getSignUri("api/ExportWorld/ExportWorldModel"),params,mHandler,new int[]{1});
                }else{
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("action","9038");
                    params.addBodyParameter("PageIndex", "" + PageIndex);
                    params.addBodyParameter("KolUserGuid",_kolId);
                    postMethod(YmyConfig.getSignUri("api/ExportWorld/ExportWorldModel"), params, mHandler, new int[]{1});
                }
            }
        });
    }

    /**
     * Requests page PageIndex with action 9038 and tag 0, so case 0 replaces the whole list with
     * the reply. Callers that need a full reload set PageIndex to 1 first.
     */
    @Override
    protected void loadData() {
        showLoadingView();
        RequestParams params = new RequestParams();
        SectionUtils sectionUtils = new SectionUtils(SuperDetailedFansActivity.this);
        if(sectionUtils.getGuid() != null){
            params.addBodyParameter("action","9038");
            params.addBodyParameter("UserGuid",sectionUtils.getGuid());
            params.addBodyParameter("KolUserGuid",_kolId);
            params.addBodyParameter("PageIndex", "" + PageIndex);
            postMethod(YmyConfig.getSignUri("api/ExportWorld/ExportWorldModel"),params,mHandler,new int[]{0});
        }else{
            params.addBodyParameter("action","9038");
            params.addBodyParameter("KolUserGuid",_kolId);
            params.addBodyParameter("PageIndex", "" + PageIndex);
            postMethod(YmyConfig.getSignUri("api/ExportWorld/ExportWorldModel"), params, mHandler, new int[]{0});
        }
    }

    /**
     * The retry button on the failure layout lands here and re-sends the tag-0 request for the
     * current PageIndex.
     */
    @Override
    protected void reLoadData() {
        loadData();
    }

    /**
     * Next pages are requested in onPullUpToRefresh, so this hook does nothing.
     */
    @Override
    protected void loadMoreData() {

    }

    /**
     * Returns the reply text unchanged; JSON parsing happens in mHandler.
     */
    @Override
    protected Object parseData(String result) {
        return result;
    }

    /**
     * Back finishes the activity, and the retry button reloads the list.
     */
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
