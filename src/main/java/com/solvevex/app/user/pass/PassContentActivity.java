/*
 * Hosts the create, forgot and reset password screens in a two-page pager and holds the state they
 * share. The intent's fromPage extra picks the starting screen and brings in account data. The
 * fragments cast the host to this class to read account, registerType, vericode, kolId and
 * userAction, and to call setCurrentPage. setCurrentPage maps its three screen ids onto the two
 * pages and sets the title and user action together.
 */
package com.solvevex.app.user.pass;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.solvevex.app.R;
import com.solvevex.app.base.YMYActivity;
import com.solvevex.library.utils.ResourceUtils;
import com.solvevex.library.widget.NSViewPager;

public class PassContentActivity extends YMYActivity {

    @BindView(R.id.pass_content_title)
    TextView passPageTitle;
    @BindView(R.id.pass_content_set)
    TextView passPageSet;
    @BindView(R.id.pass_content_toolbar)
    Toolbar passPageToolbar;
    @BindView(R.id.pass_view_pager)
    NSViewPager passViewPager;
    private MyFragmentAdapter adapter;
    /**
     * These two names fix the page count and are the keys PassPageFactory caches each page under.
     */
    private String[] pageName = {"comm_register", "invite_register"};
    /**
     * Holds screen id 0, 1 or 2. Id 2 is not a pager index; it reuses page 0.
     */
    private int currentPage = 0;
    public String account;
    public String registerType;
    public String vericode;
    /**
     * A value of 0 makes SetPassFragment create an account, and 1 makes it reset a password.
     * setCurrentPage sets it along with the page.
     */
    private int userAction=0;
    public String kolId;


    public String getKolId() {
        return kolId;
    }

    public void setKolId(String kolId) {
        this.kolId = kolId;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_pass_content;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        passViewPager.setNoScroll(true);
        adapter = new MyFragmentAdapter(getSupportFragmentManager());
        passViewPager.setAdapter(adapter);
        // With no extras nothing is switched: the title is left unset, the pager stays on its
        // first page and userAction stays 0.
        Bundle fromBundle = getIntent().getExtras();
        if (null != fromBundle) {
            // A missing fromPage reads as 0. A value other than 0 or 1 leaves the page and the
            // fields untouched.
            currentPage = fromBundle.getInt("fromPage");
            switch (currentPage){
                case 0:
                    setCurrentPage(0);
                    account = fromBundle.getString("account");
                    registerType = fromBundle.getString("registerType");
                    vericode = fromBundle.getString("vericode");
                    kolId = fromBundle.getString("kolId");
                    setKolId(kolId);
                    break;
                case 1:
                    setCurrentPage(1);
                    account = fromBundle.getString("account");
                    break;
            }
        }
        passPageToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * For example, id 2 sets the reset title, shows pager item 0 and sets userAction 1, so the
     * SetPassFragment on that page resets a password instead of creating one.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        switch (currentPage){
            case 0:
                passPageTitle.setText(ResourceUtils.getString(mContext,R.string.create_pass));
                passViewPager.setCurrentItem(0);
                setUserAction(0);
                break;
            case 1:
                passPageTitle.setText(ResourceUtils.getString(mContext,R.string.get_pass));
                passViewPager.setCurrentItem(1);
                setUserAction(1);
                break;
            case 2:
                passPageTitle.setText(ResourceUtils.getString(mContext,R.string.reset_pass));
                passViewPager.setCurrentItem(0);
                setUserAction(1);
                break;
        }

    }

    public int getUserAction() {
        return userAction;
    }

    public void setUserAction(int userAction) {
        this.userAction = userAction;
    }

    class MyFragmentAdapter extends FragmentPagerAdapter {
        PassPageFactory factory = new PassPageFactory();

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 maps to the first name and a SetPassFragment, and position 1 to the
            // second name and a GetPassFragment.
            return factory.initFragmentPages(position, pageName[position]);
        }

        @Override
        public int getCount() {
            return pageName.length;
        }
    }
}
