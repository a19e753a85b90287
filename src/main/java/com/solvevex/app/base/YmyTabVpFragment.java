/*
 * Base fragment for a screen with a toolbar, a tab strip and a swipeable pager. initViewsAndEvents
 * finds the views, sets up the toolbar and click handlers, attaches a SectionsPagerAdapter to the
 * pager and links the tabs to it. Only after that does it call the subclass's initEvents, so
 * setters called from there find the views and adapter ready. The page count comes from tabTitles,
 * while PageFactory builds and caches the fragment for each position, so titles and pages line up
 * only by index.
 */
package com.solvevex.app.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvevex.app.R;
import com.solvevex.app.main.KolFragment;
import com.solvevex.app.main.TabFragment;
import com.solvevex.app.main.TabZeroFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 属性配置了标准的Toolbar\TabLayout\ViewPager页面，几乎所有的属性都可以通过方法进行设置。方便于特定页面视图需要
 */

public abstract class YmyTabVpFragment extends YMYFragment implements View.OnClickListener {
    private Toolbar toolbar;
    private TextView pageTitle;
    private TextView pageSetting;
    private TabLayout tabLayout;
    private LinearLayout titleLayout;
    private ViewPager mViewPager;
    /**
     * Created in initViewsAndEvents. Both setTabTitles methods call it, so neither may run before
     * that.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Its size is the page count. It starts as a Vector, but either setter replaces it outright.
     */
    protected List<String> tabTitles = new Vector<>();

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_ymy_tab_vp;
    }

    @Override
    protected void initViewsAndEvents(View rootView, Bundle savedInstanceState) {
        toolbar =  (Toolbar) rootView.findViewById(R.id.toolbar);
        pageTitle = (TextView) rootView.findViewById(R.id.page_title);
        pageSetting = (TextView) rootView.findViewById(R.id.page_setting);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        mViewPager = (ViewPager) rootView.findViewById(R.id.vp_container);
        // Keeps up to four pages on each side of the current one alive instead of destroying them
        // on swipe.
        mViewPager.setOffscreenPageLimit(4);
        titleLayout = (LinearLayout) rootView.findViewById(R.id.page_search);


        initToolBar();
        pageSetting.setOnClickListener(this);
        titleLayout.setOnClickListener(this);

        // Uses the child fragment manager so the page fragments belong to this fragment rather
        // than to the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // Tabs are created from the adapter's count and page titles and kept in step with the
        // pager.
        tabLayout.setupWithViewPager(mViewPager);

        initEvents();
    }

    public void setTabTitles(List<String> tabTitles){
        // Notifying the adapter makes the pager and the linked tabs re-read the count and titles.
        this.tabTitles = tabTitles;
        mSectionsPagerAdapter.notifyDataSetChanged();
    }

    public void setTabTitles(String[] tabTitles){
        // Arrays.asList gives a fixed-size list backed by the array, so later writes to the array
        // show up in the titles.
        this.tabTitles = Arrays.asList(tabTitles);
        mSectionsPagerAdapter.notifyDataSetChanged();
    }

    protected void setTabScrollMode(int tabMode){
        tabLayout.setTabMode(tabMode);
    }

    /**
     * Takes a color resource id, not a color value; ContextCompat resolves it before it is
     * applied.
     */
    protected void setTabIndicatorColor(int indecatorColor) {
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext,indecatorColor));
    }

    /**
     * Both arguments are color resource ids: the first for unselected tabs, the second for the
     * selected one.
     */
    protected void setTabTxtColor(int normalColor,int selColor) {
        tabLayout.setTabTextColors(ContextCompat.getColor(mContext,normalColor),
                ContextCompat.getColor(mContext,selColor)
        );
    }

    /**
     * 初始化ToolBar
     */

    protected void initToolBar(){
        // The toolbar's own title is blanked because the page_title text view shows the title
        // instead.
        toolbar.setTitle("");
        // Registers the toolbar as the host activity's action bar.
        mActivity.setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNavigateClick();
            }
        });
    }

    /**
     * The default navigation behavior finishes the host activity; subclasses can override it.
     */
    protected void onNavigateClick() {
        getActivity().finish();
    }

    protected void setNavigateIcon(int resID){
        // If the resource resolves to no drawable, the current icon stays in place.
        Drawable drawable = ContextCompat.getDrawable(mContext,resID);
        if (drawable != null) {
            toolbar.setNavigationIcon(drawable);
        }
    }

    protected void setPageTitle(int strId){
        pageTitle.setText(mContext.getString(strId));
    }

    protected void setPageTitle(String str){
        pageTitle.setText(str);
    }

    protected void setPageSetting(int strId){
        pageSetting.setText(mContext.getString(strId));
    }

    protected void setPageSettingIcon(int resId){
        Drawable drawable = ContextCompat.getDrawable(mContext,resId);
        // setCompoundDrawables draws with the drawable's current bounds, so the bounds are first
        // set to its minimum size. The icon is then placed to the right of the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (drawable != null){
            pageSetting.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id: the search area and the setting text each have their own
        // handler. onSettingClick is empty here for subclasses to override.
        switch (v.getId()){
            case R.id.page_search:
                onSearchClick();
                break;

            case R.id.page_setting:
                onSettingClick();
                break;

        }
    }

    private void onSearchClick(){

    }

    protected void onSettingClick(){

    }

    protected abstract void initEvents();


    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        private PageFactory mPageFactory = null;

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
            mPageFactory = new PageFactory();
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            return mPageFactory.getFragment(position);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A null title shows as an empty tab label.
            return tabTitles.get(position) != null ? tabTitles.get(position) : "";
        }
    }


    /**
     * 页面工厂 根据页面Index生产页面
     */
    public class PageFactory {
        private Map<Integer, YMYFragment> sFragmentMap = new HashMap<Integer, YMYFragment>();

        /**
         * Builds the fragment for a page index once and reuses it from the map afterwards. Index 0
         * gives TabZeroFragment and index 1 gives KolFragment. Indexes 2 to 6 give TabFragment
         * with arguments 0, 1, 3, 4 and 2 in that order, so index 6 creates
         * TabFragment.newInstance(2, "").
         */
        public YMYFragment getFragment(int index) {
            YMYFragment fragment = sFragmentMap.get(index);
            if (fragment == null) {
                switch (index) {
                    case 0:
                        fragment = TabZeroFragment.newInstance("","");
                        break;

                    case 1:
                        fragment = KolFragment.newInstance("","");
                        break;

                    case 2:
                        fragment = TabFragment.newInstance(0,"");
                        break;

                    case 3:
                        fragment = TabFragment.newInstance(1,"");
                        break;

                    case 4:
                        fragment = TabFragment.newInstance(3,"");
                        break;

                    case 5:
                        fragment = TabFragment.newInstance(4,"");
                        break;

                    case 6:
                        fragment = TabFragment.newInstance(2,"");
                        break;
                }
                // An index outside 0 to 6 leaves fragment null, and that null is stored and
                // returned.
                sFragmentMap.put(index, fragment);
            }

            return fragment;
        }
    }


}
