/*
 * Shows and edits the signed-in member's profile. loadData posts a fetch to the member endpoint,
 * and the shared mhandler fills the labels from the JSON reply under message code 0. Nickname, sex
 * and avatar edits each post their own request under codes 1, 2 and 3, and the handler then
 * updates the matching label or reloads the profile. An avatar comes from the inherited
 * photo-taking flow: the bottom popup forwards taps to customHelper, takeSuccess hands the image
 * to showImg, and showImg reads the file and posts its contents through setImg. Handler messages
 * are purged in onStop, and onDestroy reports the shown values to SCUtils.
 */
package com.solvevex.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.TakePhotoBase;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.dialog.ChoiceDialog;
import com.solvevex.library.SCUtils;
import com.solvevex.utils.CustomHelper;
import com.solvevex.utils.SectionUtils;
import com.solvevex.utils.StringUtils;
import com.solvevex.widget.GlideCircleTransform;
import com.solvevex.widget.richtext.FileUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends TakePhotoBase implements OnClickListener {
	private static final String TAG = "UserInfoActivity";
	private ImageView iv_tbb_back;
	private SectionUtils sectionUtils;
	private TextView tv_tbb_title, tv_user_sex, tv_user_email, tv_user_name,
			tv_user_phone, tv_user_zhanghao;
	private ImageView user_icon;
	private RelativeLayout rl_nicheng, rl_sex, rl_address, rl_user_photo,
			rl_phone, rl_password, rl_email, rl_label;
	private CustomHelper customHelper;
	private PopupWindow pop;
	private com.solvevex.activity.UserInfoActivity.Type type;
	private Uri ImgUri;
	private TextView userLalbe, tvInviteCode;
	/**
	 * Raw Phone and Email values from the last profile reply, kept so the bind screens opened from
	 * the click handler can be given a value when a label shows the 未绑定 placeholder.
	 */
	private String userEmail, userPhone, userphone;
	/**
	 * Remark from the last profile reply, passed unchanged to UserLabelActivity when the label row
	 * is tapped.
	 */
	private String Remark;
	/**
	 * Written by the nickname dialog's save button just before the request is sent. Handler case 1
	 * shows this field on success, so it must still hold the value that was sent.
	 */
	private String nickname;
	private static String path = "/sdcard/myHead/";
	/**
	 * The most recently picked image file, set in showImg and deleted by handler case 3 once the
	 * upload succeeds.
	 */
	private File file;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo);
		// 直接使用全局进行裁剪
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.take_photo_config_crop, null);
		// The inflated crop layout is never attached to the screen; it is only handed to
		// CustomHelper, which the popup's camera and album buttons later call.
		customHelper = CustomHelper.of(contentView);
		// loadData reads sectionUtils, which only initView assigns, so initView must already have
		// run at this point.
		loadData();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Refetches the profile so values changed while another screen was in front show again
		// when this one returns.
		loadData();
	}

	@Override
	protected void initView() {
		sectionUtils = new SectionUtils(this);
		iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);
		tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);
		tv_tbb_title.setText("个人信息");
		user_icon = (ImageView) findViewById(R.id.user_icon);
		rl_user_photo = (RelativeLayout) findViewById(R.id.rl_user_photo);
		rl_nicheng = (RelativeLayout) findViewById(R.id.rl_nicheng);
		rl_sex = (RelativeLayout) findViewById(R.id.rl_sex);
		tv_user_sex = (TextView) findViewById(R.id.tv_user_sex);
		rl_address = (RelativeLayout) findViewById(R.id.rl_address);
		tv_user_name = (TextView) findViewById(R.id.tv_user_name);

		rl_phone = (RelativeLayout) findViewById(R.id.rl_phone);
		rl_email = (RelativeLayout) findViewById(R.id.rl_email);
		tv_user_phone = (TextView) findViewById(R.id.tv_user_phone);
		tv_user_email = (TextView) findViewById(R.id.tv_user_email);
		rl_password = (RelativeLayout) findViewById(R.id.rl_password);

		rl_label = (RelativeLayout) findViewById(R.id.rl_label);
		tv_user_zhanghao = (TextView) findViewById(R.id.tv_user_zhanghao);
		userLalbe = (TextView) findViewById(R.id.tv_user_lable);
		// 邀请码
		tvInviteCode = (TextView) findViewById(R.id.tv_invitec_code);

	}

	@Override
	protected void onStop() {
		super.onStop();
		// A null token removes every pending message, so a reply that arrives after stop never
		// touches the views. Such a reply is lost, but onRestart calls loadData again.
		mhandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Both buttons do the same thing: dismiss the dialog, finish this screen and start a fresh
	 * instance, so the profile is rebuilt from scratch.
	 */
	private void exceptionDialog() {
		final ChoiceDialog EditDialog = new ChoiceDialog(this);
		EditDialog.setTitle("温馨提示！");
		EditDialog.setMessage("操作失败，请稍后重试！");
		EditDialog.setCanceledOnTouchOutside(false);
		EditDialog.setCancleActionButton("取消", new OnClickListener() {
			@Override
			public void onClick(View v) {
				EditDialog.dismiss();
				finish();
				startActivity(new Intent(UserInfoActivity.this,
						UserInfoActivity.class));
			}
		});
		EditDialog.setActionButton("确定", new OnClickListener() {
			@Override
			public void onClick(View v) {
				EditDialog.dismiss();
				finish();
				startActivity(new Intent(UserInfoActivity.this,
						UserInfoActivity.class));

			}
		});
		EditDialog.show();
	}

	@Override
	protected void setListener() {

		iv_tbb_back.setOnClickListener(this);
		rl_nicheng.setOnClickListener(this);
		rl_sex.setOnClickListener(this);
		rl_address.setOnClickListener(this);
		rl_phone.setOnClickListener(this);
		rl_email.setOnClickListener(this);
		rl_password.setOnClickListener(this);
		rl_label.setOnClickListener(this);
		user_icon.setOnClickListener(this);
		rl_user_photo.setOnClickListener(this);
	}

	@Override
	protected void loadData() {
		// Posts the profile fetch with code 0; handler case 0 parses the reply and fills every
		// label.
		RequestParams params = new RequestParams();
		params.addBodyParameter("Guid", sectionUtils.getGuid());
		params.addBodyParameter("action", "1011");
		this.postMethod(YmyConfig.getSignUri("api/Member/Member"), params,
				mhandler, 0);
	}

	@Override
	protected void reLoadData() {

	}

	@Override
	protected void loadMoreData() {
	}

	@Override
	protected String parseData(String json) {
		// Returns the reply untouched; all JSON parsing happens in mhandler.
		return json;
	}

	/**
	 * msg.what says which request the reply answers (0 fetch, 1 nickname, 2 sex, 3 avatar), and
	 * msg.obj carries the raw reply text.
	 */
	Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				String info = (String) msg.obj;
				try {
					JSONObject object = new JSONObject(info);
					// Status "1" means success and "0" shows the server's msg; any other status
					// changes nothing and shows nothing.
					if ("1".equals(object.optString("status"))) {
						// getJSONObject and getString throw when a key is missing, which skips the
						// rest of this block. Labels set before the missing key keep their new
						// values, while later ones keep their old text.
						JSONObject dataobject = object.getJSONObject("data");
						Remark = dataobject.getString("Remark");
						userPhone = dataobject.getString("Phone");
						if (!StringUtils.isEmpty(userPhone)) {
							tv_user_phone.setText(userPhone);
						} else {
							tv_user_phone.setText("未绑定");
						}
						userEmail = dataobject.getString("Email");
						if (!StringUtils.isEmpty(userEmail)) {
							tv_user_email.setText(userEmail);
						} else {
							tv_user_email.setText("未绑定");
						}
						// Trimmed so " 1" still matches. Values other than "", "0" and "1" leave
						// the sex label as it was.
						String userSex = dataobject.getString("Sex").trim();

						switch (userSex) {
						case "":
							tv_user_sex.setText("");
							break;
						case "0":
							tv_user_sex.setText("女");
							break;
						case "1":
							tv_user_sex.setText("男");
							break;

						}
						String _nicheng = dataobject.getString("NickName");
						tv_user_name.setText(_nicheng);
						String _userImg = dataobject.getString("Gravatar");
						// The avatar is reloaded from the server URL only while ImgUri is null. A
						// load failure shows the default user icon, drawn circular like the real
						// avatar.
						if (ImgUri == null) {
							Glide.with(UserInfoActivity.this).load(_userImg)
									// 异常占位图
									.error(R.mipmap.main_user_ic)
									.transform(
											new GlideCircleTransform(
													UserInfoActivity.this))
									.into(user_icon);
						}

						String _zhanghao = dataobject.getString("UserName");
						tv_user_zhanghao.setText(_zhanghao);
						userLalbe.setText(dataobject.optString("TagsNameP"));

						// optString gives "" for a missing key, and the literal text "null" is
						// also rejected. In both cases the invite-code label keeps its previous
						// text.
						String talentCode = dataobject.optString("TalentCode");
						if (!TextUtils.isEmpty(talentCode)
								&& !"null".equals(talentCode)) {
							tvInviteCode.setText("(邀请码:" + talentCode + ")");
						}

					} else if ("0".equals(object.optString("status"))) {
						String ResultHint = object.getString("msg");
						Toast.makeText(UserInfoActivity.this, ResultHint,
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 1:
				String info_nicheng = (String) msg.obj;
				try {
					JSONObject object = new JSONObject(info_nicheng);
					if ("1".equals(object.optString("status"))) {
						// Shows the value that was sent, held in nickname, not a value taken from
						// the reply.
						tv_user_name.setText(nickname);
					} else if ("0".equals(object.optString("status"))) {
						String ResultHint = object.getString("msg");
						Toast.makeText(UserInfoActivity.this, ResultHint,
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 2:
				String info_sex = (String) msg.obj;
				try {
					JSONObject object = new JSONObject(info_sex);
					if ("1".equals(object.optString("status"))) {
						JSONObject dataobject = object.getJSONObject("data");
						// The reply carries the stored sex, so the label the dialog already
						// changed is overwritten with the server's value. For example, a reply
						// with Sex "0" sets 女.
						String sex = dataobject.getString("Sex").trim();
						switch (sex) {
						case "":
							tv_user_sex.setText("");
							break;
						case "0":
							tv_user_sex.setText("女");
							break;
						case "1":
							tv_user_sex.setText("男");
							break;
						}
					} else if ("0".equals(object.optString("status"))) {
						String ResultHint = object.getString("msg");
						Toast.makeText(UserInfoActivity.this, ResultHint,
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 3:
				String _img = (String) msg.obj;
				Log.i(TAG, "用户头像上传返回来的结果========" + _img);
				try {
					JSONObject obj = new JSONObject(_img);
					// On success the profile is refetched so the new avatar URL is loaded, and the
					// local picked file is removed.
					if ("1".equals(obj.getString("status"))) {
						loadData();
						if (file.exists()) {
							file.delete();
						}
					} else {
						String _msg = obj.getString("msg");
						Toast.makeText(UserInfoActivity.this, _msg,
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {

				}
				break;
			default:
				break;
			}

		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_user_photo:
			// The popup is built on first tap and then reused. onPause dismisses it but keeps the
			// instance.
			if (pop != null) {
				pop.showAtLocation((View) findViewById(R.id.rl_user_photo),
						Gravity.BOTTOM, 0, 0);
			} else {
				initPopuWindow();
				pop.showAtLocation((View) findViewById(R.id.rl_user_photo),
						Gravity.BOTTOM, 0, 0);
			}
			break;
		case R.id.rl_nicheng:
			showNickNameDialog();
			break;
		case R.id.rl_sex:
			showSexDialog();
			break;
		case R.id.rl_label:
			Intent intent_label = new Intent();
			Bundle bundle1_label = new Bundle();
			bundle1_label.putString("Remark", Remark);
			intent_label.putExtras(bundle1_label);
			intent_label.setClass(this, UserLabelActivity.class);
			// Request code 22 must match the check in onActivityResult, which also requires result
			// code 22.
			startActivityForResult(intent_label, 22);
			break;
		case R.id.rl_address:
			Bundle addbundle = new Bundle();
			addbundle.putInt("fromPage", 2);
			doIntent(addbundle, AddressActivity.class);
			break;
		case R.id.rl_phone:
			String phone_email = tv_user_phone.getText().toString();
			Intent intent_phone = new Intent(UserInfoActivity.this,
					BindPhoneActivity.class);
			Bundle bundle = new Bundle();
			if (phone_email.equals("未绑定")) {
				bundle.putString("phone", userEmail);
			} else {
				bundle.putString("phone", phone_email);
			}
			intent_phone.putExtras(bundle);
			startActivity(intent_phone);
			break;
		case R.id.rl_email:
			String email = tv_user_email.getText().toString();
			Intent intent_email = new Intent(UserInfoActivity.this,
					BindEmailActivity.class);
			Bundle bundle_email = new Bundle();
			if (email.equals("未绑定")) {
				bundle_email.putString("email", userPhone);
			} else {
				bundle_email.putString("email", email);
			}
			intent_email.putExtras(bundle_email);
			startActivity(intent_email);
			break;
		case R.id.rl_password:
			doIntent(UserUpdataPassWordActivity.class);
			break;
		case R.id.iv_tbb_back:
			finish();
			break;
		default:
			break;
		}

	}

	public enum Type {
		PHONE, CAMERA
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("requestCode", "" + type);
		// Updates the label only when both codes are 22 and data is present; the new text comes
		// from the "lable" extra.
		if (requestCode == 22 && resultCode == 22 && data != null) {
			String lable = data.getExtras().getString("lable");
			userLalbe.setText(lable);
		}
	}

	/**
	 * str is the picked file's contents turned into text, sent as ImageUrl. The reply comes back
	 * to handler case 3.
	 */
	private void setImg(String str) {
		SectionUtils sectionUtils = new SectionUtils(this);
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("action", "9049");
		requestParams.addBodyParameter("UserGuid", sectionUtils.getGuid());
		requestParams.addBodyParameter("ImageUrl", str);
		postMethod(
				YmyConfig.getSignUri("api/ExportWorld/SetContentModel"),
				requestParams, mhandler, 3);
	}

	/**
	 * 选择性别对话框
	 */
	private void showSexDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final AlertDialog dialog = builder.create();
		final View view = View.inflate(this, R.layout.dialog_select_sex, null);
		final CheckBox cb_select_sexMan = (CheckBox) view
				.findViewById(R.id.cb_select_sexMan);
		final CheckBox cb_select_sexWoman = (CheckBox) view
				.findViewById(R.id.cb_select_sexWoman);
		final TextView tv_man = (TextView) view
				.findViewById(R.id.tv_select_sexMan);
		final TextView tv_woman = (TextView) view
				.findViewById(R.id.tv_select_sexWoman);
		// 获取当前的性别，与对话框上的性别相对比。
		String current = tv_user_sex.getText().toString().trim();
		// Anything other than 女, including an empty label, preselects the male box.
		if ("女".equals(current)) {

			cb_select_sexWoman.setChecked(true);
		} else {
			cb_select_sexMan.setChecked(true);
		}
		// Each box sends its request and changes the label at once, before the reply arrives.
		// Handler case 2 then replaces the label with the server's value.
		cb_select_sexMan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String sexMan = tv_man.getText().toString();
				setSex("1");
				tv_user_sex.setText(sexMan);
				dialog.dismiss();
			}
		});
		cb_select_sexWoman.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String sexWoman = tv_woman.getText().toString();
				setSex("0");
				tv_user_sex.setText(sexWoman);
				dialog.dismiss();
			}
		});
		dialog.setView(view);
		dialog.show();
	}

	/**
	 * "1" and "0" match the mapping in handler cases 0 and 2: 1 is 男 and 0 is 女.
	 */
	private void setSex(String sex) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("Guid", new SectionUtils(this).getGuid());
		params.addBodyParameter("action", "1021");
		params.addBodyParameter("Sex", sex);
		this.postMethod(YmyConfig.getSignUri("api/Member/Member"), params,
				mhandler, 2);

	}

	/**
	 * 昵称修改对话框
	 */
	private void showNickNameDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final AlertDialog dialog = builder.create();
		View view = View.inflate(this, R.layout.dialog_select_nickname, null);
		final EditText ed_nickname = (EditText) view
				.findViewById(R.id.ed_select_nickname);
		TextView tv_select_save = (TextView) view
				.findViewById(R.id.tv_select_save);
		ed_nickname.setText(tv_user_name.getText().toString().trim());

		tv_select_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes every space, not just those at the ends, so "a b" is sent as "ab". Input
				// made only of spaces becomes empty and is rejected below.
				nickname = ed_nickname.getText().toString().replace(" ", "")
						.trim();
				// 昵称不能为空
				if (TextUtils.isEmpty(nickname)) {
					Toast.makeText(UserInfoActivity.this, "修改的昵称不能为空", Toast.LENGTH_SHORT)
							.show();
				} else {
					RequestParams params = new RequestParams();
					params.addBodyParameter("Guid", new SectionUtils(
							UserInfoActivity.this).getGuid());
					params.addBodyParameter("action", "1023");
					params.addBodyParameter("NickName", nickname);
					UserInfoActivity.this.postMethod(
							YmyConfig.getSignUri("api/Member/Member"),
							params, mhandler, 1);
					// The dialog closes only when a request was sent; an empty name leaves it open
					// with a toast.
					dialog.dismiss();
				}

			}

		});
		dialog.setView(view);// 设置要显示的view对象
		dialog.show();
	}

	public void initPopuWindow() {
		pop = new PopupWindow(this);
		View view = this.getLayoutInflater().inflate(
				R.layout.item_popupwindows, null);
		pop.setWidth(LayoutParams.MATCH_PARENT);
		pop.setHeight(LayoutParams.WRAP_CONTENT);
		// A background drawable is set so that, together with outside-touchable, tapping outside
		// the popup dismisses it.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);
		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		TextView bt1 = (TextView) view.findViewById(R.id.item_popupwindows_camera);
		TextView bt2 = (TextView) view
				.findViewById(R.id.item_popupwindows_Photo);
		TextView bt3 = (TextView) view
				.findViewById(R.id.item_popupwindows_cancel);
		// Tapping the popup's root layout, outside the buttons, dismisses it.
		parent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
		bt1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Camera and album make the same call and pass the tapped view, so any difference
				// between them lies in how customHelper treats that view.
				customHelper.onClick(v, getTakePhoto(), true);
			}
		});
		bt2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				customHelper.onClick(v, getTakePhoto(), true);
			}
		});
		bt3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes the popup so it is not left on screen while the activity is in the background.
		if (pop != null && pop.isShowing()) {
			pop.dismiss();
		}
	}

	@Override
	public void takeCancel() {
		super.takeCancel();
	}

	@Override
	public void takeFail(TResult result, String msg) {
		super.takeFail(result, msg);
	}

	@Override
	public void takeSuccess(TResult result) {
		super.takeSuccess(result);
		// The picked images go to showImg, which starts the upload.
		showImg(result.getImages());
	}

	private void showImg(ArrayList<TImage> images) {
		// Only the first image is used; an empty list would throw here before any request is sent.
		String path = images.get(0).getPath();
		file = new File(path);
		// 从sd卡上读取数据
		FileUtils fUtils = new FileUtils(this);
		// The file's bytes are decoded with the platform default charset into the string that
		// setImg posts.
		setImg(new String(fUtils.loadFileFromSDCard(path)));
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Reports the label texts as shown, with the 未绑定 placeholder sent as empty;
		// sectionUtils must have been set by initView.
		String email = this.tv_user_email.getText().toString();
		String phone = this.tv_user_phone.getText().toString();
		SCUtils.getScUtils().ymyUserInfo(this, sectionUtils.getGuid(), this.tv_user_sex.getText().toString(), "", "", 
				"未绑定".equals(email) ? "" : email, "未绑定".equals(phone) ? "" : phone,"","", "");
	}
	

}
