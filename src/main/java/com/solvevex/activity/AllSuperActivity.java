/*
 * Shows a row of tag tabs and a pull-to-refresh list of entries from the ExportWorld endpoint,
 * filtered by the selected tag. One initial request returns both the tag list and the first
 * content page. Tag clicks and pull-down then fetch page 1 for the current tag, and pull-up
 * fetches the next page and appends it. Every reply arrives on mhandler under the int passed to
 * postMethod: 0 for the initial load, 1 for a reload, 2 for more rows and 9 for a failed request.
 * The handler keeps Tag, PageIndex, allSuperContentBean and adapter_content in step. A login event
 * reloads the list so requests carry the user's guid.
 */
package com.solvevex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.adapter.AllSuperAdapter;
import com.solvevex.adapter.SuperQuanBuAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.app.event.LoginEvent;
import com.solvevex.bean.Super_AllSuperBean;
import com.solvevex.bean.Super_AllSuperContentBean;
import com.solvevex.bean.Super_AllSuperMore;
import com.solvevex.utils.SectionUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllSuperActivity extends BaseActivity implements View.OnClickListener {

    //全部tag的scrollview上的linearlayout
    private LinearLayout allKindLayout = null;

    private PullToRefreshListView listView_context; //内容的listview

    private Gson gson;

    private ImageView iv_tbb_back; //返回箭头

    private TextView tv_tbb_title; //标题

    private SuperQuanBuAdapter adapter_content;

    private AllSuperAdapter adapter_title;

    /**
     * Tags and status from the latest initial response; message 0 replaces it on each successful
     * load.
     */
    private Super_AllSuperBean allSuperBean ;

    /**
     * Content bean whose list is on screen. Message 0 and a non-empty message 1 replace it, and
     * message 2 appends to its list in place.
     */
    private Super_AllSuperContentBean allSuperContentBean;

    private Super_AllSuperMore allSuperMore;

    /**
     * 1-based number of the last content page requested. Example: after the first page, a pull-up
     * sets it to 2 and asks for page 2. If that request fails, message 9 brings it back to 1, so
     * the next pull-up asks for page 2 again.
     */
    private int PageIndex=1;

    /**
     * Id of the selected tag, sent as KOLTagsId. The default "0" matches the id of the entry that
     * initAllKindItem puts first, so it agrees with the tab that is checked by default.
     */
    private String Tag="0";

    private SectionUtils sectionUtils;

    /**
     * Failure panel. It is shown when a load fails or starts offline, and hidden after a
     * successful response with data.
     */
    private LinearLayout ymy_load_false_layout;

    private Button btn_reGet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allsuper);
        // Paired with the unregister in onDestroy, so LoginEvent posts reach loginResult for the
        // activity's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        listView_context = (PullToRefreshListView) findViewById(R.id.listView_context);

        iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);

        tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);

        tv_tbb_title.setText("全部达人");

        ymy_load_false_layout = (LinearLayout) findViewById(R.id.ymy_load_false_layout);
        btn_reGet = (Button)ymy_load_false_layout.findViewById(R.id.btn_loadfaile_reget);

        allKindLayout = (LinearLayout)findViewById(R.id.all_kind_scroll);

        // needed by the retry button even when starting offline
        sectionUtils = new SectionUtils(this);
        gson = new Gson();
        if (isNetConnected()){
            loadData();
        }else {
            Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
            ymy_load_false_layout.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Runs on the main thread. On a successful login it starts a list refresh, so the next request
     * sends the user's guid instead of an empty one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginResult(LoginEvent event) {
        if (event.isLogin()) {
           listView_context.setRefreshing();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Drops every queued response message, so a reply that arrives while the activity is
        // stopped never touches its views.
        mhandler.removeCallbacksAndMessages(null);
    }

    //获取最上面全部tag标签，生成view布局
    private void initAllKindItem(final List<Super_AllSuperBean.TaglistData> allSuperBean){
        allKindLayout.removeAllViews();//先清空子view

        // The entry is inserted into the caller's list, which is the taglist held by allSuperBean,
        // so every index below counts it. For server tags A and B, index 0 is this entry, 1 is A
        // and 2 is B.
        Super_AllSuperBean.TaglistData tagall = (new Super_AllSuperBean()).new TaglistData("0","全部");
        allSuperBean.add(0,tagall);

        for (int i = 0; i < allSuperBean.size(); i++) {
            View  view =  LayoutInflater.from(this).inflate(R.layout.all_super_item,null);
            CheckBox textView =(CheckBox) view.findViewById(R.id.all_super_chec_item);
            textView.setChecked(false);
            textView.setText(allSuperBean.get(i).getTagsname());
            // The position stored here is read back on click to find both the list entry and the
            // matching child view, which line up because children are added in list order.
            textView.setTag(i);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    // Switching tag resets paging and reloads page 1 for the new id. The adapter
                    // that setPullToRefresh needs already exists, because this row is only built
                    // inside the message 0 that creates it.
                    Tag=allSuperBean.get(pos).getId();
                    setPullToRefresh();
                    // A CheckBox flips its own state when clicked, so all tabs are cleared and the
                    // clicked one is set again. This keeps exactly one tab checked, even when the
                    // already checked tab is clicked.
                    for (int i = 0; i < allKindLayout.getChildCount(); i++) {
                        View item = allKindLayout.getChildAt(i);
                        CheckBox checkBox = (CheckBox)item.findViewById(R.id.all_super_chec_item);
                        checkBox.setChecked(false);
                    }
                    View item = allKindLayout.getChildAt(pos);
                    CheckBox checkBox = (CheckBox)item.findViewById(R.id.all_super_chec_item);
                    checkBox.setChecked(true);


                }
            });
            allKindLayout.addView(view);
        }
        //设置第一个tab为默认显示
        View item = allKindLayout.getChildAt(0);
        CheckBox checkBox = (CheckBox)item.findViewById(R.id.all_super_chec_item);
        checkBox.setChecked(true);
    }



    @Override
    protected void setListener() {
        // BOTH lets the list be pulled from the top to reload and from the bottom to load the next
        // page.
        listView_context.setMode(PullToRefreshBase.Mode.BOTH);
        listView_context.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no adapter yet, no message 0 has succeeded, so the full initial load is
                // repeated instead of a tag reload.
                PageIndex = 1;
                if (adapter_content == null) {
                    loadData();
                    return;
                }
                // Needs allSuperContentBean and adapter_content, which are set by a successful
                // case 0 response.
                allSuperContentBean.getData().getList().clear();
                adapter_content.notifyDataSetChanged();
                setPullToRefresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number is raised before the request. Message 9 undoes this on failure,
                // while a successful but empty page leaves it raised.
                PageIndex+=1;
                RequestParams params_title = new RequestParams();
                params_title.addBodyParameter("action", "9031");
                params_title.addBodyParameter("KOLTagsId", Tag);
                // Signed-out users send an empty UserGuid rather than leaving the parameter out.
                if (isLogin()){
                    params_title.addBodyParameter("UserGuid", sectionUtils.getGuid());
                }else {
                    params_title.addBodyParameter("UserGuid", "");
                }
                params_title.addBodyParameter("PageIndex",PageIndex+"");
                // The reply is handled as message 2, which appends to the current list.
                postMethod(YmyConfig.getSignUri("api/ExportWorld/ExportWorldModel"), params_title, mhandler, new int[]{2});
            }
        });

        iv_tbb_back.setOnClickListener(this);
        // Both clicks go to onClick, which tells them apart by view id.
        btn_reGet.setOnClickListener(this);
    }

    /**
     * 更新数据
     */
    private void setPullToRefresh(){

        // Resets to page 1 and empties the shown list before asking, so the old tag's rows
        // disappear at once. Callers must already have a non-null adapter_content and
        // allSuperContentBean.
        PageIndex=1;
        allSuperContentBean.getData().getList().clear();
        adapter_content.notifyDataSetChanged();
        RequestParams params_title = new RequestParams();
        params_title.addBodyParameter("action", "9031");
        params_title.addBodyParameter("KOLTagsId", Tag);
        if (isLogin()){
            params_title.addBodyParameter("UserGuid", sectionUtils.getGuid());
        }else {
            params_title.addBodyParameter("UserGuid", "");
        }
        params_title.addBodyParameter("PageIndex",PageIndex+"");
        // The reply is handled as message 1, which replaces the content bean.
        postMethod(YmyConfig.getSignUri("api/ExportWorld/ExportWorldModel"), params_title, mhandler, new int[]{1});
    }


    @Override
    protected void loadData() {
        // Full load: action 9030 without a tag returns the tags and the first content page in one
        // body, so a single reply feeds both the tab row and the list.
        showLoadingView();
        RequestParams params = new RequestParams();
        if (isLogin()){
            params.addBodyParameter("UserGuid", sectionUtils.getGuid());
        }else {
            params.addBodyParameter("UserGuid", "");
        }
        params.addBodyParameter("action", "9030");
        params.addBodyParameter("PageIndex", 1+"");
        postMethod(YmyConfig.getSignUri("api/ExportWorld/ExportWorldModel"),params, mhandler, new int[]{0});

    }

    @Override
    protected void reLoadData() {
        // The retry button lands here, so a retry redoes the full initial load and the tab row is
        // rebuilt too.
        loadData();
    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected Object parseData(String result) {
        // Keeps the reply as text; every handler case casts msg.obj to String and parses it with
        // its own bean type.
        return result;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_tbb_back:
                finish();
                break;
            case R.id.btn_loadfaile_reget:
                reLoadData();
                break;
        }
    }



    Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 0:
                    String _result = (String) msg.obj;
                    // The same JSON is read twice: once for the status and tags, and once for the
                    // content list the adapter shows.
                    allSuperBean = gson.fromJson(_result, Super_AllSuperBean.class);
                    allSuperContentBean = gson.fromJson(_result, Super_AllSuperContentBean.class);
                    // Only status "1" counts as success; any other value shows the failure panel
                    // and the server's message.
                    if ("1".equals(allSuperBean.getStatus())) {
                        if (allSuperBean.getData().getTaglist().size() == 0){
                            listView_context.onRefreshComplete();
                            dissMissLoadingView();
                            Toast.makeText(AllSuperActivity.this, "暂无新数据", Toast.LENGTH_SHORT).show();
                        }else {
                            dissMissLoadingView();
                            ymy_load_false_layout.setVisibility(View.GONE);
                            listView_context.onRefreshComplete();
                            initAllKindItem(allSuperBean.getData().getTaglist());
                        }
                        // An adapter is created here whether or not the list is empty, so after a
                        // successful initial load, later tag switches, pull-downs and pull-ups
                        // always find one.
                        if (allSuperBean.getData().getList().size() == 0){
                            listView_context.onRefreshComplete();
                            dissMissLoadingView();
                            adapter_content = new SuperQuanBuAdapter(AllSuperActivity.this, allSuperContentBean);
                            listView_context.setAdapter(adapter_content);
                            Toast.makeText(AllSuperActivity.this, "暂无新数据", Toast.LENGTH_SHORT).show();
                        }else {
                            dissMissLoadingView();
                            listView_context.onRefreshComplete();
                            // The adapter is created only in case 0. Cases 1 and 2 reuse it.
                            adapter_content = new SuperQuanBuAdapter(AllSuperActivity.this, allSuperContentBean);
                            listView_context.setAdapter(adapter_content);

                        }

                    }else{
                        dissMissLoadingView();
                        listView_context.onRefreshComplete();
                        ymy_load_false_layout.setVisibility(View.VISIBLE);
                        Toast.makeText(AllSuperActivity.this, allSuperBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    break;

                case 1: //获取title数据和下面的list
                    String _result_title = (String) msg.obj;
                    // Parsed into a local first, so an empty or failed reply leaves
                    // allSuperContentBean as it was, already emptied by setPullToRefresh.
                    Super_AllSuperContentBean titleBean = gson.fromJson(_result_title, Super_AllSuperContentBean.class);
                    if ("1".equals(titleBean.getStatus())) {
                        if (titleBean.getData().getList().size() == 0){
                            listView_context.onRefreshComplete();
                            Toast.makeText(AllSuperActivity.this, "暂无新数据", Toast.LENGTH_SHORT).show();
                        }else {
                            ymy_load_false_layout.setVisibility(View.GONE);
                            listView_context.onRefreshComplete();
                            allSuperContentBean = titleBean;
                            adapter_content.setData(allSuperContentBean);
                        }
                    }else{
                        listView_context.onRefreshComplete();
                        Toast.makeText(AllSuperActivity.this, titleBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 2: //获取更多数据
                    String _moreData = (String) msg.obj;
                    allSuperMore = gson.fromJson(_moreData,Super_AllSuperMore.class);
                    if ("1".equals(allSuperMore.getStatus())){
                        // An empty page keeps PageIndex raised, so the next pull-up asks for the
                        // page after it.
                        if (allSuperMore.getData().getList().size() == 0){
                            Toast.makeText(AllSuperActivity.this, "暂无新数据", Toast.LENGTH_SHORT).show();
                            listView_context.onRefreshComplete();
                        }else {
                            listView_context.onRefreshComplete();
                            // Appends in place to the list inside allSuperContentBean, the bean
                            // last handed to the adapter, and only then notifies the adapter.
                            allSuperContentBean.getData().getList().addAll(allSuperMore.getData().getList());
                            adapter_content.notifyDataSetChanged();
                        }
                    }else {
                        listView_context.onRefreshComplete();
                        Toast.makeText(AllSuperActivity.this, allSuperMore.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;

                // Treated as a failed request. It clears any spinner, takes back a pull-up's page
                // increment without going below 1, and shows the failure panel.
                case 9:
                    dissMissLoadingView();
                    listView_context.onRefreshComplete();
                    if (PageIndex > 1) {
                        PageIndex -= 1;
                    }
                    ymy_load_false_layout.setVisibility(View.VISIBLE);
                    showToast("网络错误，请稍后重试！");
                    break;
                default:
                    break;

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that no LoginEvent reaches this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
