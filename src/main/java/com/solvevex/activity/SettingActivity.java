/*
 * Settings menu with views bound by ButterKnife. The logout row is shown only if the user is
 * logged in when the screen opens. Feedback opens the feedback screen for logged-in users and the
 * login screen otherwise. About opens the about screen. Logout removes the stored Guid and user
 * name, clears the push alias, signs out of the chat service and closes the screen.
 */
package com.solvevex.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.xiaoneng.uiapi.Ntalker;

import com.solvevex.app.R;
import com.solvevex.app.base.YMYActivity;
import com.solvevex.app.user.login.LoginContentActivity;
import com.solvevex.library.interfaces.OnlyClickListener;
import com.solvevex.utils.SectionUtils;

public class SettingActivity extends YMYActivity {
    @BindView(R.id.setting_toolbar)
    Toolbar settingToolbar;
    @BindView(R.id.setting_about_view)
    LinearLayout settingAboutView;
    @BindView(R.id.seeting_reback_view)
    LinearLayout seetingRebackView;
    @BindView(R.id.setting_login_out)
    TextView settingLoginOut;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_personal_setting;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        // Checked once at setup; the row's visibility is not refreshed while this screen stays
        // open.
        if (isLogin()) {//看是否登录
            settingLoginOut.setVisibility(View.VISIBLE);
        } else {
            settingLoginOut.setVisibility(View.GONE);
        }

        settingToolbar.setNavigationOnClickListener(new OnlyClickListener() {
            @Override
            protected void onMyClickListener(View view) {
                finish();
            }
        });
    }

    /**
     * One method handles clicks for all three bound rows and routes them by view id.
     */
    @OnClick({R.id.seeting_reback_view, R.id.setting_about_view, R.id.setting_login_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.seeting_reback_view:
                if (isLogin()) {
                    doIntent(SetIdeaActivity.class, null, false);
                } else {
                    doIntent(LoginContentActivity.class, null, false);
                }
                break;
            case R.id.setting_about_view:
                doIntent(SetAboutActivity.class, null, false);
                break;
            case R.id.setting_login_out:
                SectionUtils sectionUtils = new SectionUtils(SettingActivity.this);
                // Removing the stored Guid and user name is what makes isLogin report logged out
                // afterwards.
                sectionUtils.deletGuid();
                sectionUtils.delUName();
                // An empty alias removes the push alias linked to this user, and null leaves the
                // tags as they are.
                JPushInterface.setAliasAndTags(getApplicationContext(), "", null);
                Ntalker.getInstance().logout();

                finish();
                break;
        }
    }
}
