/*
 * Launch host that shows the guide fragment on the very first start and the launcher fragment
 * otherwise, based on a stored first-start flag. It also offers a network check and a helper that
 * swaps fragments.
 */
package com.solvevex.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.solvevex.app.R;
import com.solvevex.utils.SectionUtils;

/**
 * 项目导航页面
 */
public class GuidUpdateactivity extends FragmentActivity {

    private SectionUtils mSectionUtils;//SharedPreferences

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guid_updata);
        mSectionUtils = new SectionUtils(this);

        // The guide fragment's enter button clears this flag, so later launches go to the launcher
        // fragment.
        if(mSectionUtils.getIsFirstStart()){//第一次启动，到引导页
            loadFragment(R.id.guid_fragment_container, new UpdataGuidFragment());
        }else{
            loadFragment(R.id.guid_fragment_container, new UpdataLaucherFragment());
        }
    }


    /**
     * 检查当前网络是否可用
     *
     * @return
     */
    public boolean isNetConnected() {
        // 获取网络连接管理的对象
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取当前网络的信息
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        // 判断当前网络是否已经连接
        if (mNetworkInfo != null) {
            // Returns false when there is no active network; otherwise it reports whether that
            // network is available.
            return mNetworkInfo.isAvailable();
        }
        return false;
    }
    public void loadFragment(int layId, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // replace removes whatever fragment is in layId before adding the new one, so only one
        // fragment shows in the container.
        transaction.replace(layId, fragment);
        transaction.commit();  // 提交修改
    }
}
