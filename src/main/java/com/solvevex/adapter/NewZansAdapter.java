/*
 * Fills list rows from a list of AssessMyListBean entries. Each row shows a nickname, created date
 * and title, a circular avatar loaded by Glide and a detail image loaded by BitmapUtils. The sign
 * value decides whether ivZan or the summary text is shown, and the content status decides whether
 * the state label is shown.
 */
package com.solvevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.BitmapUtils;
import com.solvevex.app.R;
import com.solvevex.bean.NewZansBean;
import com.solvevex.widget.GlideCircleTransform;

import java.util.List;

public class NewZansAdapter extends BaseAdapter {
	/**
	 * The caller's list is kept by reference, not copied; getCount and getView read it directly,
	 * so it must not be null.
	 */
	private List<NewZansBean.DataBean.AssessMyListBean> listInfo;
	private Context mContext;
	private BitmapUtils mBitmapUtils;


	public NewZansAdapter(Context context, List<NewZansBean.DataBean.AssessMyListBean> list) {
		this.listInfo = list;
		this.mContext = context;
		// This BitmapUtils is used only for the detail image; avatars go through Glide instead.
		mBitmapUtils = new BitmapUtils(context);
	}

	@Override
	public int getCount() {
		return listInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return listInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id, so ids are only stable while the list order is
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Rows are always inflated anew, recycled views are not reused
		if (true) {
			// Inflating with a null root means no parent is given when the row is created.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_newzansitem, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final NewZansBean.DataBean.AssessMyListBean bean = listInfo.get(position);
		viewHolder.tvMyfans.setText(bean.getNickName());
		viewHolder.tvMyfansZhicheng.setText(bean.getCreatedDate());
		viewHolder.tvBiaoti.setText(bean.getTitle());
		// Loads the avatar URL, shows main_user_ic if the load fails, and crops the result to a
		// circle with GlideCircleTransform.
		Glide.with(mContext).load(bean.getGravatar())
				.error(R.mipmap.main_user_ic)
				.transform(new GlideCircleTransform(mContext)).into(viewHolder.ivMyfans);
		mBitmapUtils.display(viewHolder.ivDetail, bean.getPhoneUrl());
		// Signs 1 and 3 show ivZan and hide the summary; sign 2 shows the summary text instead;
		// any other value hides both. For example, sign 2 with summary "ok" makes
		// tvSuperquanbuHuiti visible with the text "ok".
		if (bean.getSign() == 1) {
			viewHolder.ivZan.setVisibility(View.VISIBLE);
			viewHolder.tvSuperquanbuHuiti.setVisibility(View.GONE);
		} else if (bean.getSign() == 2) {
			viewHolder. tvSuperquanbuHuiti.setVisibility(View.VISIBLE);
			viewHolder.ivZan.setVisibility(View.GONE);
			viewHolder.tvSuperquanbuHuiti.setText(bean.getSummary());
		} else if(bean.getSign() == 3){
			viewHolder.ivZan.setVisibility(View.VISIBLE);
			viewHolder.tvSuperquanbuHuiti.setVisibility(View.GONE);
		} else {
			viewHolder.ivZan.setVisibility(View.GONE);
			viewHolder.tvSuperquanbuHuiti.setVisibility(View.GONE);
		}

		// "0" shows the state label and "1" hides it; any other value leaves the visibility set by
		// the layout. A null status throws NullPointerException, because this is a switch on a
		// String.
		switch (bean.getContentStatus()){
			case "0":
				viewHolder.stateLayout.setVisibility(View.VISIBLE);
				break;
			case "1":
				viewHolder.stateLayout.setVisibility(View.GONE);
				break;
		}
		return convertView;
	}

	/**
	 * Looks up the row's child views by id once for each inflated row and keeps them for getView
	 * to fill.
	 */
	static class ViewHolder {
		private LinearLayout llMyfanItem;
		private RelativeLayout rlUserSuperIndex;
		private ImageView ivMyfans;
		private LinearLayout linearLayout6;
		private TextView tvMyfans;
		private TextView tvMyfansZhicheng;
		private TextView tvSuperquanbuHuiti;
		private TextView tvSuperquanbuGrade;
		private Button btMyfansGuanzhu;
		private ImageView ivZan;
		private ImageView ivDetail;
		private TextView tvBiaoti;
		private LinearLayout stateLayout;

		public ViewHolder(View view) {
			llMyfanItem = (LinearLayout) view.findViewById(R.id.ll_myfanItem);
			rlUserSuperIndex = (RelativeLayout) view.findViewById(R.id.rl_userSuperIndex);
			ivMyfans = (ImageView) view.findViewById(R.id.iv_myfans);
			linearLayout6 = (LinearLayout) view.findViewById(R.id.linearLayout6);
			tvMyfans = (TextView) view.findViewById(R.id.tv_myfans);
			tvMyfansZhicheng = (TextView) view.findViewById(R.id.tv_myfans_zhicheng);
			tvSuperquanbuHuiti = (TextView) view.findViewById(R.id.tv_superquanbu_huiti);
			tvSuperquanbuGrade = (TextView) view.findViewById(R.id.tv_superquanbu_grade);
			btMyfansGuanzhu = (Button) view.findViewById(R.id.bt_myfans_guanzhu);
			ivZan = (ImageView) view.findViewById(R.id.iv_zan);
			ivDetail = (ImageView) view.findViewById(R.id.iv_detail);
			tvBiaoti = (TextView) view.findViewById(R.id.tv_biaoti);
			stateLayout = (LinearLayout) view.findViewById(R.id.state_lable_layout);
		}
	}
}
