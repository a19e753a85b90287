/*
 * FragmentPagerAdapter calls getItem only for a page whose fragment it does not already hold. So
 * each position gets one MyOrderFragment, told its page through the "index" argument.
 */
package zalvevel.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import zalvevel.fragment.order.MyOrderFragment;

/**
 * 我的订单的分页：5 个标签页（0-3 为各状态的订单，4 为待评价），每页一个 MyOrderFragment，
 * 页码作为参数 "index" 传入。
 */
public class MyOrderPagerAdapter extends FragmentPagerAdapter {

    /**
     * getItem only ever receives positions 0 to 4.
     */
    private static final int PAGE_COUNT = 5;

    public MyOrderPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle args = new Bundle();
        args.putInt("index", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
