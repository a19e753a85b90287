/*
 * Hosts the email binding flow by placing one of two fragments in layout_email_bind, chosen by the
 * email extra of the launching Intent. The value 未绑定 selects RevampEmailFragment03, and any other
 * non-empty value selects RevampEmailFragment02. Each fragment receives that same value under the
 * key email. The remaining lifecycle hooks do nothing.
 */
package com.solvevex.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.solvevex.activity.base.BaseActivity;
import com.solvevex.app.R;
import com.solvevex.fragment.revampemail.RevampEmailFragment02;
import com.solvevex.fragment.revampemail.RevampEmailFragment03;

/**
 * 跳转不同的版本
 */
public class BindEmailActivity extends BaseActivity implements View.OnClickListener {

    private FragmentManager manager;
    private FragmentTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindemail);
    }

    @Override
    protected void initView() {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();

        // getExtras must be non-null here, so the launching Intent has to carry extras.
        String email = getIntent().getExtras().getString("email");
        if (!TextUtils.isEmpty(email)) {
            if (email.equals("未绑定")) {
                RevampEmailFragment03 ref03 = new RevampEmailFragment03();
                Bundle bundle03 = new Bundle();
                bundle03.putString("email", email);
                ref03.setArguments(bundle03);
                transaction.replace(R.id.layout_email_bind, ref03);
            } else {
                RevampEmailFragment02 ref02 = new RevampEmailFragment02();
                Bundle bundle02 = new Bundle();
                bundle02.putString("email", email);
                ref02.setArguments(bundle02);
                transaction.replace(R.id.layout_email_bind, ref02);
            }

        }
        // The transaction is committed even when the email is empty; in that case no fragment is
        // added and the container stays blank.
        transaction.commit();
    }

    @Override
    protected void setListener() {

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
    protected Object parseData(String result) {
        return null;
    }

    @Override
    public void onClick(View v) {

    }
}
