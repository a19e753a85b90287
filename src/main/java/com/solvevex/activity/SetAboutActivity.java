/*
 * Shows the about screen: a fixed title, the app's version name prefixed with "V", and a customer
 * service phone entry. Tapping the phone entry opens the service call dialog when the device can
 * place calls, and shows a toast asking for a SIM card otherwise. The back icon closes the screen.
 */
package com.solvevex.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevex.activity.base.BaseActivity;
import com.solvevex.app.R;
import com.solvevex.library.AppInfoUtil;
import com.solvevex.library.utils.ToastUtils;
import com.solvevex.utils.DialogUtils;

public class SetAboutActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_tbb_back;//返回
    private TextView tv_tbb_title;//标题
    private TextView tv_phone;//客服电话
    private TextView tv_versionName;//版本信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_about);
    }

    @Override
    protected void initView() {
        iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);
        tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);
        tv_tbb_title.setText("关于优梦优");

        tv_versionName = (TextView) findViewById(R.id.tv_versionName);
        // For example, a versionName of "2.1.0" shows "V2.1.0"; if the lookup fails, the text is
        // just "V".
        tv_versionName.setText("V" + getVersionName());
        tv_phone = (TextView) findViewById(R.id.tv_phone);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setListener() {
        iv_tbb_back.setOnClickListener(this);
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the device first so the call dialog is not opened on hardware that cannot
                // place calls.
                if (AppInfoUtil.isCanPhone(SetAboutActivity.this)) {
                    DialogUtils.callService(SetAboutActivity.this);
                } else {
                    ToastUtils.showShortRelease(SetAboutActivity.this, "请插入SIM卡！");
                }
            }
        });
    }

    @Override
    protected void reLoadData() {

    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected Object parseData(String jsonStr) {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tbb_back:
                finish();
                break;

        }
    }

    /**
     * 获取版本名
     */
    private String getVersionName() {
        // Looks up this app's own package with flags 0, which is enough to read versionName.
        PackageManager pmManager = getPackageManager();
        String verStr = "";
        try {
            PackageInfo info = pmManager.getPackageInfo(getPackageName(), 0);
            verStr = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verStr;
    }
}
