/*
 * Shows the signed-in user's profile, lets the user edit nickname, sex and email, and sends those
 * edits to the server. loadData posts a type "9" request to PersonalCenter.aspx, and the handler
 * receives the reply as what 0. It parses the reply into the user field, fills the fields and
 * picks a head image. Rename labels enable one field at a time. The confirm button submits a type
 * "10" request only when checkValue finds a change, and that reply arrives as what 1. A "200"
 * reply opens a dialog whose button reloads the profile, which makes the reloaded data the new
 * baseline.
 */
package zalvevel.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.solvevex.app.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.BeenDao.UserDao;
import zalvevel.application.BaseActivity;
import zalvevel.been.UserInfo;
import zalvevel.utils.BitmapThubmailUtils;
import zalvevel.utils.SDCardHelper;
import zalvevel.utils.SharedUtils;
import zalvevel.view.costomdialog.YouMengDialog;

/**
 * 用户信息
 *
 */
public class ActivityUserMsg extends BaseActivity implements View.OnClickListener {

    /**
     * All four start disabled in initCurrentView, and getFocus keeps at most one of them enabled.
     */
    private EditText etUserNum, etSex, etNickName, etAdd;

    // 修改
    private TextView renameNum, renameNickname, renameSex, renameAdd;

    private Button btReset, btCancle;

    private ImageView ivUserHead;

    private BitmapUtils bitmapUtils;

    private HttpUtils httpUtils;

    private View rootView;

    private SharedUtils sharedUtils;

    /**
     * Profile parsed from the most recent type "9" reply, used as the baseline for change
     * detection; it stays null until a reply parses, and checkValue refuses to submit while it is
     * null.
     */
    private UserInfo user;

    /**
     * Kept so onBackPressed can dismiss the dialog if it is still showing.
     */
    private YouMengDialog doSureDialog = null;

    /**
     * Set by onActivityResult when a result with data arrives, which lets a submit go ahead with
     * no text changes; only a "200" reply clears it.
     */
    private boolean isChangeHeadImg = false;

    /**
     * Both requests go out through postRequestMethod with the handler and a what value, 0 for
     * loading and 1 for saving, so this switch is where their replies are processed.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String userResult = (String) msg.obj;
                    user = UserDao.getUserMsg(userResult);
                    // An unparsable reply leaves the fields as they were.
                    if (user == null) {
                        break;
                    }
                    // The account number is read from SharedUtils, not from the reply.
                    etUserNum.setText(sharedUtils.getUserName());
                    etSex.setText(user.getSex());
                    etNickName.setText(user.getNickName());
                    etAdd.setText(user.getEmail());

                    // A cached "headImg" file wins over the server avatar, so a picture picked on
                    // this device keeps showing on later loads.
                    File file = new File(getExternalCacheDir(),"headImg");
                    if(file.exists()){
                        byte[] bip = SDCardHelper.loadFileFromSDCard(file.getAbsolutePath());
                        Bitmap bm = BitmapFactory.decodeByteArray(bip, 0, bip.length);
                        ivUserHead.setImageBitmap(bm);
                    }else if(user.getAvatar() != null) {
                        // Only non-http avatars are decoded and cached; an http avatar with no
                        // cached file sets nothing, and the view keeps the image it already had.
                        if(!user.getAvatar().startsWith("http")){
                            Bitmap headImg = BitmapThubmailUtils.stringtoBitmap(user.getAvatar());
                            SDCardHelper.saveBitmapToSDCardPrivateCacheDir(headImg,"headImg",ActivityUserMsg.this);
                            ivUserHead.setImageBitmap(headImg);
                        }
                    }else{
                        ivUserHead.setImageDrawable(getResources().getDrawable(R.drawable.defaul_img_head));
                    }
                    break;
                case 1:
                    String result = (String) msg.obj;
                    JSONObject object = null;
                    try {
                        object = new JSONObject(result);
                        // The code is compared as the string "200"; any other code shows the
                        // server's message as a toast, and a malformed reply is only printed.
                        if ("200".equals(object.optString("code"))) {
                            initResetDialog(object.optString("message"));
                            // Cleared after a successful save so that the next submit needs a
                            // fresh change.
                            isChangeHeadImg = false;
                        } else {
                            showToast(object.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(this).inflate(
                R.layout.activity_personal_center, null);
        sharedUtils = new SharedUtils(this);

        setContentView(rootView);
        initCurrentView();
    }

    @Override
    protected void initCurrentView() {
        initBackBtn();

        initTitle(getString(R.string.personal_set_grzx));

        httpUtils = new HttpUtils();
        bitmapUtils = new BitmapUtils(this);

        etUserNum = (EditText) findViewById(R.id.et_usernum);
        etUserNum.setEnabled(false);
        etNickName = (EditText) findViewById(R.id.et_nickname);
        etNickName.setEnabled(false);
        etSex = (EditText) findViewById(R.id.et_usersex);
        etSex.setEnabled(false);
        etAdd = (EditText) findViewById(R.id.et_useradd);
        etAdd.setEnabled(false);

        renameNum = (TextView) findViewById(R.id.rename_number);
        renameNum.setOnClickListener(this);
        renameNickname = (TextView) findViewById(R.id.rename_nickname);
        renameNickname.setOnClickListener(this);
        renameSex = (TextView) findViewById(R.id.rename_sex);
        renameSex.setOnClickListener(this);
        renameAdd = (TextView) findViewById(R.id.rename_add);
        renameAdd.setOnClickListener(this);

        btReset = (Button) findViewById(R.id.personal_center_sure);
        btReset.setOnClickListener(this);
        btCancle = (Button) findViewById(R.id.personal_center_cancle);
        btCancle.setOnClickListener(this);

        ivUserHead = (ImageView) findViewById(R.id.iv_userhead);
        ivUserHead.setOnClickListener(this);

        super.initCurrentView();
    }

    @Override
    protected void loadData() {
        Map<String, String> userMap = new HashMap<>();
        userMap.put("type", "9");
        userMap.put("userId", sharedUtils.getUserId());
        // Type "9" fetches the profile for the stored user id; the reply comes back to the handler
        // as what 0.
        postRequestMethod(httpUtils, "PersonalCenter.aspx", userMap, handler, 0);
    }

    /**
     * Builds the success dialog; its confirm button dismisses it and calls loadData, which
     * refreshes the user baseline after a save.
     */
    private void initResetDialog(String msg) {
        doSureDialog = new YouMengDialog(this);
        doSureDialog.setTitle("系统提示！");
        doSureDialog.setMessage(msg);
        doSureDialog.setButtonGone();
        doSureDialog.setButton2("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doSureDialog.dismiss();

                loadData();
            }
        });
        doSureDialog.show();
    }

    /**
     * 设置控件都失去焦点
     */
    private void loseFocus() {
        // Called before submit and cancel, so no field stays editable afterwards.
        etSex.setEnabled(false);
        etNickName.setEnabled(false);
        etUserNum.setEnabled(false);
        etAdd.setEnabled(false);
    }

    /**
     * 得到相应的焦点
     *
     * @param et
     */
    private void getFocus(EditText et) {
        // Disabling all fields first keeps only the chosen one editable; the cursor then moves to
        // the end of its text.
        loseFocus();
        if (et != null) {
            et.setEnabled(true);
            et.requestFocus();
            et.setSelection(et.length());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (doSureDialog != null && doSureDialog.isShowing()) {
            doSureDialog.dismiss();
            doSureDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the head image only shows a toast.
            case R.id.iv_userhead:
                showToast("暂未开通！");
                break;
            case R.id.rename_number:
                getFocus(etUserNum);
                break;
            case R.id.rename_nickname:
                getFocus(etNickName);
                break;
            case R.id.rename_sex:
                getFocus(etSex);
                break;
            case R.id.rename_add:
                getFocus(etAdd);
                break;
            case R.id.personal_center_sure:
                // Fields are locked before their text is read, so the values sent are the ones
                // shown.
                loseFocus();
                String email = etAdd.getText().toString().trim();
                String nick = etNickName.getText().toString().trim();
                String sex = etSex.getText().toString().trim();
                // For example, if only the nickname text differs from user's, checkValue returns
                // true and reset sends all three fields.
                if (checkValue(email, nick, sex)) {
                    reset();
                }else{
                    showToast("请选择要修改的内容！");
                }
                break;
            case R.id.personal_center_cancle:
                loseFocus();
                loadData();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Returns true on the first difference found, in this order: picked head image, email,
     * nickname, sex. Because String.equals(null) is false, a null server value counts as changed,
     * even when the field is empty.
     */
    private boolean checkValue(String email, String nick, String sex) {
        if (user == null) {
            return false;
        }
        if(isChangeHeadImg){
            return true;
        }else if (!email.equals(user.getEmail())) {
            return true;
        } else if (!nick.equals(user.getNickName())) {
            return true;
        } else if (!sex.equals(user.getSex())) {
            return true;
        }
        return false;
    }

    private void reset() {
        // Sends all three current field values, changed or not; the map carries no image.
        Map<String, String> map = new HashMap<>();
        map.put("type", "10");
        map.put("userId", sharedUtils.getUserId());
        map.put("email", etAdd.getText().toString().trim());
        map.put("sex", etSex.getText().toString().trim());
        map.put("nickName", etNickName.getText().toString().trim());
        postRequestMethod(httpUtils, "PersonalCenter.aspx", map, handler, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //return-data返回
        switch (resultCode) {
            case 1:
                if (data != null) {
                    // Set as soon as any data arrives, even when no bitmap is extracted below.
                    isChangeHeadImg = true;
                    // A content Uri is loaded through MediaStore. Without a Uri, the bitmap is
                    // read from the "data" extra. Either bitmap is cached as "headImg" for the
                    // next profile load.
                    Uri mImageCaptureUri = data.getData();
                    if (mImageCaptureUri != null) {
                        try {
                            Bitmap image = MediaStore.Images.Media.getBitmap(this.getContentResolver(), mImageCaptureUri);
                            if (image != null) {
                                ivUserHead.setImageBitmap(image);
                                SDCardHelper.saveBitmapToSDCardPrivateCacheDir(image,"headImg",this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            Bitmap image = extras.getParcelable("data");
                            if (image != null) {
                                ivUserHead.setImageBitmap(image);
                                SDCardHelper.saveBitmapToSDCardPrivateCacheDir(image,"headImg",this);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
