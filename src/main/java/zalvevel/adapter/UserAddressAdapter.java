/*
 * Shows the user's saved addresses, each row with a name, a phone, an address and a default
 * checkbox, plus edit and delete icons. Edit opens the address-create screen with the row's
 * address. Delete first asks for confirmation in a dialog. Checking the box sends a request at
 * once. Delete and set-default both go through managerAddress, which posts a type code to the
 * PersonalCenter endpoint and, when the server returns code "200", changes the shared list in
 * place and refreshes. The host must be an AddressManagerActivity because its loading-view methods
 * are called around each request.
 */
package zalvevel.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.solvevex.app.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.activity.AddressCreateActivity;
import zalvevel.activity.AddressManagerActivity;
import zalvevel.application.Containt;
import zalvevel.been.UserAddress;
import zalvevel.utils.SharedUtils;
import zalvevel.view.costomdialog.YouMengDialog;

/**
 * 地址管理页面Adapter
 * 
 * 
 */
public class UserAddressAdapter extends BaseAdapter {

	/**
	 * The caller's list, changed in place when a set-default or delete request succeeds.
	 */
	private List<UserAddress> list;
	private AddressManagerActivity context;
	/**
	 * One HttpUtils instance, created in the constructor and reused for every request this adapter
	 * sends.
	 */
	private HttpUtils httpUtils;
	private SharedUtils sharedUtils;								// 数据分享对象
	/**
	 * Holds the most recently opened confirmation dialog so DialogClick can dismiss it; opening
	 * another dialog replaces the reference.
	 */
	private YouMengDialog youMengDialog;

	public UserAddressAdapter(AddressManagerActivity context,
			List<UserAddress> list) {
		this.context = context;
		this.list = list;
		httpUtils = new HttpUtils();
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates a row and looks up its children only when there is no recycled view; otherwise
		// it reuses the holder from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_showaddress_item, parent, false);
			holder.show_add_per_name = (TextView) convertView
					.findViewById(R.id.show_add_per_name);
			holder.show_add_per_phone = (TextView) convertView
					.findViewById(R.id.show_add_per_phone);
			holder.show_add_per_home = (TextView) convertView
					.findViewById(R.id.show_add_per_home);
			holder.show_add_isdeful = (CheckBox) convertView
					.findViewById(R.id.show_add_isdeful);
			holder.show_add_img_reset = (ImageView) convertView
					.findViewById(R.id.show_add_img_reset);
			holder.show_add_img_del = (ImageView) convertView
					.findViewById(R.id.show_add_img_del);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.show_add_per_name.setText(list.get(position).getName());
		holder.show_add_per_phone.setText(list.get(position).getPhone());
		holder.show_add_per_home.setText(list.get(position).getAddress());
		// Both branches set a text color, so a recycled row does not keep the color of a row that
		// was the default.
		holder.show_add_isdeful.setChecked(list.get(position).isdefault());
		if (list.get(position).isdefault()) {
			holder.show_add_isdeful.setTextColor(0xff0000ff);
		} else
			holder.show_add_isdeful.setTextColor(0xff000000);

		// Listeners are reassigned on each bind, so the final position they capture matches the
		// row now shown, not the row the view was first built for.
		holder.show_add_img_reset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends the row's address under "addObj" together with "flag" set to 1.
				Intent intent = new Intent(context, AddressCreateActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("addObj", list.get(position));
				bundle.putInt("flag", 1);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});

		// 删除条目
		holder.show_add_img_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				initDialog(position);
			}
		});

		// 默认条目
		holder.show_add_isdeful.setOnClickListener(new View.OnClickListener() {

			// Clicking toggles the checkbox on screen right away, but the model changes only on
			// success; every other path calls notifyDataSetChanged, which rebinds the row from the
			// unchanged model. Type "5" also sends the stored user id.
			@Override
			public void onClick(View v) {
				// 1.确定数据
				sharedUtils = new SharedUtils(context);
				RequestParams params = new RequestParams();
				params.addBodyParameter("type", "5");
				params.addBodyParameter("id", list.get(position).getAddressId());
				params.addBodyParameter("userId", sharedUtils.getUserId());
				managerAddress(params, 1, position);
			}
		});
		return convertView;
	}

	/**
	 * 初始化取消确认dialog
	 */
	private void initDialog(int position) {
		// A new dialog is built on each delete tap; the cancel button is case 1 and the confirm
		// button is case 2, and both carry the row's position.
		youMengDialog = new YouMengDialog(context);
		youMengDialog.setTitle("系统提示！");
		youMengDialog.setMessage("您确定要删除么？");
		youMengDialog.setButton("取消", new DialogClick(1, position));
		youMengDialog.setButton2("确定", new DialogClick(2, position));
		youMengDialog.show();
	}

	/**
	 * One listener class serves both dialog buttons, choosing its action by caseNum.
	 */
	private class DialogClick implements View.OnClickListener {
		private int caseNum;
		private int position;

		public DialogClick(int caseNum, int position) {
			this.caseNum = caseNum;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			switch (caseNum) {
			case 1:
				youMengDialog.dismiss();
				break;

			case 2:
				youMengDialog.dismiss();
				// 删除Item条目
				RequestParams params = new RequestParams();
				// The delete request (type "4") sends only the address id, not the user id.
				params.addBodyParameter("type", "4");
				params.addBodyParameter("id", list.get(position).getAddressId());
				managerAddress(params, 2, position);
				break;
			}
		}
	}

	/**
	 * 选择默认地址或者删除地址
	 * 
	 * @param params
	 * @param position
	 */
	private void managerAddress(RequestParams params, final int caseNum,
			final int position) {
		// The loading view is shown before the request, and every branch of both callbacks
		// dismisses it.
		context.showLoadingView();
		String delUrl = Containt.localUrl + "PersonalCenter.aspx";
		httpUtils.send(HttpRequest.HttpMethod.POST, delUrl, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.d(responseInfo.result + "!!!!!!");
						try {
							JSONObject object = new JSONObject(
									responseInfo.result);
							// Only the string "200" in "code" counts as success; if "code" is
							// missing, getString throws and control goes to the catch below.
							if ("200".equals(object.getString("code"))) {
								switch (caseNum) {
								case 1:
									// Clears every flag and then sets the chosen one, so exactly
									// one address stays default; for example, with three addresses
									// and row 2 chosen, the flags become false, false, true.
									for (int i = 0; i < list.size(); i++) {
										list.get(i).setIsdefault(false);
									}
									list.get(position).setIsdefault(true);
									notifyDataSetChanged();
									Toast.makeText(context, "设为默认成功", Toast.LENGTH_SHORT).show();
									break;

								case 2:
									// Removes by the index captured at bind time; later entries
									// shift down by one, and the refresh rebinds their views with
									// their new positions.
									list.remove(position);
									notifyDataSetChanged();
									Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
									break;
								}
								context.dismissLoadingView();
							} else {
								// A non-200 code shows no toast; the rebind only brings the
								// checkbox back in line with the model.
								notifyDataSetChanged();
								context.dismissLoadingView();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							notifyDataSetChanged();
							Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
							context.dismissLoadingView();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
						notifyDataSetChanged();
						context.dismissLoadingView();
					}
				});
	}

	class ViewHolder {
		private TextView show_add_per_name;
		private TextView show_add_per_phone;
		private TextView show_add_per_home;
		private CheckBox show_add_isdeful;
		private ImageView show_add_img_reset;
		private ImageView show_add_img_del;
	}

}
