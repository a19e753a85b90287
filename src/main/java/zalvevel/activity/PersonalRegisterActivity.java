/*
 * Registration screen where the user enters a phone number, an SMS check code and a password,
 * alongside a drawn verification image. onCreate draws the image into layoutCode, and each tap on
 * that layout redraws it and refills the image-code field from SharedUtils. Tapping the get-code
 * button validates the phone and posts a type "s" request to UserInfo.aspx; only a 200 reply
 * starts the countdown. Tapping register compares codes, checks phone and password, AES-encrypts
 * the password and posts a type "r" request to the same endpoint; a 200 reply opens a dialog that
 * leads to LoginActivity.
 */
package zalvevel.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import zalvevel.utils.CreateValiImage;
import zalvevel.utils.SharedUtils;
import zalvevel.utils.StringUtils;
import zalvevel.utils.TimeLastUtil;
import zalvevel.view.costomdialog.YouMengDialog;

/**
 * 注册界面
 */
public class PersonalRegisterActivity extends BaseActivity implements View.OnClickListener {
    private EditText etPhone, etCheckNum, etPass,etImgCode; // 注册账号，验证码，密码
    private TextView tvRegister, tvGetCheck,changeImg,markText; //注册按钮，验证码按钮,验证码图片
    /**
     * Countdown bound to the get-code button. It is started only after the server answers 200 to a
     * code request, and it is finished and cancelled once a registration attempt passes the code
     * comparison.
     */
    private TimeLastUtil timeLastUtil;     //计时当
    private HttpUtils httpUtils;       //请求工具类
    /**
     * Holds whichever dialog was opened last. The success dialog and the message dialog both
     * assign it, and their button listeners dismiss through this field.
     */
    private YouMengDialog msgDialog = null;
    private BitmapUtils bitmapUtils;
    private SharedUtils sharedUtils;
    private LinearLayout layoutCode;
    /**
     * Bitmap from the latest CreateValiImage draw; it is replaced on every redraw.
     */
    private Bitmap valimg;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        sharedUtils = new SharedUtils(this);
        initCurrentView();
        drawValiImage();
        // Fills the image-code field with the value SharedUtils holds after the draw. The tap
        // listener below repeats both steps, so the image and the field change together.
        etImgCode.setText(sharedUtils.getValiNum());
        layoutCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawValiImage();
                etImgCode.setText(sharedUtils.getValiNum());
            }
        });
    }
    /**
     * 绘制验证码
     */
    private void drawValiImage() {

        // Clears the previous image first; without this, each redraw would add another ImageView
        // to the layout.
        layoutCode.removeAllViews();
        CreateValiImage cImage = new CreateValiImage(this);
        valimg = cImage.onDraw();
        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(valimg);
        layoutCode.addView(imageView);

    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initCurrentView() {
        httpUtils = new HttpUtils();
        bitmapUtils = new BitmapUtils(this);
        initTitle(getResources().getString(R.string.login_register));
        initBackBtn();
        etPhone = (EditText) findViewById(R.id.et_phone);
        etPhone.setOnClickListener(this);
        tvGetCheck = (TextView) findViewById(R.id.tv_getcheck);
        tvGetCheck.setOnClickListener(this);
        timeLastUtil = new TimeLastUtil(this, 60000, 1000, tvGetCheck);
        etCheckNum = (EditText) findViewById(R.id.et_input_check);
        etPass = (EditText) findViewById(R.id.et_input_pass);
        tvRegister = (TextView) findViewById(R.id.register);
        tvRegister.setOnClickListener(this);
        layoutCode = (LinearLayout) findViewById(R.id.iv_imgcode);
        etImgCode = (EditText) findViewById(R.id.et_imgcode);
        changeImg = (TextView)findViewById(R.id.changeImage);
        markText = (TextView)findViewById(R.id.mark_text);
        // Underlines the agreement link text. Tapping it opens the bundled agreement page in
        // WebViewActivity.
        markText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        markText.setOnClickListener(this);
        // Base-class setup runs after every view field above has been assigned.
        super.initCurrentView();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Three outcomes: an empty phone gives the empty-number toast, a number passing isMobileNO
        // triggers the request, and anything else gives the wrong-format toast. The code sent with
        // the request is read from SharedUtils, not from the typed image-code field.
        case R.id.tv_getcheck:
            String phone = etPhone.getText().toString();
            String imgCode = sharedUtils.getValiNum();
            String sesCode = sharedUtils.getValiNum();
            if (StringUtils.isEmpty(phone)) {
                showToast(getString(R.string.phone_num_empty));
            } else if (StringUtils.isMobileNO(phone)) {
                getCheckNum(phone, sesCode);
            } else {
                showToast(getString(R.string.input_right_phonenum));
            }
            break;
            case R.id.mark_text:
                Intent intentSY = new Intent(this,WebViewActivity.class);
                intentSY.putExtra("linkUrl","file:///android_asset/xieyi.html");
                startActivity(intentSY);
                break;
        case R.id.register:
            String sessionCode = etImgCode.getText().toString();
            String getCode = sharedUtils.getValiNum();
            String phoneNum = etPhone.getText().toString();
            String checkNum = etCheckNum.getText().toString();
            String passWord = etPass.getText().toString();
            String miPw;
            // Compares the value from SharedUtils with the text in the check-number field. On a
            // mismatch nothing is sent and the user is asked to fetch a new code.
            if (getCode.equals(checkNum)) {
                try {
                    // Stops the countdown before the field checks run, so it stops even if the
                    // phone or password is then rejected.
                    if (timeLastUtil != null) {
                        timeLastUtil.onFinish();
                        timeLastUtil.cancel();
                    }
                    if (checkValue(phoneNum, passWord)) {
                        // Only the AES-encrypted password is posted. An exception thrown by the
                        // encryption lands in the catch below and shows no message.
                        miPw = AESOperator.getInstance().encrypt(passWord);
                        register(phoneNum, checkNum, miPw);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showToast("请重新获取验证码！");
            }
            break;
        }
    }
    /**
     * 手机号/密码检测
     * 
     * @param phoneNum
     * @param passWord
     * @return
     */
    private boolean checkValue(String phoneNum, String passWord) {
        // The phone is checked before the password, so only the first failure is reported: a bad
        // number together with a bad password shows just the phone toast. Returns true only when
        // both checks pass.
        boolean success = false;
        if (StringUtils.isMobileNO(phoneNum)) {
            if (StringUtils.isAccount(passWord)) {
                success = true;
            } else {
                showToast("密码需为6-20位字母数字下划线，不可全数字");
            }
        } else {
            showToast("请输入正确的11位国内号码！");
        }
        return success;
    }
    /**
     * 注册接口
     * 
     * @param userPhone
     * @param passWord
     * @param verificationCode
     */
    private void register(final String userPhone, String verificationCode, String passWord) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("phoneNumber", userPhone);
        params.addBodyParameter("passWord", passWord);
        // Type "r" selects registration at UserInfo.aspx, the same endpoint getCheckNum posts to
        // with type "s".
        params.addBodyParameter("type", "r");
        params.addBodyParameter("content", verificationCode);
        params.addBodyParameter("appType", "1");
        httpUtils.send(HttpRequest.HttpMethod.POST, Containt.localUrl + "UserInfo.aspx", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        showLog("result_regisger", result);
                        JSONObject object;
                        try {
                            object = new JSONObject(result);
                            // getString throws JSONException when "code" is missing, which ends in
                            // the failure toast. Codes other than 200, 205 and 206 show nothing at
                            // all.
                            String code=object.getString("code");
                            if("200".equals(code)){
                                initRegisterSuccessDialog();
                            }else if("205".equals(code)){
                            	showToastShort("该用户名已存在!");
                            }else if("206".equals(code)){
                            	showToastShort("注册失败!");
                            }
                        } catch (JSONException e) {
                            showToastShort("注册失败!");
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        showLog("register faill", msg);
                        showToastShort(getString(R.string.neterror));
                        error.printStackTrace();
                    }
                });
    }
    /**
     * 验证码获取接口
     * 
     * @param userPhone
     * @param sessionCode
     */
    private void getCheckNum(String userPhone, String sessionCode) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("phonenNumber", userPhone);
        // Type "s" asks the endpoint to send a check code; the phone and the value from
        // SharedUtils go with it.
        params.addBodyParameter("type", "s");
        params.addBodyParameter("content", sessionCode);
        httpUtils.send(HttpRequest.HttpMethod.POST, Containt.localUrl + "UserInfo.aspx", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        JSONObject object;
                        try {
                            object = new JSONObject(
                                    responseInfo.result);
                            // optString yields an empty string for a missing code, which falls to
                            // the dialog branch. Any non-200 code shows the server's "message"
                            // text, and a malformed body is only logged.
                            String status = object.optString("code");
                            if ("200".equals(status)) {
                                // 验证码正确
                                timeLastUtil.start();
                                showToast("验证码发送中...");
                            } else {
                                initMsgDialog(object.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        showToastShort(getString(R.string.neterror));
                        error.printStackTrace();
                    }
                });
    }
    /**
     * 注册成功
     */
    private void initRegisterSuccessDialog(){
        // Cancel only dismisses, so the user stays on this screen. Confirm dismisses, finishes
        // this activity and opens LoginActivity.
        msgDialog = new YouMengDialog(this);
        msgDialog.setTitle("系统提示！");
        msgDialog.setMessage("注册成功，请登录！");
        msgDialog.setButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgDialog.dismiss();
            }
        });
        msgDialog.setButton2("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgDialog.dismiss();
                PersonalRegisterActivity.this.finish();
                Intent intent = new Intent(PersonalRegisterActivity.this,
                        LoginActivity.class);
                startActivityAni(intent);
            }
        });
        msgDialog.show();
    }
    /**
     * 弹出提示框
     * 
     * @param string
     */
    private void initMsgDialog(String string) {
        // Used for non-200 replies to a code request; only the confirm button gets a listener
        // here, and it just dismisses.
        msgDialog = new YouMengDialog(this);
        msgDialog.setTitle("系统提示！");
        msgDialog.setMessage(string);
        msgDialog.setButtonGone();
        msgDialog.setButton2("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgDialog.dismiss();
            }
        });
        msgDialog.show();
    }
}
