/*
 * Lets a buyer rate a finished order. It reads the order passed in the "commOrder" intent extra,
 * shows its title, quantity, prices and first image, and collects four sub-score star ratings, an
 * overall rating that picks the comment type, free text and an anonymity choice. The rating, click
 * and radio callbacks store these in string and int fields, and giveAdvice copies them into a form
 * posted to GoodsInfo.aspx. commHandler reads the JSON reply: on code "200" a dialog opens whose
 * button leaves through goBack, otherwise a toast asks the user to retry.
 */
package zalvevel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.solvevex.app.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.application.BaseActivity;
import zalvevel.been.MyOrderItemBeen;
import zalvevel.utils.SharedUtils;
import zalvevel.utils.StringUtils;
import zalvevel.view.costomdialog.DoSureDialog;

//交易评价
public class UserCommActivity extends BaseActivity implements RatingBar.OnRatingBarChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private RatingBar ratBarService, ratBarExpress, ratBarRel, ratBarMain, ratBarAll;
    private ImageView commOrderImg;
    private TextView commProTitle, commProG1, commProG2, commProTime, commKind;
    private MyOrderItemBeen proMsg = null;
    private EditText commUserAdvice;
    private Button commSubmit, commCancle;
    private HttpUtils httpUtils;
    private BitmapUtils bitmapUtils;
    private RadioGroup commRadio;

    /**
     * Comment type sent as commentType (1 good, 2 neutral, 3 bad), starting at 1; the four
     * sub-scores below hold each bar's float rating as text, such as "4.5", and start at "5".
     */
    private int main = 1;
    private String service = "5", real = "5", express = "5", allCount = "5";
    /**
     * Sent as the anonymous field, "1" for anonymous and "0" for named; onCheckedChanged switches
     * it.
     */
    private String isAnonymous = "1";

    private SharedUtils sharedUtils;

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getReal() {
        return real;
    }

    public void setReal(String real) {
        this.real = real;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getAllCount() {
        return allCount;
    }

    public void setAllCount(String allCount) {
        this.allCount = allCount;
    }

    public int getMain() {
        return main;
    }

    public void setMain(int main) {
        this.main = main;
    }

    public String getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(String isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_comm);

        // The caller must put a serializable MyOrderItemBeen under "commOrder"; loadData and
        // giveAdvice read proMsg without a null check.
        proMsg = (MyOrderItemBeen) getIntent().getExtras().getSerializable("commOrder");
        initCurrentView();
    }

    protected void initCurrentView() {
        initTitle("交易评价");
        initBackBtn();

        httpUtils = new HttpUtils();
        bitmapUtils = new BitmapUtils(this);
        sharedUtils = new SharedUtils(this);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_images);

        commOrderImg = (ImageView) findViewById(R.id.comm_order_img);
        commProTitle = (TextView) findViewById(R.id.comm_pro_title);
        commProG1 = (TextView) findViewById(R.id.comm_pro_g1);
        commProG2 = (TextView) findViewById(R.id.comm_pro_g2);
        commProTime = (TextView) findViewById(R.id.comm_pro_time);

        commUserAdvice = (EditText) findViewById(R.id.comm_ordermsg_advice);

        ratBarService = (RatingBar) findViewById(R.id.ratingBar_service);
        // All five bars share this one listener, and onRatingChanged tells them apart by comparing
        // references.
        ratBarService.setOnRatingBarChangeListener(this);
        ratBarExpress = (RatingBar) findViewById(R.id.ratingBar_express);
        ratBarExpress.setOnRatingBarChangeListener(this);
        ratBarRel = (RatingBar) findViewById(R.id.ratingBar_real);
        ratBarRel.setOnRatingBarChangeListener(this);
        ratBarAll = (RatingBar) findViewById(R.id.ratingBar_all);
        ratBarAll.setOnRatingBarChangeListener(this);
        ratBarMain = (RatingBar) findViewById(R.id.ratingBar_user);
        ratBarMain.setOnRatingBarChangeListener(this);

        commSubmit = (Button) findViewById(R.id.pj_submit);
        commSubmit.setOnClickListener(this);
        commCancle = (Button) findViewById(R.id.pj_cancle);
        commCancle.setOnClickListener(this);
        commRadio = (RadioGroup) findViewById(R.id.comm_radiogroup);
        commRadio.setOnCheckedChangeListener(this);
        // Marks the first option as selected so the view matches the default isAnonymous of "1"
        // (anonymous).
        commRadio.getChildAt(0).setSelected(true);

        commKind = (TextView) findViewById(R.id.comm_kind);

        super.initCurrentView();
    }

    @Override
    protected void goBack() {
        // Instead of just returning to the previous screen, this reopens PersonalMyOrderActivity
        // with an "index" extra of 4.
        finish();

        Bundle bundle = new Bundle();
        bundle.putInt("index", 4);
        Intent intent = new Intent(UserCommActivity.this, PersonalMyOrderActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void loadData() {
        commProTitle.setText(proMsg.getGoods_title());

        commProG1.setText("共" + proMsg.getQuantity() + "件商品，本网价" + proMsg.getReal_prices() + "元。");
        // The market price line is set only when the goods price is above the real price;
        // otherwise commProG2 keeps whatever the layout gives it.
        if (proMsg.getGoods_price() > proMsg.getReal_prices()) {
            commProG2.setText("市场价" + proMsg.getGoods_price() + "元。");
        }

        commKind.setText("(" + getCommKind(getMain()) + ")");
        // Expects the order to carry at least one image URL; a failed load shows default_images,
        // configured in initCurrentView.
        bitmapUtils.display(commOrderImg, proMsg.getImgUrls().get(0));
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating,
                                boolean fromUser) {
        // The overall bar alone drives the comment type and its label; the int cast truncates, so
        // 3.5 stars becomes 3, which getCommMain turns into type 2 (中评).
        if (ratingBar == ratBarMain) {
            setMain(getCommMain((int) rating));
            commKind.setText("(" + getCommKind(getCommMain((int) rating)) + ")");
        }
        // Sub-scores keep the float's text form, so 4.5 stars is stored as "4.5" and 4 stars as
        // "4.0".
        if (ratingBar == ratBarRel) setReal(rating + "");
        if (ratingBar == ratBarExpress) setExpress(rating + "");
        if (ratingBar == ratBarService) setService(rating + "");
        if (ratingBar == ratBarAll) setAllCount(rating + "");
    }

    private String getCommString(float rat) {
        return rat == 0 ? "" : (0 < rat && rat < 2) ? ("差;" + "\n") : (rat == 2) ? ("一般;" + "\n") : (rat == 3 ? ("很好;" + "\n") : ("非常好;" + "\n"));
    }

    private String getCommKind(int num) {
        return num == 1 ? "好评" : num == 2 ? "中评" : "差评";
    }

    /**
     * 完善评价内容
     */
    private void setEditContent() {
        commUserAdvice.setText(getService() + getReal() + getExpress());
        commUserAdvice.setSelection(commUserAdvice.length());
    }

    /**
     * Maps whole stars to commentType: 0 or 1 gives 3 (bad), 2 or 3 gives 2 (neutral), 4 or more
     * gives 1 (good); any value below 2, negatives included, gives 3.
     */
    private int getCommMain(int rat) {
        if (rat < 2) {
            return 3;
        } else if (rat > 1 && rat < 4) {
            return 2;
        } else return 1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pj_submit:
                // Only the text is checked before sending, since every rating field already holds
                // a default.
                if (!StringUtils.isEmpty(commUserAdvice.getText().toString())) {
                    giveAdvice();
                } else showToast("请输入评价内容！");
                break;
            case R.id.pj_cancle:
                finish();
                break;
        }
    }

    private DoSureDialog userMsgDialog = null;

    /**
     * A new dialog is built on each successful reply and kept in userMsgDialog so onBackPressed
     * can close it. Touching outside is disabled, leaving the button as the way out; it dismisses
     * the dialog and then runs goBack.
     */
    private void initTipDialog() {
        userMsgDialog = new DoSureDialog(this);
        userMsgDialog.setTitle("系统提示！");
        userMsgDialog.setMessage("评价完成！");
        userMsgDialog.setCanceledOnTouchOutside(false);
        userMsgDialog.setButton("继续评价", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                userMsgDialog.dismiss();
                goBack();
            }
        });

        userMsgDialog.show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first; after it, if the success dialog is still showing, it is
        // dismissed and finish is called as well.
        super.onBackPressed();

        if (userMsgDialog != null && userMsgDialog.isShowing()) {
            userMsgDialog.dismiss();
            finish();
        }
    }

    private void giveAdvice() {
        // type 2: 评价商家；commentType: 1好评、2中评、3差评；anonymous: 1匿名、0不匿名
        Map<String, String> commMap = new HashMap<String, String>();
        // Keys xxpf, fwpf, wlpf and zhpf receive the real, service, express and overall bar values
        // in that order, all as float text.
        commMap.put("type", "2");
        commMap.put("userId", sharedUtils.getUserId());
        commMap.put("pid", proMsg.getCommentId());
        commMap.put("oid", proMsg.getOrder_id());
        commMap.put("fid", proMsg.getGoods_fid());
        commMap.put("commentType", "" + getMain());
        String comm = commUserAdvice.getText().toString();
        commMap.put("commentContent", comm);
        commMap.put("anonymous", getIsAnonymous());
        commMap.put("xxpf", getReal());
        commMap.put("fwpf", getService());
        commMap.put("wlpf", getExpress());
        commMap.put("zhpf", getAllCount());
        commMap.put("mjid", proMsg.getMaiJiaId());
        // The what code 0 passed here is the case commHandler handles; any other code falls into
        // its empty default.
        postRequestMethod(httpUtils, "GoodsInfo.aspx", commMap, commHandler, 0);
    }

    private Handler commHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String res;
            switch (msg.what) {
                case 0:
                    // The reply body arrives as a String in msg.obj. A code other than "200" and
                    // JSON that fails to parse both end in the same retry toast.
                    res = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(res);
                        String code = jsonObject.optString("code");
                        if ("200".equals(code)) {
                            initTipDialog();
                        } else showToast("评论失败，请稍后重试！");

                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("评论失败，请稍后重试！");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.comm_radio1:
                // Besides setting the anonymity flag, the selected state of both children is
                // flipped by hand so it follows the checked button, in step with the default
                // selected in initCurrentView.
                group.getChildAt(0).setSelected(true);
                group.getChildAt(1).setSelected(false);
                setIsAnonymous("1");
                break;
            case R.id.comm_radio2:
                group.getChildAt(1).setSelected(true);
                group.getChildAt(0).setSelected(false);
                setIsAnonymous("0");
                break;
            default:
                break;
        }
    }

}
