/*
 * Shows the phone number passed in the "phone" argument. On the next button, it replaces the
 * content of R.id.layout_bind with RevampPhoneFragment02 and hands it the same number under the
 * same key. The back arrow finishes the whole activity rather than popping a fragment.
 */
package com.solvevex.fragment.revampeephone;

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

public class RevampPhoneFragment03 extends BaseFragment implements
		View.OnClickListener {
	private FragmentManager manager;
	private FragmentTransaction transaction;

	private TextView tv_tbb_title, tv_superuserPhone,tv_userPhone03;
	private ImageView iv_tbb_back;
	private Button btn_revampphone03_next;
    private String phone03;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_revampphone03, container,
				false);
		setContent();
		return rootView;
	}

	@Override
	protected void initView() {
		iv_tbb_back = (ImageView) rootView.findViewById(R.id.iv_tbb_back);
		tv_tbb_title = (TextView) rootView.findViewById(R.id.tv_tbb_title);
		tv_tbb_title.setText("手机号绑定");
		btn_revampphone03_next = (Button) rootView
				.findViewById(R.id.btn_revampphone03_next);
		tv_userPhone03=(TextView) rootView.findViewById(R.id.tv_userPhone03);
	    // Kept in a field because the next-button handler forwards this exact value. A missing
	    // argument displays as "null".
	    phone03 = getArguments().getString("phone");
		tv_userPhone03.setText(""+phone03);
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void setListener() {
		iv_tbb_back.setOnClickListener(this);
		btn_revampphone03_next.setOnClickListener(this);
	}

	@Override
	protected void reLoadData() {

	}

	@Override
	protected void loadMoreData() {

	}

	@Override
	protected Object parseData(String json) {
		// Returns null; this screen makes no network request of its own.
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tbb_back:
			getActivity().finish();
			break;

		case R.id.btn_revampphone03_next:
			manager = getFragmentManager();
			transaction = manager.beginTransaction();
			RevampPhoneFragment02 rpf02=new RevampPhoneFragment02();
			Bundle bundle=new Bundle();
			// RevampPhoneFragment02 reads this key in its initView, so the key name must match
			// there.
			bundle.putString("phone", phone03);
			rpf02.setArguments(bundle);
			transaction.replace(R.id.layout_bind, rpf02);
			// No addToBackStack call is made, so this screen is replaced outright rather than kept
			// behind the verification step.
			transaction.commit();
			break;
		default:
			break;
		}
	}

}
