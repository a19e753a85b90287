/*
 * Hosts the phone binding flow by placing one of two fragments in layout_bind, chosen by the phone
 * extra of the launching Intent. The value 未绑定 selects RevampPhoneFragment03, and any other
 * non-empty value selects RevampPhoneFragment02. Each fragment receives that same value under the
 * key phone. The remaining lifecycle hooks do nothing.
 */
package com.solvevex.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.solvevex.activity.base.BaseActivity;
import com.solvevex.app.R;
import com.solvevex.fragment.revampeephone.RevampPhoneFragment02;
import com.solvevex.fragment.revampeephone.RevampPhoneFragment03;

/**
 * 跳转不同的版本
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    private FragmentManager manager;
    private FragmentTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone);
    }

    @Override
    protected void initView() {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();

        // getExtras must be non-null here, so the launching Intent has to carry extras.
        String phone = getIntent().getExtras().getString("phone");
        if (!TextUtils.isEmpty(phone)) {
            if (phone.equals("未绑定")) {
                RevampPhoneFragment03 ref03 = new RevampPhoneFragment03();
                Bundle bundle03 = new Bundle();
                bundle03.putString("phone", phone);
                ref03.setArguments(bundle03);
                transaction.replace(R.id.layout_bind, ref03);
            } else {
                RevampPhoneFragment02 ref02 = new RevampPhoneFragment02();
                Bundle bundle02 = new Bundle();
                bundle02.putString("phone", phone);
                ref02.setArguments(bundle02);
                transaction.replace(R.id.layout_bind, ref02);
            }

        }
        // The transaction is committed even when the phone is empty; in that case no fragment is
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
