/*
 * Hosts two child pages, the product kind page at tag 0 and KindBrandFragment at tag 1, switched
 * by a two-tab bar under a toolbar with search and message entries. initViewsAndEvents registers
 * with EventBus, restores the selected page, builds the toolbar and tabs, and shows that page.
 * After that, tab selections and brand events go through setCurrentPage. Each child fragment is
 * added once under its index as tag and is then only shown or hidden, and currentPageTag records
 * the visible one across state saves.
 */
package com.solvevex.app.main;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvevex.activity.MessageActivity;
import com.solvevex.activity.SearchHistoryActivity;
import com.solvevex.app.R;
import com.solvevex.app.base.YMYFragment;
import com.solvevex.app.event.ToKindBrandEvent;
import com.solvevex.app.user.login.LoginContentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分类主页
 */
public class KindFragment extends YMYFragment implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.kind_search)
    TextView kindSearch;
    @BindView(R.id.kind_toolbar)
    Toolbar kindToolbar;
    @BindView(R.id.kind_tablayout)
    TabLayout kindTablayout;
    @BindView(R.id.kind_content)
    FrameLayout kindContent;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private int pageIndex;
    /**
     * Index of the visible child page, which is also its fragment tag. It is saved in
     * onSaveInstanceState and restored in initViewsAndEvents.
     */
    private int currentPageTag = 0;
    private String mParam2;

    public KindFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param pageIndex Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment KindFragment.
     */
    public static KindFragment newInstance(int pageIndex, String param2) {
        KindFragment fragment = new KindFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, pageIndex);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageIndex = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_kind;
    }

    @Override
    protected void initViewsAndEvents(View rootView, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so toKindPage receives events for the
        // fragment's whole life.
        EventBus.getDefault().register(this);
        // After recreation the previously shown page is restored; without saved state it stays at
        // page 0.
        if (savedInstanceState != null) {
            currentPageTag = savedInstanceState.getInt("currentPageTag", currentPageTag);
        }
        initToolBar();
        initTabLayout();
        setCurrentPage(currentPageTag);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentPageTag", currentPageTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toKindPage(ToKindBrandEvent brandEvent) {
        String fromPage = brandEvent.getPageFlag();
        int newPage = brandEvent.getPageIndex();
        // Only events flagged "brand" whose page index differs from the current one switch pages.
        // They always select tab 1, and onTabSelected then shows that page.
        if ("brand".equals(fromPage) && newPage != currentPageTag) {
            TabLayout.Tab tabs = kindTablayout.getTabAt(1);
            tabs.select();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initTabLayout() {
        kindTablayout.addTab(kindTablayout.newTab().setText(R.string.kind));
        kindTablayout.addTab(kindTablayout.newTab().setText(R.string.brand));
        // The tab is selected before the listener is attached, so this selection does not call
        // setCurrentPage; initViewsAndEvents calls it directly afterwards.
        kindTablayout.getTabAt(currentPageTag).select();
        kindTablayout.addOnTabSelectedListener(this);

    }

    private void initToolBar() {
        kindToolbar.setTitle("");
        // Makes the toolbar the activity's action bar. Its navigation button opens messages when
        // the user is logged in and the login screen otherwise.
        mActivity.setSupportActionBar(kindToolbar);
        kindToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLogin()) {
                    doIntent(MessageActivity.class, null, false);
                } else {
                    doIntent(LoginContentActivity.class, null, false);
                }
            }
        });
    }

    private void setCurrentPage(int fragmentTag) {
        String tag = String.valueOf(fragmentTag);
        Fragment cFragment = findCreateFragment(currentPageTag);
        Fragment tFragment = findCreateFragment(fragmentTag);
        // A child that is already added is only shown while the current one is hidden. A new child
        // is first added to kind_content under its index tag, which lets findCreateFragment find
        // it on the next switch.
        if (tFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().hide(cFragment).show(tFragment).commit();
        } else {
            getChildFragmentManager().beginTransaction().add(R.id.kind_content, tFragment, tag).hide(cFragment).show(tFragment).commit();
        }
        //切换当前的page
        currentPageTag = fragmentTag;
    }

    /*查找对应的page或者根据传入的标志参数创建对应的fragment*/
    private Fragment findCreateFragment(int tag) {
        String tagStr = Integer.toString(tag);
        Fragment f = getChildFragmentManager().findFragmentByTag(tagStr);
        // Only tags 0 and 1 create a fragment; any other tag with no existing child returns null.
        if (f == null) {
            switch (tag) {
                case 0:
                    f = KindProFragment.newInstance("", "");
                    break;
                case 1:
                    f = KindBrandFragment.newInstance("", "");
                    break;
            }
        }
        return f;
    }


    @OnClick(R.id.kind_search)
    public void onClick() {
        doIntent(SearchHistoryActivity.class, null, false);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab position equals page tag: tab 0 shows the kind page and tab 1 the brand page.
        setCurrentPage(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
