package com.solvevex.app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvevex.utils.SectionUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the newer fragments: inflates getContentViewID, binds the ButterKnife fields to the view
 * and then lets the subclass set up its views in initViewsAndEvents.
 */
public abstract class YMYFragment extends Fragment {

    protected Context mContext;
    /**
     * The host activity; the app's hosts are all AppCompatActivity.
     */
    protected AppCompatActivity mActivity;
    protected String TAG = getClass().getSimpleName();
    private Unbinder mUnbinder;

    protected abstract int getContentViewID();

    protected abstract void initViewsAndEvents(View view, Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (AppCompatActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewID(), container, false);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mUnbinder = ButterKnife.bind(this, view);
        initViewsAndEvents(view, savedInstanceState);
        return view;
    }

    /**
     * The bindings stay until the fragment itself is destroyed, so a late network reply after the
     * view was dropped (off-screen pages) still finds its fields.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Starts another screen.
     *
     * @param bundle     extras, may be null
     * @param finishSelf whether the host activity closes afterwards
     */
    public void doIntent(Class<?> classOfT, Bundle bundle, boolean finishSelf) {
        Intent intent = new Intent(getActivity(), classOfT);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (finishSelf) {
            getActivity().finish();
        }
    }

    public void doIntentForResult(Class<?> classOfT, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), classOfT);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public boolean isLogin() {
        SectionUtils sectionUtils = new SectionUtils(mContext);
        return !TextUtils.isEmpty(sectionUtils.getGuid());
    }
}
