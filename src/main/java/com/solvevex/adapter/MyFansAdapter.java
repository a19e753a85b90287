/*
 * Binds fans (FansListData) into rows showing avatar, nickname, tag text, counts, an optional rank
 * image and a follow button. Tapping the follow button posts a follow or unfollow request through
 * setLike or setCancelLike. On a "1" status these flip the row's checkAttention between "true" and
 * "false", update the button and refresh the list. Tapping the row's user area opens
 * SuperUserDetailedActivity for that fan's guid. The callbacks change fanList in place, and that
 * list is the one the caller passed in.
 */
package com.solvevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvevex.activity.SuperUserDetailedActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.FansListData;
import com.solvevex.utils.SectionUtils;
import com.solvevex.widget.GlideCircleTransform;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFansAdapter extends BaseAdapter {
	private static final String TAG = "MyFansAdapter";
	private List<FansListData> fanList;
	private Context context;
	/**
	 * Loads the rank images; avatars are loaded through Glide instead.
	 */
	private BitmapUtils bitmapUtils;

	public MyFansAdapter(Context context, List<FansListData> fanList) {
		this.context = context;
		this.fanList = fanList;
		  bitmapUtils=new BitmapUtils(context);
	}

	@Override
	public int getCount() {
		return fanList.size();
	}

	@Override
	public Object getItem(int position) {
		return fanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// New rows cache their views in a ViewHolder on the tag and recycled rows reuse it, so
		// every view state below must be set on each call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_myfansitem, null);
            viewHolder = new ViewHolder();
			viewHolder.tv_myfans = (TextView) convertView.findViewById(R.id.tv_myfans);
			viewHolder.iv_myfans = (ImageView) convertView.findViewById(R.id.iv_myfans);
			viewHolder.tv_myfans_zhicheng = (TextView) convertView.findViewById(R.id.tv_myfans_zhicheng);
			viewHolder.tv_superquanbu_huiti = (TextView) convertView.findViewById(R.id.tv_superquanbu_huiti);
			viewHolder.tv_superquanbu_grade = (TextView) convertView.findViewById(R.id.tv_superquanbu_grade);
			viewHolder.bt_myfans_guanzhu = (TextView) convertView.findViewById(R.id.bt_myfans_guanzhu);
			viewHolder.rl_userSuperIndex = (RelativeLayout) convertView.findViewById(R.id.rl_userSuperIndex);//超达人
			viewHolder.iv_super_grade = (ImageView) convertView.findViewById(R.id.iv_super_grade);//超达人等级
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Glide loads the avatar cropped by GlideCircleTransform and shows main_user_ic if loading
		// fails.
		Glide.with(context).load(fanList.get(position).getGravatar()).
				error(R.mipmap.main_user_ic)
				.transform(new GlideCircleTransform(context))
				.into(viewHolder.iv_myfans);
		viewHolder.tv_myfans.setText(fanList.get(position).getNickName());
		// An empty or null rank mark hides the rank image with GONE, so a recycled row does not
		// keep showing another fan's rank.
		if (!TextUtils.isEmpty(fanList.get(position).getRankMark())) {
			viewHolder.iv_super_grade.setVisibility(View.VISIBLE);
			bitmapUtils.display(viewHolder.iv_super_grade,fanList.get(position).getRankMark());
		} else {
			viewHolder.iv_super_grade.setVisibility(View.GONE);
		}
		viewHolder.tv_myfans_zhicheng.setText(fanList.get(position).getTagsNameP());
		viewHolder.tv_superquanbu_huiti.setText(fanList.get(position).getUserFansCount());
		viewHolder.tv_superquanbu_grade.setText(fanList.get(position).getContentCount());
		String _fansguanzhu = fanList.get(position).getCheckAttention();
		final String guid =fanList.get(position).getGuid();
		// Only the exact strings "false" and "true" set the button; any other value leaves its
		// text and selected state as they were.
		switch (_fansguanzhu) {
			case "false":// 没有关注
				viewHolder.bt_myfans_guanzhu.setText("关注");
				viewHolder.bt_myfans_guanzhu.setSelected(false);
				break;
			case "true":// 已经关注
				viewHolder.bt_myfans_guanzhu.setText("已关注");
				viewHolder.bt_myfans_guanzhu.setSelected(true);
				break;
			default:
				break;
		}
		// The position is stored on the button's tag, so the click handler reads the row last
		// bound to this recycled view.
		viewHolder.bt_myfans_guanzhu.setTag(position);
		viewHolder.bt_myfans_guanzhu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // The button stays disabled until the request's success or failure callback turns
                // clicking back on, so repeated taps cannot send overlapping requests.
                v.setClickable(false);
				int _pos = (Integer) v.getTag();
				// 点击关注
				String _guanzhu = fanList.get(_pos).getCheckAttention();
				// The follow path sends action code 9002 and the unfollow path sends 9004, both
				// with the fan's guid and the row position; any other value sends no request.
				switch (_guanzhu) {
					case "false":// 是否关注
						// 进行关注
						setLike("9002", (TextView) v, fanList.get(_pos).getGuid(), _pos);
						break;
					case "true":// 取消关注
						setCancelLike("9004", (TextView) v, fanList.get(_pos).getGuid(), _pos);
						break;
					default:
						break;
				}
			}
		});

		// guid was captured when this row was bound, and a new listener is set on every bind, so a
		// recycled row opens the fan it currently shows, passed as the "_kolId" extra.
		viewHolder.rl_userSuperIndex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent_ = new Intent();
				Bundle bundle_ = new Bundle();
				bundle_.putString("_kolId",guid);
				intent_.putExtras(bundle_);
				intent_.setClass(context, SuperUserDetailedActivity.class);
				context.startActivity(intent_);
			}
		});
		return convertView;
	}

	/**
	 * Posts UserGuid from SectionUtils, the fan's guid as KolUserGuid and the action code to the
	 * signed ExportWorldModel URI, asynchronously through xUtils HttpUtils. On status "1" the
	 * button shows 已关注 and the model is set to "true" before notifyDataSetChanged redraws the
	 * list. Status "0" shows the server's msg in a toast, and any other status changes nothing
	 * except that the button can be clicked again.
	 */
	private void setLike(String action, final TextView btn, String kol,final int pos) {
		SectionUtils sectionUtils = new SectionUtils(context);
		RequestParams params = new RequestParams();
		params.addBodyParameter("UserGuid", sectionUtils.getGuid());
		params.addBodyParameter("KolUserGuid", kol);
		params.addBodyParameter("action", action);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, YmyConfig.getSignUri("api/ExportWorld/ExportWorldModel"), params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
                btn.setClickable(true);
				Log.i(TAG,"个人中心我的粉丝的结果"+responseInfo.result);
				try {
					// A body that is not a JSON object, or a "0" status without a msg field, ends
					// in the catch, where the exception is only printed.
					JSONObject object = new JSONObject(responseInfo.result);
					if ("1".equals(object.optString("status"))) {
						btn.setText("已关注");
						fanList.get(pos).setCheckAttention("true");
						btn.setSelected(true);
						notifyDataSetChanged();
					} else if ("0".equals(object.optString("status"))) {
						String ResultHint = object.getString("msg");
						Toast.makeText(context, ResultHint, Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
                // On failure the model and button state stay unchanged; only clicking is turned
                // back on and a network-error toast is shown.
                btn.setClickable(true);
				Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Works like setLike with the opposite result: on status "1" the button shows 关注 and
	 * checkAttention becomes "false". Status "0", other statuses, parse errors and network
	 * failures are handled the same way as in setLike.
	 */
	private void setCancelLike(String action, final TextView btn, String kol,final int pos) {
		SectionUtils sectionUtils = new SectionUtils(context);
		RequestParams params = new RequestParams();
		params.addBodyParameter("UserGuid", sectionUtils.getGuid());
		params.addBodyParameter("KolUserGuid", kol);
		params.addBodyParameter("action", action);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, YmyConfig.getSignUri("api/ExportWorld/ExportWorldModel"), params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
                btn.setClickable(true);
				Log.i(TAG,"个人中心我的粉丝的结果==="+responseInfo.result);
				try {
					JSONObject object = new JSONObject(responseInfo.result);
					if ("1".equals(object.optString("status"))) {
						btn.setText("关注");
						fanList.get(pos).setCheckAttention("false");
						btn.setSelected(false);
						notifyDataSetChanged();
					} else if ("0".equals(object.optString("status"))) {
						String ResultHint = object.getString("msg");
						Toast.makeText(context, ResultHint, Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
                btn.setClickable(true);
				Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Holds one row's views, looked up once per inflated row in getView and kept on the row's tag.
	 */
	public static class ViewHolder {
		private TextView tv_myfans;
		private ImageView iv_myfans;
		private ImageView iv_super_grade;//粉丝等级
		private TextView tv_myfans_zhicheng;
		private TextView tv_superquanbu_huiti;
		private TextView tv_superquanbu_grade;
		private TextView bt_myfans_guanzhu;
		private RelativeLayout rl_userSuperIndex;//超达人
	}
}
