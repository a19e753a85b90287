/*
 * Shows a pull-to-refresh page with three lists fed from one shared KolWorldBeanFactory: a
 * horizontal strip of users, a horizontal strip of topics and a vertical list of notes.
 * initViewsAndEvents sets up the adapters and calls initData, whose successful response replaces
 * all three lists. Pulling down repeats that, while pulling up calls loadMore to append further
 * notes by page number. Each adapter reads the factory on every bind and stores the row position
 * in view tags, so click handlers look up the current item when tapped. The three note toggles
 * send a request and roll the checkbox back on failure, changing the factory only on success.
 */
package com.solvevex.app.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.okhttp.Request;
import com.solvevex.activity.AllSuperActivity;
import com.solvevex.activity.SuperHuitiDetailedActivity;
import com.solvevex.activity.SuperNotesDetailedActivity;
import com.solvevex.activity.SuperUserDetailedActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.app.base.YMYFragment;
import com.solvevex.app.event.LoginEvent;
import com.solvevex.app.main.bean.EventResultBean;
import com.solvevex.app.main.bean.KolWorldBean;
import com.solvevex.app.main.bean.KolWorldBeanFactory;
import com.solvevex.app.main.bean.KolWorldMoreBean;
import com.solvevex.app.user.login.LoginContentActivity;
import com.solvevex.library.interfaces.OnlyClickListener;
import com.solvevex.library.utils.NetWorkUtils;
import com.solvevex.library.utils.OkHttpManager;
import com.solvevex.library.utils.ResourceUtils;
import com.solvevex.library.utils.ToastUtils;
import com.solvevex.library.widget.MyListView;
import com.solvevex.utils.GlideUtils;
import com.solvevex.utils.SectionUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link KolFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class KolFragment extends YMYFragment {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Supplies the user guid sent by initData and loadMore when a user is logged in.
     */
    private SectionUtils mSection;
    /**
     * Holds the user, topic and note lists behind all three adapters. initData replaces them,
     * loadMore appends notes, and the toggle callbacks edit single notes in place.
     */
    private KolWorldBeanFactory factory;
    /**
     * Page of notes last asked of loadMore. It starts at 1 because initData's response already
     * stands for the first page. A pull up raises it before the request and a failure lowers it
     * back, so pull, fail, pull sends 2, then 2 again. A pull down resets it to 1.
     */
    private int pageIndex = 1;
    private KolIconAdapter iconAdapter;
    private KolTopicAdapter topicAdapter;
    private KolWordAdapter wordAdapter;
    @BindView(R.id.kol_icon_more)
    ImageView kolIconMore;
    @BindView(R.id.kol_world_iconlistview)
    RecyclerView kolWorldIconlistview;
    @BindView(R.id.kol_world_topiclistview)
    RecyclerView kolWorldTopiclistview;
    @BindView(R.id.kol_listview)
    MyListView kolListview;
    @BindView(R.id.kol_world_refreshveiw)
    PullToRefreshScrollView kolWorldRefreshveiw;

    private View loadingView;
    /**
     * Message 0 hides the loading overlay. initData posts it 1500 ms after any parsed response,
     * while initData's error path hides the overlay at once.
     */
    private Handler mHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what)
            {
                case 0:
                    loadingView.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment KolFragment.
     */
    public static KolFragment newInstance(String param1, String param2) {
        // Arguments travel in a Bundle so they survive the system recreating the fragment, and
        // onCreate reads them back.
        KolFragment fragment = new KolFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with create() has no arguments, so both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Builds the fragment with no arguments, unlike newInstance.
     */
    public static KolFragment create() {
        KolFragment fragment = new KolFragment();
        return fragment;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_kol;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // The overlay must be found before initData runs, because both of its callbacks hide it.
        loadingView =view.findViewById(R.id.loadingStateRelativeLayout);
        factory = new KolWorldBeanFactory();
        mSection = new SectionUtils(mContext);
        // Registered here and unregistered in onDestroyView, so login events reach this fragment
        // only while its view exists. Registering twice without the unregister would make EventBus
        // throw.
        EventBus.getDefault().register(this);
        iconAdapter = new KolIconAdapter();
        // Both strips scroll sideways. The note list is a MyListView inside the pull-to-refresh
        // scroll view.
        kolWorldIconlistview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        kolWorldIconlistview.setAdapter(iconAdapter);
        topicAdapter = new KolTopicAdapter();
        kolWorldTopiclistview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        kolWorldTopiclistview.setAdapter(topicAdapter);
        wordAdapter = new KolWordAdapter();
        kolListview.setAdapter(wordAdapter);
        // BOTH enables pull down, which reloads everything, and pull up, which fetches the next
        // page of notes. The two callbacks below handle these.
        kolWorldRefreshveiw.setMode(PullToRefreshBase.Mode.BOTH);
        kolWorldRefreshveiw.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // initData clears the lists once the reload succeeds, so a reload replaces the
                // data instead of duplicating it.
                pageIndex = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Raised before the request so loadMore sends the next page. The failure paths in
                // loadMore undo it.
                pageIndex++;
                loadMore();
            }
        });
        // The overlay stays visible until a callback of initData hides it.
        loadingView.setVisibility(View.VISIBLE);
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginResult(LoginEvent event) {
        // Only a successful login starts a refresh on the scroll view. Other LoginEvents are
        // ignored.
        if (event.isLogin()) {
            kolWorldRefreshveiw.setRefreshing();
        }
    }

    /**
     * Requests the whole page in one call. When no user is logged in, UserGuid is sent as an empty
     * string rather than left out.
     */
    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "9028");
        if (isLogin()) {
            params.put("UserGuid", mSection.getGuid());
        } else {
            params.put("UserGuid", "");
        }
        // postAsyn returns at once and the callback runs when the request finishes. Both callback
        // methods call onRefreshComplete, so the pull indicator is released on every outcome.
        OkHttpManager.postAsyn(YmyConfig.getSignUri("api/ExportWorld/ExportWorldModel"), new OkHttpManager.ResultCallback<KolWorldBean>() {

            @Override
            public void onError(Request request, Exception e) {
                kolWorldRefreshveiw.onRefreshComplete();
                // The toast tells a missing connection apart from a reachable server that fails.
                if (!NetWorkUtils.isNetConnected(mContext)){
                    ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext,R.string.network_error));
                }else {
                    ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext,R.string.service_bussy));
                }
                // On error the overlay is hidden at once instead of through the delayed handler
                // message.
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(KolWorldBean response) {
                // Status 1 marks success. Any other status keeps the current lists and shows the
                // server's message.
                if (response.getStatus() == 1) {
                    // The old data is cleared only now, so a failed reload keeps what is shown.
                    factory.clearAll();
                    // Users, topics and notes come from three separate lists in one response. Each
                    // adapter is then notified so all three redraw.
                    factory.addAllKolList(response.getData().getList());
                    factory.addAllTopicList(response.getData().getTitlelist());
                    factory.addAllNoteList(response.getData().getContentlist());
                    iconAdapter.notifyDataSetChanged();
                    topicAdapter.notifyDataSetChanged();
                    wordAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShortRelease(mContext, response.getMsg());
                }
                kolWorldRefreshveiw.onRefreshComplete();
                // Sent for both success and failure statuses, so the overlay goes away 1500 ms
                // later either way.
                mHandler.sendEmptyMessageDelayed(0,1500);
            }
        }, params);

    }

    /**
     * Fetches one page of five notes for pageIndex and appends it. These notes join the same
     * factory list as initData's content list, so a later pull down replaces them too.
     */
    private void loadMore() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "9005");
        params.put("Type", "1");
        params.put("ClassID", "-1");
        if (isLogin()){
            params.put("SupportGuid", mSection.getGuid());
        }else {
            params.put("SupportGuid", "");
        }
        params.put("PageSize", "5");
        params.put("PageIndex", pageIndex + "");
        OkHttpManager.postAsyn(YmyConfig.getSignUri("api/ExportWorld/ContentModel"), new OkHttpManager.ResultCallback<KolWorldMoreBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // Rolls back the increment from onPullUpToRefresh, so the next pull asks for the
                // same page again.
                pageIndex--;
                kolWorldRefreshveiw.onRefreshComplete();
                ToastUtils.showShortRelease(mContext,ResourceUtils.getString(mContext,R.string.service_bussy));
            }

            @Override
            public void onResponse(KolWorldMoreBean response) {
                if (response.getStatus() == 1) {
                    // An empty page keeps pageIndex raised. If page 3 comes back empty, pageIndex
                    // stays 3 and the next pull asks for 4.
                    if (!response.getData().getList().isEmpty()) {
                        factory.addAllNoteList(response.getData().getList());
                        wordAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShortRelease(mContext, ResourceUtils.getString(mContext,R.string.no_more_data));
                    }
                } else {
                    // A failure status rolls back like onError does. An empty successful page does
                    // not.
                    pageIndex--;
                    ToastUtils.showShortRelease(mContext, response.getMsg());
                }
                kolWorldRefreshveiw.onRefreshComplete();
            }
        }, params);

    }

    /**
     * Only the more icon is bound, so the switch has a single case. It opens AllSuperActivity with
     * no extras.
     */
    @OnClick(R.id.kol_icon_more)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.kol_icon_more:
                doIntent(AllSuperActivity.class, null, false);
                break;
        }
    }

    /**
     * Feeds the horizontal user strip from the factory's user list. The item count and every bound
     * row are read from the factory on demand, so notifyDataSetChanged is all it needs after the
     * list changes.
     */
    class KolIconAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View kolMsgView = LayoutInflater.from(mContext).inflate(R.layout.kol_msg_item, parent, false);
            return new KolMsgHolder(kolMsgView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates KolMsgHolder instances.
            KolMsgHolder msgHolder = (KolMsgHolder) holder;
            GlideUtils.getGlideUtils().disPlayCircleSize(mContext, msgHolder.kolHeadImg, factory.getKolAt(position).getGravatar(), R.dimen.x60);
            // 0 and 1 show the label with one of two texts, and 2 hides it while keeping its
            // space. Any other value leaves whatever the recycled holder showed last.
            switch (factory.getKolAt(position).getShowStatus()) {
                case 0://未Guanzhu
                    msgHolder.kolFocusLable.setVisibility(View.VISIBLE);
                    msgHolder.kolFocusLable.setText(ResourceUtils.getString(mContext,R.string.focus));
                    break;
                case 1:
                    msgHolder.kolFocusLable.setVisibility(View.VISIBLE);
                    msgHolder.kolFocusLable.setText(ResourceUtils.getString(mContext,R.string.hasfocus));
                    break;
                case 2:
                    msgHolder.kolFocusLable.setVisibility(View.INVISIBLE);
                    break;
            }
            msgHolder.kolName.setText(factory.getKolAt(position).getNickName());
            msgHolder.kolClassLable.setText(factory.getKolAt(position).getSingature());
            // The position is stored in the tag and read back on tap, so a recycled holder rebound
            // to another row opens the user at its latest position. Each bind replaces the
            // previous listener.
            msgHolder.kolMsgLayout.setTag(position);
            msgHolder.kolMsgLayout.setOnClickListener(new OnlyClickListener() {
                @Override
                protected void onMyClickListener(View v) {
                    int pos = (int) v.getTag();
                    Bundle bundle = new Bundle();
                    // The detail screen receives the user's guid under the key _kolId.
                    bundle.putString("_kolId", factory.getKolAt(pos).getUserGuid());
                    doIntent(SuperUserDetailedActivity.class, bundle, false);
                }
            });
        }

        @Override
        public int getItemCount() {
            return factory.getKolCount();
        }

        class KolMsgHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.kol_head_img)
            ImageView kolHeadImg;
            @BindView(R.id.kol_focus_lable)
            TextView kolFocusLable;
            @BindView(R.id.kol_name)
            TextView kolName;
            @BindView(R.id.kol_class_lable)
            TextView kolClassLable;
            @BindView(R.id.kol_msg_layout)
            RelativeLayout kolMsgLayout;

            KolMsgHolder(View view) {
                super(view);
                // Butter Knife fills the @BindView fields here. A missing id in kol_msg_item
                // throws while the holder is being created.
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Uses the same pattern as KolIconAdapter, over the factory's topic list.
     */
    class KolTopicAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View kolTopicView = LayoutInflater.from(mContext).inflate(R.layout.kol_topic_item, parent, false);
            return new KolTopicHolder(kolTopicView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            KolTopicHolder tHolder = (KolTopicHolder) holder;
            GlideUtils.getGlideUtils().disPlaySize(mContext, tHolder.kolTopicImg, factory.getTopicAt(position).getPhoneUrl(), R.dimen.x60);
            tHolder.kolTopicTitle.setText(factory.getTopicAt(position).getClassName());
            tHolder.kolTopicLayout.setTag(position);
            tHolder.kolTopicLayout.setOnClickListener(new OnlyClickListener() {
                @Override
                protected void onMyClickListener(View v) {
                    int pos = (int) v.getTag();
                    Bundle bundle = new Bundle();
                    // ClassID is numeric in the bean and passed as a string, together with the
                    // topic name under the key title.
                    bundle.putString("ClassID", String.valueOf(factory.getTopicAt(pos).getClassID()));
                    bundle.putString("title", factory.getTopicAt(pos).getClassName());
                    doIntent(SuperHuitiDetailedActivity.class, bundle, false);
                }
            });
        }

        @Override
        public int getItemCount() {
            return factory.getTopicCount();
        }

        class KolTopicHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.kol_topic_img)
            ImageView kolTopicImg;
            @BindView(R.id.kol_topic_title)
            TextView kolTopicTitle;
            @BindView(R.id.kol_topic_layout)
            LinearLayout kolTopicLayout;

            KolTopicHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Adapter for the note list in the convertView style. Each row's data comes from the factory
     * by position, and every listener is attached again on each getView call.
     */
    class KolWordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return factory.getNoteCount();
        }

        @Override
        public Object getItem(int i) {
            return factory.getNoteAt(i);
        }

        @Override
        public long getItemId(int i) {
            // Positions serve as ids, so ids shift whenever the list is reloaded.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            KolNoteHolder nHolder = null;
            // A new row is inflated only when there is nothing to recycle. Its holder is kept in
            // the view's tag, so later calls skip the id lookups.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.topic_item_layout, viewGroup, false);
                nHolder = new KolNoteHolder(view);
                view.setTag(nHolder);
            } else {
                nHolder = (KolNoteHolder) view.getTag();
            }
            // Made visible on every call instead of relying on the inflated default.
            nHolder.noteActionLayout.setVisibility(View.VISIBLE);
            GlideUtils.getGlideUtils().disPlayCircleSize(mContext, nHolder.noteKolHead, factory.getNoteAt(position).getGravatar(), R.dimen.x30);
            nHolder.noteKolNike.setText(factory.getNoteAt(position).getNickName());
            nHolder.noteComplainTime.setText(factory.getNoteAt(position).getTime());
            nHolder.noteKolMsg.setTag(position);
            nHolder.noteKolMsg.setOnClickListener(new OnlyClickListener() {
                @Override
                protected void onMyClickListener(View v) {
                    int pos = (int) v.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putString("_kolId", factory.getNoteAt(pos).getUserGuid());
                    doIntent(SuperUserDetailedActivity.class, bundle, false);
                }
            });
            // With no rank mark the level image is set to GONE, so it leaves no gap in the layout.
            if (!TextUtils.isEmpty(factory.getNoteAt(position).getRankMark())) {
                nHolder.noteKolLeval.setVisibility(View.VISIBLE);
                GlideUtils.getGlideUtils().disPlaySize(mContext, nHolder.noteKolLeval, factory.getNoteAt(position).getRankMark(), R.dimen.x15);
            } else {
                nHolder.noteKolLeval.setVisibility(View.GONE);
            }
            int gzFlag = factory.getNoteAt(position).getShowPersonStatus();
            // With 2 the box is hidden but keeps its checked state from the row's last use. Values
            // other than 0, 1 and 2 change nothing.
            switch (gzFlag) {
                case 0://未关注
                    nHolder.noteFocusLable.setVisibility(View.VISIBLE);
                    nHolder.noteFocusLable.setText(ResourceUtils.getString(mContext,R.string.focus));
                    nHolder.noteFocusLable.setChecked(false);
                    break;
                case 1:
                    //            已关注
                    nHolder.noteFocusLable.setVisibility(View.VISIBLE);
                    nHolder.noteFocusLable.setText(ResourceUtils.getString(mContext,R.string.hasfocus));
                    nHolder.noteFocusLable.setChecked(true);
                    break;
                case 2:
                    nHolder.noteFocusLable.setVisibility(View.INVISIBLE);
                    break;
            }
            nHolder.noteFocusLable.setTag(position);
            nHolder.noteFocusLable.setOnClickListener(new OnlyClickListener() {
                @Override
                protected void onMyClickListener(View v) {
                    // A CheckBox has already flipped its checked state when this runs, so
                    // isChecked is the state the user asked for. Without a login the flip is
                    // undone and the login screen opens. With a login, focusControl sends the
                    // request and undoes the flip only on failure.
                    if (isLogin()) {
                        int pos = (int) v.getTag();
                        CompoundButton compoundButton = (CompoundButton) v;
                        focusControl(compoundButton, compoundButton.isChecked(), pos);
                    } else {
                        CompoundButton compoundButton = (CompoundButton) v;
                        compoundButton.setChecked(!compoundButton.isChecked());
                        doIntent(LoginContentActivity.class, null, false);
                    }
                }
            });
            GlideUtils.getGlideUtils().disPlay(mContext, nHolder.noteTopicImg, factory.getNoteAt(position).getPhoneUrl());
            nHolder.noteTopicTitle.setText(factory.getNoteAt(position).getTitle());
            // An empty summary hides the text view entirely.
            if (!TextUtils.isEmpty(factory.getNoteAt(position).getSummary())) {
                nHolder.noteTopicInfo.setVisibility(View.VISIBLE);
                nHolder.noteTopicInfo.setText(factory.getNoteAt(position).getSummary());
            } else {
                nHolder.noteTopicInfo.setVisibility(View.GONE);
            }
            nHolder.noteTopicContainer.setTag(position);
            nHolder.noteTopicContainer.setOnClickListener(new OnlyClickListener() {
                @Override
                protected void onMyClickListener(View v) {
                    int pos = (int) v.getTag();
                    Bundle b = new Bundle();
                    // Opens the note detail with both the content id and the author guid. The
                    // comment box below passes only the content id.
                    b.putString("ContentId", factory.getNoteAt(pos).getContentId());
                    b.putString("UserGuid", factory.getNoteAt(pos).getUserGuid());
                    doIntent(SuperNotesDetailedActivity.class, b, false);
                }
            });
            // The class name is shown after a # sign, so a class named Travel reads #Travel.
            nHolder.noteClassName.setText("#" + factory.getNoteAt(position).getClassName());
            nHolder.noteFans.setText(String.valueOf(factory.getNoteAt(position).getTotalSupport()));
            int zanStates = factory.getNoteAt(position).getShowSupportStatus();
            // Only 0 and 1 are handled. Any other value keeps the checked state left by this
            // view's previous row.
            switch (zanStates) {
                case 0:
                    nHolder.noteFans.setChecked(false);
                    break;
                case 1:
                    nHolder.noteFans.setChecked(true);
                    break;
            }
            nHolder.noteFans.setTag(position);
            nHolder.noteFans.setOnClickListener(new OnlyClickListener() {
                @Override
                protected void onMyClickListener(View v) {
                    // Uses the same login check and undo as the focus box, with fansControl doing
                    // the request.
                    if (isLogin()) {
                        int pos = (int) v.getTag();
                        CompoundButton compoundButton = (CompoundButton) v;
                        fansControl(compoundButton, compoundButton.isChecked(), pos);
                    } else {
                        CompoundButton compoundButton = (CompoundButton) v;
                        compoundButton.setChecked(!compoundButton.isChecked());
                        doIntent(LoginContentActivity.class, null, false);
                    }
                }
            });
            nHolder.noteColect.setText(String.valueOf(factory.getNoteAt(position).getTotalAttation()));
            int colectStatus = factory.getNoteAt(position).getShowAttentionStatus();
            // 2 shows the box unchecked and makes it unclickable. setOnClickListener below makes it
            // clickable again, so clickable is set once more after it.
            switch (colectStatus) {
                case 0:
                    nHolder.noteColect.setChecked(false);
                    break;
                case 1:
                    nHolder.noteColect.setChecked(true);
                    break;
                case 2:
                    nHolder.noteColect.setChecked(false);
                    nHolder.noteColect.setClickable(false);
                    break;
            }
            nHolder.noteColect.setTag(position);
            nHolder.noteColect.setOnClickListener(new OnlyClickListener() {
                @Override
                protected void onMyClickListener(View v) {

                    if (isLogin()) {
                        int pos = (int) v.getTag();
                        CompoundButton compoundButton = (CompoundButton) v;
                        colectControl(compoundButton, compoundButton.isChecked(), pos);
                    } else {
                        CompoundButton compoundButton = (CompoundButton) v;
                        compoundButton.setChecked(!compoundButton.isChecked());
                        doIntent(LoginContentActivity.class, null, false);
                    }
                }
            });
            nHolder.noteColect.setClickable(colectStatus != 2);
            nHolder.noteComm.setText(String.valueOf(factory.getNoteAt(position).getTotalComment()));
            nHolder.noteComm.setTag(position);
            nHolder.noteComm.setOnClickListener(new OnlyClickListener() {
                @Override
                protected void onMyClickListener(View v) {
                    int pos = (int) v.getTag();
                    Bundle b = new Bundle();
                    // The content id goes through String.valueOf here and is used as the same
                    // value as in the container click.
                    b.putString("ContentId", String.valueOf(factory.getNoteAt(pos).getContentId()));
                    doIntent(SuperNotesDetailedActivity.class, b, false);
                }
            });
            return view;
        }

        class KolNoteHolder {
            @BindView(R.id.recommand_kol_head)
            ImageView noteKolHead;
            @BindView(R.id.recommand_kol_nike)
            TextView noteKolNike;
            @BindView(R.id.recommand_kol_leval)
            ImageView noteKolLeval;
            @BindView(R.id.recommand_complain_time)
            TextView noteComplainTime;
            @BindView(R.id.recommand_kol_msg)
            LinearLayout noteKolMsg;
            @BindView(R.id.recommand_focus_lable)
            CheckBox noteFocusLable;
            @BindView(R.id.recommand_topic_img)
            ImageView noteTopicImg;
            @BindView(R.id.recommand_topic_title)
            TextView noteTopicTitle;
            @BindView(R.id.recommand_topic_info)
            TextView noteTopicInfo;
            @BindView(R.id.recommand_topic_container)
            RelativeLayout noteTopicContainer;
            @BindView(R.id.note_class_name)
            TextView noteClassName;
            @BindView(R.id.note_colect)
            CheckBox noteColect;
            @BindView(R.id.note_fans)
            CheckBox noteFans;
            @BindView(R.id.note_comm)
            CheckBox noteComm;
            @BindView(R.id.note_action_layout)
            LinearLayout noteActionLayout;

            /**
             * With no ViewHolder base class, only Butter Knife's bind is needed. getView keeps the
             * holder in the row's tag.
             */
            KolNoteHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Sends a follow change for the author of note pos based on isChecked, the box's new state:
     * checked sends action 9002 and unchecked sends 9004.
     */
    private void focusControl(CompoundButton compoundButton, boolean isChecked, int pos) {
        // A fresh SectionUtils shadows the field of the same name, and only its guid is used.
        final SectionUtils mSection = new SectionUtils(mContext);
        HashMap<String, String> params = new HashMap<>();
        if (isChecked) {
            params.put("action", "9002");
        } else {
            params.put("action", "9004");
        }
        params.put("UserGuid", mSection.getGuid());
        params.put("KolUserGuid", factory.getNoteAt(pos).getUserGuid());
        OkHttpManager.postAsyn(YmyConfig.getSignUri("api/ExportWorld/ExportWorldModel"), new OkHttpManager.ResultCallback<EventResultBean>() {

            @Override
            public void onError(Request request, Exception e) {
                // Undoes the flip the click already made, so the box returns to its state before
                // the tap.
                compoundButton.setChecked(!isChecked);
                ToastUtils.showShortRelease(mContext,ResourceUtils.getString(mContext,R.string.service_bussy));
            }

            @Override
            public void onResponse(EventResultBean response) {
                if (response.getStatus() == 1) {
                    if (isChecked) {
                        factory.getNoteAt(pos).setShowPersonStatus(1);
                        // Every note by the same author is updated, not just the tapped one, and
                        // the list is then redrawn.
                        changeSameKol(factory.getNoteAt(pos).getUserGuid(), 1);
                    } else {
                        factory.getNoteAt(pos).setShowPersonStatus(0);
                        changeSameKol(factory.getNoteAt(pos).getUserGuid(), 0);
                    }
                    ToastUtils.showShortRelease(mContext, response.getMsg());
                } else {
                    // Rolls back the same way as onError, but for a non-success status.
                    compoundButton.setChecked(isChecked ? false : true);
                    ToastUtils.showShortRelease(mContext,  ResourceUtils.getString(mContext,R.string.service_bussy));
                }
            }
        }, params);
    }

    /**
     * Sets the follow status on every note whose author guid equals kolId, then redraws the list
     * once. With notes by A, B and A and a kolId of A, notes 0 and 2 change and note 1 stays.
     */
    private void changeSameKol(String kolId, int status) {
        for (int i = 0; i < factory.getNoteCount(); i++) {
            if (factory.getNoteAt(i).getUserGuid().equals(kolId)) {
                factory.getNoteAt(i).setShowPersonStatus(status);
            }
        }
        wordAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles support on note pos. A checked box sends 9021 and an unchecked one sends 9022, along
     * with the user guid and the content id.
     */
    private void fansControl(CompoundButton compoundButton, boolean isChecked, int pos) {
        final SectionUtils mSection = new SectionUtils(mContext);
        HashMap<String, String> params = new HashMap<>();
        if (isChecked) {
            params.put("action", "9021");
        } else {
            params.put("action", "9022");
        }
        params.put("SupportGuid", mSection.getGuid());
        params.put("ContentID", String.valueOf(factory.getNoteAt(pos).getContentId()));
        OkHttpManager.postAsyn(YmyConfig.getSignUri("api/ExportWorld/ContentModel"), new OkHttpManager.ResultCallback<EventResultBean>() {

            @Override
            public void onError(Request request, Exception e) {
                compoundButton.setChecked(!isChecked);
                ToastUtils.showShortRelease(mContext,ResourceUtils.getString(mContext,R.string.service_bussy));
            }

            @Override
            public void onResponse(EventResultBean response) {
                if (response.getStatus() == 1) {
                    // The count is read before the change, so the new value is one step away from
                    // it. With 5, a check stores and shows 6, and an uncheck stores and shows 4.
                    int supportCount = factory.getNoteAt(pos).getTotalSupport();
                    if (isChecked) {
                        factory.getNoteAt(pos).setShowSupportStatus(1);
                        factory.getNoteAt(pos).setTotalSupport(supportCount + 1);
                        // Only this button's text is changed, without notifyDataSetChanged, so the
                        // rest of the list is not redrawn. The factory holds the same number for
                        // the next bind.
                        compoundButton.setText(String.valueOf(supportCount + 1));
                    } else {
                        factory.getNoteAt(pos).setShowSupportStatus(0);
                        factory.getNoteAt(pos).setTotalSupport(supportCount - 1);
                        compoundButton.setText(String.valueOf(supportCount - 1));
                    }
                } else {
                    compoundButton.setChecked(isChecked ? false : true);
                    ToastUtils.showShortRelease(mContext, response.getMsg());
                }
            }
        }, params);
    }

    /**
     * Follows the same flow as fansControl for the attention count. It sends 9007 when checked and
     * 9008 when not, and changes TotalAttation by one on success.
     */
    private void colectControl(CompoundButton compoundButton, boolean isChecked, int pos) {
        final SectionUtils mSection = new SectionUtils(mContext);
        HashMap<String, String> params = new HashMap<>();
        if (isChecked) {
            params.put("action", "9007");
        } else {
            params.put("action", "9008");
        }
        params.put("SupportGuid", mSection.getGuid());
        params.put("ContentID", String.valueOf(factory.getNoteAt(pos).getContentId()));
        OkHttpManager.postAsyn(YmyConfig.getSignUri("api/ExportWorld/ContentModel"), new OkHttpManager.ResultCallback<EventResultBean>() {

            @Override
            public void onError(Request request, Exception e) {
                compoundButton.setChecked(!isChecked);
                ToastUtils.showShortRelease(mContext,ResourceUtils.getString(mContext,R.string.service_bussy));
            }

            @Override
            public void onResponse(EventResultBean response) {
                if (response.getStatus() == 1) {
                    int cAtta = factory.getNoteAt(pos).getTotalAttation();
                    if (isChecked) {
                        factory.getNoteAt(pos).setShowAttentionStatus(1);
                        // With 12, a check stores and shows 13.
                        factory.getNoteAt(pos).setTotalAttation(cAtta + 1);
                        compoundButton.setText(String.valueOf(cAtta + 1));
                    } else {
                        factory.getNoteAt(pos).setShowAttentionStatus(0);
                        factory.getNoteAt(pos).setTotalAttation(cAtta - 1);
                        compoundButton.setText(String.valueOf(cAtta - 1));
                    }
                } else {
                    compoundButton.setChecked(isChecked ? false : true);
                    ToastUtils.showShortRelease(mContext, response.getMsg());
                }
            }
        }, params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initViewsAndEvents, so a later creation of the view can
        // register again.
        EventBus.getDefault().unregister(this);
    }
}
