/*
 * Hosts the registration flow in a pager with swiping turned off, so pages change only through
 * setCurrentPage(). Page state 0 shows the account page, state 1 the invite-code page, and state 2
 * the account page again under the invite title after a code has been accepted. The fragments read
 * the current state and the stored talent guid (Kolidentify) through the public getters. Pressing
 * back from any non-zero state returns to state 0 instead of closing the screen.
 */
package com.solvevex.app.user.register;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvevex.activity.ProtocolActivity;
import com.solvevex.app.R;
import com.solvevex.app.base.YMYActivity;
import com.solvevex.library.utils.ResourceUtils;
import com.solvevex.library.widget.NSViewPager;

public class RegisterContentActivity extends YMYActivity {

    @BindView(R.id.register_content_toolbar)
    Toolbar registerToolbar;
    @BindView(R.id.register_content)
    NSViewPager registerVPager;
    @BindView(R.id.register_protocol)
    TextView registerProtocol;
    @BindView(R.id.tv_registerpage_title)
    TextView tvPageTitle;
    /**
     * One entry per pager position; the entries also serve as cache keys in RegisterPageFactory,
     * so they must stay distinct.
     */
    private String[] pageName={"comm_register","invite_register"};
    private String Kolidentify="";

    public int getCurrentPage() {
        return currentPage;
    }

    public String getKolidentify() {
        return Kolidentify;
    }

    public void setKolidentify(String kolidentify) {
        Kolidentify = kolidentify;
    }

    /**
     * Starts at 0, and field initializers run before initViewsAndEvents, so the first
     * setCurrentPage call there shows the account page under the register title.
     */
    private int currentPage=0;
    @Override
    protected int getContentViewID() {
        return R.layout.activity_register_content;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        registerVPager.setNoScroll(true);
        adapter=new MyFragmentAdapter(getSupportFragmentManager());
        registerVPager.setAdapter(adapter);
        registerToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setCurrentPage(currentPage);
    }

    @OnClick(R.id.register_protocol)
    public void onClick() {
        doIntent(ProtocolActivity.class,null, false);
    }
    private MyFragmentAdapter adapter;
    /**
     * currentPage is assigned before the pager moves, so a fragment that checks getCurrentPage()
     * as it becomes visible already sees the new state. Values outside 0 to 2 are stored but
     * change neither the title nor the pager.
     */
    public void setCurrentPage(int page){
        currentPage=page;
        switch (page){
            case 0:
                tvPageTitle.setText(ResourceUtils.getString(mContext,R.string.register));
                registerVPager.setCurrentItem(0);
                break;
            case 1:
                tvPageTitle.setText(ResourceUtils.getString(mContext,R.string.register_invite));
                registerVPager.setCurrentItem(1);
                break;
            case 2:
                tvPageTitle.setText(ResourceUtils.getString(mContext,R.string.register_invite));
                registerVPager.setCurrentItem(0);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        if (currentPage!=0){
            setCurrentPage(0);
        }else {
            finish();
        }
    }

    class MyFragmentAdapter extends FragmentPagerAdapter{
        RegisterPageFactory factory=new RegisterPageFactory();
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return factory.initFragmentPages(position,pageName[position]);
        }

        @Override
        public int getCount() {
            return pageName.length;
        }
    }
}
