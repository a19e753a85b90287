/*
 * Shows the topics the user follows in a pull-to-refresh grid, fetched page by page from the
 * server, and lets the user select topics and unfollow them. Every request goes through postMethod
 * with a handler code: 0 for a first-page load, 2 for the next page and 1 for an unfollow. The
 * handler parses each reply with Gson, appends to topicBean (the same list the adapter renders),
 * and switches between the grid, the empty view and the retry layout. The title-bar button turns
 * edit mode on and off. While it is on, adapter check callbacks collect attention IDs, and a
 * confirmed unfollow posts them and then reloads from page one.
 */
package com.solvevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.adapter.MyTopicAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.MyTopicBean;
import com.solvevex.bean.YmyStatesBean;
import com.solvevex.dialog.ChoiceDialog;
import com.solvevex.utils.SectionUtils;
import com.solvevex.utils.YmyLogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 关注的话题列表
 */
public class MyTopicActivity extends BaseActivity implements View.OnClickListener, MyTopicAdapter.EditCheckedListener, MyTopicAdapter.NoteActionClickListener {
    private static final String TAG = "MyTopicActivity";
    private ImageView iv_tbb_back;
    private TextView tv_tbb_setting;
    private PullToRefreshGridView myTopic_mgridView;

    private int currentPage = 1;//当前加载页码
    private MyTopicAdapter adapter_topic;
    private LayoutInflater layoutInflater;

    private Gson gson;

    /**
     * Backing list handed to MyTopicAdapter in initView. Loads append to it, so it must be cleared
     * before any reload from page one, or rows would be duplicated.
     */
    private List<MyTopicBean.ListnewBean> topicBean;

    private LinearLayout converCancleBtn;
    /**
     * Attention IDs of the checked rows, stored as strings so they can be joined into the IdP
     * parameter. Being a set, checking the same row twice keeps one entry.
     */
    private HashSet<String> editCheckSet;
    /**
     * Grid positions of the checked rows, kept in step with editCheckSet and cleared at the same
     * points.
     */
    private HashSet<Integer> checkPosSet;
    /**
     * Page count from the latest successful reply. It stays 0 until one arrives, and the pull-up
     * clamp reads it.
     */
    private int totalPages;
    private TextView tv_tbb_title;
    private LinearLayout ymy_load_false_layout;
    private Button btn_reGet;//重新加载
    private RelativeLayout rl_nomyfans;
    private TextView tv_noOrder;
    private BitmapUtils bpUtils;
    private ChoiceDialog noteEditDialog;
    //默认可编辑
    private boolean isEditable = true;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so every branch may touch views. msg.obj carries the raw reply string for codes 0, 1
     * and 2.
     */
    Handler mhandler = new Handler() {


        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 0:
                    String _result = (String) msg.obj;
                    mytopicBean = gson.fromJson(_result, MyTopicBean.class);
                    if (mytopicBean != null) {
                        if (1 == mytopicBean.getStatus()) {

                            // totalPages is refreshed on every successful page, so the pull-up
                            // clamp uses the server's latest count.
                            totalPages = mytopicBean.getData().getTotalPages();

                            // A non-empty page hides both the empty and retry views. An empty
                            // first page instead hides the grid and disables the edit button, so
                            // edit mode cannot start with nothing to select.
                            if (mytopicBean.getData().getListnew().size() != 0) {

                                ymy_load_false_layout.setVisibility(View.GONE);
                                rl_nomyfans.setVisibility(View.GONE);
                                topicBean.addAll(mytopicBean.getData().getListnew());
                                tv_tbb_setting.setClickable(true);
                                adapter_topic.notifyDataSetChanged();
                            } else {

                                myTopic_mgridView.setVisibility(View.GONE);
                                rl_nomyfans.setVisibility(View.VISIBLE);
                                tv_tbb_setting.setClickable(false);
                            }
                        } else {
                            // A status other than 1 shows the server's msg and falls back to the
                            // empty view.
                            Toast.makeText(MyTopicActivity.this, mytopicBean.getMsg(), Toast.LENGTH_SHORT).show();

                            myTopic_mgridView.setVisibility(View.GONE);
                            rl_nomyfans.setVisibility(View.VISIBLE);
                        }
                    } else {
                        myTopic_mgridView.setVisibility(View.GONE);
                        rl_nomyfans.setVisibility(View.VISIBLE);
                    }
                    // The pull-to-refresh spinner and the loading view are closed on every outcome
                    // of this branch, including an unparsable reply.
                    myTopic_mgridView.onRefreshComplete();
                    dissMissLoadingView();
                    break;

                case 1://取消关注
                    String cancleJson = (String) msg.obj;
                    YmyStatesBean ymyStates = gson.fromJson(cancleJson, YmyStatesBean.class);
                    // Here the status is compared as the string "1", while the list replies
                    // compare an int 1.
                    if ("1".equals(ymyStates.getStatus())) {

                        noteEditDialog.dismiss();
                        dissMissConverView();
                        myTopic_mgridView.setClickable(true);
                        adapter_topic.setEditor(false);
                        tv_tbb_setting.setText("编辑");
                        isEditable = true;
                        // On success, edit mode is left as in the cancel path, then the list
                        // restarts from page 1 so the unfollowed topics disappear from a fresh
                        // server copy.
                        topicBean.clear();
                        currentPage = 1;
                        loadData();
                    } else {
                        showToast("取消失败，请稍后重试！");

                        noteEditDialog.dismiss();
                        dissMissConverView();
                        myTopic_mgridView.setClickable(true);
                        adapter_topic.setEditor(false);
                    }
                    // Selections are dropped whether the unfollow succeeded or failed, so a retry
                    // starts from an empty choice.
                    editCheckSet.clear();
                    checkPosSet.clear();
                    break;

                case 2://加载更多话题

                    String _result_more = (String) msg.obj;
                    Log.i(TAG, "我关注的话题====" + _result_more);
                    // Same parsing as code 0, but an empty page only reports that there are no
                    // more topics, leaving the rows already shown in place.
                    mytopicBean = gson.fromJson(_result_more, MyTopicBean.class);
                    if (mytopicBean != null) {
                        if (1 == mytopicBean.getStatus()) {

                            totalPages = mytopicBean.getData().getTotalPages();

                            if (mytopicBean.getData().getListnew().size() != 0) {

                                ymy_load_false_layout.setVisibility(View.GONE);
                                rl_nomyfans.setVisibility(View.GONE);
                                topicBean.addAll(mytopicBean.getData().getListnew());
                                tv_tbb_setting.setClickable(true);
                                adapter_topic.notifyDataSetChanged();
                            } else {

                                Toast.makeText(MyTopicActivity.this, "没有更多话题", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(MyTopicActivity.this, mytopicBean.getMsg(), Toast.LENGTH_SHORT).show();

                            // The empty view replaces the grid only when nothing has been loaded
                            // yet. A failed later page keeps the existing rows.
                            if (topicBean.isEmpty()) {
                                myTopic_mgridView.setVisibility(View.GONE);
                                rl_nomyfans.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (topicBean.isEmpty()) {
                        myTopic_mgridView.setVisibility(View.GONE);
                        rl_nomyfans.setVisibility(View.VISIBLE);
                    }
                    myTopic_mgridView.onRefreshComplete();
                    dissMissLoadingView();
                    break;
                // Code 9 keeps whatever is listed, closes both spinners and shows the retry
                // layout, whose button calls reLoadData.
                case 9:
                    myTopic_mgridView.onRefreshComplete();
                    dissMissLoadingView();
                    ymy_load_false_layout.setVisibility(View.VISIBLE);
                    showToast("网络错误，请稍后重试！");
                    break;
            }
        }
    };

    /**
     * Last parsed list reply, shared by the code 0 and code 2 branches.
     */
    private MyTopicBean mytopicBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The findViewById calls in initView find these views only once activity_mytopic is the
        // content view.
        setContentView(R.layout.activity_mytopic);
    }

    @Override
    protected void initView() {
        iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);
        tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);
        tv_tbb_title.setText("关注话题");

        tv_tbb_setting = (TextView) findViewById(R.id.tv_tbb_setting);
        tv_tbb_setting.setVisibility(View.VISIBLE);
        tv_tbb_setting.setText("编辑");
        myTopic_mgridView = (PullToRefreshGridView) findViewById(R.id.myTopic_mgridView);
        // Mode BOTH enables pull-down refresh and pull-up paging, handled by the
        // OnRefreshListener2 in setListener.
        myTopic_mgridView.setMode(PullToRefreshBase.Mode.BOTH);

        gson = new Gson();

        layoutInflater = getLayoutInflater();

        topicBean = new ArrayList<MyTopicBean.ListnewBean>();

        editCheckSet = new HashSet<String>();
        checkPosSet = new HashSet<Integer>();

        converCancleBtn = (LinearLayout) findViewById(R.id.cancle_colection);
        // The adapter gets the topicBean reference itself, so later addAll and clear calls change
        // what it shows, after notifyDataSetChanged.
        adapter_topic = new MyTopicAdapter(layoutInflater, this, topicBean);
        myTopic_mgridView.setAdapter(adapter_topic);


        ymy_load_false_layout = (LinearLayout) findViewById(R.id.ymy_load_false_layout);
        btn_reGet = (Button) findViewById(R.id.btn_loadfaile_reget);

        rl_nomyfans = (RelativeLayout) findViewById(R.id.rl_nomyfans);
        tv_noOrder = (TextView) rl_nomyfans.findViewById(R.id.tv_noOrder);
        tv_noOrder.setText("您还没有关注任何话题噢~");

        // With no connection the first request is skipped and the retry layout is shown instead.
        if (isNetConnected()) {
            loadData();
        } else {
            showToast("请检查网络连接");
            ymy_load_false_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Passing null removes every queued message and callback, so replies already posted but
        // not yet handled are not processed once the activity is stopped.
        mhandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void setListener() {

        iv_tbb_back.setOnClickListener(this);
        btn_reGet.setOnClickListener(this);
        tv_tbb_setting.setOnClickListener(this);

        myTopic_mgridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

                // Resetting the page, clearing the list and notifying the adapter before loadData
                // means the reply's addAll fills an empty grid instead of appending to old rows.
                currentPage = 1;
                topicBean.clear();
                adapter_topic.notifyDataSetChanged();
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {

                // The page number is raised before loadMoreData reads it, so the request asks for
                // the next page. The clamp runs after the request is built, so a pull past the end
                // still asks for totalPages + 1 and gets an empty list. Example: totalPages 3,
                // currentPage 3 sends page 4, then resets to 3.
                currentPage++;
                loadMoreData();
                if (currentPage > totalPages) {
                    currentPage = totalPages;
                }
            }
        });

        myTopic_mgridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent_topic = new Intent();
                Bundle bundle_topic = new Bundle();
                // The grid position indexes topicBean directly. The topic's ClassID and name go to
                // SuperHuitiDetailedActivity as the "ClassID" and "title" extras.
                bundle_topic.putString("ClassID", topicBean.get(position).getClassID());
                bundle_topic.putString("title", topicBean.get(position).getClassName());
                intent_topic.putExtras(bundle_topic);
                intent_topic.setClass(MyTopicActivity.this, SuperHuitiDetailedActivity.class);
                startActivity(intent_topic);
            }
        });

        // The adapter reports row check changes through editOnClick, and item actions through
        // onItemClick and focusOnClick.
        adapter_topic.setEditCheckedListener(this);
        adapter_topic.setNoteItemClickListener(this);
        converCancleBtn.setOnClickListener(this);
    }

    /**
     * 进入编辑模式
     */

    private void startEditNoteColection() {
        // The grid stops taking clicks and the adapter is switched to editor mode.
        // notifyDataSetChanged redraws the visible rows so they show their check controls.
        myTopic_mgridView.setClickable(false);
        adapter_topic.setEditor(true);
        adapter_topic.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {

        showLoadingView();
        SectionUtils sectionUtils = new SectionUtils(this);
        RequestParams params = new RequestParams();
        // Action 1009 asks for one page of followed topics, 10 rows per page, for the Guid from
        // SectionUtils.
        params.addBodyParameter("action", "1009");
        params.addBodyParameter("Guid", sectionUtils.getGuid());
        params.addBodyParameter("PageIndex", "" + currentPage);
        params.addBodyParameter("PageSize", "10");

        // Reply code 0 makes the handler treat the result as a first page, which shows the empty
        // view when it is empty.
        postMethod(YmyConfig.getSignUri("api/Member/UserInfo"), params, mhandler, new int[]{0});
    }

    @Override
    protected void reLoadData() {
        // Retries with the current currentPage, so after a failed page the same page is requested
        // again.
        loadData();
    }

    @Override
    protected void loadMoreData() {

        showLoadingView();
        SectionUtils sectionUtils = new SectionUtils(this);
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "1009");
        params.addBodyParameter("Guid", sectionUtils.getGuid());
        params.addBodyParameter("PageIndex", "" + currentPage);
        params.addBodyParameter("PageSize", "10");

        // Identical request to loadData, except that code 2 routes the reply to the load-more
        // branch.
        postMethod(YmyConfig.getSignUri("api/Member/UserInfo"), params, mhandler, new int[]{2});
    }

    @Override
    protected Object parseData(String json) {

        // The raw JSON is passed to YmyLogUtils with the "log" directory and the "mytopic.txt"
        // name, then returned unchanged.
        YmyLogUtils.saveFileToSDCardCustomDir(json, "log", "mytopic.txt");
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
            case R.id.tv_tbb_setting:
                // isEditable true means the list is in normal mode, so a tap enters edit mode and
                // relabels the button "取消". Otherwise the tap leaves edit mode and drops every
                // selection.
                if (isEditable) {

                    tv_tbb_setting.setText("取消");
                    isEditable = false;
                    showConverView();
                    startEditNoteColection();
                } else {

                    isEditable = true;
                    tv_tbb_setting.setText("编辑");
                    myTopic_mgridView.setClickable(true);
                    adapter_topic.setEditor(false);

                    editCheckSet.clear();
                    checkPosSet.clear();
                    dissMissConverView();
                    adapter_topic.notifyDataSetChanged();
                }
                break;

            case R.id.cancle_colection:
                // The dialog opens only when at least one topic is checked. This also keeps
                // parseSetToString from being called with an empty set.
                if (editCheckSet.size() > 0) {

                    stopEditNoteColection();
                } else {
                    showToast("请至少选择一项！");
                }
                break;
        }
    }

    private void stopEditNoteColection() {

        // A new dialog is built on each confirmation. The handler's code 1 branch dismisses
        // whichever one is stored in noteEditDialog.
        noteEditDialog = new ChoiceDialog(MyTopicActivity.this);
        noteEditDialog.setTitle("温馨提示！");
        noteEditDialog.setMessage("该话题挺火的，确定取消关注吗？");
        // Touches outside the dialog do not dismiss it, so it closes only through one of its two
        // buttons.
        noteEditDialog.setCanceledOnTouchOutside(false);
        noteEditDialog.setCancleActionButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                noteEditDialog.dismiss();
                myTopic_mgridView.setClickable(true);
                adapter_topic.setEditor(false);
                // Declining the dialog leaves edit mode the same way the title-bar button does,
                // resetting isEditable and the label.
                editCheckSet.clear();
                checkPosSet.clear();
                dissMissConverView();
                adapter_topic.notifyDataSetChanged();

                isEditable = true;
                tv_tbb_setting.setText("编辑");
            }
        });
        noteEditDialog.setActionButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog stays open until the unfollow reply arrives, and the handler
                // dismisses it on both success and failure.
                cancleColection();
            }
        });
        noteEditDialog.show();
    }

    private void cancleColection() {

        SectionUtils sectionUtils = new SectionUtils(this);
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "1010");
        params.addBodyParameter("Guid", sectionUtils.getGuid());

        // Action 1010 sends the selected attention IDs as one comma-separated IdP value.
        String idp = parseSetToString(editCheckSet).trim();
        params.addBodyParameter("IdP", idp);
        postMethod(YmyConfig.getSignUri("api/Member/UserInfo"), params, mhandler, new int[]{1});
    }

    private String parseSetToString(HashSet<String> set) {

        StringBuilder sb = new StringBuilder();
        // IDs come out in HashSet iteration order, not the order they appear in the grid.
        for (String s : set) {
            sb.append(s);
            sb.append(",");
        }
        String str = sb.toString();
        // Drops the trailing comma. Example: {"12","7"} builds "12,7," and returns "12,7". An
        // empty set would make this substring(0, -1), so the set must hold at least one ID.
        return str.substring(0, str.length() - 1);
    }

    @Override
    public void editOnClick(int pos, boolean isChecked) {

        // The checked flag is stored on the bean itself, so it survives row recycling when the
        // adapter redraws.
        topicBean.get(pos).setChecked(isChecked);
        if (isChecked) {
            // The attention ID is stored as a string so it matches what parseSetToString joins,
            // and unchecking removes that same string.
            editCheckSet.add("" + topicBean.get(pos).getAttentionId());
            checkPosSet.add(pos);
        } else {
            editCheckSet.remove("" + topicBean.get(pos).getAttentionId());
            checkPosSet.remove(pos);
        }

    }

    @Override
    public void onItemClick(int pos) {

    }

    @Override
    public void focusOnClick(int pos, boolean isFocused) {

    }
}
