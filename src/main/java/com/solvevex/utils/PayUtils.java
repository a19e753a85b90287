/*
 * Starts payments through the Alipay and WeChat SDKs from order beans that already carry
 * server-side signing data. For Alipay, pay joins the order fields from getOrderInfo with the
 * URL-encoded signature and sign type, runs PayTask on a background thread and posts the raw
 * result to the caller's Handler under code 88. For WeChat, payIsWX copies the signed order fields
 * into a PayReq and sends it through the IWXAPI created in the constructor. Nothing is signed
 * locally; every signature value comes from the bean.
 */
package com.solvevex.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.solvevex.bean.AplayPayOrderBean;
import com.solvevex.bean.WXPayOrderBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PayUtils {

    private static final int SDK_PAY_FLAG = 88;
    private IWXAPI api;
    private Context context;

    public PayUtils(Context context) {
        // The API object is created once per PayUtils and reused by payIsWX.
        api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER");
        this.context = context;
    }
    public void pay(AplayPayOrderBean payOrderBean, final Handler payHandler) {
        String orderInfo = getOrderInfo(payOrderBean);
        String sign = "";
        try {
            // The signature is URL-encoded so characters such as '+' and '=' survive inside the
            // parameter string; if encoding fails the exception is only logged and the default
            // value remains.
            sign = URLEncoder.encode(payOrderBean.getData().getSignOrder().getSign(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Result shape: the quoted key="value" pairs from getOrderInfo, then &sign="<encoded>",
        // then &sign_type="RSA".
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask needs an Activity, so the context passed to the constructor must be one
                // for this cast to succeed.
                PayTask alipay = new PayTask((Activity) context);
                // pay blocks until the Alipay flow returns, which is why it runs on a separate
                // thread; the handler receives the result string unparsed.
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
     * create the order info. 创建支付宝支付订单信息
     */
    private String getOrderInfo(AplayPayOrderBean payOrderBean) {
        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + payOrderBean.getData().getSignOrder().getPartner() + "\"";

        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + payOrderBean.getData().getSignOrder().getSeller_id() + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + payOrderBean.getData().getSignOrder().getOut_trade_no() + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + payOrderBean.getData().getSignOrder().getSubject() + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + payOrderBean.getData().getSignOrder().getBody() + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + payOrderBean.getData().getSignOrder().getTotal_fee() + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + payOrderBean.getData().getSignOrder().getNotify_url() + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"30m\"";

        // Each value is wrapped in double quotes and pairs are joined with '&', so a quote inside
        // a bean field would end its value early; the last four pairs are constants, not order
        // data.
        return orderInfo;
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    private String getSignType() {
        // Must name the algorithm the server used to produce the signature in the bean.
        return "sign_type=\"RSA\"";
    }

    //微信支付
    public void payIsWX(WXPayOrderBean wxPayOrderBean) {

        PayReq req = new PayReq();
        req.appId = wxPayOrderBean.getData().getSignOrder().getAppid();
        req.partnerId = wxPayOrderBean.getData().getSignOrder().getPartnerid();
        req.prepayId = wxPayOrderBean.getData().getSignOrder().getPrepayid();
        // The WeChat SDK expects this fixed package value for app payments rather than a value
        // from the order.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxPayOrderBean.getData().getSignOrder().getNoncestr();
        req.timeStamp = wxPayOrderBean.getData().getSignOrder().getTimestamp();
        req.sign = wxPayOrderBean.getData().getSignOrder().getSign();
        // The app id is registered immediately before sending, so the request goes out even if
        // nothing else registered it earlier.
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        api.sendReq(req);
    }
}
