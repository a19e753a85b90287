/*
 * Runs a help-centre screen with seven clickable rows. The first row opens a confirm dialog, and
 * pressing its second button calls doIntent to place a phone call. Each of the other six rows
 * opens WebViewActivity and passes a bundled HTML asset under the extra "linkUrl". The current
 * dialog is kept in callDialog so that back handling can close it.
 */
package zalvevel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.solvevex.app.R;

import zalvevel.application.BaseActivity;
import zalvevel.view.costomdialog.YouMengDialog;

public class PersonalHelpActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout layout1, layout2, layout3, layout4, layout5, layout6, layout7;
	private YouMengDialog callDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_center);
		initCurrentView();
	}

	@Override
	protected void initCurrentView() {
		initBackBtn();
		initTitle(getResources().getString(R.string.personal_help_center));
		layout1 = (RelativeLayout) findViewById(R.id.layout_help_div1);
		layout2 = (RelativeLayout) findViewById(R.id.layout_help_div2);
		layout3 = (RelativeLayout) findViewById(R.id.layout_help_div3);
		layout4 = (RelativeLayout) findViewById(R.id.layout_help_div4);
		layout5 = (RelativeLayout) findViewById(R.id.layout_help_div5);
		layout6 = (RelativeLayout) findViewById(R.id.layout_help_div6);
		layout7 = (RelativeLayout) findViewById(R.id.layout_help_div7);
		layout1.setOnClickListener(this);
		layout2.setOnClickListener(this);
		layout3.setOnClickListener(this);
		layout4.setOnClickListener(this);
		layout5.setOnClickListener(this);
		layout6.setOnClickListener(this);
		layout7.setOnClickListener(this);
	}

	@Override
	protected void loadData() {}

	@Override
	protected void doIntent() {
		// ACTION_CALL starts the call directly rather than opening the dialer, which on Android
		// needs the CALL_PHONE permission. The dialog in initCallDialog is the only confirmation
		// step before it.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000"));
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		Intent intentRel;
		switch (v.getId()) {
		// Only this row leads to a phone call, and only through the dialog.
		case R.id.layout_help_div1:
			initCallDialog();
			break;
		case R.id.layout_help_div2:
			intentRel = new Intent(PersonalHelpActivity.this, WebViewActivity.class);
			intentRel.putExtra("linkUrl", "file:///android_asset/post_rooler.html");
			startActivity(intentRel);
			break;
		case R.id.layout_help_div3:
			intentRel = new Intent(PersonalHelpActivity.this, WebViewActivity.class);
			intentRel.putExtra("linkUrl", "file:///android_asset/layout3.html");
			startActivity(intentRel);
			break;
		case R.id.layout_help_div4:
			intentRel = new Intent(PersonalHelpActivity.this, WebViewActivity.class);
			intentRel.putExtra("linkUrl", "file:///android_asset/layout4.html");
			startActivity(intentRel);
			break;
		case R.id.layout_help_div5:
			intentRel = new Intent(PersonalHelpActivity.this, WebViewActivity.class);
			intentRel.putExtra("linkUrl", "file:///android_asset/layout5.html");
			startActivity(intentRel);
			break;
		case R.id.layout_help_div6:
			intentRel = new Intent(PersonalHelpActivity.this, WebViewActivity.class);
			intentRel.putExtra("linkUrl", "file:///android_asset/layout6.html");
			startActivity(intentRel);
			break;
		case R.id.layout_help_div7:
			intentRel = new Intent(PersonalHelpActivity.this, WebViewActivity.class);
			intentRel.putExtra("linkUrl", "file:///android_asset/layout7.html");
			startActivity(intentRel);
			break;
		default:
			break;
		}
	}

	/**
	 * A fresh dialog is built on every tap, and the field is overwritten with it, so the field
	 * holds only the most recent dialog.
	 */
	private void initCallDialog() {
		callDialog = new YouMengDialog(this);
		callDialog.setTitle("系统提示！");
		callDialog.setMessage("您将联系示例商城客服!");
		callDialog.setButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The first button only closes the dialog; no call is made.
				callDialog.dismiss();
			}
		});
		callDialog.setButton2("确定", new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The dialog is dismissed before doIntent so it is not left open behind the call
				// screen.
				callDialog.dismiss();
				doIntent();
			}
		});
		callDialog.show();
	}

	@Override
	public void onBackPressed() {
		// The default back handling runs first. If the dialog is still showing afterwards, it is
		// dismissed so it does not outlive the activity.
		super.onBackPressed();
		if (callDialog != null && callDialog.isShowing()) {
			callDialog.dismiss();
		}
	};

}
