/*
 * Shows the users that one user follows as a paged pull-to-refresh list; the followed-by id comes
 * from the "_kolId" extra. loadData posts action 9039 for page PageIndex, tagged 0, and pull-up
 * posts the following page, tagged 1. mHandler handles both: case 0 parses a
 * SuperDetailedGuanZhuRenBean and sets a new UserGuanZhuRenAdapter on it, and case 1 appends a
 * Super_GuanZhuRenMore page into that bean's attention list. PageIndex is shared paging state:
 * pull-down and onRestart reset it to 1, pull-up raises it, and a next-page reply with a failure
 * status lowers it.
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
import com.solvevex.adapter.UserGuanZhuRenAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.SuperDetailedGuanZhuRenBean;
import com.solvevex.bean.Super_GuanZhuRenMore;
import com.solvevex.utils.SectionUtils;

/**
 * @Description TA关注的人
 */
public class SuperDetailedGuanZhuRenActivity extends BaseActivity implements View.OnClickListener{
    private ImageView iv_tbb_back;
    private TextView tv_tbb_title;
    private PullToRefreshListView superdetailed_guanzhuren;
    private UserGuanZhuRenAdapter adpater_gzr;
    /**
     * Holds the page-1 reply, and the adapter is built on it; case 1 extends its attention list in
     * place and pull-down empties it in place.
     */
    private SuperDetailedGuanZhuRenBean dgzrb;
    /**
     * Holds only the most recent next-page reply; its entries are copied into dgzrb.
     */
    private Super_GuanZhuRenMore super_guanzhurenMore;
    /**
     * Id of the user whose followed users are listed, read from the "_kolId" extra; it stays null
     * when there are no extras.
     */
    private String _kolId;
    private LinearLayout ymy_load_false_layout;
    private RelativeLayout rl_nomyfans;
    private TextView tv_noOrder;
    private Button btn_reGet;
    private Gson gson;
    /**
     * Page number sent as PageIndex, starting at 1. For example, after pages 1 and 2 it is 2, and
     * a failure status on page 3 returns it from 3 to 2.
     */
    private int PageIndex=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_superdetailedguanzhuderen);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            _kolId = bundle.getString("_kolId");
        }
        // When offline, no request is sent and the load-failure layout appears; its retry button
        // leads to reLoadData.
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
        // Starts again from page 1, since the reply arrives as case 0 and replaces the whole list.
        PageIndex=1;
        loadData();
    }

    @Override
    protected void initView() {
        iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);
        tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);
        tv_tbb_title.setText("关注的人");

        ymy_load_false_layout = (LinearLayout) findViewById(R.id.ymy_load_false_layout);
        // The retry button is found inside the failure layout, not in the whole window.
        btn_reGet = (Button) ymy_load_false_layout.findViewById(R.id.btn_loadfaile_reget);

        rl_nomyfans = (RelativeLayout) findViewById(R.id.rl_nomyfans);
        tv_noOrder = (TextView) rl_nomyfans.findViewById(R.id.tv_noOrder);
        tv_noOrder.setText("TA还没有关注任何人噢~");

        superdetailed_guanzhuren = (PullToRefreshListView) findViewById(R.id.superdetailed_guanzhuren);
        // BOTH turns on pull-down, which reloads from page 1, and pull-up, which fetches the next
        // page; both callbacks are set in setListener.
        superdetailed_guanzhuren.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes queued replies so none is handled while stopped; onRestart reloads page 1
        // afterwards.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Routes results by what: 9 for a network error, 0 for a first-page reply and 1 for a
     * next-page reply. The JSON text arrives in msg.obj for 0 and 1.
     */
    Handler mHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // On a network error, ends the spinner and pull indicator, then shows the retry
                // layout and a toast.
                case 9:
                    dissMissLoadingView();
                    superdetailed_guanzhuren.onRefreshComplete();
                    ymy_load_false_layout.setVisibility(View.VISIBLE);
                    showToast("网络错误，请稍后重试！");
                    break;
                case 0:
                    String _fans = (String) msg.obj;
                    // Stored in a field because case 1 reuses this instance to parse later pages.
                    gson = new Gson();
                    dgzrb = gson.fromJson(_fans,SuperDetailedGuanZhuRenBean.class);

                    if(dgzrb != null){
                        // Only status "1" counts as success; anything else shows the server
                        // message and the empty view.
                        if("1".equals(dgzrb.getStatus())){
                            // An empty first page shows the no-followed-users view instead of the
                            // list.
                            if(dgzrb.getData().getAttentionlist().size()==0){
                                superdetailed_guanzhuren.setVisibility(View.GONE);
                                rl_nomyfans.setVisibility(View.VISIBLE);
                            }else{
                                superdetailed_guanzhuren.onRefreshComplete();
                                superdetailed_guanzhuren.setVisibility(View.VISIBLE);
                                ymy_load_false_layout.setVisibility(View.GONE);
                                rl_nomyfans.setVisibility(View.GONE);
                                // A fresh adapter replaces any earlier one, so after a reload only
                                // this page is shown.
                                adpater_gzr = new UserGuanZhuRenAdapter(SuperDetailedGuanZhuRenActivity.this,dgzrb);
                                superdetailed_guanzhuren.setAdapter(adpater_gzr);
                            }
                        }else{
                            Toast.makeText(SuperDetailedGuanZhuRenActivity.this,dgzrb.getMsg(),Toast.LENGTH_SHORT).show();
                            superdetailed_guanzhuren.setVisibility(View.GONE);
                            rl_nomyfans.setVisibility(View.VISIBLE);
                        }
                    }else{
                        superdetailed_guanzhuren.setVisibility(View.GONE);
                        rl_nomyfans.setVisibility(View.VISIBLE);
                    }
                    // Runs after every branch of case 0, so the spinner and pull indicator stop
                    // whichever way parsing went.
                    dissMissLoadingView();
                    superdetailed_guanzhuren.onRefreshComplete();
                    break;
                // Tag 1 is only used after pull-up finds a non-null adapter, so gson, dgzrb and
                // adpater_gzr come from an earlier case 0.
                case 1:
                    String _jingxuanbiji = (String) msg.obj;
                    super_guanzhurenMore = gson.fromJson(_jingxuanbiji,Super_GuanZhuRenMore.class);
                    if("1".equals(super_guanzhurenMore.getStatus())){
                        // An empty next page means the list has reached its end; the shown rows
                        // stay as they are.
                        if(super_guanzhurenMore.getData().getAttentionlist().size()==0){
                            Toast.makeText(SuperDetailedGuanZhuRenActivity.this,"暂无新数据！",Toast.LENGTH_SHORT).show();
                            superdetailed_guanzhuren.onRefreshComplete();
                        }else{
                            superdetailed_guanzhuren.onRefreshComplete();
                            dissMissLoadingView();
                            // Adds the new entries to the bean behind the adapter. For example, 20
                            // existing plus 15 new give 35 rows once notifyDataSetChanged runs.
                            dgzrb.getData().getAttentionlist().addAll(super_guanzhurenMore.getData().getAttentionlist());
                            adpater_gzr.notifyDataSetChanged();
                        }
                    }else{
                        Toast.makeText(SuperDetailedGuanZhuRenActivity.this,super_guanzhurenMore.getMsg(),Toast.LENGTH_SHORT).show();
                        superdetailed_guanzhuren.onRefreshComplete();
                        // Going back one page makes the next pull-up ask for the page that just
                        // failed.
                        PageIndex--;
                    }
                    break;

            }
        }
    };

    @Override
    protected void setListener() {
        iv_tbb_back.setOnClickListener(this);
        btn_reGet.setOnClickListener(this);
        // OnRefreshListener2 splits the two pull directions from Mode.BOTH into separate
        // callbacks.
        superdetailed_guanzhuren.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {//刷新
                PageIndex=1;
                // nothing loaded yet when the first request failed
                if(dgzrb != null){
                    // Empties the shown list in place and redraws it first, so stale rows
                    // disappear while page 1 is fetched.
                    dgzrb.getData().getAttentionlist().clear();
                }
                if(adpater_gzr != null){
                    adpater_gzr.notifyDataSetChanged();
                }
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {//加载更多
                // nothing shown yet, so the first page is fetched instead
                if(adpater_gzr == null){
                    loadData();
                    return;
                }
                // Incremented before the request so it asks for the page after the last loaded
                // one; for example, 2 becomes 3.
                PageIndex++;
                SectionUtils sectionUtils = new SectionUtils(SuperDetailedGuanZhuRenActivity.this);
                // When SectionUtils has a guid, it is added as UserGuid; without one, only action,
                // KolUserGuid and PageIndex are sent.
                if(sectionUtils.getGuid() != null){
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("action","9039");
                    params.addBodyParameter("UserGuid",sectionUtils.getGuid());
                    params.addBodyParameter("KolUserGuid",_kolId);
                    params.addBodyParameter("PageIndex", "" + PageIndex);
                    // Tag 1 sends this reply to case 1, which appends to the list rather than
                    // rebuilding it.
                    postMethod(YmyConfig.getSignUri("api/ExportWorld/ExportWorldModel"),params,mHandler,new int[]{1});
                }else{
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("action","9039");
                    params.addBodyParameter("PageIndex", "" + PageIndex);
                    params.addBodyParameter("KolUserGuid",_kolId);
                    postMethod(YmyConfig.getSignUri("api/ExportWorld/ExportWorldModel"), params, mHandler, new int[]{1});
                }
            }
        });
    }

    /**
     * Sends action 9039 for page PageIndex with tag 0, so case 0 replaces the list with the reply.
     * Callers wanting the first page set PageIndex to 1 beforehand.
     */
    @Override
    protected void loadData() {
        showLoadingView();
        RequestParams params = new RequestParams();
        SectionUtils sectionUtils = new SectionUtils(SuperDetailedGuanZhuRenActivity.this);
        if(sectionUtils.getGuid() != null){
            params.addBodyParameter("action","9039");
            params.addBodyParameter("UserGuid",sectionUtils.getGuid());
            params.addBodyParameter("KolUserGuid",_kolId);
            params.addBodyParameter("PageIndex", "" + PageIndex);
            postMethod(YmyConfig.getSignUri("api/ExportWorld/ExportWorldModel"),params,mHandler,new int[]{0});
        }else{
            params.addBodyParameter("action","9039");
            params.addBodyParameter("KolUserGuid",_kolId);
            params.addBodyParameter("PageIndex", "" + PageIndex);
            postMethod(YmyConfig.getSignUri("api/ExportWorld/ExportWorldModel"), params, mHandler, new int[]{0});
        }
    }

    /**
     * Reached from the retry button; re-sends the tag-0 request for whatever PageIndex currently
     * holds.
     */
    @Override
    protected void reLoadData() {
        loadData();
    }

    /**
     * Next pages come from onPullUpToRefresh, so this hook has no body.
     */
    @Override
    protected void loadMoreData() {

    }

    /**
     * Passes the reply text through unchanged; mHandler does the JSON parsing.
     */
    @Override
    protected Object parseData(String result) {
        return result;
    }

    /**
     * Back closes the activity, and the retry button triggers a reload.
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
