/*
 * Shows one supplier's shop page. onCreate reads the SupplierId extra and posts a request whose
 * reply arrives on mHandler as message 0. There the JSON is checked, mapped to BrandHomeBean and
 * used to fill the header, the category list and the product list, after which two fragments are
 * stacked in one container and the tabs toggle which one is visible. Collecting and uncollecting
 * go through collect(), whose reply arrives as message 5. mCheckResult holds the collected state
 * shared by that reply, the shop-details result and preseCollectImg, which redraws the label and
 * shifts the collector count by one.
 */
package com.solvevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.app.user.login.LoginContentActivity;
import com.solvevex.bean.BrandHomeBean;
import com.solvevex.bean.YmyStatesBean;
import com.solvevex.fragment.BrandAllFragment;
import com.solvevex.fragment.BrandHomeFragment;
import com.solvevex.utils.SectionUtils;
import com.solvevex.widget.SelectTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BrandActivity extends BaseActivity implements View.OnClickListener {

    private FragmentManager manager;
    private FragmentTransaction transaction;
    private TextView mCollectUsesr;
    private ImageView iv_brand_back;
    private SelectTextView tv_branHome;
    private SelectTextView tv_brandAll;
    private LinearLayout ll_fl_good;
    private LinearLayout ll_xq_shop;
    private LinearLayout ll_kf_msg;
    private LinearLayout et_brand;
    private LinearLayout ll_collect_select;
    private ImageView iv_collect_select;
    private TextView tv_collect_select;
    private BrandHomeFragment mBrandHomeFragment;
    private BrandAllFragment mBrandAllFragment;
    private BrandHomeBean mBrandHomeBean;
    private Gson mGson;
    /**
     * Sent as the PageSize field of the shop request; nothing in this class changes it.
     */
    private int pageSize = 10;
    /**
     * Category entries from the reply; it starts empty, so the category click and the popup loop
     * see zero items until a non-empty list arrives.
     */
    private List<BrandHomeBean.DataBean.DHListInfoBean> mDhListInfo = new ArrayList<>();
    /**
     * Product entries handed out through getInfoList; replaced only when the reply carries at
     * least one item, otherwise it stays the empty list.
     */
    private List<BrandHomeBean.DataBean.InfoListBean> mInfoList = new ArrayList<>();
    private String mSupplierId;
    private TextView mBrandName;
    private String mShopName;
    private BitmapUtils mBitmapUtils;
    private ImageView mBrandLogo;
    private String mLOGO;
    private String mSettingId;
    /**
     * Whether the current user has collected this shop. It is set from the reply, flipped after a
     * successful collect request and forced by the shop-details result, and it picks both the
     * label text and the action collect() sends.
     */
    private boolean mCheckResult;
    private PopupWindow mPopWindow;
    private SectionUtils mSectionUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        Intent intent = getIntent();
        // The id is only taken when the extra is non-empty; otherwise mSupplierId stays null.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("SupplierId"))) {
            mSupplierId = intent.getStringExtra("SupplierId");
        }
        // When the user is logged in, loadData reads mSectionUtils, which initView creates, so
        // initView must already have run by this point.
        loadData();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This drops replies still queued on mHandler once the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initView() {
        manager = getSupportFragmentManager();
        mGson = new Gson();
        mSectionUtils = new SectionUtils(this);
        mBitmapUtils = new BitmapUtils(this);
        et_brand = (LinearLayout) findViewById(R.id.et_brand);
        iv_brand_back = (ImageView) findViewById(R.id.iv_super_msg);
        tv_branHome = (SelectTextView) findViewById(R.id.tv_brandHome);
        tv_brandAll = (SelectTextView) findViewById(R.id.tv_brandAll);
        ll_kf_msg = (LinearLayout) findViewById(R.id.ll_kf_msg);
        ll_fl_good = (LinearLayout) findViewById(R.id.ll_fl_good);
        ll_xq_shop = (LinearLayout) findViewById(R.id.ll_xq_shop);
        ll_collect_select = (LinearLayout) findViewById(R.id.ll_collect_select);
        iv_collect_select = (ImageView) findViewById(R.id.iv_collect_select);
        tv_collect_select = (TextView) findViewById(R.id.tv_collect_select);
        mBrandName = (TextView) findViewById(R.id.tv_brand_official);
        mCollectUsesr = (TextView) findViewById(R.id.tv_myfans_zhicheng);
        mBrandLogo = (ImageView) findViewById(R.id.iv_brand_logo);

    }

    @Override
    protected void setListener() {
        et_brand.setOnClickListener(this);
        iv_brand_back.setOnClickListener(this);
        tv_branHome.setOnClickListener(this);
        tv_brandAll.setOnClickListener(this);
        ll_kf_msg.setOnClickListener(this);
        ll_fl_good.setOnClickListener(this);
        ll_xq_shop.setOnClickListener(this);
        ll_collect_select.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // The loading view stays up until message 0 or 9 is handled; both dismiss it.
        showLoadingView();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "4007");
        params.addBodyParameter("Supid", mSupplierId);
        params.addBodyParameter("PageSize", pageSize + "");
        // A logged-out user sends an empty Guid; a logged-in one sends the stored Guid as text.
        if (isLogin()) {
            params.addBodyParameter("Guid", mSectionUtils.getGuid() + "");
        } else {
            params.addBodyParameter("Guid", "");
        }

        // The int array gives the code the reply is handled under, 0 here, matching the first case
        // of mHandler.
        postMethod(YmyConfig.getSignUri("api/Product/Product"), params, mHandler, new int[]{0});
    }

    @Override
    protected void reLoadData() {

    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected Object parseData(String json) {
        // The raw JSON is returned as is; replies on this screen are parsed inside mHandler
        // instead.
        return json;
    }

    /**
     * Created with the activity on the main thread, so every case runs there and may touch views
     * directly; onDestroy clears its queue.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://请求商家主页数据
                    try {
                        JSONObject jsonObject = null;
                        // A reply that is not JSON, or that lacks a data field, throws here. The
                        // catch only prints it, so the fragment setup after the try still runs.
                        jsonObject = new JSONObject(msg.obj.toString());
                        // An empty data string means the shop is closed. A toast is shown and the
                        // screen finishes, yet the fragments are still added below.
                        if (jsonObject.getString("data") instanceof String && TextUtils.isEmpty(jsonObject.getString("data"))) {
                            Toast.makeText(BrandActivity.this, "该店铺已关闭", Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            // Only replies with data present reach Gson. Status 1 fills the
                            // screen; any other status shows the server's msg text.
                            mBrandHomeBean = mGson.fromJson(msg.obj.toString(), BrandHomeBean.class);
                            if (mBrandHomeBean != null) {
                                if (mBrandHomeBean.getStatus() == 1) {
                                    if (mBrandHomeBean.getData() != null) {
                                        // When the category list is empty the category button is
                                        // hidden; otherwise the list replaces the empty default.
                                        if (mBrandHomeBean.getData().getDHListInfo().size() != 0) {
                                            mDhListInfo = mBrandHomeBean.getData().getDHListInfo();
                                        } else {
                                            ll_fl_good.setVisibility(View.INVISIBLE);
                                        }
                                        if (mBrandHomeBean.getData().getInfoList().size() != 0) {
                                            mInfoList = mBrandHomeBean.getData().getInfoList();
                                        }
                                        if (mBrandHomeBean.getData().getSuppliersInfo() != null) {
                                            // mSettingId and mShopName are what the chat button
                                            // later passes to Ntalker, so chat only has real
                                            // values after this reply.
                                            mSettingId = mBrandHomeBean.getData().getSuppliersInfo().getSettingId();
                                            mCheckResult = mBrandHomeBean.getData().getSuppliersInfo().isCheckResult();
                                            // The label is drawn before the count is written.
                                            // preseCollectImg shifts whatever count text is
                                            // showing by one, and the lines below then overwrite
                                            // it with the server count.
                                            preseCollectImg();
                                            mShopName = mBrandHomeBean.getData().getSuppliersInfo().getShopName();
                                            mBrandName.setText(mShopName);
                                            mCollectUsesr.setText(mBrandHomeBean.getData().getSuppliersInfo().getCollCount() + "");
                                            mLOGO = mBrandHomeBean.getData().getSuppliersInfo().getLOGO();
                                            mBitmapUtils.display(mBrandLogo, mLOGO);
                                        }
                                    } else {
                                        showToast("该店铺已关闭");
                                    }
                                } else {
                                    showToast(mBrandHomeBean.getMsg());
                                }
                            } else {
                                showToast("该店铺已关闭");
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached for every message 0, whatever the outcome above, so each such reply
                    // adds a new pair of fragments.
                    transaction = manager.beginTransaction();
                    mBrandHomeFragment = new BrandHomeFragment();
                    mBrandAllFragment = new BrandAllFragment();
                    //将两个fragment加载到layout_brand容器中
                    transaction.add(R.id.layout_brand, mBrandHomeFragment).add(R.id.layout_brand, mBrandAllFragment).hide(mBrandAllFragment).commitAllowingStateLoss();
                    // Dismissed only after the fragments are queued, so the loading view covers
                    // all of the reply handling.
                    dissMissLoadingView();
                    break;
                // Code 9 is not among the codes this class passes to postMethod; here it dismisses
                // the loading view and shows a network-timeout toast.
                case 9:
                    dissMissLoadingView();
                    showToast("网络连接超时，请稍后重试！");
                    break;
                case 5://取消收藏 收藏
                    // The reply arrives already mapped to YmyStatesBean, the class that collect()
                    // passes to postMethod.
                    YmyStatesBean ymyStatesBean = (YmyStatesBean) msg.obj;
                    if (ymyStatesBean != null) {
                        // Status is a string compared with "1". On success the state flips, e.g.
                        // collected becomes uncollected, and preseCollectImg moves the count by
                        // one to match.
                        if (ymyStatesBean.getStatus().equals("1")) {
                            mCheckResult = !mCheckResult;
                            preseCollectImg();
                        } else {
                            showToast(ymyStatesBean.getMsg());
                        }

                    } else {
                        showToast("网络连接超时，请稍后重试！");
                    }
                    // Re-enables the button that collect() disabled, on success, on failure and on
                    // a null reply alike.
                    ll_collect_select.setClickable(true);
                    break;
                default:
                    break;
            }
        }
    };
    private ChatParamsBody chatparams = null;

    @Override
    public void onClick(View v) {

        // A transaction is opened on every click and committed at the end of this method, even
        // when the click changes no fragment; only the two tab cases add operations to it.
        transaction = manager.beginTransaction();

        switch (v.getId()) {
            case R.id.iv_super_msg://返回
                finish();
                break;
            case R.id.et_brand:
                doIntent(SearchHistoryActivity.class);
                break;
            case R.id.ll_collect_select:
                collect();
                break;
            case R.id.tv_brandHome:
                // Before the first shop reply both fragments are null, so a tab press then only
                // changes the selected state of the tab labels.
                if (mBrandHomeFragment != null && mBrandAllFragment != null) {
                    // Both are hidden first, so exactly the chosen fragment ends up visible
                    // whichever one was showing.
                    transaction.hide(mBrandAllFragment).hide(mBrandHomeFragment).show(mBrandHomeFragment);
                }

                tv_branHome.setSelected(true);
                tv_brandAll.setSelected(false);
                break;
            case R.id.tv_brandAll:
                if (mBrandHomeFragment != null && mBrandAllFragment != null) {
                    transaction.hide(mBrandAllFragment).hide(mBrandHomeFragment).show(mBrandAllFragment);
                }

                tv_brandAll.setSelected(true);
                tv_branHome.setSelected(false);
                break;
            case R.id.ll_kf_msg:
                // Needs a logged-in user; otherwise the login screen opens and no chat starts.
                if (isLogin()) {
                    chatparams = new ChatParamsBody();
                    chatparams.itemparams.appgoodsinfo_type = 1;
                    Ntalker.getInstance().startChat(getApplicationContext(), mSettingId, mShopName, null, null, chatparams);
                } else {
                    doIntent(LoginContentActivity.class);
                }
                break;
            case R.id.ll_fl_good:
                //分类
                if (mDhListInfo.size() != 0) {
                    // A new popup is built on each press while categories exist; with none, the
                    // reply handling has already hidden this button.
                    showPopupWindow();
                }
                // update() applies to the most recent popup, which after the call above is the one
                // just shown.
                if (mPopWindow != null) {
                    mPopWindow.update();
                }

                break;
            case R.id.ll_xq_shop:
                //商店详情
                Intent intent = new Intent();
                intent.putExtra("SupplierId", mSupplierId);
                intent.setClass(BrandActivity.this, ShopDetailsActivity.class);
                // Request code 101 is matched in onActivityResult, where the returned result code
                // sets the collected state.
                startActivityForResult(intent, 101);
                break;
        }

        transaction.commit();
    }

    /**
     * Sends the opposite of the current state: 4006 when mCheckResult is true, 4005 when false.
     * The button stays unclickable until message 5 is handled, so a second tap cannot send a
     * second request in the meantime.
     */
    private void collect() {
        if (isLogin()) {
            ll_collect_select.setClickable(false);
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("Supid", mSupplierId);
            requestParams.addBodyParameter("Guid", mSectionUtils.getGuid() + "");
            if (mCheckResult) {
                requestParams.addBodyParameter("action", "4006");
            } else {
                requestParams.addBodyParameter("action", "4005");

            }
            postMethod(YmyConfig.getSignUri("api/Product/Product"), requestParams, mHandler, YmyStatesBean.class, new int[]{5});
        } else {
            doIntent(LoginContentActivity.class);
        }


    }

    /**
     * Redraws the collect button and shifts the collector count by one on each call. With count
     * text "12", the collected state shows "已收藏" and "13", and the uncollected state shows "收 藏"
     * and "11". Each call moves the count again, so two calls for the same state move it twice.
     */
    private void preseCollectImg() {
        if (mCheckResult) {
            tv_collect_select.setText("已收藏");
            iv_collect_select.setVisibility(View.VISIBLE);
            mCollectUsesr.setText((Integer.parseInt(mCollectUsesr.getText().toString().trim()) + 1) + "");
        } else {
            tv_collect_select.setText("收 藏");
            iv_collect_select.setVisibility(View.VISIBLE);
            mCollectUsesr.setText((Integer.parseInt(mCollectUsesr.getText().toString().trim()) - 1) + "");
        }
    }


    /**
     * Builds a vertical list with one inflated row per category and shows it in a focusable popup.
     */
    private void showPopupWindow() {
        LinearLayout ll = new LinearLayout(this);
        ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ll.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < mDhListInfo.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_brand_pop, null);
            final TextView popFman = (TextView) view.findViewById(R.id.tv_pop_fman);
            // Captured per row, so each row's click carries its own category id along with its
            // name.
            final String categoryId = mDhListInfo.get(i).getCategoryId();
            popFman.setText(mDhListInfo.get(i).getName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("SupplierId", mSupplierId);
                    bundle.putString("categoryId", categoryId);
                    bundle.putString("categoryName", popFman.getText().toString().trim());
                    doIntent(bundle, BrandSortActivity.class);
                }
            });
            ll.addView(view);
        }
        mPopWindow = new PopupWindow(ll, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        mPopWindow.setBackgroundDrawable(getResources().getDrawable(R.color.colorWhite));
        mPopWindow.setOutsideTouchable(true);

        View view_pop = getWindow().getDecorView();
        // Anchored to the window's decor view at the bottom, lifted 90 pixels from the bottom
        // edge.
        mPopWindow.showAtLocation(view_pop, Gravity.BOTTOM, 0, 90);
    }

    //将商品列表传给fragment
    public List<BrandHomeBean.DataBean.InfoListBean> getInfoList() {
        return mInfoList;
    }

    /**
     * Null when the activity was started without a non-empty SupplierId extra.
     */
    public String getSupid() {
        return mSupplierId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the shop-details request is handled. RESULT_OK marks the shop collected and result
        // code 88 marks it uncollected, each redrawing the button and moving the count by one; any
        // other result code leaves the state alone.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                mCheckResult = true;
                preseCollectImg();

            }
            if (resultCode==88) {
                //取消收藏后返回
                mCheckResult = false;
                preseCollectImg();

            }
        }
    }
}
