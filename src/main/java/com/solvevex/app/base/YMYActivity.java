package com.solvevex.app.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Window;

import com.solvevex.utils.SectionUtils;
import com.solvevex.utils.StackManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the newer screens: sets the layout from getContentViewID, binds the ButterKnife fields
 * and then lets the subclass set up its views in initViewsAndEvents.
 */
public abstract class YMYActivity extends AppCompatActivity {

    protected Context mContext;
    protected String TAG;
    private Unbinder mUnbinder;

    protected abstract int getContentViewID();

    protected abstract void initViewsAndEvents(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before the content view is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        TAG = getClass().getSimpleName();
        StackManager.getStackManager().pushActivity(this);
        if (getContentViewID() != 0) {
            setContentView(getContentViewID());
        }
        mUnbinder = ButterKnife.bind(this);
        initViewsAndEvents(savedInstanceState);
    }

    /**
     * Starts another screen.
     *
     * @param bundle     extras, may be null
     * @param finishSelf whether this screen closes afterwards
     */
    public void doIntent(Class<?> classOfT, Bundle bundle, boolean finishSelf) {
        Intent intent = new Intent(this, classOfT);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (finishSelf) {
            finish();
        }
    }

    public boolean isLogin() {
        SectionUtils sectionUtils = new SectionUtils(this);
        return !TextUtils.isEmpty(sectionUtils.getGuid());
    }

    @Override
    protected void onDestroy() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        StackManager.getStackManager().popActivity(this);
        super.onDestroy();
    }
}
