/*
 * Binds a SuperDetailedFansBean's fans list to rows of the activity_myfansitem layout and lets the
 * signed-in user follow or unfollow each fan from that row. getView fills a row from the fan at
 * its position, and a tap on the row's button picks setLike or setCancelLike from that fan's
 * current show status. Both send a POST to the same endpoint, differing only in the action code.
 * When the reply status is "1", they write the new show status back into the bean and call
 * notifyDataSetChanged, so the next bind shows the change. The bean, held by reference, is the
 * state that rows and request callbacks share.
 */
package com.solvevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.solvevex.app.user.login.LoginContentActivity;
import com.solvevex.bean.SuperDetailedFansBean;
import com.solvevex.utils.SectionUtils;
import com.solvevex.widget.GlideCircleTransform;

import org.json.JSONException;
import org.json.JSONObject;

/*该类的功能是，对“我的粉丝”的页面那些数据进行装载*/

public class UserFansAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Source of every row: getData() and its fans list must be non-null before the adapter is
	 * asked for its count or views, and the follow callbacks write their results straight into
	 * these items.
	 */
	private SuperDetailedFansBean list_superfans;
	/**
	 * Created once per adapter and reused for every row's rank badge.
	 */
	private BitmapUtils bitmapUtils;

	public UserFansAdapter(Context context,SuperDetailedFansBean list_superfans) {
		this.context = context;
		this.list_superfans=list_superfans;
		bitmapUtils=new BitmapUtils(context);
	}

	@Override
	public int getCount() {
		// Row count is the fans list size; an empty list shows no rows.
		return list_superfans.getData().getFanslist().size();
	}

	@Override
	public Object getItem(int position) {
		return list_superfans.getData().getFanslist().get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an id shifts whenever items are added or removed before it.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolde viewHolde;
		// A null convertView means no recycled row is available, so the layout is inflated once
		// and its child views are cached in a holder stored as the view's tag; recycled rows take
		// the holder back and skip the lookups.
		if (convertView == null) {
			viewHolde = new ViewHolde();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_myfansitem, null);
			viewHolde.rl_userSuperIndex=(RelativeLayout)convertView.findViewById(R.id.rl_userSuperIndex);
			viewHolde.mImage = (ImageView) convertView.findViewById(R.id.iv_myfans);
			viewHolde.mName = (TextView) convertView.findViewById(R.id.tv_myfans);
			viewHolde.iv_super_grade=(ImageView)convertView.findViewById(R.id.iv_super_grade);
			viewHolde.mZhiCheng = (TextView) convertView.findViewById(R.id.tv_myfans_zhicheng);
			viewHolde.tv_superquanbu_huiti=(TextView)convertView.findViewById(R.id.tv_superquanbu_huiti);
			viewHolde.tv_superquanbu_grade=(TextView)convertView.findViewById(R.id.tv_superquanbu_grade);
			viewHolde.bt_myfans_guanzhu = (TextView) convertView.findViewById(R.id.bt_myfans_guanzhu);
			convertView.setTag(viewHolde);
		} else {
			viewHolde = (ViewHolde) convertView.getTag();
		}
		// Loads the image at getGravatar() cropped to a circle, and shows main_user_ic when
		// loading fails.
		Glide
				.with(context)
				.load(list_superfans.getData().getFanslist().get(position).getGravatar())
				.error(R.mipmap.main_user_ic)
				.transform
				(
						new GlideCircleTransform(context)
				)
				.into(viewHolde.mImage);
		viewHolde.mName.setText(list_superfans.getData().getFanslist().get(position).getNickName());
		// The badge shows only for a non-empty rank mark; the GONE branch matters because a
		// recycled row may still carry the previous fan's badge.
		if (!TextUtils.isEmpty(list_superfans.getData().getFanslist().get(position).getRankMark())) {
			viewHolde.iv_super_grade.setVisibility(View.VISIBLE);
			bitmapUtils.display(viewHolde.iv_super_grade,list_superfans.getData().getFanslist().get(position).getRankMark());
		}else {
			viewHolde.iv_super_grade.setVisibility(View.GONE);
		}

		viewHolde.mZhiCheng.setText(list_superfans.getData().getFanslist().get(position).getSingature());
		viewHolde.tv_superquanbu_huiti.setText(list_superfans.getData().getFanslist().get(position).getFansCount());
		viewHolde.tv_superquanbu_grade.setText(list_superfans.getData().getFanslist().get(position).getPublicCount());

		String _guanzhu = list_superfans.getData().getFanslist().get(position).getShowStatus();
		// Status "0" gives the unselected follow label and "1" the selected followed label; any
		// other value leaves the text and selection the recycled view already had.
		switch (_guanzhu) {
			case "0":
				viewHolde.bt_myfans_guanzhu.setText("关注");
				viewHolde.bt_myfans_guanzhu.setSelected(false);
				break;
			case "1":
				viewHolde.bt_myfans_guanzhu.setText("已关注");
				viewHolde.bt_myfans_guanzhu.setSelected(true);
				break;
			default:
				break;
		}
		// Status "2" marks the item as the user's own entry, which hides the button below;
		// INVISIBLE rather than GONE keeps its space so the row layout does not shift.
		if ("2".equals(_guanzhu)) {
			list_superfans.getData().getFanslist().get(position).setYourSelf(true);
		}else
			list_superfans.getData().getFanslist().get(position).setYourSelf(false);

		if (list_superfans.getData().getFanslist().get(position).isYourSelf()) {
			viewHolde.bt_myfans_guanzhu.setVisibility(View.INVISIBLE);
		}else
			viewHolde.bt_myfans_guanzhu.setVisibility(View.VISIBLE);

		// The bound position goes into the button's tag so the click handler acts on the index
		// this button currently shows, even after the view is recycled.
		viewHolde.bt_myfans_guanzhu.setTag(position);
		viewHolde.bt_myfans_guanzhu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SectionUtils sectionUtils = new SectionUtils(context);
				String guid = sectionUtils.getGuid();
				// An empty guid opens LoginContentActivity instead of sending any request.
				if (!TextUtils.isEmpty(guid)) {

					// The button stays disabled until the request ends; both callbacks in setLike
					// and setCancelLike re-enable it, which stops a second tap from sending a
					// duplicate request.
					v.setClickable(false);
					int _pos = (int) v.getTag();
					String _showPsersonStatus = list_superfans.getData().getFanslist().get(_pos).getShowStatus();


					// The status is read again at click time, so a change written by an earlier
					// callback flips the action: after a successful follow stores "1", the next
					// tap calls setCancelLike with "9004".
					switch (_showPsersonStatus) {
						case "0":
							//关注

							setLike("9002", (TextView) v, list_superfans.getData().getFanslist().get(_pos).getUserGuid(), _pos);

							break;
						case "1":
							//取消关注

							setCancelLike("9004", (TextView) v, list_superfans.getData().getFanslist().get(_pos).getUserGuid(), _pos);

							break;
						default:
							break;
					}

				} else {
					//去登录
					context.startActivity(new Intent(context, LoginContentActivity.class));
				}
			}
		});

		// A tap anywhere on the row opens SuperUserDetailedActivity with this fan's user guid in
		// the "_kolId" extra.
		viewHolde.rl_userSuperIndex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent_=new Intent();
				Bundle bundle_=new Bundle();
				bundle_.putString("_kolId",list_superfans.getData().getFanslist().get(position).getUserGuid());
				intent_.putExtras(bundle_);
				intent_.setClass(context,SuperUserDetailedActivity.class);
				context.startActivity(intent_);
			}
		});


		return convertView;
	}
	/**
	 * Sends action, the current user's guid and the target's guid as POST body fields to the URI
	 * built by YmyConfig.getSignUri; pos is the list index whose show status is updated on
	 * success.
	 */
	private void setLike(String action, final TextView btn, String kol,final int pos) {
		SectionUtils sectionUtils = new SectionUtils(context);
		String guid = sectionUtils.getGuid();

		RequestParams params = new RequestParams();
		params.addBodyParameter("UserGuid", guid);
		params.addBodyParameter("KolUserGuid", kol);
		params.addBodyParameter("action", action);

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, YmyConfig.getSignUri("api/ExportWorld/ExportWorldModel"), params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				btn.setClickable(true);

				try {
					JSONObject object = new JSONObject(responseInfo.result);
					// Only status "1" changes the button and the bean. Status "0" shows the
					// server's msg text, and a missing msg throws JSONException, which is only
					// printed. Any other status or an unparsable body leaves the row as it was,
					// apart from the re-enabled button.
					if ("1".equals(object.optString("status"))) {

						btn.setText("已关注");
						btn.setSelected(true);
						// Writing "1" into the item before refreshing keeps later binds and clicks
						// in step with the button just changed.
						list_superfans.getData().getFanslist().get(pos).setShowStatus("1");
						UserFansAdapter.this.notifyDataSetChanged();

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
				// On a network failure the status stays unchanged, so another tap retries the same
				// action.
				btn.setClickable(true);
				Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Counterpart of setLike for unfollowing: same endpoint and body fields. On status "1" the
	 * button returns to the follow label and the item's show status becomes "0".
	 */
	private void setCancelLike(String action, final TextView btn, String kol,final int pos) {
		SectionUtils sectionUtils = new SectionUtils(context);
		String guid = sectionUtils.getGuid();
		RequestParams params = new RequestParams();
		params.addBodyParameter("UserGuid", guid);
		params.addBodyParameter("KolUserGuid", kol);
		params.addBodyParameter("action", action);

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, YmyConfig.getSignUri("api/ExportWorld/ExportWorldModel"), params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				btn.setClickable(true);

				try {
					JSONObject object = new JSONObject(responseInfo.result);
					if ("1".equals(object.optString("status"))) {
						btn.setText("关注");
						btn.setSelected(false);
						list_superfans.getData().getFanslist().get(pos).setShowStatus("0");
						UserFansAdapter.this.notifyDataSetChanged();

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
	 * Holds one row's child views so recycled rows skip findViewById.
	 */
	static class ViewHolde {
		private RelativeLayout rl_userSuperIndex;
		private ImageView mImage;
		private TextView mName,tv_superquanbu_huiti,tv_superquanbu_grade;
		private ImageView iv_super_grade;
		private TextView mZhiCheng, bt_myfans_guanzhu;
	}
}
