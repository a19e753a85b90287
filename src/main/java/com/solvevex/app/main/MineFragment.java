/*
 * Shows the signed-in user's profile page (avatar, nickname, tag and remark text, fan, following
 * and topic counts, order-status badges and an earnings entry) and sends taps to the matching
 * screens. Each onStart does one of two things. When isLogin() is false it resets every bound view
 * to a signed-out default. When it is true it posts a user-info request whose callback fills the
 * views from the returned MineInfoBean. Clicks go through onClick, which sends every tap except
 * settings to the login screen while signed out. Order shortcuts pass their tab through the static
 * Global.TYPE_ORDER, which must be written before OrderActivity starts.
 */
package com.solvevex.app.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.solvevex.activity.MessageActivity;
import com.solvevex.activity.MyEarningsActivity;
import com.solvevex.activity.MyFansActivity;
import com.solvevex.activity.MyGaunZhuRenActivity;
import com.solvevex.activity.MyNotesActivity;
import com.solvevex.activity.MyTopicActivity;
import com.solvevex.activity.OrderActivity;
import com.solvevex.activity.SettingActivity;
import com.solvevex.activity.UserInfoActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.app.base.YMYFragment;
import com.solvevex.app.main.bean.MineInfoBean;
import com.solvevex.app.user.login.LoginContentActivity;
import com.solvevex.fragment.mycollect.ContainerActivity;
import com.solvevex.fragment.order.Activity_shtk;
import com.solvevex.fragment.order.Constant;
import com.solvevex.fragment.order.Global;
import com.solvevex.library.utils.OkHttpManager;
import com.solvevex.library.utils.ResourceUtils;
import com.solvevex.utils.GlideUtils;
import com.solvevex.utils.SectionUtils;

import java.util.HashMap;

/**
 * isLogin(), mContext, the doIntent helpers and the layout and view-setup hooks are not declared
 * here, so they come from YMYFragment or its ancestors.
 */
public class MineFragment extends YMYFragment {

    /**
     * The annotated fields below are filled by MineFragment_ViewBinding from the views of the
     * layout returned by getContentViewID, and they are null again once that binding is unbound.
     */
    @BindView(R.id.user_head_img)
    ImageView userHeadImg;
    @BindView(R.id.user_nike_name)
    TextView userNikeName;
    @BindView(R.id.user_class_lable)
    TextView userClassLable;
    @BindView(R.id.user_intro_lable)
    TextView userIntroLable;
    @BindView(R.id.user_my_fans)
    TextView userMyFans;
    @BindView(R.id.user_fans_belong)
    TextView userFansBelong;
    @BindView(R.id.user_my_topic)
    TextView userMyTopic;
    @BindView(R.id.order_class_container)
    LinearLayout orderClassContainer;
    @BindView(R.id.my_clectiion_view)
    LinearLayout myClectiionView;
    @BindView(R.id.my_fee_view)
    LinearLayout myFeeView;
    @BindView(R.id.my_note_view)
    LinearLayout myNoteView;
    @BindView(R.id.my_setting_view)
    LinearLayout mySettingView;
    @BindView(R.id.order_prepay_count)
    TextView orderPrepayCount;
    @BindView(R.id.order_prepay_view)
    RelativeLayout orderPrepayView;
    @BindView(R.id.order_preexpress_count)
    TextView orderPreexpressCount;
    @BindView(R.id.order_preexpress_view)
    RelativeLayout orderPreexpressView;
    @BindView(R.id.order_prereceice_count)
    TextView orderPrereceiceCount;
    @BindView(R.id.order_prereceice_view)
    RelativeLayout orderPrereceiceView;
    @BindView(R.id.order_precomm_count)
    TextView orderPrecommCount;
    @BindView(R.id.order_precomm_view)
    RelativeLayout orderPrecommView;
    @BindView(R.id.order_back_count)
    TextView orderBackCount;
    @BindView(R.id.order_back_view)
    RelativeLayout orderBackView;
    /**
     * Small round rank badge, shown only when the server sends a non-empty rank mark.
     */
    @BindView(R.id.user_kol_sign)
    ImageView userKolSign;

    /**
     * Created in initViewsAndEvents and read by initData for the Guid sent with the request, so
     * initData relies on view setup having run first.
     */
    private SectionUtils mSection;
    private boolean isFirstIn=true;
    /**
     * Plain factory; no arguments bundle is attached.
     */
    public static MineFragment create() {
        return new MineFragment();
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViewsAndEvents(View rootView, Bundle savedInstanceState) {
        mSection = new SectionUtils(mContext);
    }

    @Override
    public void onStart() {
        super.onStart();
        if(isLogin()){
            initData();
        }else{
            // The signed-out branch must reset every view the signed-in callback can fill, or data
            // from a previous account would stay on screen after logout.
            userHeadImg.setImageResource(R.mipmap.default_head_icon);
            userNikeName.setText(ResourceUtils.getString(mContext, R.string.login_or_register));
            userClassLable.setText("");
            userIntroLable.setText("");
            userMyFans.setText(String.valueOf(0));
            userFansBelong.setText(String.valueOf(0));
            userMyTopic.setText(String.valueOf(0));
            orderPrepayCount.setVisibility(View.GONE);
            orderPreexpressCount.setVisibility(View.GONE);
            orderPrereceiceCount.setVisibility(View.GONE);
            orderPrecommCount.setVisibility(View.GONE);
            orderBackCount.setVisibility(View.GONE);
            // The earnings row and rank badge stay hidden until a response with a rank mark shows
            // them.
            myFeeView.setVisibility(View.GONE);
            userKolSign.setVisibility(View.GONE);
        }



    }

    /**
     * Builds the action code and stored Guid as POST parameters for the signed UserInfo endpoint;
     * the result arrives later in the callback, not on return from this method.
     */
    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "1003");
        params.put("Guid",mSection.getGuid());
        OkHttpManager.postAsyn(YmyConfig.getSignUri("api/Member/UserInfo"), new OkHttpManager.ResultCallback<MineInfoBean>() {
            // A failed request is only printed, and the views keep whatever they showed before.
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(MineInfoBean response) {
                // Only status 1 updates the page; any other status leaves every view unchanged.
                if (response.getStatus() == 1) {
                    MineInfoBean.DataBean.UserInfoBean userInfo = response.getData().getUserInfo();
                    // The avatar is loaded as a circle sized by the x80 dimension.
                    GlideUtils.getGlideUtils().disPlayCircleSize(mContext,userHeadImg,userInfo.getGravatar(),R.dimen.x80);
                    userNikeName.setText(userInfo.getNickName());
                    userClassLable.setText(userInfo.getTagsNameP());
                    userIntroLable.setText(userInfo.getRemark());
                    userMyFans.setText(String.valueOf(userInfo.getFansCount()));
                    userFansBelong.setText(String.valueOf(userInfo.getAttentionCount()));
                    userMyTopic.setText(String.valueOf(userInfo.getAssessMyCount()));
                    // Each badge is shown only for a non-zero count. For example, getWaitPay() of
                    // 3 shows a badge reading 3, while 0 hides it.
                    if(userInfo.getWaitPay()!=0){
                        orderPrepayCount.setVisibility(View.VISIBLE);
                    }else{
                        orderPrepayCount.setVisibility(View.GONE);
                    }
                    if(userInfo.getWaitShip()!=0){
                        orderPreexpressCount.setVisibility(View.VISIBLE);
                    }else{
                        orderPreexpressCount.setVisibility(View.GONE);
                    }
                    if(userInfo.getWaitGet()!=0){
                        orderPrereceiceCount.setVisibility(View.VISIBLE);
                    }else{
                        orderPrereceiceCount.setVisibility(View.GONE);
                    }
                    if(userInfo.getWaitEvaluate()!=0){
                        orderPrecommCount.setVisibility(View.VISIBLE);
                    }else{
                        orderPrecommCount.setVisibility(View.GONE);
                    }
                    if(userInfo.getBackCount()!=0){
                        orderBackCount.setVisibility(View.VISIBLE);
                    }else{
                        orderBackCount.setVisibility(View.GONE);
                    }
                    // The texts are set whether or not the badge is visible, so a hidden badge
                    // still holds "0".
                    orderPrepayCount.setText(String.valueOf(userInfo.getWaitPay()));
                    orderPreexpressCount.setText(String.valueOf(userInfo.getWaitShip()));
                    orderPrereceiceCount.setText(String.valueOf(userInfo.getWaitGet()));
                    orderPrecommCount.setText(String.valueOf(userInfo.getWaitEvaluate()));
                    orderBackCount.setText(String.valueOf(userInfo.getBackCount()));

                    // TextUtils.isEmpty treats null and "" alike. Any other rank mark shows both
                    // the earnings row and the badge image loaded from that mark; otherwise both
                    // are hidden.
                    if(!TextUtils.isEmpty(userInfo.getRankMark())){
                        myFeeView.setVisibility(View.VISIBLE);
                        userKolSign.setVisibility(View.VISIBLE);
                        GlideUtils.getGlideUtils().disPlayCircleSize(mContext,userKolSign,userInfo.getRankMark(),R.dimen.x15);
                    }else{
                        myFeeView.setVisibility(View.GONE);
                        userKolSign.setVisibility(View.GONE);
                    }
                }
            }
        }, params);
    }

    /**
     * The id list must match the listeners attached in MineFragment_ViewBinding. Settings is
     * checked first and opens for a result with request code 1 even when signed out. Every other
     * id needs a login; without one, any of them opens LoginContentActivity instead.
     */
    @OnClick({R.id.user_head_img, R.id.user_my_fans, R.id.user_fans_belong, R.id.user_my_topic, R.id.order_all_view, R.id.my_clectiion_view, R.id.my_fee_view, R.id.my_note_view, R.id.my_setting_view, R.id.order_prepay_view, R.id.order_preexpress_view, R.id.order_prereceice_view, R.id.order_precomm_view, R.id.order_back_view, R.id.user_my_msg})
    public void onClick(View view) {
        if(view.getId()==R.id.my_setting_view){
            doIntentForResult(SettingActivity.class,null,1);
            return;
        }
        boolean isLogin=isLogin();
        if(isLogin){
            switch (view.getId()) {
                case R.id.user_head_img:
                    doIntent(UserInfoActivity.class,null,false);
                    break;
                case R.id.user_my_fans:
                    doIntent(MyFansActivity.class,null,false);
                    break;
                case R.id.user_fans_belong:
                    doIntent(MyGaunZhuRenActivity.class,null,false);
                    break;
                case R.id.user_my_topic:
                    doIntent(MyTopicActivity.class,null,false);
                    break;
                case R.id.user_my_msg:
                    doIntent(MessageActivity.class,null,false);
                    break;
                // Returns open their own screen rather than a tab.
                case R.id.order_all_view:
                    openOrderPage(Constant.ORDER_ALL);
                    break;
                case R.id.order_prepay_view:
                    openOrderPage(Constant.ORDER_DFK);
                    break;
                case R.id.order_preexpress_view:
                    openOrderPage(Constant.ORDER_DFH);
                    break;
                case R.id.order_prereceice_view:
                    openOrderPage(Constant.ORDER_DSH);
                    break;
                case R.id.order_precomm_view:
                    openOrderPage(Constant.ORDER_DPJ);
                    break;
                case R.id.order_back_view:
                    doIntent(Activity_shtk.class,null,false);
                    break;
                case R.id.my_clectiion_view:
                    doIntent(ContainerActivity.class,null,false);
                    break;
                case R.id.my_fee_view:
                    doIntent(MyEarningsActivity.class,null,false);
                    break;
                case R.id.my_note_view:
                    doIntent(MyNotesActivity.class,null,false);
                    break;
            }
        }else{
            // The tapped target is not remembered, so after logging in the user lands back here
            // rather than on the screen they asked for.
            doIntent(LoginContentActivity.class,null,false);
        }
    }

    /**
     * Passes the tab through the static Global.TYPE_ORDER instead of intent extras. The value must
     * be written before OrderActivity starts, and it stays set for any later reader of that field.
     */
    private void openOrderPage(int type) {
        Global.TYPE_ORDER=type;
        doIntent(OrderActivity.class,null,false);
    }
}
