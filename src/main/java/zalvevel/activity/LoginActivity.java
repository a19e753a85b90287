/*
 * Logs a user in with a phone number and password, then stores the returned user name and id
 * through SharedUtils. onClick checks that the trimmed name and password are not empty and shows a
 * two-button YouMengDialog if either is; otherwise it calls userLogin. userLogin encrypts the
 * password with AESOperator and posts it to UserInfo.aspx. On success the callback saves the
 * session and closes the screen; otherwise it reopens the dialog with an error. loadData fetches a
 * validation-code image into ivCode, using a URL that includes the current time.
 */
package zalvevel.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvevex.app.R;

import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.application.BaseActivity;
import zalvevel.application.Containt;
import zalvevel.utils.AESOperator;
import zalvevel.utils.BitmapTaskUtils;
import zalvevel.utils.SharedUtils;
import zalvevel.utils.StringUtils;
import zalvevel.view.costomdialog.YouMengDialog;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivCode;
    private EditText  etName,etPass,etImgCode;
    private TextView tv_login;
    private TextView tv_register;
    private TextView loing_forget_pass;
    private CheckBox remberPass;

    private HttpUtils httpUtils;
    private SharedUtils sharedUtils;
    private BitmapUtils bitmapUtils;

    private String loginUrl = Containt.baseUrl + "Login/Login.ashx";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        initCurrentView();
    }

    @Override
    protected void initCurrentView() {
        // SharedUtils supplies the saved name and password that prefill the fields below.
        sharedUtils = new SharedUtils(this);
        bitmapUtils = new BitmapUtils(this);

        httpUtils   = new HttpUtils();

        initTitle(getString(R.string.login_login));
        initBackBtn();

        loing_forget_pass = (TextView) findViewById(R.id.login_forget_pass);
        //下划线
        loing_forget_pass.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        loing_forget_pass.setOnClickListener(this);
        tv_register       = (TextView) findViewById(R.id.login_register);
        tv_register.setOnClickListener(this);

        tv_login = (TextView) findViewById(R.id.login);
        tv_login.setOnClickListener(this);
        etName   = (EditText) findViewById(R.id.et_name);
        etPass   = (EditText) findViewById(R.id.et_pass);
        // The saved password is non-empty only if "remember" was checked at the last successful
        // login, because an empty string is stored otherwise.
        etName.setText(sharedUtils.getUserName());
        etPass.setText(sharedUtils.getUserPass());

        etImgCode = (EditText) findViewById(R.id.et_lognimgcode);
        ivCode    = (ImageView) findViewById(R.id.iv_loginimgcode);

        remberPass = (CheckBox) findViewById(R.id.remenberPass);
        super.initCurrentView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.login:
                // Catches failures from encryption and from userLogin, which declares Exception.
                // They are only printed, and no dialog is shown.
                try {
                    String name = etName.getText().toString().trim();
                    String pass = etPass.getText().toString().trim();
                    AESOperator.getInstance().encrypt(pass);
                    etImgCode.getText().toString();
                    // The name is checked first, so when both fields are empty only the user-name
                    // message appears. Both values are trimmed for this check.
                    if (!StringUtils.isEmpty(name)) {
                        if (!StringUtils.isEmpty(pass)) {
                            userLogin();
                        } else {
                            initYouMengDialog("密码不能为空！");
                        }
                    } else {
                        initYouMengDialog("用户名不能为空！");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.login_forget_pass:
                intent.setClass(this, FindPassActivity.class);
                startActivity(intent);
                break;
            case R.id.login_register:
                // The login screen is finished before registration starts, so it is not left on
                // the back stack.
                finish();
                intent.setClass(this, PersonalRegisterActivity.class);
                startActivity(intent);
                break;
            default:
                break;

        }

    }
    /**
     * 自定义Dialog
     */
    private YouMengDialog   youMengDialog  = null;

    /**
     * Each call builds a new dialog and stores it in youMengDialog, so the button listener and
     * onKeyDown can dismiss that instance.
     */
    private void initYouMengDialog(String msg){
        youMengDialog = new YouMengDialog(this);
        youMengDialog.setTitle("系统提示：");
        youMengDialog.setMessage(msg);
        youMengDialog.setButton("取消",new LoginDialogClick(1));
        youMengDialog.setButton2("确定",new LoginDialogClick(2));
        youMengDialog.show();
    }

    /**
     * Both button codes, 1 for cancel and 2 for confirm, only dismiss the dialog.
     */
    private class LoginDialogClick implements View.OnClickListener{
        private int num;
        public LoginDialogClick(int num){
            this.num = num;
        }

        @Override
        public void onClick(View v) {

            switch (num){
                case 1:
                    youMengDialog.dismiss();
                    break;
                case 2:
                    youMengDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Back closes an open dialog and clears the field, but the key is still passed to
            // super, so the default back handling also runs.
            if(null != youMengDialog && youMengDialog.isShowing()){
                youMengDialog.dismiss();
                youMengDialog = null;
            }
        }

        return super.onKeyDown(keyCode, event);
    }



    private void userLogin() throws Exception {
        final String name = etName.getText().toString().trim();
        // The password is read without trimming, so any surrounding spaces are included when it is
        // encrypted and sent.
        final String pass = etPass.getText().toString();
        String miPass = AESOperator.getInstance().encrypt(pass);
        etImgCode.getText().toString();
        RequestParams params = new RequestParams();
        params.addBodyParameter("phonenNumber",name);
        params.addBodyParameter("passWord",miPass);
        params.addBodyParameter("type","l");
        params.addBodyParameter("appType","1");

        httpUtils.send(HttpRequest.HttpMethod.POST, Containt.localUrl + "UserInfo.aspx", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    // optString returns an empty string for a missing status, so a response
                    // without one goes to the error dialog.
                    if("200".equals(object.optString("status"))){
                        // getString throws JSONException for a missing key, which leads to the
                        // failure dialog; any values already saved stay saved.
                        sharedUtils.setUserName(object.getString("user_name"));
                        sharedUtils.setUserforgetName(object.getString("user_name"));
                        sharedUtils.setUserId(object.getString("id"));
                        // The plain password is stored only when the remember box is checked;
                        // otherwise an empty string replaces it.
                        sharedUtils.setUserPass(remberPass.isChecked() ? etPass.getText().toString() : "");
                        finish();
                    }else{
                        initYouMengDialog("用户名或密码错误，请重试！");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    initYouMengDialog("登录失败，请重试！");
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Only a toast of the failure message with "fale" appended; the dialog is not
                // shown.
                showToastShort(s + "fale");
                e.printStackTrace();
            }
        });


    }


    @Override
    protected void loadData() {
        // The millisecond timestamp is added as the c parameter, so each request URL for the code
        // image is different.
        long c = System.currentTimeMillis();

        new BitmapTaskUtils(ivCode).execute("http://wap.shop.example/ValidateCode.aspx?c="+c);
    }
}
