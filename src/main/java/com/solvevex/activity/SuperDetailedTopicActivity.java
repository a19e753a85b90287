/*
 * Fetches and shows in a grid the topics of the user whose id arrives as the "_kolId" extra.
 * onCreate reads that extra, then either starts loading or, without a network, shows the failure
 * panel. loadData posts a signed request whose reply comes back through mHandler. The handler
 * parses the JSON into st and switches between the grid, the empty-state panel and the failure
 * panel. The grid's click listener reads the same st to open the tapped topic's detail screen with
 * its ClassID.
 */
package com.solvevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.adapter.UserTopicAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.Super_TopicData;
import com.solvevex.utils.SectionUtils;

public class SuperDetailedTopicActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_tbb_back;
    private TextView tv_tbb_title;
    //加载失败
    private LinearLayout ymy_load_false_layout;
    private Button btn_reGet;

    private GridView allhuiti_mgridView;
    //无数据提示
    private RelativeLayout rl_nomyfans;
    private TextView tv_noOrder;

    /**
     * Owner of the topics to list; stays null when the intent carries no extras, and is then sent
     * unchanged as KolUserGuid.
     */
    private String _kolId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_superdetailedtopic);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            _kolId = bundle.getString("_kolId");
        }

        if (isNetConnected()) {
            showLoadingView();
            loadData();
        } else {
            showToast("请检查网络连接");
            ymy_load_false_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Reloads each time the activity returns from being stopped, for example after the topic
        // detail screen closes, and skips the network check that onCreate makes.
        loadData();
    }

    @Override
    protected void initView() {
        iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);
        tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);
        tv_tbb_title.setText("关注话题");
        //加载失败初始化
        ymy_load_false_layout = (LinearLayout) findViewById(R.id.ymy_load_false_layout);
        //重新加载
        btn_reGet = (Button) ymy_load_false_layout.findViewById(R.id.btn_loadfaile_reget);

        //无数据提示
        rl_nomyfans = (RelativeLayout) findViewById(R.id.rl_nomyfans);
        tv_noOrder = (TextView) rl_nomyfans.findViewById(R.id.tv_noOrder);
        tv_noOrder.setText("TA还没有任何话题噢~");

        //话题列表
        allhuiti_mgridView = (GridView) findViewById(R.id.allhuiti_mgridView);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Discards replies still queued on mHandler once the screen stops, so they are not applied
        // while hidden; onRestart asks for fresh data anyway.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void setListener() {
        iv_tbb_back.setOnClickListener(this);
        btn_reGet.setOnClickListener(this);
        allhuiti_mgridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent_topic = new Intent();
                Bundle bundle_topic = new Bundle();
                // The grid position indexes st's list directly, because the adapter shown was
                // built from that same st object.
                bundle_topic.putString("ClassID", st.getData().getList().get(position).getClassID());
                intent_topic.putExtras(bundle_topic);
                intent_topic.setClass(SuperDetailedTopicActivity.this, SuperHuitiDetailedActivity.class);
                startActivity(intent_topic);
            }
        });
    }

    @Override
    protected void loadData() {
        // Showing the loading view here covers every path into a load, including onRestart and the
        // retry button.
        showLoadingView();
        RequestParams params = new RequestParams();
        SectionUtils sectionUtils = new SectionUtils(this);
        params.addBodyParameter("action", "9013");

        // Logged-out viewers still send the UserGuid field, just empty, rather than leaving it
        // out.
        if (isLogin()) {
            params.addBodyParameter("UserGuid", sectionUtils.getGuid());
        } else {
            params.addBodyParameter("UserGuid", "");
        }
        params.addBodyParameter("KolUserGuid", _kolId);
        // The 0 passed here is the code that the handler's case 0 takes as this reply.
        postMethod(YmyConfig.getSignUri("api/ExportWorld/TitleModel"), params, mHandler, new int[]{0});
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
        // Returns the raw string unchanged; Gson parsing happens in mHandler instead.
        return json;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tbb_back:
                finish();
                break;
            case R.id.btn_loadfaile_reget:
                reLoadData();
                break;
        }
    }

    /**
     * Last parsed response, replaced by each reply in the handler and read by the grid click
     * listener.
     */
    private Super_TopicData st;

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:// 获取话题
                    String _topic = (String) msg.obj;
                    Gson gson = new Gson();
                    // Gson gives null for empty input, which falls through to the empty-state
                    // panel below.
                    st = gson.fromJson(_topic, Super_TopicData.class);
                    if (st != null) {
                        // Status "1" means success; any other status toasts the server's message
                        // and shows the empty-state panel instead of the grid.
                        if("1".equals(st.getStatus())){
                            // An empty list hides the grid and shows the "no topics" panel,
                            // leaving the failure panel as it was.
                            if (st.getData().getList().size() == 0) {
                                allhuiti_mgridView.setVisibility(View.GONE);
                                rl_nomyfans.setVisibility(View.VISIBLE);
                            } else {
                                ymy_load_false_layout.setVisibility(View.GONE);
                                rl_nomyfans.setVisibility(View.GONE);
                                allhuiti_mgridView.setVisibility(View.VISIBLE);
                                // Each successful load builds a fresh adapter from the new st,
                                // including reloads from onRestart.
                                UserTopicAdapter adapter_topic = new UserTopicAdapter(SuperDetailedTopicActivity.this, st);
                                allhuiti_mgridView.setAdapter(adapter_topic);
                            }
                        }else {
                            Toast.makeText(SuperDetailedTopicActivity.this, st.getMsg(), Toast.LENGTH_SHORT).show();
                            allhuiti_mgridView.setVisibility(View.GONE);
                            rl_nomyfans.setVisibility(View.VISIBLE);
                        }
                    } else {
                        allhuiti_mgridView.setVisibility(View.GONE);
                        rl_nomyfans.setVisibility(View.VISIBLE);
                    }

                    // Every outcome of case 0 ends by hiding the loading view.
                    dissMissLoadingView();
                    break;
                case 9: //网络错误
                    dissMissLoadingView();
                    // Shows the failure panel, whose retry button calls reLoadData through
                    // onClick.
                    ymy_load_false_layout.setVisibility(View.VISIBLE);
                    showToast("网络错误，请稍后重试！");
                    break;
            }
        }
    };
}
