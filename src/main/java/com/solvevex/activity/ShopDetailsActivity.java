/*
 * Shows one supplier's shop page and lets the user collect or uncollect the shop. onCreate reads
 * the SupplierId extra and calls loadData. The reply is turned into a ShopDetailsBean by parseData
 * and spread into the views by mHandler case 0, which also stores the collect count, business
 * licence and collected flag in fields. Clicks go through onClick: the collect row goes through
 * collect and returns in handler case 5, the phone row checks CALL_PHONE first and may finish in
 * onRequestPermissionsResult, and the licence row passes mBusinessLicense to BusinessActivity.
 * mCheckResult is the shared state that decides both the collect request's action and the label
 * text.
 */
package com.solvevex.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.app.user.login.LoginContentActivity;
import com.solvevex.bean.ShopDetailsBean;
import com.solvevex.bean.YmyStatesBean;
import com.solvevex.library.AppInfoUtil;
import com.solvevex.utils.SectionUtils;

/**
 * 店铺详情
 */
public class ShopDetailsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mIvTbbBack;
    private TextView mTvTbbTitile;
    private LinearLayout layoutShopdetails;
    private ImageView ivBrandLogo;
    private TextView tvBrandOfficial;
    private TextView tvMyfansZhicheng;
    private ImageView ivCollectShop;
    private TextView tvCollectShop;
    private LinearLayout llCollectShop;
    private TextView tvShopPhone;
    private ImageView ivShopPhone;
    private RelativeLayout rlShopDetailsPhone;
    private TextView tvShopPhoneNumber;
    private TextView tvAbout;
    private TextView tvAboutContent;
    private TextView tvBusinessLicense;
    private ImageView ivBusinessLicense;
    private RelativeLayout rlBusinessLicense;
    private TextView tvAddress;
    private TextView tvShopAddress;
    private BitmapUtils mBitmapUtils;
    /**
     * Collect count from the details reply; preseCollectImg falls back to it when the label
     * contains no digits.
     */
    private int colectNum;
    /**
     * Whether the current user has collected this shop; set from the details reply and inverted
     * after each successful collect request.
     */
    private boolean mCheckResult;
    /**
     * Stays null unless the launching intent carries a non-empty SupplierId; sent as Supid in both
     * requests.
     */
    private String mSupplierId;
    /**
     * Filled by the details reply and passed unchanged to BusinessActivity, so it is null if the
     * licence row is tapped before that reply arrives.
     */
    private String mBusinessLicense;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopdetails);
        Intent intent = getIntent();
        if (intent != null) {
            // An empty extra is treated like a missing one and leaves mSupplierId null.
            if (!TextUtils.isEmpty(intent.getStringExtra("SupplierId"))) {
                mSupplierId = intent.getStringExtra("SupplierId");
            }
        }
        // The details request is sent only here; reLoadData and loadMoreData are empty, so nothing
        // in this class refreshes it later.
        loadData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops messages still queued on mHandler, so pending results are not handled after the
        // activity stops.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initView() {
        mBitmapUtils = new BitmapUtils(this);
        mIvTbbBack = (ImageView) findViewById(R.id.iv_tbb_back);
        mTvTbbTitile = (TextView) findViewById(R.id.tv_tbb_title);
        mTvTbbTitile.setText("店铺详情");
        layoutShopdetails = (LinearLayout) findViewById(R.id.layout_shopdetails);
        ivBrandLogo = (ImageView) findViewById(R.id.iv_brand_logo);
        tvBrandOfficial = (TextView) findViewById(R.id.tv_brand_official);
        tvMyfansZhicheng = (TextView) findViewById(R.id.tv_myfans_zhicheng);
        llCollectShop = (LinearLayout) findViewById(R.id.ll_collect_shop);
        ivCollectShop = (ImageView) findViewById(R.id.iv_collect_shop);
        tvCollectShop = (TextView) findViewById(R.id.tv_collect_shop);
        rlShopDetailsPhone = (RelativeLayout) findViewById(R.id.rl_shopDetails_phone);
        tvShopPhone = (TextView) findViewById(R.id.tv_shopPhone);
        tvShopPhoneNumber = (TextView) findViewById(R.id.tv_shopPhone_number);
        ivShopPhone = (ImageView) findViewById(R.id.iv_shopPhone);
        tvAbout = (TextView) findViewById(R.id.tv_about);
        tvAboutContent = (TextView) findViewById(R.id.tv_aboutContent);
        rlBusinessLicense = (RelativeLayout) findViewById(R.id.rl_businessLicense);
        tvBusinessLicense = (TextView) findViewById(R.id.tv_businessLicense);
        ivBusinessLicense = (ImageView) findViewById(R.id.iv_businessLicense);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvShopAddress = (TextView) findViewById(R.id.tv_shopAddress);
    }

    @Override
    protected void setListener() {
        mIvTbbBack.setOnClickListener(this);
        llCollectShop.setOnClickListener(this);
        rlShopDetailsPhone.setOnClickListener(this);
        rlBusinessLicense.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        showLoadingView();
        RequestParams params = new RequestParams();
        // collect posts to the same endpoint with different action values; only this value goes
        // with a ShopDetailsBean reply.
        params.addBodyParameter("action", "4013");
        params.addBodyParameter("Supid", mSupplierId);
        // Logged-in users send their Guid, made a string by appending an empty string; guests
        // still send the Guid field, but empty.
        if (isLogin()) {
            SectionUtils sp = new SectionUtils(this);
            params.addBodyParameter("Guid", sp.getGuid() + "");
        } else {
            params.addBodyParameter("Guid", "");
        }
        // The 0 is the message code that mHandler case 0 handles; unlike collect, no bean class is
        // passed here, and parseData supplies the ShopDetailsBean.
        postMethod(YmyConfig.getSignUri("api/Product/Product"), params, mHandler, new int[]{0});
    }

    @Override
    protected void reLoadData() {

    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected ShopDetailsBean parseData(String json) {
        Gson gson = new Gson();
        // Gson maps the JSON fields onto ShopDetailsBean, the type that handler case 0 casts
        // msg.obj to.
        return gson.fromJson(json, ShopDetailsBean.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_collect_shop:
                collect();
                break;
            case R.id.rl_shopDetails_phone:
                // Without CALL_PHONE, permission is requested with code 1 and the call is placed
                // later in onRequestPermissionsResult; with it, the call is placed at once.
                if (ContextCompat.checkSelfPermission(ShopDetailsActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    // The number is read back, trimmed, from the view that handler case 0 filled.
                    String phoneNumber = tvShopPhoneNumber.getText().toString().trim();
                    AppInfoUtil.callPhone(ShopDetailsActivity.this, phoneNumber);
                }
                break;
            case R.id.rl_businessLicense:
                Intent businessIntent = new Intent();
                businessIntent.putExtra("BusinessLicense", mBusinessLicense);
                businessIntent.setClass(this, BusinessActivity.class);
                startActivity(businessIntent);
                break;
            case R.id.iv_tbb_back:
                finish();
                break;

        }
    }

    /*************************************6.0以上版本动态权限请求***********************************************/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches the request made for the phone row in onClick.
        if (requestCode == 1) {
            // An empty grantResults array counts as a denial, which only shows a toast saying the
            // feature needs the permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                String phoneNumber = tvShopPhoneNumber.getText().toString().trim();
                AppInfoUtil.callPhone(ShopDetailsActivity.this, phoneNumber);
            } else {
                showToast("不授权限无法使用此功能！");
            }
        }
    }

    /**
     * Created by the no-argument constructor while the activity is built, so it handles messages
     * on that thread's looper; case 0 handles details, case 5 collect and case 9 network errors.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ShopDetailsBean shopDetailsBean = (ShopDetailsBean) msg.obj;
                    // Status is compared as an int here, while case 5 compares YmyStatesBean's
                    // status with the string "1".
                    if (shopDetailsBean.getStatus() == 1) {
                        if (shopDetailsBean.getData() != null) {
                            ShopDetailsBean.DataBean.SuppliersInfoBean suppliersInfo = shopDetailsBean.getData().getSuppliersInfo();
                            tvBrandOfficial.setText(suppliersInfo.getShopName());
                            mBitmapUtils.display(ivBrandLogo, suppliersInfo.getLOGO());
                            colectNum = suppliersInfo.getCollCount();
                            // The label is the count followed by a suffix with no ASCII digits,
                            // for example "12人收藏", which preseCollectImg later parses back to 12.
                            tvMyfansZhicheng.setText(colectNum + "人收藏");
                            tvShopPhoneNumber.setText("" + suppliersInfo.getServicePhone());
                            tvAboutContent.setText(suppliersInfo.getIntroduction());
                            mBusinessLicense = suppliersInfo.getBusinessLicense();
                            tvShopAddress.setText(suppliersInfo.getAddress());
                            // The server's collected flag sets the first label and decides which
                            // action the next collect request sends.
                            mCheckResult = suppliersInfo.isCheckResult();
                            if (mCheckResult) {
                                tvCollectShop.setText("已收藏");
                            } else {
                                tvCollectShop.setText("收 藏");
                            }
                        } else {
                            showToast("服务器修整获取数据失败");
                        }
                    } else {
                        showToast(shopDetailsBean.getMsg());
                    }
                    // Reached on every case 0 branch, so the loading view hides on success, on
                    // missing data and on a server error message.
                    dissMissLoadingView();
                    break;

                case 5:
                    YmyStatesBean collectBean = (YmyStatesBean) msg.obj;
                    if (collectBean != null) {
                        if (collectBean.getStatus().equals("1")) {
                            // The flag is inverted only when the server reports success, and
                            // before preseCollectImg reads it, so the label and count follow the
                            // new state.
                            mCheckResult = !mCheckResult;
                            if (mCheckResult) {
                                // The caller receives RESULT_OK after a collect and the code 88
                                // after an uncollect.
                                setResult(Activity.RESULT_OK);
                            } else {
                                setResult(88);
                            }
                            preseCollectImg();
                        } else {
                            showToast(collectBean.getMsg());
                        }
                    } else {
                        showToast("服务器修整获取数据失败");
                    }
                    // Re-enables the row that collect disabled, whether or not the server reported
                    // success.
                    llCollectShop.setClickable(true);
                    break;

                // Only hides the loading view and shows a network-error toast; nothing is retried.
                case 9:
                    dissMissLoadingView();
                    showToast("网络错误，请稍后重试！");
                    break;
            }
        };
    };

    /**************************************店铺收藏***************************************************/
    private void collect() {
        // Guests are sent to LoginContentActivity and no request is made.
        if (isLogin()) {
            // Stays disabled until handler case 5 answers, so repeated taps cannot send
            // overlapping requests that would flip mCheckResult twice.
            llCollectShop.setClickable(false);
            RequestParams params = new RequestParams();
            params.addBodyParameter("Supid", mSupplierId);
            SectionUtils sectionUtils = new SectionUtils(this);
            params.addBodyParameter("Guid", sectionUtils.getGuid() + "");
            // Sends "4006" when the shop is already collected and "4005" otherwise; case 5 inverts
            // mCheckResult on success, so the next tap sends the other value.
            if (mCheckResult) {
                params.addBodyParameter("action", "4006");
            } else {
                params.addBodyParameter("action", "4005");
            }
            // YmyStatesBean.class sets the type of the reply, and the 5 matches handler case 5,
            // which reads the result.
            postMethod(YmyConfig.getSignUri("api/Product/Product"), params, mHandler, YmyStatesBean.class, new int[]{5});
        } else {
            doIntent(LoginContentActivity.class);
        }
    }

    /*********************************************改变后的显示********************************************/
    private void preseCollectImg() {
        // The count is parsed from the label rather than taken from colectNum, so repeated toggles
        // build on the last value shown.
        String conut = tvMyfansZhicheng.getText().toString();
        String digits = "";
        //取到当前商铺的收藏数
        for (int i = 0; i < conut.length(); i++) {
            // 48 to 57 are the character codes of '0' to '9'; each such digit in the label is
            // appended in order.
            if (conut.charAt(i) >= 48 && conut.charAt(i) <= 57) {
                digits += conut.charAt(i);
            }
        }
        // Example: "12人收藏" yields 12; with mCheckResult now true the label becomes "13人收藏", and a
        // later uncollect reads 13 and shows 12.
        int count = TextUtils.isEmpty(digits) ? colectNum : Integer.parseInt(digits);
        {
            if (mCheckResult) {
                tvCollectShop.setText(R.string.brand_collect_already);
                tvMyfansZhicheng.setText((count + 1) + "人收藏");
            } else {
                tvCollectShop.setText(R.string.brand_collect);
                tvMyfansZhicheng.setText((count - 1) + "人收藏");
            }
        }
    }
}
