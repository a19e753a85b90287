/*
 * Hosts the app's five bottom tabs, keeping one fragment per tab in main_fragment_content and
 * switching between them by hiding the current one and showing the target. currentFragmentTag is
 * the shared state: it picks the selected tab styling, names each fragment's tag, survives
 * recreation through the saved state Bundle and decides what Back does. A ToMainPageEvent from
 * EventBus switches tabs and, after a 300 ms delay on mHandler, posts a follow-up event for the
 * page just shown. Setup also asks the server once for an activity dialog and logs in to the
 * Ntalker chat SDK, whose listener keeps chat summaries as JSON under the messageInfo section and
 * raises unread notices.
 */
package com.solvevex.app.main;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.uiapi.XNSDKListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.solvevex.activity.MessageActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.app.base.YMYActivity;
import com.solvevex.app.dialog.ActivityDialog;
import com.solvevex.app.dialog.ExitDialog;
import com.solvevex.app.event.ToKindBrandEvent;
import com.solvevex.app.event.ToMainFragEvent;
import com.solvevex.app.event.ToMainPageEvent;
import com.solvevex.app.user.login.LoginContentActivity;
import com.solvevex.bean.ActivitysBean;
import com.solvevex.bean.MessageItemBean;
import com.solvevex.library.utils.LogUtils;
import com.solvevex.library.utils.OkHttpManager;
import com.solvevex.utils.SectionUtils;
import com.solvevex.utils.StackManager;
import com.solvevex.widget.NotifyUnReadMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends YMYActivity implements View.OnClickListener {

    /**
     * Index of the tab on screen, 0 to 4; the same number is the fragment tag and the child index
     * in bottomNavigationView, so all three must stay in the same order.
     */
    private int currentFragmentTag = 0;
    /**
     * 底部Tab
     */
    LinearLayout bottomNavigationView;
    LinearLayout navitionMain;
    LinearLayout navitionKind;
    LinearLayout navitionSuper;
    LinearLayout navitionCart;
    LinearLayout navitionMine;
    private SectionUtils mSectionUtils;
    /**
     * Collects new chat entries while no messageInfo section is stored; the whole list is then
     * saved as JSON.
     */
    private List<MessageItemBean> listInfo = new ArrayList<>();
    private Gson mGson;
    /**
     * Page index and flag of the last ToMainPageEvent; newPage is only compared with
     * currentFragmentTag.
     */
    private int newPage = 0;
    private String fromPage = "";

    @Override
    protected int getContentViewID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        bottomNavigationView = (LinearLayout) findViewById(R.id.bottom_navigation_bar);
        navitionMain = (LinearLayout) findViewById(R.id.navition_main);
        navitionKind = (LinearLayout) findViewById(R.id.navition_kind);
        navitionSuper = (LinearLayout) findViewById(R.id.navition_super);
        navitionCart = (LinearLayout) findViewById(R.id.navition_cart);
        navitionMine = (LinearLayout) findViewById(R.id.navition_mine);
        navitionMain.setOnClickListener(this);
        navitionKind.setOnClickListener(this);
        navitionSuper.setOnClickListener(this);
        navitionCart.setOnClickListener(this);
        navitionMine.setOnClickListener(this);
        EventBus.getDefault().register(mContext);
        // A restored tab index replaces the default 0 before the first switch, so recreating the
        // activity keeps the same tab.
        if (savedInstanceState != null) {
            currentFragmentTag = savedInstanceState.getInt("currentFragmentTag", 0);
        }
        setCurrentFragment(currentFragmentTag);
        // firstIn is true on a new instance, so the ad request runs on the first setup and is then
        // skipped.
        if (firstIn) {
            checkHaveAcs();
            firstIn = false;
        }
        mSectionUtils = new SectionUtils(this);
        mGson = new Gson();
        // initKeFu reads the user id and name from mSectionUtils, so it must run after
        // mSectionUtils is created above.
        initKeFu();
        initWX();
    }

    /**
     * Created on the main thread as a field, so its delayed messages run there. Each what value is
     * a follow-up sent 300 ms after a tab switch: 0 posts ToKindBrandEvent(1, "brand"), 1 clicks
     * the home tab, 2 posts ToMainFragEvent(1, "entrance"). The delay gives the asynchronously
     * committed fragment transaction time to run before the event is posted.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    EventBus.getDefault().post(new ToKindBrandEvent(1,"brand"));
                    break;
                case 1:
                    navitionMain.performClick();
                    break;
                case 2:
                    EventBus.getDefault().post(new ToMainFragEvent(1,"entrance"));
                    break;
            }
        }
    };

    /**
     * Switching on a null page flag throws, so senders must set one; unknown flags do nothing.
     * "brand" shows tab 1 and "entranceFrag" shows tab 0, each then posting its follow-up event
     * 300 ms later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toMainPage(ToMainPageEvent event) {
        fromPage = event.getPageFlag();
        newPage = event.getPageIndex();
        LogUtils.e(newPage + "===");
        switch (fromPage) {
            case "brand":
                navitionKind.performClick();
                mHandler.sendEmptyMessageDelayed(0, 300);
                break;
            case "entranceFrag":
                navitionMain.performClick();
                mHandler.sendEmptyMessageDelayed(2, 300);
                break;
            // The delayed message always clicks the home tab, whatever newPage is, and only when
            // newPage differs from the current tab; e.g. newPage 2 while on tab 4 ends on tab 0.
            case "DetialActivity":
                if (newPage != currentFragmentTag) {
                    mHandler.sendEmptyMessageDelayed(1, 300);
                }
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back under the same key in initViewsAndEvents.
        outState.putInt("currentFragmentTag", currentFragmentTag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing the SDK listener stops chat callbacks reaching this destroyed activity through
        // xnsdkListener.
        Ntalker.getInstance().setSDKListener(null);
    }

    /**
     * Posts a form with the action and fromClient values to the signed ReqAD URI. Only the first
     * entity is checked: when status is 1, the list is non-empty and that entity's isShow is true,
     * an ActivityDialog opens with its getStartADUrl and getStartADUrlTo values. Errors are only
     * printed.
     */
    private void checkHaveAcs() {
        HashMap map = new HashMap<String, String>();
        map.put("action", "5001");
        map.put("fromClient", "2");
        OkHttpManager.postAsyn(YmyConfig.getSignUri("api/BrandRoad/ReqAD"), new OkHttpManager.ResultCallback<ActivitysBean>() {

            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(ActivitysBean response) {
                if (response.getStatus() == 1) {
                    if (!response.getData().getEntity().isEmpty()) {
                        if (response.getData().getEntity().get(0).isIsShow()) {
                            ActivitysBean.DataBean.EntityBean acsItem = response.getData().getEntity().get(0);
                            ActivityDialog dialog = new ActivityDialog(mContext, acsItem.getStartADUrl(), acsItem.getStartADUrlTo());
                            dialog.show();
                        }
                    }
                }
            }
        }, map);
    }

    /**
     * 切换Fragment
     *
     * @param fragmentTag 要切换的Fragment代码
     */
    protected void setCurrentFragment(int fragmentTag) {
        changeNavitionSelectStates(fragmentTag);//改变选中Menu的样式
        String tag = String.valueOf(fragmentTag);//新Tag
        Fragment cFragment = findCreateFragment(currentFragmentTag);//根据当前Tag获取当前Fragment
        Fragment tFragment = findCreateFragment(fragmentTag);//根据新Tag获取要切换的Fragment
        // The index string is the tag, which is how findCreateFragment finds this instance on
        // later switches and after recreation. commitAllowingStateLoss lets a switch run even
        // after the state is saved, e.g. from a delayed handler message, at the cost of that
        // change being lost if the activity is recreated.
        if (tFragment.isAdded()) {//判断待切换Fragment是否被Add进栈中
            getSupportFragmentManager().beginTransaction().hide(cFragment).show(tFragment).commitAllowingStateLoss();//隐藏当前Fragment,显示要切换的Fragment
        } else {
            //先隐藏当前Fragment，add待切换的Fragment并设置Tag,再显示新Fragment
            getSupportFragmentManager().beginTransaction().add(R.id.main_fragment_content, tFragment, tag).hide(cFragment).show(tFragment).commitAllowingStateLoss();
        }
        // Updated only after the transaction, since cFragment had to be looked up with the old
        // value.
        currentFragmentTag = fragmentTag;//设置当前Tag
    }

    /**
     * 查找或者创建指定的Fragment实例
     *
     * @param index //要查找或创建的Fragment下标
     * @return 根据index返回相应的Fragment实例
     */
    private Fragment findCreateFragment(int index) {
        // Reuses a fragment already registered under the index tag, otherwise creates a new one
        // without adding it. Only 0 to 4 are handled; any other index returns null, which
        // setCurrentFragment dereferences.
        Fragment fragment;
        String indexTag = Integer.toString(index);//Fragment 对应的Tag标签
        fragment = getSupportFragmentManager().findFragmentByTag(indexTag);//根据Tag查找Fragment
        if (fragment == null) {//当Fragment为null
            switch (index) {
                case 0: {//创建主页面
                    fragment = MainFragment.create();
                    break;
                }
                case 1: {//创建分类页面
                    fragment = KindFragment.newInstance(0,"");
                    break;
                }
                case 2: {//创建Entrance页面
                    fragment = EntranceFragment.newInstance("", "");
                    break;
                }
                case 3: {//创建购物车页面
                    fragment = CartFragment.create();
                    break;
                }
                case 4: {//创建我的页面
                    fragment = MineFragment.create();
                    break;
                }
            }
        }
        return fragment;
    }

    /**
     * 修改选中Menu的样式
     *
     * @param fragmentTag
     */
    private void changeNavitionSelectStates(int fragmentTag) {
        // Clears every item first so only one stays selected; e.g. fragmentTag 3 selects child 3.
        // Children must be LinearLayouts in tag order, as setNavitionItemStates casts them.
        for (int j = 0; j < bottomNavigationView.getChildCount(); j++) {
            setNavitionItemStates(j, false);
        }
        setNavitionItemStates(fragmentTag, true);
    }

    /**
     * 修改Item的下子视图中图片和字体的颜色
     *
     * @param index
     * @param state
     */
    private void setNavitionItemStates(int index, boolean state) {
        // Marks every icon and label under the item, so any state-based drawables or colors on
        // those views follow the selection.
        LinearLayout navitionItem = (LinearLayout) bottomNavigationView.getChildAt(index);
        for (int i = 0; i < navitionItem.getChildCount(); i++) {
            View childView = navitionItem.getChildAt(i);
            childView.setSelected(state);
        }
    }

    @Override
    public void onBackPressed() {
        // Back on the home tab asks to exit; on any other tab it returns to home through the same
        // click path, so the tab styling updates too.
        if (currentFragmentTag == 0) {
            ExitDialog exitDialog = new ExitDialog(this);
            exitDialog.show();
        } else {
            navitionMain.performClick();
        }
    }

    private void initKeFu() {
        Ntalker.getInstance().login(mSectionUtils.getUserID(), mSectionUtils.getUserName(), 0);
        // The notification sound is the raw resource ding, addressed by an android.resource URI
        // built from the package name.
        Uri notification = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.ding);
        ringtonenotification = RingtoneManager.getRingtone(this, notification);
        Ntalker.getInstance().setShowCard(true);
        Ntalker.getInstance().setLinkInteralOpenEnable(false);
        Ntalker.getInstance().setSDKListener(xnsdkListener);
    }

    private void initWX() {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxapi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Initialized with the instance, before initViewsAndEvents reads it.
     */
    private boolean firstIn = true;
    Ringtone ringtonenotification;
    /**
     * Chat SDK callbacks; the two that act both edit the messageInfo list inside runOnUiThread, so
     * their reads and writes of it run on one thread and do not interleave.
     */
    XNSDKListener xnsdkListener = new XNSDKListener() {

        @Override
        public void onChatMsg(boolean selforother, final String settingid, final String setingname, String username, final String msgcontent, final long msgtime) {
            /********************************
             * 此callback是接收到小能服务端发来的消息
             * 可以利用此callback实现新消息提示
             *******************************/
            if (ringtonenotification != null) {

                // This block runs only when a ringtone was loaded, so without one the summary is
                // not saved either; the sound plays only when selforother is false.
                if (!selforother) {
                    ringtonenotification.play();
                }
                if (settingid != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The section holds a JSON array of MessageItemBean. An entry with the
                            // same settingid is updated in place with its count reset to 0, and
                            // saving ends the run early; with no match a new entry is appended and
                            // the list saved.
                            String messageInfo = mSectionUtils.getSection("messageInfo");
                            if (!TextUtils.isEmpty(messageInfo)) {
                                List<MessageItemBean> temp = mGson.fromJson(messageInfo, new TypeToken<List<MessageItemBean>>() {
                                }.getType());
                                for (int i = 0; i < temp.size(); i++) {
                                    MessageItemBean bean = temp.get(i);
                                    String setID = bean.getSettingID();
                                    if (setID.equals(settingid)) {
                                        bean.setCount(0);
                                        bean.setContent(msgcontent);
                                        // The time is stored as its decimal string, e.g. 1500
                                        // becomes "1500".
                                        bean.setDate(msgtime + "");
                                        String json = mGson.toJson(temp);
                                        mSectionUtils.saveOrUpdateSection("messageInfo", json);
                                        return;
                                    }
                                }
                                MessageItemBean messageItemBean = new MessageItemBean();
                                messageItemBean.setBrandName(setingname);
                                messageItemBean.setCount(0);
                                messageItemBean.setContent(msgcontent);
                                messageItemBean.setSettingID(settingid);
                                messageItemBean.setDate(msgtime + "");
                                temp.add(messageItemBean);


                                String json = mGson.toJson(temp);
                                mSectionUtils.saveOrUpdateSection("messageInfo", json);
                            } else {
                                // No stored list yet: the entry goes into listInfo, which is then
                                // saved as the first list.
                                MessageItemBean messageItemBean = new MessageItemBean();
                                messageItemBean.setBrandName(setingname);
                                messageItemBean.setCount(0);
                                messageItemBean.setContent(msgcontent);
                                messageItemBean.setSettingID(settingid);
                                messageItemBean.setDate(msgtime + "");
                                listInfo.add(messageItemBean);
                                String json = mGson.toJson(listInfo);
                                mSectionUtils.saveOrUpdateSection("messageInfo", json);
                            }
                        }
                    });
                }

            }

        }

        @Override
        public void onClickMatchedStr(String tag, String parameter) {
            /********************************
             * tag值是具体触发哪一种场景，参考文档再调整相应的页面
             * parameter为点击或者后边需要的数据
             *******************************/
        }

        @Override
        public void onClickShowGoods(int link, int price, String name,
                                     String imgurl, String url, String skuid, String shopname,
                                     String extend1) {
            /********************************
             * link ==1 价格 2==名称 3==图片地址 4==加入商品后会触发本接口，当点击链接时进行跳转商品详情
             * price==商品价格 name==商品名称 imgurl商品的图片地址 url商品的链接
             * skuid商品的id shopname店铺名称 extend1用于买卖双方之间的信息扩展
             *******************************/
        }

        @Override
        public void onClickUrlorEmailorNumber(int tag, String parameter) {
            /********************************
             * tag = 1 url地址 tag = 2 email邮箱地址 tag = 3 phonenumber手机号
             ******************************/
        }

        @Override
        public void onError(int errorcode) {
            /********************************
             * 返回的错误码 请检查是否正确传入了siteid。
             ******************************/
        }

        @Override
        public void onUnReadMsg(final String settingid, final String settingname, String username, final String unreadmsg, final int unreadCount) {
            /********************************
             * 此接口是功能为查看用户是否有离线消息时触发。 1、当设置为0的情况下
             * 代表不再需要查看离线消息，此时插件会清空响铃通知的未读数 2、当大于0的情况下，为当前用户未读数量，此时插件自带响铃
             *******************************/
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A count of 0 means nothing is unread, so only the notification is dismissed
                    // and nothing is stored.
                    if (unreadCount == 0) {
                        NotifyUnReadMsg.getInstance(getApplicationContext()).dissmissNotifyCation();
                    } else {
                        String messageInfo = mSectionUtils.getSection("messageInfo");
                        List<MessageItemBean> temp = mGson.fromJson(messageInfo, new TypeToken<List<MessageItemBean>>() {
                        }.getType());

                        // 尚无保存的消息记录时 temp 为 null
                        if (temp != null) {
                            // Every entry with a matching settingid gets the new count and the
                            // current time, and the list is saved after each match rather than
                            // once.
                            for (int i = temp.size() - 1; i >= 0; i--) {
                                MessageItemBean bean = temp.get(i);
                                String setID = bean.getSettingID();
                                if (setID.equals(settingid)) {
                                    bean.setCount(unreadCount);
                                    bean.setDate(System.currentTimeMillis() + "");
                                    String json = mGson.toJson(temp);
                                    mSectionUtils.saveOrUpdateSection("messageInfo", json);
                                }
                            }
                        }
                        // When StackManager reports this activity in front, a sticky MessageEvent
                        // with i set to 1 is posted, which EventBus keeps for subscribers that
                        // register later; otherwise a notification leading to MessageActivity is
                        // shown. E.g. settingname "Shop" with count 3 gives "Shop发来3条消息哦！".
                        if (StackManager.isForeground(MainActivity.this, "com.solvevex.app.main.MainActivity")) {
                            MessageActivity.MessageEvent messageEvent = new MessageActivity.MessageEvent();
                            messageEvent.setI(1);
                            EventBus.getDefault().postSticky(messageEvent);
                        } else {
                            String unreadmsgstr = settingname + "发来" + unreadCount + "条消息哦！";
                            NotifyUnReadMsg.getInstance(getApplicationContext()).setNotiType(R.drawable.visitor,
                                    "小优客服", unreadmsgstr, MessageActivity.class,new Bundle());
                        }
                    }
                }
            });

        }
    };


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navition_main:
                setCurrentFragment(0);
                break;
            case R.id.navition_kind:
                setCurrentFragment(1);
                break;
            case R.id.navition_super:
                setCurrentFragment(2);
                break;
            case R.id.navition_cart:
                // The cart tab needs a signed-in user; otherwise the login screen opens and the
                // current tab and its styling stay unchanged.
                if (isLogin()) setCurrentFragment(3);
                else doIntent(LoginContentActivity.class, null, false);
                break;
            case R.id.navition_mine:
                setCurrentFragment(4);
                break;
        }
    }
}
