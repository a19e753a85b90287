package zalvevel.alipay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alipay.PayResult;
import com.alipay.sdk.app.PayTask;
import com.solvevex.app.R;

import java.util.ArrayList;
import java.util.List;

import zalvevel.activity.PayFaileActivity;
import zalvevel.activity.PersonalMyOrderActivity;
import zalvevel.application.BaseActivity;
import zalvevel.been.Cart_CouponBean;
import zalvevel.utils.StringUtils;

/**
 * 支付宝支付. Started with flag 1 (cart), 2 (buy now) or 3 (unpaid order), the amount "total", the
 * payment number "PayOfOrderNo", the goods "title", the count "Sum" and, for 1 and 2, the chosen
 * coupons "couList".
 */
public class PayDemoActivity extends BaseActivity implements View.OnClickListener {

    private static final int SDK_PAY_FLAG = 1;

    private int flag;
    private double total;
    private String payOfOrderNo, title, sum;
    private List<Cart_CouponBean> couList;

    private TextView pay_goods_title, pay_goods_sum, pay_total_price;
    private Button pay_btn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_demo);
        Bundle bundle = getIntent().getExtras();
        flag = bundle.getInt("flag");
        total = bundle.getDouble("total");
        payOfOrderNo = bundle.getString("PayOfOrderNo");
        title = bundle.getString("title");
        sum = bundle.getString("Sum");
        // Null when no coupon was chosen, and never passed with flag 3.
        couList = (List<Cart_CouponBean>) bundle.getSerializable("couList");
        initCurrentView();
    }

    @Override
    protected void initCurrentView() {
        initTitle("支付");
        initBackBtn();
        pay_goods_title = (TextView) findViewById(R.id.pay_goods_title);
        pay_goods_sum = (TextView) findViewById(R.id.pay_goods_sum);
        pay_total_price = (TextView) findViewById(R.id.pay_total_price);
        pay_btn = (Button) findViewById(R.id.pay_btn);
        pay_goods_title.setText(title);
        pay_goods_sum.setText("共" + sum + "件商品");
        pay_total_price.setText("￥" + total);
        pay_btn.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_btn:
                pay();
                break;
            default:
                break;
        }
    }

    /**
     * The Alipay call blocks, so it runs on its own thread and hands the result string to payHandler.
     */
    private void pay() {
        pay_btn.setEnabled(false);
        final String payInfo = getOrderInfo();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayDemoActivity.this);
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 创建支付宝支付订单信息
     */
    private String getOrderInfo() {
        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + "ALIPAY_PARTNER_PLACEHOLDER" + "\"";
        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + "ALIPAY_SELLER_PLACEHOLDER" + "\"";
        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + payOfOrderNo + "\"";
        // 商品名称
        orderInfo += "&subject=" + "\"" + title + "\"";
        // 商品详情
        orderInfo += "&body=" + "\"" + "共" + sum + "件商品" + "\"";
        // 商品金额
        orderInfo += "&total_fee=" + "\"" + total + "\"";
        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";
        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";
        // 设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"30m\"";
        return orderInfo;
    }

    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToastShort("支付成功");
                        // The delivery confirmation screen tells the server the order is paid.
                        Intent intent = new Intent(PayDemoActivity.this, PayFaileActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo", payOfOrderNo);
                        bundle.putString("Total", "" + total);
                        bundle.putString("CouponId", getCouponIds());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // “8000”代表支付结果还在等待确认
                        showToastShort("支付结果确认中");
                    } else {
                        showToastShort("支付失败");
                        // The order stays unpaid. Orders made from the cart or by buy-now are
                        // shown in the unpaid tab; flag 3 came from that list already.
                        if (flag != 3) {
                            Intent intent = new Intent(PayDemoActivity.this, PersonalMyOrderActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("index", 1);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The chosen coupons' ids joined as the coupon screen joins them; null without coupons.
     */
    private String getCouponIds() {
        if (couList == null || couList.size() == 0) {
            return null;
        }
        List<String> idList = new ArrayList<String>();
        for (Cart_CouponBean coupon : couList) {
            idList.add(coupon.getId());
        }
        return StringUtils.addCouponsSperate(idList, idList.size());
    }
}
