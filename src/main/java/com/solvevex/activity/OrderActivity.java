/*
 * Runs the "my orders" screen: five order-list fragments share the R.id.layout_order container,
 * and five tab views switch between them. initView creates the fragments, removes any left from a
 * previous instance, adds fragment 0, and then lets praseOrderData choose the starting tab from
 * Global.TYPE_ORDER. Each tab method pauses the current fragment, stores the new index, adds or
 * resumes the fragment through addFragment, and shows only that fragment. It then marks its tab
 * selected and unclickable and every other tab clickable. While registered between onStart and
 * onStop, sticky Integer events can switch to the All or the awaiting-review tab.
 */
package com.solvevex.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevex.activity.base.BaseActivity;
import com.solvevex.app.R;
import com.solvevex.fragment.order.Constant;
import com.solvevex.fragment.order.Global;
import com.solvevex.fragment.order.OrderFragment_all;
import com.solvevex.fragment.order.OrderFragment_dfh;
import com.solvevex.fragment.order.OrderFragment_dfk;
import com.solvevex.fragment.order.OrderFragment_dpj;
import com.solvevex.fragment.order.OrderFragment_dsh;
import com.solvevex.widget.SelectTextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_tbb_back;
    private TextView tv_tbb_title;
    private ImageView iv_tbb_setting;
    private SelectTextView order_all;
    private SelectTextView order_dfk;
    private SelectTextView order_dfh;
    private SelectTextView order_dsh;
    private SelectTextView order_dpj;

    /**
     * Fragments in tab order, indexed by currentFragment: 0 all, 1 awaiting payment, 2 awaiting
     * shipment, 3 awaiting receipt, 4 awaiting review.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * Index of the visible fragment, or -1 before any tab has been chosen.
     */
    private int currentFragment = -1;
    private FragmentManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here means a sticky event posted earlier is delivered as soon as the screen
        // starts.
        EventBus.getDefault().register(this);//Register
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only Integer events act: -1 clicks the All tab and 9 clicks the awaiting-review tab, which
     * runs the same onClick path as a tap. Other values are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        if (event != null && event instanceof Integer) {
            int i = (int) event;
            if (i == -1) {
                order_all.performClick();
            }
            if (i == 9) {
                order_dpj.performClick();
            }
        }
    }

    @Override
    protected void initView() {
        iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);
        tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);
        tv_tbb_title.setText("我的订单");
        iv_tbb_setting = (ImageView) findViewById(R.id.iv_tbb_setting);
        // The settings icon is given a drawable but stays hidden.
        iv_tbb_setting.setVisibility(View.GONE);
        iv_tbb_setting.setImageDrawable(getResources().getDrawable(R.mipmap.brand_top_more));
        order_all = (SelectTextView) findViewById(R.id.order_all);
        order_dfk = (SelectTextView) findViewById(R.id.order_dfk);
        order_dfh = (SelectTextView) findViewById(R.id.order_dfh);
        order_dsh = (SelectTextView) findViewById(R.id.order_dsh);
        order_dpj = (SelectTextView) findViewById(R.id.order_dpj);

        // Clearing first keeps the list at exactly five entries if initView runs again.
        mFragments.clear();

        mFragments.add(new OrderFragment_all());
        mFragments.add(new OrderFragment_dfk());
        mFragments.add(new OrderFragment_dfh());
        mFragments.add(new OrderFragment_dsh());
        mFragments.add(new OrderFragment_dpj());

        manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Fragments restored after recreation are removed so only the new instances remain.
        if (manager.getFragments() != null) {
            for (Fragment old : manager.getFragments()) {
                if (old != null) transaction.remove(old);
            }
        }
        // Fragment 0 is added in the same transaction that removes the old ones, so the container
        // is never left without a list.
        transaction.add(R.id.layout_order, mFragments.get(0));
        transaction.commit();

        praseOrderData();
    }

    @Override
    protected void setListener() {
        iv_tbb_back.setOnClickListener(this);
        order_all.setOnClickListener(this);
        order_dfk.setOnClickListener(this);
        order_dsh.setOnClickListener(this);
        order_dpj.setOnClickListener(this);
        order_dfh.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void reLoadData() {

    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected Object parseData(String json) {
        return null;
    }

    /**
     * Each tab runs its switch method and then requests a garbage collection, which the runtime
     * may ignore.
     */
    @Override
    public void onClick( View v) {
        switch (v.getId()) {
            //全部
            case R.id.order_all:
                praseAllData();
                System.gc();
                break;
            //待付款
            case R.id.order_dfk:
                praseDfkData();
                System.gc();
                break;
            //待发货
            case R.id.order_dfh:
                praseDfhData();
                System.gc();
                break;
            //待收货
            case R.id.order_dsh:
                praseDshData();
                System.gc();
                break;
            //待评价
            case R.id.order_dpj:
                praseDpjData();
                System.gc();
                break;
            case R.id.iv_tbb_back:
                finish();
                break;
        }
    }

    /**
     * Example: with TYPE_ORDER set to ORDER_DSH, praseDshData sets index 3, adds fragment 3, and
     * showTab hides the fragment 0 added in initView. Values matching no case leave index -1 and
     * show fragment 0 with no tab selected.
     */
    private void praseOrderData() {
        switch (Global.TYPE_ORDER) {
            case Constant.ORDER_ALL:
                // On the first call currentFragment is still -1, so case 0 records tab 0.
                // Fragment 0 is already added, so only the All tab's states are set here.
                if (currentFragment != -1) {
                    praseAllData();
                } else {
                    order_all.setSelected(true);
                    order_all.setClickable(false);
                }
                currentFragment = 0;
                break;
            case Constant.ORDER_DFK:
                praseDfkData();
                break;
            case Constant.ORDER_DFH:
                praseDfhData();
                break;
            case Constant.ORDER_DSH:
                praseDshData();
                break;
            case Constant.ORDER_DPJ:
                praseDpjData();
                break;
            default:
                break;
        }
    }

    /**
     * Calls onPause directly on the outgoing fragment object. addFragment pairs it with a direct
     * onResume when a fragment that is already added is shown again.
     */
    private void currentFragmentPause() {
        if (currentFragment != -1)
            mFragments.get(currentFragment).onPause();
    }

    /**
     * 显示指定下标的fragment，隐藏其余
     */
    private void showTab(int idx) {
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            FragmentTransaction ft = manager.beginTransaction();
            if (idx == i)
                ft.show(fragment);
            else
                ft.hide(fragment);
            ft.commit();
        }
    }


    /**
     * 全部
     */
    private void praseAllData() {
        currentFragmentPause();
        currentFragment = 0;
        addFragment();
        order_all.setSelected(true);
        order_dfk.setSelected(false);
        order_dsh.setSelected(false);
        order_dpj.setSelected(false);
        order_dfh.setSelected(false);
        order_all.setClickable(false);
        order_dfk.setClickable(true);
        order_dsh.setClickable(true);
        order_dpj.setClickable(true);
        order_dfh.setClickable(true);
    }

    /**
     * 添加fragment
     */
    private void addFragment() {
        Fragment fragment = mFragments.get(currentFragment);
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        if (fragment.isAdded()) {
            fragment.onResume();
        } else {
            fragmentTransaction.add(R.id.layout_order, fragment);
        }
        showTab(currentFragment);
        fragmentTransaction.commit();
    }

    /**
     * 待付款
     */
    private void praseDfkData() {
        currentFragmentPause();
        currentFragment = 1;
        addFragment();
        order_all.setSelected(false);
        order_dfk.setSelected(true);
        order_dsh.setSelected(false);
        order_dpj.setSelected(false);
        order_dfh.setSelected(false);
        order_all.setClickable(true);
        order_dfk.setClickable(false);
        order_dsh.setClickable(true);
        order_dpj.setClickable(true);
        order_dfh.setClickable(true);
    }

    /**
     * 待发货
     */
    private void praseDfhData() {
        currentFragmentPause();
        currentFragment = 2;
        addFragment();
        order_all.setSelected(false);
        order_dfk.setSelected(false);
        order_dsh.setSelected(false);
        order_dpj.setSelected(false);
        order_dfh.setSelected(true);
        order_all.setClickable(true);
        order_dfk.setClickable(true);
        order_dsh.setClickable(true);
        order_dpj.setClickable(true);
        order_dfh.setClickable(false);
    }

    /**
     * 待收货
     */
    private void praseDshData() {
        currentFragmentPause();
        currentFragment = 3;
        addFragment();
        order_all.setSelected(false);
        order_dfk.setSelected(false);
        order_dsh.setSelected(true);
        order_dpj.setSelected(false);
        order_dfh.setSelected(false);

        order_all.setClickable(true);
        order_dfk.setClickable(true);
        order_dsh.setClickable(false);
        order_dpj.setClickable(true);
        order_dfh.setClickable(true);
    }

    /**
     * 待评价
     */
    private void praseDpjData() {
        currentFragmentPause();
        currentFragment = 4;
        addFragment();
        order_all.setSelected(false);
        order_dfk.setSelected(false);
        order_dsh.setSelected(false);
        order_dpj.setSelected(true);
        order_dfh.setSelected(false);
        order_all.setClickable(true);
        order_dfk.setClickable(true);
        order_dsh.setClickable(true);
        order_dpj.setClickable(false);
        order_dfh.setClickable(true);
    }
}
