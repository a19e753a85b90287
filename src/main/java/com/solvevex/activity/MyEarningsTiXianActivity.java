/*
 * Collects a withdrawal request for one of two payout methods and posts it to the KolApply
 * endpoint. The radio group switches between the ll_alPay and ll_card panels and sets ApplyType to
 * "2" or "6". The submit button reads ApplyType to choose setAlPay or setCard. Each of these
 * checks its own panel's fields and a minimum of 10 before calling setSubmit. Two text watchers
 * limit both amount fields to two decimals, and on a status "1" reply doIntentFinish opens
 * GetEarningDetial.
 */
package com.solvevex.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.utils.RegexpUtils;
import com.solvevex.utils.SectionUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收益提现
 */

public class MyEarningsTiXianActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The tag is exactly 23 characters, the longest tag that older Android releases accept in
     * Log.isLoggable.
     */
    private static final String TAG = "MyEarningsTiXianActivit";
    //返回按钮
    private ImageView iv_tbb_back;
    //标题
    private TextView tv_tbb_title;
    //支付宝部分
    private LinearLayout ll_alPay;
    //银行卡部分
    private LinearLayout ll_card;
    //radioGroup 提现选择部分
    private RadioGroup radioGroup;
    //特别提醒
    private TextView tv_hint_special;
    //提交按钮
    private Button button_ok;
    //支付宝姓名
    private EditText et_name;
    //提现类型 默认支付宝
    private String ApplyType = "2";
    //支付宝账户
    private EditText et_zhuanghu;
    //支付宝提现金额
    private EditText et_xianjin;
    //备注
    private EditText et_beizhu;
    //开户行
    private EditText et_card_kind;
    //银行卡开户姓名
    private EditText et_card_name;
    //银行卡账户号码
    private EditText et_cardUser;
    //银行卡提现金额
    private EditText et_cardMoeny;
    //银行卡备注
    private EditText et_card_beizhu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myearningstixian);
    }

    @Override
    protected void initView() {
        //返回按钮
        iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);
        //标题
        tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);
        tv_tbb_title.setText("提现金额");
        //支付宝部分
        ll_alPay = (LinearLayout) findViewById(R.id.ll_alPay);
        // The account panel starts visible to match ApplyType's default of "2", so the form on
        // screen matches the submit path before any radio is tapped.
        ll_alPay.setVisibility(View.VISIBLE);
        //银行卡部分
        ll_card = (LinearLayout) findViewById(R.id.ll_card);
        //radioGroup 提现选择部分
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        //特别提醒
        tv_hint_special = (TextView) findViewById(R.id.tv_hint_special);
        //提交按钮
        button_ok = (Button) findViewById(R.id.button_ok);
        // Each radio choice shows one panel, hides the other, rewrites the warning text and sets
        // ApplyType. Any other id falls to default and leaves ApplyType unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_alPay:
                        ll_alPay.setVisibility(View.VISIBLE);
                        ll_card.setVisibility(View.GONE);
                        tv_hint_special.setText("特别提醒：请确认支付宝账号及姓名正确");
                        ApplyType = "2";
                        break;
                    case R.id.rb_card:
                        ll_card.setVisibility(View.VISIBLE);
                        ll_alPay.setVisibility(View.GONE);
                        tv_hint_special.setText("特别提醒：请确认银行卡账号及姓名正确");
                        ApplyType = "6";
                        break;
                    default:
                        break;
                }
            }
        });
        //支付宝用户姓名
        et_name = (EditText) findViewById(R.id.et_name);
        //支付宝账户
        et_zhuanghu = (EditText) findViewById(R.id.et_zhuanghu);
        //支付宝提现金额
        et_xianjin = (EditText) findViewById(R.id.et_xianjin);
        //支付宝备注
        et_beizhu = (EditText) findViewById(R.id.et_beizhu);
        //开户行
        et_card_kind = (EditText) findViewById(R.id.et_card_kind);
        //银行卡开户姓名
        et_card_name = (EditText) findViewById(R.id.et_card_name);
        //银行卡账号
        et_cardUser = (EditText) findViewById(R.id.et_cardUser);
        //银行卡提现金额
        et_cardMoeny = (EditText) findViewById(R.id.et_cardMoeny);
        //银行卡备注
        et_card_beizhu = (EditText) findViewById(R.id.et_card_beizhu);
    }

    @Override
    protected void setListener() {
        //返回
        iv_tbb_back.setOnClickListener(this);
        //提交
        button_ok.setOnClickListener(this);
        // Both amount fields use this same decimal-trimming watcher.
        et_xianjin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            //小数点后最多保留两位
            @Override
            public void afterTextChanged(Editable edt) {
                String temp = edt.toString();
                int posDot = temp.indexOf(".");
                // indexOf returns -1 when there is no dot and 0 for a leading dot, and both cases
                // return early. So ".555" is kept, then parses to 0.555 and fails the minimum of
                // 10.
                if (posDot<=0)return;
                // Counts the digits after the dot. For "12.345", posDot is 2 and 6-2-1 gives 3
                // digits, so the character at index 5 is deleted, leaving "12.34". Changing the
                // Editable fires afterTextChanged again, so a pasted "1.2345" loses one digit per
                // pass until two remain.
                if (temp.length()-posDot-1>2)
                {
                    edt.delete(posDot + 3, posDot + 4);
                }
            }
        });
        // Same trimming rules for the bank-card amount field.
        et_cardMoeny.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            //小数点后最多保留两位
            @Override
            public void afterTextChanged(Editable edt) {
                String temp = edt.toString();
                int posDot = temp.indexOf(".");
                if (posDot<=0)return;
                if (temp.length()-posDot-1>2)
                {
                    edt.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    @Override
    protected void loadData() throws IOException {

    }

    @Override
    protected void reLoadData() {

    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected Object parseData(String json) {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_ok:
                // ApplyType, not the radio state, decides which validator runs. It starts at "2",
                // so the account path runs if no radio was tapped.
                switch (ApplyType) {
                    //支付宝
                    case "2":
                        setAlPay();
                        break;
                    //银行卡
                    case "6":
                        setCard();
                        break;
                    default:
                        break;
                }
                break;
            //返回
            case R.id.iv_tbb_back:
                finish();
                break;
            default:
                break;
        }

    }

    //提交 - 支付宝
    private void setAlPay() {
        //支付宝用户姓名
        String Name = et_name.getText().toString().trim();
        //支付宝账户号码
        String Number = et_zhuanghu.getText().toString().trim();
        //支付宝提现金额
        String moneyAli = et_xianjin.getText().toString().trim();
        // Checks run in order: amount present and numeric, then name, then account, then the
        // minimum of 10. The first failing check shows its toast and nothing is sent. A
        // non-numeric amount gets the same "enter amount" message as an empty one.
        if (!TextUtils.isEmpty(moneyAli)) {
            double Amount;
            try {
                Amount = Double.parseDouble(moneyAli);
            } catch (NumberFormatException e) {
                testToast("请输入提现金额");
                return;
            }
            //支付宝备注
            String ApplyRemark = et_beizhu.getText().toString().trim();
            if (!TextUtils.isEmpty(Name)) {
                if (!TextUtils.isEmpty(Number)) {
                    // For example, 9.99 is refused while 10 or 10.00 is accepted.
                    if (Amount >= 10.00 && !TextUtils.isEmpty(moneyAli)) {
                        // Bank is null for this method. The amount is written out again from the
                        // double, so "10" is sent as "10.0" and "12.30" as "12.3".
                        setSubmit(null, Name, Number, "" + Amount, ApplyRemark, "2");
                    } else {
                        testToast("金额不得小于10元");
                    }
                } else {
                    testToast("请输入正确的支付宝账户");
                }
            } else {
                testToast("请输入正确的支付宝姓名");
            }
        } else {
            testToast("请输入提现金额");
        }
    }

    //提交 - 银行卡
    private void setCard() {
        //开户行
        String Bank = et_card_kind.getText().toString().trim();
        //银行卡开户姓名
        String Name = et_card_name.getText().toString().trim();
        //银行卡账号
        String Number = et_cardUser.getText().toString().trim();
        //提现金额
        String moneyCard = et_cardMoeny.getText().toString().trim();
        // Same order as setAlPay, with a bank-name check added first. The card number must also
        // pass RegexpUtils.isBankCard, and the first failing check shows its toast.
        if (!TextUtils.isEmpty(moneyCard)) {
            double Amount;
            try {
                Amount = Double.parseDouble(moneyCard);
            } catch (NumberFormatException e) {
                testToast("请输入提现金额");
                return;
            }
            //备注
            String ApplyRemark = et_card_beizhu.getText().toString().trim();
            if (!TextUtils.isEmpty(Bank)) {
                if (!TextUtils.isEmpty(Name)) {
                    if (!TextUtils.isEmpty(Number) && RegexpUtils.isBankCard(Number)) {
                        if (Amount >= 10.00 && !TextUtils.isEmpty(moneyCard)) {
                            // As in setAlPay, the amount string comes from the parsed double, so
                            // "25" is sent as "25.0".
                            setSubmit(Bank, Name, Number, "" + Amount, ApplyRemark, "6");
                        } else {
                            testToast("金额不得小于10元");
                        }
                    } else {
                        testToast("输入银行卡账户号码");
                    }
                } else {
                    testToast("请输入正确的开户姓名");
                }
            } else {
                testToast("请输入正确的开户行名称");
            }
        } else {
            testToast("请输入提现金额");
        }
    }

    //提交
    private void setSubmit(String Bank, String Name, String Number, String Amount, String ApplyRemark, String ApplyType) {
        // Posts action "1001" with the Guid from SectionUtils, the five form values, ApplyType "2"
        // or "6", and fromClient "1" to the signed KolApply URI.
        HttpUtils httpUtils = new HttpUtils();
        SectionUtils su = new SectionUtils(this);
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "1001");
        params.addBodyParameter ("Guid", su.getGuid());
        params.addBodyParameter ("Bank", Bank);
        params.addBodyParameter ("Name", Name);
        params.addBodyParameter("Number", Number);
        params.addBodyParameter ("Amount", Amount);
        params.addBodyParameter ("ApplyRemark", ApplyRemark);
        //2 支付宝 6 银行卡
        params.addBodyParameter ("ApplyType", ApplyType);
        params.addBodyParameter("fromClient", "1");
        httpUtils.send(HttpRequest.HttpMethod.POST, YmyConfig.getSignUri("api/Member/KolApply"), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i(TAG, "提交结果======" + responseInfo.result);
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    // optString turns a numeric or string status into text, so 1 and "1" both
                    // match. A status other than "1" or "0" gives no feedback. getString throws
                    // JSONException when msg is missing; it is caught and its stack trace printed,
                    // so no toast appears.
                    if ("1".equals(object.optString("status"))) {
                        String ResultHint = object.getString("msg");
                        testToast(ResultHint);
                        doIntentFinish(GetEarningDetial.class);
                    } else if ("0".equals(object.optString("status"))) {
                        String ResultHint = object.getString("msg");
                        testToast(ResultHint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Any request failure shows one general message. The form keeps its values, so the
                // user can submit again.
                testToast("网络异常");
            }
        });
    }
}
