/*
 * Shows the account passed in the 'email' argument and lets the user go on to verify it. The next
 * button replaces the layout_email_bind container with RevampEmailFragment02 and hands on the same
 * 'email' value; the back icon finishes the hosting activity.
 */
package com.solvevex.fragment.revampemail;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevex.app.R;
import com.solvevex.fragment.base.BaseFragment;

public class RevampEmailFragment03 extends BaseFragment implements View.OnClickListener {


    private TextView tv_userPhone03;
    private Button tv_revampeeamil03_next;
    private FragmentTransaction transaction;
    private FragmentManager manager;
    private ImageView iv_tbb_back;
    private TextView tv_tbb_title;
    /**
     * Kept from initView so onClick can pass it on unchanged.
     */
    private String email;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_revampemail03, container,
                false);
        setContent();
        return rootView;
    }

    @Override
    protected void initView() {
        tv_revampeeamil03_next = (Button) rootView.findViewById(R.id.tv_revampeeamil03_next);
        iv_tbb_back = (ImageView) rootView.findViewById(R.id.iv_tbb_back);
        tv_tbb_title = (TextView) rootView.findViewById(R.id.tv_tbb_title);
        tv_userPhone03 = (TextView) findViewById(R.id.tv_userPhone03);
        // The arguments must be present; a null getArguments() would throw here.
        email = getArguments().getString("email");
        tv_userPhone03.setText(""+email);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setListener() {

        tv_revampeeamil03_next.setOnClickListener(this);
        iv_tbb_back.setOnClickListener(this);
    }

    @Override
    protected void reLoadData() {

    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected Object parseData(String json) {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_revampeeamil03_next:
                manager = getFragmentManager();
                transaction = manager.beginTransaction();
                RevampEmailFragment02 rpf02 = new RevampEmailFragment02();
                // RevampEmailFragment02 reads this 'email' key in its initView, so the key name
                // must match in both classes.
                Bundle bundle = new Bundle();
                bundle.putString("email",email);
                rpf02.setArguments(bundle);
                transaction.replace(R.id.layout_email_bind, rpf02);
                // This is a plain commit, not commitAllowingStateLoss, so a commit made after the
                // activity state has been saved would throw.
                transaction.commit();
                break;
            case R.id.iv_tbb_back:
                getActivity().finish();
                break;
        }
    }
}
