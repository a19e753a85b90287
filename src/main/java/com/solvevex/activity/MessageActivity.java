/*
 * Shows a message screen with two summary rows, new followers and new comments or likes, filled
 * from a server reply, plus a swipeable chat list read from JSON stored through SectionUtils under
 * "messageInfo". loadData posts a request whose reply reaches mHandler, which sets the row badges
 * and hints and the newCount and newZanCount fields that onClick passes to the next screens. The
 * stored chat list is reloaded into listInfo on each onResume and on each sticky MessageEvent
 * whose i is 1. Tapping a chat opens online support and writes the list back with that entry's
 * count set to 0. EventBus registration runs from onStart to onStop, and onDestroy deletes the
 * stored list.
 */
package com.solvevex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.adapter.MessageAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.MessageBean;
import com.solvevex.bean.MessageItemBean;
import com.solvevex.library.utils.LogUtils;
import com.solvevex.utils.SectionUtils;
import com.solvevex.utils.ToastUtil;
import com.solvevex.widget.SideslipListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MessageActivity";
    private PullToRefreshScrollView mPullToRefreshScrollView;
    private RelativeLayout mRlNewMessage;
    private RelativeLayout mRlNewFans;
    private ImageView mIvMessagefensi;
    private ImageView mIvMessagepingjia;
    private TextView mTvTitle;
    private TextView mTvMessageitemHint;
    private TextView mTvMessageitemMsgNumber;
    private TextView mTvPingjiaTitle;
    private TextView mTvMessagepingjiaHint;
    private TextView mTvMessagepingjiaMsgNumber;
    private View mView1;
    private ImageView iv_tbb_back;
    private TextView tv_tbb_title;
    private Gson mGson;
    private SectionUtils mSectionUtils;
    /**
     * Last follower count from the server, 0 until the first reply; onClick sends it to
     * MyFansActivity as "newCount".
     */
    private int newCount;
    /**
     * Last comment or like count from the server, 0 until the first reply; onClick sends it to
     * NewZansActivity as "newZanCount".
     */
    private int newZanCount;
    private SideslipListView mSideslipListView;
    private MessageAdapter mAdapter;
    /**
     * One list instance shared with the adapter and refilled in place with clear and addAll, so
     * notifyDataSetChanged on an existing adapter sees the new rows without a new reference.
     */
    private List<MessageItemBean> listInfo = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // loadData reads the Guid through mSectionUtils, which initView assigns, so that field
        // must already be set when this call runs.
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //使用SideslipListView填充布局
        String messageInfo = mSectionUtils.getSection("messageInfo");
        // When nothing is stored, listInfo and the adapter keep whatever they held before.
        if (!TextUtils.isEmpty(messageInfo)) {
            List<MessageItemBean> temp = mGson.fromJson(messageInfo, new TypeToken<List<MessageItemBean>>() {
            }.getType());
            listInfo.clear();
            listInfo.addAll(temp);
            // Each resume builds a new adapter over the same listInfo, even if one already exists.
            mAdapter = new MessageAdapter(this, listInfo, mSideslipListView);
            mSideslipListView.setAdapter(mAdapter);
        /*
        * 用于处理滑动冲突
        **/
            setListViewHeightBasedOnChildren(mSideslipListView);
        }
    }

    /**
     * Sticky delivery means an event posted before registration in onStart arrives as soon as
     * register runs, and MAIN runs it on the UI thread, so it can touch views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null) {
            // Only events with i equal to 1 reload the list; any other value is ignored here.
            if (event.getI() == 1) {
                //使用SideslipListView填充布局
                String messageInfo = mSectionUtils.getSection("messageInfo");
                if (!TextUtils.isEmpty(messageInfo)) {
                    List<MessageItemBean> temp = mGson.fromJson(messageInfo, new TypeToken<List<MessageItemBean>>() {
                    }.getType());
                    listInfo.clear();
                    listInfo.addAll(temp);
                    // This reuses the adapter that onResume created, building one only if none exists yet.
                    if (mAdapter == null) {
                        mAdapter = new MessageAdapter(this, listInfo, mSideslipListView);
                        mSideslipListView.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
        /*
        * 用于处理滑动冲突
        **/
                    setListViewHeightBasedOnChildren(mSideslipListView);
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops handler messages still queued at stop time, so they don't update views while
        // stopped; the unregister pairs with the register in onStart.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        mPullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.tj_pull_scroll);
        // Only pulling down starts a refresh, which calls loadData again; the pull-up callback
        // stays empty.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mRlNewMessage = (RelativeLayout) findViewById(R.id.rl_new_message);
        mRlNewFans = (RelativeLayout) findViewById(R.id.rl_new_fans);
        iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);
        tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);
        tv_tbb_title.setText("消息");
        mGson = new Gson();
        mSectionUtils = new SectionUtils(this);
        mIvMessagefensi = (ImageView) findViewById(R.id.iv_messagefensi);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvMessageitemHint = (TextView) findViewById(R.id.tv_messageitem_hint);
        mTvMessageitemMsgNumber = (TextView) findViewById(R.id.tv_messageitem_msgNumber);
        mView1 = findViewById(R.id.view1);
        mIvMessagepingjia = (ImageView) findViewById(R.id.iv_messagepingjia);
        mTvPingjiaTitle = (TextView) findViewById(R.id.tv_pingjia_title);
        mTvMessagepingjiaHint = (TextView) findViewById(R.id.tv_messagepingjia_hint);
        mTvMessagepingjiaMsgNumber = (TextView) findViewById(R.id.tv_messagepingjia_msgNumber);
        mSideslipListView = (SideslipListView) findViewById(R.id.sideslipListView);
    }

    @Override
    protected void setListener() {
        iv_tbb_back.setOnClickListener(this);
        mRlNewFans.setOnClickListener(this);
        mRlNewMessage.setOnClickListener(this);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });

        mSideslipListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //判断是否可以侧滑，如果正在侧滑，则不可滑动
                if (mSideslipListView.isAllowItemClick()){
                    // The adapter's item supplies the settingID used both to open the chat and to
                    // find stored entries.
                    MessageItemBean itemAtPosition = (MessageItemBean) parent.getItemAtPosition(position);
                    ChatParamsBody chatparams=new ChatParamsBody();
                    chatparams.itemparams.appgoodsinfo_type=1;
                    Ntalker.getInstance().startChat(MessageActivity.this.getApplicationContext(), itemAtPosition.getSettingID(),"在线客服",null,null,chatparams);
                    String messageInfo = mSectionUtils.getSection("messageInfo");
                    Log.i(TAG, "messageInfo:===== "+messageInfo);
                    List<MessageItemBean> temp = mGson.fromJson(messageInfo, new TypeToken<List<MessageItemBean>>() {
                    }.getType());
                    // Walks the freshly read stored list from the end, and every entry whose
                    // settingID matches gets count 0, with the whole list rewritten after each
                    // match. listInfo itself is not changed, so the shown count only drops once
                    // onResume or an event reloads it. Example: entries A(2), B(5); tapping B
                    // stores A(2), B(0).
                    for (int i = temp.size()-1; i >= 0; i--) {
                        MessageItemBean messageItemBean = temp.get(i);
                        String settingID = messageItemBean.getSettingID();

                        if (settingID.equals(itemAtPosition.getSettingID())) {
                            //更新数据库
                            messageItemBean.setCount(0);
                            String json = mGson.toJson(temp);
                            mSectionUtils.saveOrUpdateSection("messageInfo", json);
                        }
                    }
                    }
                }
        });

        mSideslipListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns the same flag as the click check, so a long press counts as handled
                // exactly when item clicks are allowed.
                return mSideslipListView.isAllowItemClick();
            }
        });
    }

    @Override
    protected void loadData() {
        showLoadingView();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "1005");
        params.addBodyParameter("Guid", mSectionUtils.getGuid());
        Log.i(TAG, "messageInfo:===== "+mSectionUtils.getGuid());
        // The int array carries 0, the what value that mHandler treats as this request's reply.
        postMethod(YmyConfig.getSignUri("api/Member/UserInfo"), params, mHandler, new int[]{0});
    }

    @Override
    protected void reLoadData() {

    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected Object parseData(String jsonString) {
        // Returns the raw JSON unchanged; the Gson parsing happens in mHandler.
        return jsonString;
    }

    /**
     * Handles replies on the UI thread: what 0 parses the reply and fills both rows, what 9 resets
     * both rows to their empty text. Any other what value changes no views except ending the
     * pull-to-refresh state.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    LogUtils.e(msg.obj.toString());
                    // msg.obj's string form is parsed as a MessageBean; a null result, a status
                    // other than 1 or null data all show the same "no new messages" toast.
                    MessageBean messageBean = mGson.fromJson(msg.obj.toString(), MessageBean.class);
                    if (messageBean != null) {
                        if (messageBean.getStatus() == 1) {
                            MessageBean.DataBean data = messageBean.getData();
                            if (data != null) {
                                MessageBean.DataBean.UserInfoBean userInfo = data.getUserInfo();
                                mTvMessageitemHint.setText(userInfo.getNewFansName() + "等关注了您");
                                // A zero count hides the badge and shows the empty hint; otherwise
                                // the badge shows the count. Example: FansNew 3 with a name of X
                                // sets the badge to "3", the hint to "X等关注了您" and newCount to 3.
                                if (userInfo.getFansNew() == 0) {
                                    mTvMessageitemMsgNumber.setVisibility(View.GONE);
                                    newCount = userInfo.getFansNew();
                                    mTvMessageitemHint.setText("暂无新增粉丝！");
                                } else {
                                    mTvMessageitemMsgNumber.setText("" + userInfo.getFansNew());
                                    newCount = userInfo.getFansNew();
                                    mTvMessageitemMsgNumber.setVisibility(View.VISIBLE);
                                    mTvMessageitemHint.setText(userInfo.getNewFansName() + "等关注了您");

                                }
                                if (userInfo.getAssessZanNew() == 0) {
                                    mTvMessagepingjiaMsgNumber.setVisibility(View.GONE);
                                    newZanCount = userInfo.getAssessZanNew();
                                    mTvMessagepingjiaHint.setText("暂无新的评论/赞!");
                                } else {
                                    mTvMessagepingjiaMsgNumber.setText("" + userInfo.getAssessZanNew());
                                    newZanCount = userInfo.getAssessZanNew();
                                    mTvMessagepingjiaMsgNumber.setVisibility(View.VISIBLE);
                                    // Sign picks the hint: 1 is likes on a comment, 2 is new
                                    // comments, 3 is likes on an article; any other value leaves
                                    // the hint text as it was before.
                                    switch (userInfo.getSign()) {
                                        case 1:
                                            mTvMessagepingjiaHint.setText(userInfo.getNewNews() + "等赞了您的评论");
                                            break;
                                        case 2:
                                            mTvMessagepingjiaHint.setText(userInfo.getNewNews() + "等对您进行了评论");
                                            break;
                                        case 3:
                                            mTvMessagepingjiaHint.setText(userInfo.getNewNews() + "等赞了您的文章");
                                            break;
                                    }

                                }
                            } else {
                                ToastUtil.showToast("没有新的消息");
                            }
                        } else {
                            ToastUtil.showToast("没有新的消息");
                        }
                    } else {
                        ToastUtil.showToast("没有新的消息");
                    }
                    // The loading view is dismissed only in cases 0 and 9, while the refresh end
                    // below runs for every message.
                    dissMissLoadingView();
                    break;
                case 9:
                    mTvMessageitemMsgNumber.setVisibility(View.GONE);
                    mTvMessageitemHint.setText("暂无新增粉丝！");
                    mTvMessagepingjiaMsgNumber.setVisibility(View.GONE);
                    mTvMessagepingjiaHint.setText("暂无新的评论/赞!");
                    dissMissLoadingView();
                    break;
            }
            // Runs after every message so the pull-to-refresh header always closes, whatever the
            // reply.
            mPullToRefreshScrollView.onRefreshComplete();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_new_fans:
                Bundle bundle = new Bundle();
                bundle.putInt("newCount", newCount);
                doIntent(bundle, MyFansActivity.class);
                break;
            case R.id.rl_new_message:
                Bundle zanBundle = new Bundle();
                zanBundle.putInt("newZanCount", newZanCount);
                doIntent(zanBundle, NewZansActivity.class);
                break;
            case R.id.iv_tbb_back:
                finish();
                break;
        }
    }

    /**
     * Event posted through EventBus; onMessageEvent acts only on i, and only when it equals 1.
     */
    public static class MessageEvent {
        public int i;
        public String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String logo;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getI() {
            return i;
        }

        public void setI(int i) {
            this.i = i;
        }
    }

    /**
     * activity销毁时清空对话列表
     */
    @Override
    protected void onDestroy() {
        // Deleting the stored list here means the next instance shows an empty chat list until new
        // data is written under "messageInfo".
        mSectionUtils.delSection("messageInfo");

        super.onDestroy();
    }
    /**
     *
     * 解决scrollView和listView共存的问题
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if(listView != null) {
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter != null) {
            int totalHeight = 0;
            for
            (int i = 0; i < listAdapter.getCount(); i++) {
                    View listItem = listAdapter.getView(i, null, listView);
                    // measure(0, 0) passes an UNSPECIFIED spec of size 0 both ways, so each row
                    // reports its natural height.
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                // Dividers sit only between rows, hence count minus 1, kept at least 0 for an
                // empty list. Example: three rows of 50px and a 2px divider give 150 + 2 × 2 =
                // 154px.
                params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
                listView.setLayoutParams(params);
            }
        }
    }

}
