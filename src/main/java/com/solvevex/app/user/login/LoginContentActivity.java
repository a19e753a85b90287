/*
 * Hosts the two login pages in a pager and keeps the toolbar in step with whichever page is shown.
 * currentPage is the shared state: setCurrentPageIndex writes it and swaps the title and register
 * link. The toolbar's navigation button and onBackPressed read it to close the screen from page 0
 * or go from page 1 back to page 0. Page fragments come from a PageFactory held by the inner
 * adapter, and the phone page is reached when PassLoginFragment calls setCurrentPageIndex(1). On
 * destruction the activity posts a LoginEvent on the default EventBus.
 */
package com.solvevex.app.user.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvevex.app.R;
import com.solvevex.app.base.YMYActivity;
import com.solvevex.app.event.LoginEvent;
import com.solvevex.app.user.register.RegisterContentActivity;
import com.solvevex.library.utils.ResourceUtils;
import com.solvevex.library.widget.NSViewPager;

import org.greenrobot.eventbus.EventBus;

public class LoginContentActivity extends YMYActivity {
    /**
     * The order gives the page indexes: position 0 is keyed "passlogin" and position 1
     * "phonelogin". The array length is the pager's page count, and each entry is the cache key
     * PageFactory uses to look fragments up.
     */
    private String[] pageName = new String[]{"passlogin", "phonelogin"};
    /**
     * Index of the visible page; only setCurrentPageIndex changes it, and both back handlers
     * depend on that.
     */
    private int currentPage = 0;

    @BindView(R.id.login_content_toolbar)
    Toolbar loginContentToolbar;
    @BindView(R.id.login_content_title)
    TextView loginContentTitle;
    @BindView(R.id.login_content_set)
    TextView loginContentSet;
    @BindView(R.id.login_content)
    NSViewPager contentViewPger;

    MyFragmentAdapter adapter;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_login_content;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Same texts as setCurrentPageIndex(0) sets, so the first screen matches page 0 without
        // calling it.
        loginContentTitle.setText(ResourceUtils.getString(mContext, R.string.login));
        loginContentSet.setText(ResourceUtils.getString(mContext, R.string.register));

        adapter = new MyFragmentAdapter(getSupportFragmentManager());
        contentViewPger.setNoScroll(true);
        contentViewPger.setAdapter(adapter);
        loginContentToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From page 1 the up arrow returns to page 0 instead of closing, the same as
                // onBackPressed does.
                switch (currentPage) {
                    case 0:
                        finish();
                        break;
                    case 1:
                        setCurrentPageIndex(0);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick({R.id.login_content_set,
            R.id.login_content_title})
    public void onClick(View view) {
        // The title is bound as well but falls to default, so tapping it does nothing.
        switch (view.getId()) {
            case R.id.login_content_set:
                doIntent(RegisterContentActivity.class, null, false);
                break;
            default:
                break;

        }
    }

    /**
     * FragmentPagerAdapter calls getItem only for positions it has not yet instantiated, and the
     * factory's map also returns the same fragment for a repeated position.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {
        PageFactory factory = new PageFactory();

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return factory.initFragmentPages(position, pageName[position]);
        }
        @Override
        public int getCount() {
            return pageName.length;
        }
    }

    //设置当前页显示
    public void setCurrentPageIndex(int currentPageIndex) {
        // Stored before the switch, so an index other than 0 or 1 changes only currentPage and
        // leaves the views and pager as they were. Example: index 1 sets the phone-login title,
        // blanks the register link and moves the pager to item 1.
        currentPage = currentPageIndex;
        switch (currentPageIndex) {
            case 0:
                loginContentTitle.setText(ResourceUtils.getString(mContext, R.string.login));
                loginContentSet.setText(ResourceUtils.getString(mContext, R.string.register));
                contentViewPger.setCurrentItem(currentPageIndex);
                break;
            case 1:
                loginContentTitle.setText(ResourceUtils.getString(mContext, R.string.phone_login));
                loginContentSet.setText("");
                contentViewPger.setCurrentItem(currentPageIndex);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if(currentPage == 0){
            finish();
        }else {
            setCurrentPageIndex(0);
        }
    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy with the base class's isLogin() result, so listeners get
        // the outcome whether the screen closed after a login or by back navigation.
        EventBus.getDefault().post(new LoginEvent(isLogin()));
        super.onDestroy();
    }
}
