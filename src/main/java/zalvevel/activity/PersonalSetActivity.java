/*
 * Settings screen whose rows open the customer call dialog, profile editing, password reset and
 * bundled HTML pages in WebViewActivity. Login state is read as a non-empty user id from
 * SharedUtils. It decides whether the exit button is shown, and whether the profile and
 * reset-password rows proceed or show a login prompt. Logging out removes the user id and reopens
 * MainActivity at page index 3.
 */
package zalvevel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.solvevex.app.R;

import zalvevel.application.BaseActivity;
import zalvevel.utils.SharedUtils;
import zalvevel.utils.StringUtils;
import zalvevel.view.costomdialog.YouMengDialog;

/**
 * 设置界面
 * 
 */
public class PersonalSetActivity extends BaseActivity implements
        View.OnClickListener {
    private RelativeLayout callService, customMsg, relationUs, aboutUs,resetPass,serviceSY;
    private Button exitBut;
    private SharedUtils sharedUtils;
    /**
     * Shared by the call dialog and the login prompt. Each opening replaces it, so onBackPressed
     * can only dismiss the most recent one.
     */
    private YouMengDialog userMsgDialog = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_set);
        initCurrentView();
    }

    @Override
    protected void initCurrentView() {
        initBackBtn();
        initTitle(getResources().getString(R.string.set));
        sharedUtils = new SharedUtils(this);
        callService = (RelativeLayout) findViewById(R.id.callService);
        callService.setOnClickListener(this);
        customMsg = (RelativeLayout) findViewById(R.id.layout_custom_msg);
        customMsg.setOnClickListener(this);
        relationUs = (RelativeLayout) findViewById(R.id.layout_relation_us);
        relationUs.setOnClickListener(this);
        serviceSY = (RelativeLayout) findViewById(R.id.layout_service_sy);
        serviceSY.setOnClickListener(this);
        aboutUs = (RelativeLayout) findViewById(R.id.layout_about_us);
        aboutUs.setOnClickListener(this);
        exitBut = (Button) findViewById(R.id.personal_set_exit);
        // Without a user id the exit button is hidden and never gets a listener.
        if (!StringUtils.isEmpty(sharedUtils.getUserId())) {
            exitBut.setOnClickListener(this);
        } else {
            exitBut.setVisibility(View.GONE);
        }
        resetPass = (RelativeLayout) findViewById(R.id.layout_reset_pass);
        resetPass.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    /**
     * 打电话
     */
    protected void doTelIntent() {
        // ACTION_CALL places the call directly rather than opening the dialer, which on Android
        // needs the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4001234567"));
        startActivity(intent);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.callService:
            initCallDialog();
            break;
        case R.id.layout_custom_msg:
            // Profile editing needs a logged-in user; otherwise the login prompt appears instead.
            if (!StringUtils.isEmpty(sharedUtils.getUserId())) {
                Intent intent = new Intent(this, ActivityUserMsg.class);
                startActivity(intent);
            } else {
                initTipDialog();
            }
            break;
        case R.id.layout_reset_pass:
            if (!StringUtils.isEmpty(sharedUtils.getUserId())) {
                // This activity finishes before ResetPassActivity starts, so settings is not left
                // beneath it on the back stack.
                PersonalSetActivity.this.finish();
                startActivity(new Intent(this,ResetPassActivity.class));
            } else {
                initTipDialog();
            }
            break;
        case R.id.layout_relation_us:
            Intent intentRel = new Intent(this,WebViewActivity.class);
            intentRel.putExtra("linkUrl","file:///android_asset/relation_me.html");
            startActivity(intentRel);
            break;
        case R.id.layout_service_sy:
            Intent intentSY = new Intent(this,WebViewActivity.class);
            intentSY.putExtra("linkUrl","file:///android_asset/xieyi.html");
            startActivity(intentSY);
            break;
        case R.id.layout_about_us:
            Intent intentAbout = new Intent(this,WebViewActivity.class);
            intentAbout.putExtra("linkUrl","file:///android_asset/about_us.html");
            startActivity(intentAbout);
            break;
        case R.id.personal_set_exit:
            // Removing the stored user id is what logs out. MainActivity is then opened with
            // pageIndex 3 after this screen finishes.
            sharedUtils.removeUserId();
            PersonalSetActivity.this.finish();
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("pageIndex", 3);
            startActivity(intent);
            break;

        default:
            break;
        }
    }
    private void initCallDialog() {
        userMsgDialog = new YouMengDialog(this);
        userMsgDialog.setTitle("系统提示！");
        userMsgDialog.setMessage("您将联系优梦优客服!");
        userMsgDialog.setButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userMsgDialog.dismiss();
            }
        });
        // Confirm dismisses the dialog before dialing through doTelIntent.
        userMsgDialog.setButton2("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userMsgDialog.dismiss();
                doTelIntent();
            }
        });
        userMsgDialog.show();
    }

    /**
     * 释放资源
     */
    @Override
    public void onBackPressed() {
        // The base back handling runs first; then any dialog still showing is dismissed.
        super.onBackPressed();
        if(userMsgDialog!=null&&userMsgDialog.isShowing()){
            userMsgDialog.dismiss();
        }
    }
    /**
     * 提示，进行登录对话框
     */
    private void initTipDialog(){
    	 // The first button only dismisses. The second dismisses and then calls the base-class
    	 // doIntent.
    	 userMsgDialog = new YouMengDialog(this);
         userMsgDialog.setTitle("系统提示！");
         userMsgDialog.setMessage("还木有登录哇！！");
         userMsgDialog.setButton("先等会儿", new View.OnClickListener() {
             @Override
             public void onClick(View v) {
            	 userMsgDialog.dismiss();
             }
         });
         userMsgDialog.setButton2("立即登录", new View.OnClickListener() {
             @Override
             public void onClick(View v) {
            	 userMsgDialog.dismiss();
            	 doIntent();
             }
         });
         userMsgDialog.show();
    }

}
