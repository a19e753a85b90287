/*
 * Home tab page: a toolbar with search and photo entries above a TabLayout whose tabs, named from
 * the acs_name array, switch child fragments inside mf_content. Tab selection drives
 * setCurrentFragment through onTabSelected, and currentFragmentTag records the page on screen, is
 * saved across recreation and doubles as the child fragment tag. It subscribes to ToMainFragEvent
 * from view setup until onDestroyView, so MainActivity can move it to tab 1.
 */
package com.solvevex.app.main;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.solvevex.activity.SearchHistoryActivity;
import com.solvevex.app.R;
import com.solvevex.app.allproject.PhotoWindowActivity;
import com.solvevex.app.base.YMYFragment;
import com.solvevex.app.event.ToMainFragEvent;
import com.solvevex.app.user.login.LoginContentActivity;
import com.solvevex.library.interfaces.OnlyClickListener;
import com.solvevex.library.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends YMYFragment implements TabLayout.OnTabSelectedListener {
    /**
     * Tab position of the child page on screen; also its child fragment tag.
     */
    private int currentFragmentTag = 0;

    @BindView(R.id.mf_search)
    LinearLayout mfSearch;
    @BindView(R.id.mf_toolbar)
    Toolbar mfToolbar;
    @BindView(R.id.mf_tablayout)
    TabLayout mfTablayout;
    @BindArray(R.array.acs_name)
    String[] tabName;
    @BindView(R.id.page_title)
    TextView pageTitle;
    @BindView(R.id.kol_take_photo)
    TextView takePhoto;

    public static MainFragment create() {
        MainFragment fragment = new MainFragment();
        return fragment;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        if (savedInstanceState != null) {
            currentFragmentTag = savedInstanceState.getInt("currentFragmentTag", currentFragmentTag);
        }
        initToolBar();
        initTabLayout();
        // currentFragmentTag must be below the tab count, since getTabAt returns null past the
        // end.
        mfTablayout.getTabAt(currentFragmentTag).select();
        mfTablayout.addOnTabSelectedListener(this);
        // The listener is attached after the tabs are added and the current tab is selected, so
        // neither selection switches anything; the current page is shown here.
        setCurrentFragment(currentFragmentTag);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentFragmentTag", currentFragmentTag);
    }

    private void initTabLayout() {
        for (int i = 0; i < tabName.length; i++) {
            TabLayout.Tab tab = mfTablayout.newTab().setText(tabName[i]);
            mfTablayout.addTab(tab);
        }
    }

    /**
     * The entrance flag selects tab 1, which fires onTabSelected and shows the KolFragment page;
     * other flags are ignored, and a null flag throws in the string switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toPage(ToMainFragEvent event) {
        String fromPage = event.getPageFromFlag();
        int newPage = event.getPageTargetIndex();
        LogUtils.e(newPage + "===");
        switch (fromPage) {
            case "entrance":
                mfTablayout.getTabAt(1).select();
                break;
        }
    }

    private void initToolBar() {
        int appType = 3;
        switch (appType) {
            case 1:
                pageTitle.setText("Debuge包");
                break;
            case 2:
                pageTitle.setText("Develop包");
                break;
        }
        mActivity.setSupportActionBar(mfToolbar);
        takePhoto.setOnClickListener(new OnlyClickListener() {
            @Override
            protected void onMyClickListener(View v) {
                // Taking a photo needs a signed-in user; otherwise the login screen opens.
                if(isLogin()){
                doIntent(PhotoWindowActivity.class, null, false);
                }else {
                    doIntent(LoginContentActivity.class, null, false);
                }
            }
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        setCurrentFragment(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselecting the current tab only reaches this empty callback, so the page is not switched or
     * rebuilt.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * 切换Fragment
     *
     * @param fragmentTag 要切换的Fragment代码
     */
    private void setCurrentFragment(int fragmentTag) {
        String tag = String.valueOf(fragmentTag);//新Tag
        Fragment cFragment = findCreateFragment(currentFragmentTag);//根据当前Tag获取当前Fragment
        Fragment tFragment = findCreateFragment(fragmentTag);//根据新Tag获取要切换的Fragment
        if (tFragment.isAdded()) {//判断待切换Fragment是否被Add进栈中
            // A plain commit throws IllegalStateException if it runs after the host state is
            // saved, unlike commitAllowingStateLoss in MainActivity.
            getChildFragmentManager().beginTransaction().hide(cFragment).show(tFragment).commit();//隐藏当前Fragment,显示要切换的Fragment
        } else {
            //先隐藏当前Fragment，add待切换的Fragment并设置Tag,再显示新Fragment
            getChildFragmentManager().beginTransaction().add(R.id.mf_content, tFragment, tag).hide(cFragment).show(tFragment).commit();
        }
        currentFragmentTag = fragmentTag;//设置当前Tag
    }

    /**
     * 查找或者创建指定的Fragment实例
     *
     * @param index //要查找或创建的Fragment下标
     * @return 根据index返回相应的Fragment实例
     */
    private Fragment findCreateFragment(int index) {
        // Positions 0 to 6 map to pages; 2 to 6 all use TabFragment but with arguments 0, 1, 3, 4,
        // 2, e.g. position 4 passes 3. Any other position returns null, so acs_name must not hold
        // more than seven names.
        Fragment fragment;
        String indexTag = Integer.toString(index);//Fragment 对应的Tag标签
        fragment = getChildFragmentManager().findFragmentByTag(indexTag);//根据Tag查找Fragment
        if (fragment == null) {//当Fragment为null
            switch (index) {
                case 0: {
                    fragment = TabZeroFragment.newInstance("", "");
                    break;
                }
                case 1: {
                    fragment = KolFragment.newInstance("", "");
                    break;
                }
                case 2: {
                    fragment = TabFragment.newInstance(0, "");
                    break;
                }
                case 3: {
                    fragment = TabFragment.newInstance(1, "");
                    break;
                }
                case 4: {
                    fragment = TabFragment.newInstance(3, "");
                    break;
                }
                case 5: {
                    fragment = TabFragment.newInstance(4, "");
                    break;
                }
                case 6: {
                    fragment = TabFragment.newInstance(2, "");
                    break;
                }
            }
        }
        return fragment;
    }

    @OnClick(R.id.mf_search)
    public void onClick() {
        doIntent(SearchHistoryActivity.class, null, false);
    }
    @Override
    public void onDestroyView() {
        // Pairs with the registration in initViewsAndEvents, so events stop reaching this fragment
        // once its view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
