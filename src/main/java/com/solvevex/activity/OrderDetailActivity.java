/*
 * Shows one order's full detail and lets the user act on it according to its status: pay, cancel,
 * delete, confirm receipt, review, request after-sales service or track the parcel. onResume posts
 * a detail request and the reply comes back on mHandler as message 0; that handler fills the
 * screen and wires the bottom buttons for the order status. Button actions send further gateway
 * requests whose replies return on mHandler under other message codes, and most successful ones
 * refresh or close the screen. A shipped order also starts a two-step express lookup (parcel
 * state, then carrier name) that reports back through messages 22 and 33. Shared fields such as
 * mOrderCode, mAmount, mPayType and mSettingId are filled by the detail reply and read later by
 * the click handlers.
 */
package com.solvevex.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.alipay.PayResult;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.unionpay.UPPayAssistEx;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.AplayPayOrderBean;
import com.solvevex.bean.CancelOrderBean;
import com.solvevex.bean.CollectBean;
import com.solvevex.bean.OrderDetailBean;
import com.solvevex.bean.OrderDetailPayBean;
import com.solvevex.bean.UPpayOrderBean;
import com.solvevex.bean.WXPayOrderBean;
import com.solvevex.dialog.ChoiceDialog;
import com.solvevex.fragment.order.Constant;
import com.solvevex.fragment.order.ExpressAsynTask;
import com.solvevex.fragment.order.ExpressFactoryBean;
import com.solvevex.fragment.order.ExpressStateBean;
import com.solvevex.fragment.order.Global;
import com.solvevex.utils.HttpHelper;
import com.solvevex.utils.PayUtils;
import com.solvevex.utils.SectionUtils;
import com.solvevex.widget.MyTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity for one order; its own click listener covers only the back arrow, the express area and
 * the copy-order-code text, while the bottom buttons get their listeners from the detail reply.
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_tbb_back;
    private TextView tv_tbb_title;
    private TextView tv_order_complex;
    private RelativeLayout mRlExpressInfo;
    private Gson mGson;
    private BitmapUtils mBitmapUtils;
    /**
     * Order total from the latest detail reply, sent with a payment request and shown as the
     * subtotal.
     */
    private double mAmount;
    /**
     * Order code read from the launching intent under "OrderCode"; every request on this screen
     * uses it, and it stays null if the extra is missing or empty.
     */
    private String mOrderCode;
    private TextView mTvEpressName;
    private TextView mTvExpressSendTime;
    private TextView mTvOrderCode;
    private TextView mTvChuangjianTime;
    private TextView mTvFahuoTime;
    private TextView mBtnCancelOrderDetail;
    private TextView mBtnCallOrderDetail;
    private TextView mBtnPayOrderDetail;
    private TextView mTvOrderXiaoji2;
    private TextView mTvOrderFreight2;
    private TextView mOrderdetailRecipients;//收货人
    private TextView mOrderdetailCall;
    private TextView mOrderdetailAddress;
    private TextView mGroupOrderName;
    private ImageView mImageView3;
    /**
     * Supplier name from the detail reply, shown as the group title and passed to the chat call.
     */
    private String mSupplierName;
    private LinearLayout mLlOrderItem;
    private LinearLayout mLlOrderShipmentsTime;
    private View mLine11;
    private LinearLayout mExpressName;
    private TextView mOrderdetailExpress;
    private TextView mExpressCode;
    /**
     * Customer-service setting id from the detail reply, used as the chat target in callSeller.
     */
    private String mSettingId;
    /**
     * Carrier type code from the parcel-state lookup, matched case-insensitively against the
     * carrier list in the second lookup step.
     */
    private String facName;
    /**
     * Payment type from the detail reply; it selects the response bean when payment is requested
     * and again selects how message 2 is read, and only 2, 4 and 6 are handled.
     */
    private int mPayType;
    /**
     * Message code under which mHandler reads an Alipay result string.
     */
    private static final int SDK_PAY_FLAG = 88;
    private SectionUtils mSectionUtils;

    /**
     * Writes the static Global.TYPE_ORDER before handing OrderActivity to doIntentFinish, so the
     * value is set before that screen starts.
     */
    private void openOrderPage(int type) {
        Global.TYPE_ORDER = type;
        doIntentFinish(OrderActivity.class);
    }


    /**
     * 咨询商家
     */
    private void callSeller() {
        // Reached only from listeners wired in the detail reply, so mSettingId and mSupplierName
        // are already set when a chat opens.
        ChatParamsBody chatParamsBody = new ChatParamsBody();
        chatParamsBody.itemparams.appgoodsinfo_type = 1;//需要向商家会话中发商品信息就填1, 不需要就什么都不用做
        Ntalker.getInstance().startChat(getApplicationContext(), mSettingId, mSupplierName, null, null, chatParamsBody);
    }

    /**
     * Receives every reply for this screen and routes it by msg.what: 0 detail, 9 loading end, 1
     * cancel, 3 delete, 8 receipt, 2 payment order, SDK_PAY_FLAG Alipay result, 22 parcel state,
     * 33 carrier. The codes 1, 3, 8 and 2 are the ones given to the requests that produce those
     * replies.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    OrderDetailBean orderDetailBean = (OrderDetailBean) msg.obj;
                    // The loading view is dismissed for every detail reply, whatever its status.
                    dissMissLoadingView();
                    // A null reply or a status other than 1 leaves the screen as it was, with only
                    // the loading view gone.
                    if (orderDetailBean != null && orderDetailBean.getStatus() == 1) {
                        if (orderDetailBean.getData() != null) {
                            // The address and order parts of the reply are read without null
                            // checks, so a successful reply is expected to carry both.
                            final OrderDetailBean.DataBean.ShippingAddressBean shippingAddress = orderDetailBean.getData().getShippingAddress();
                            final OrderDetailBean.DataBean.OrderBean order = orderDetailBean.getData().getOrder();
                            mSettingId = order.getCustomService().getSettingId();
                            mOrderdetailRecipients.setText(shippingAddress.getShipName());
                            mOrderdetailCall.setText(shippingAddress.getTelPhone());
                            mOrderdetailAddress.setText(shippingAddress.getShipAddress());
                            mSupplierName = order.getSupplierName();
                            mGroupOrderName.setText(mSupplierName);

                            // 是否存在退款中、退款关闭、退款成功的商品
                            int refunding = -1;
                            int refundClosed = -1;
                            int refunded = -1;
                            // Each flag records whether at least one item is in that refund state;
                            // for example item statuses 0, 1 and 0 set only refunding. The flags
                            // are read only for orders awaiting shipment.
                            for (int i = 0; i < order.getOrderItems().size(); i++) {
                                if (order.getOrderItems().get(i).getItemStatus() == 1) {
                                    refunding = 1;
                                }
                                if (order.getOrderItems().get(i).getItemStatus() == 3) {
                                    refundClosed = 3;
                                }
                                if (order.getOrderItems().get(i).getItemStatus() == 2) {
                                    refunded = 2;
                                }

                            }

                            // loadData empties the item list before each request, so the rows
                            // added here are not duplicated when the screen resumes.
                            addItems(order.getOrderItems(), order.getStatus(), order.getOrderCode());
                            // Formatting with Locale.US always gives a dot decimal, so the
                            // free-shipping test is a plain string match; 0.004 rounds to "0.00"
                            // and shows free shipping, while 12.5 shows as "￥12.50".
                            String freightAmount=String.format(Locale.US, "%.2f", order.getFreightAmount());
                            if (freightAmount.equals("0.00")){
                                mTvOrderFreight2.setText("免运费");
                            }else{
                                mTvOrderFreight2.setText("￥" + freightAmount);
                            }

                            // These values are read later when the pay button builds its request
                            // and when its reply is decoded.
                            mAmount = order.getAmount();
                            mPayType = order.getPayType();
                            mTvOrderXiaoji2.setText("￥" + String.format("%.2f", mAmount));
                            mTvChuangjianTime.setText(order.getCreateDate());
                            // Each status sets which panels and buttons show, their texts and
                            // their listeners; a status not listed here keeps the layout's default
                            // buttons with no listeners set.
                            switch (order.getStatus()) {
                                case 1://待付款
                                    // An unpaid order has no shipment yet, so the express panel,
                                    // shipped time and carrier row are hidden.
                                    mLine11.setVisibility(View.GONE);
                                    mRlExpressInfo.setVisibility(View.GONE);
                                    mLlOrderShipmentsTime.setVisibility(View.GONE);
                                    mImageView3.setImageResource(R.mipmap.order_daifukuan);
                                    mExpressName.setVisibility(View.GONE);
                                    mBtnCallOrderDetail.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            callSeller();
                                        }
                                    });
                                    mBtnCancelOrderDetail.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            final ChoiceDialog choiceDialog = new ChoiceDialog(OrderDetailActivity.this);
                                            choiceDialog.setTitle("");
                                            choiceDialog.setMessage("确认取消订单?");
                                            choiceDialog.setCancleButton("取消");
                                            choiceDialog.setActionButton("确认", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Reply code 1 sends the confirmation result to the
                                                    // cancel case of mHandler.
                                                    dialogHttp(mOrderCode, 1, "19102");
                                                    choiceDialog.dismiss();
                                                }
                                            });
                                            choiceDialog.show();
                                        }
                                    });
                                    mBtnPayOrderDetail.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Builds the payment-order request: the body carries
                                            // the order code and mAmount as JSON, and the reply
                                            // returns under message code 2.
                                            RequestParams params = new RequestParams();
                                            params.addBodyParameter("action", "19104");
                                            params.addBodyParameter("guid", mSectionUtils.getGuid());
                                            params.addBodyParameter("userName", mSectionUtils.getUserName());
                                            params.addBodyParameter("fromClient", "2");
                                            OrderDetailPayBean orderDetailPayBean = new OrderDetailPayBean();
                                            orderDetailPayBean.setOrderCode(mOrderCode);
                                            orderDetailPayBean.setAmount(mAmount);
                                            params.addBodyParameter("data", mGson.toJson(orderDetailPayBean));
                                            // The reply bean class follows the payment type: 2
                                            // Alipay, 4 WeChat, 6 UnionPay. Any other type sends
                                            // no request, so the button does nothing.
                                            if (mPayType == 2) {
                                                postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), params, mHandler, AplayPayOrderBean.class, new int[]{2});
                                            }
                                            if (mPayType == 4) {
                                                postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), params, mHandler, WXPayOrderBean.class, new int[]{2});
                                            }
                                            if (mPayType == 6) {
                                                postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), params, mHandler, UPpayOrderBean.class, new int[]{2});
                                            }
                                        }
                                    });
                                    break;
                                case 3://订单已关闭
                                    // A closed order reuses the pay button as a delete button, and
                                    // all other buttons and shipment panels are hidden.
                                    mImageView3.setImageResource(R.mipmap.order_over);
                                    mBtnPayOrderDetail.setText("删除订单");
                                    mBtnCallOrderDetail.setVisibility(View.GONE);
                                    mLlOrderShipmentsTime.setVisibility(View.GONE);
                                    mBtnCancelOrderDetail.setVisibility(View.GONE);
                                    mRlExpressInfo.setVisibility(View.GONE);
                                    mLine11.setVisibility(View.GONE);
                                    mExpressName.setVisibility(View.GONE);
                                    mBtnPayOrderDetail.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            final ChoiceDialog choiceDialog = new ChoiceDialog(OrderDetailActivity.this);
                                            choiceDialog.setTitle("");
                                            choiceDialog.setMessage("确认删除该订单?");
                                            choiceDialog.setCancleButton("取消");
                                            choiceDialog.setActionButton("确认", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Reply code 3 is read by the delete case of
                                                    // mHandler.
                                                    dialogHttp(mOrderCode, 3, "19105");
                                                    choiceDialog.dismiss();
                                                }
                                            });
                                            choiceDialog.show();
                                        }
                                    });
                                    // A closed order may have no logistics record, so the shipped
                                    // time is filled only when one exists.
                                    if (orderDetailBean.getData().getOrder().getShipLogistics() != null) {
                                        mTvFahuoTime.setText(orderDetailBean.getData().getOrder().getShipLogistics().getShippedDate());
                                    }

                                    break;
                                case 7://待发货
                                    // Awaiting shipment: the cancel button becomes a whole-order
                                    // refund and the pay button is hidden.
                                    mLlOrderShipmentsTime.setVisibility(View.GONE);
                                    mBtnPayOrderDetail.setVisibility(View.GONE);
                                    mRlExpressInfo.setVisibility(View.GONE);
                                    mLine11.setVisibility(View.GONE);
                                    mExpressName.setVisibility(View.GONE);
                                    mImageView3.setImageResource(R.mipmap.order_pay_successful);
                                    mBtnCancelOrderDetail.setText("退款");
                                    mBtnCallOrderDetail.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            callSeller();
                                        }
                                    });
                                    mBtnCancelOrderDetail.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Passes the full order and its amount to the
                                            // after-sales screen; request code 101 makes
                                            // onActivityResult reload or close this screen on
                                            // return.
                                            Intent intent = new Intent();
                                            intent.putExtra("Order", order);
                                            intent.putExtra("Amount", order.getAmount());
                                            intent.setClass(OrderDetailActivity.this, AfterServiceActivity.class);
                                            startActivityForResult(intent, 101);
                                        }
                                    });
                                    // Once any item is in a refund state, including one that was
                                    // closed or already refunded, the whole-order refund button is
                                    // hidden.
                                    if (refunding == 1 || refundClosed == 3 || refunded == 2) {
                                        mBtnCancelOrderDetail.setVisibility(View.GONE);
                                    }

                                    break;
                                case 8://订单已发货
                                    // The tracking number starts the two-step express lookup and
                                    // is captured so the logistics button can pass it on.
                                    final String shipOrderNumber = orderDetailBean.getData().getOrder().getShipLogistics().getShipOrderNumber();
                                    setLogistics(shipOrderNumber);
                                    mTvFahuoTime.setText(orderDetailBean.getData().getOrder().getShipLogistics().getShippedDate());
                                    mBtnCancelOrderDetail.setText("查看物流");
                                    mBtnCallOrderDetail.setText("联系卖家");
                                    mBtnCancelOrderDetail.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            Intent intent = new Intent();
                                            //传递物流单号和订单编号
                                            intent.putExtra("mailNo", shipOrderNumber);
                                            // Both the tracking number and this order's code go to
                                            // the logistics screen.
                                            intent.putExtra("mOrderCode", mOrderCode);
                                            intent.setClass(OrderDetailActivity.this, LogisticsDetailActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                                    mImageView3.setImageResource(R.mipmap.order_fachu);
                                    mBtnCallOrderDetail.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            callSeller();
                                        }
                                    });
                                    mBtnPayOrderDetail.setText("确认收货");
                                    // Confirm receipt asks first; only the confirm button sends
                                    // the request.
                                    mBtnPayOrderDetail.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            final ChoiceDialog choiceDialog = new ChoiceDialog(OrderDetailActivity.this);
                                            choiceDialog.setTitle("");
                                            choiceDialog.setMessage("确认收货?");
                                            choiceDialog.setCancleButton("取消");
                                            choiceDialog.setActionButton("确认", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Reply code 8 is read by the receipt case of
                                                    // mHandler, which reloads the detail on success.
                                                    dialogHttp(mOrderCode, 8, "19103");
                                                    choiceDialog.dismiss();
                                                }
                                            });
                                            choiceDialog.show();
                                        }
                                    });
                                    break;
                                case 11://交易成功，待评价
                                    // Completed but not yet reviewed: same logistics wiring as a
                                    // shipped order, with the pay button turned into a review
                                    // button.
                                    final String shipOrderNumber1 = orderDetailBean.getData().getOrder().getShipLogistics().getShipOrderNumber();
                                    setLogistics(shipOrderNumber1);
                                    mTvFahuoTime.setText(orderDetailBean.getData().getOrder().getShipLogistics().getShippedDate());
                                    mBtnCancelOrderDetail.setText("查看物流");
                                    mImageView3.setImageResource(R.mipmap.order_successful);
                                    mBtnPayOrderDetail.setText("评价");
                                    mBtnCancelOrderDetail.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent();
                                            intent.putExtra("mailNo", shipOrderNumber1);
                                            intent.putExtra("mOrderCode", mOrderCode);
                                            intent.setClass(OrderDetailActivity.this, LogisticsDetailActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                                    mBtnCallOrderDetail.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            callSeller();
                                        }
                                    });
                                    // The review screen also uses request code 101, so a RESULT_OK
                                    // return reloads this detail.
                                    mBtnPayOrderDetail.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent();
                                            intent.putExtra("OrderCode", mOrderCode);
                                            intent.setClass(OrderDetailActivity.this, OrderCommActivity.class);
                                            startActivityForResult(intent,101);
                                        }
                                    });
                                    break;
                                case 13: //交易成功
                                    // Fully completed order: logistics and chat remain, and the
                                    // pay button is hidden.
                                    final String shipOrderNumber2 = orderDetailBean.getData().getOrder().getShipLogistics().getShipOrderNumber();
                                    setLogistics(shipOrderNumber2);
                                    mTvFahuoTime.setText(orderDetailBean.getData().getOrder().getShipLogistics().getShippedDate());
                                    mBtnCancelOrderDetail.setText("查看物流");
                                    mImageView3.setImageResource(R.mipmap.order_successful);
                                    mBtnPayOrderDetail.setVisibility(View.GONE);
                                    mBtnCancelOrderDetail.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent();
                                            intent.putExtra("mailNo", shipOrderNumber2);
                                            intent.putExtra("mOrderCode", mOrderCode);
                                            intent.setClass(OrderDetailActivity.this, LogisticsDetailActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                                    mBtnCallOrderDetail.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            callSeller();
                                        }
                                    });
                                    mBtnCancelOrderDetail.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent();
                                            intent.putExtra("mailNo", shipOrderNumber2);
                                            intent.putExtra("mOrderCode", mOrderCode);
                                            intent.setClass(OrderDetailActivity.this, LogisticsDetailActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                                    break;
                            }
                        }

                    }
                    break;
                // Code 9 only ends the loading view, with no other change to the screen.
                case 9:
                    dissMissLoadingView();
                    break;
                case 1:
                    // Status 1 means cancelled: toast, sticky events, and this screen closes.
                    // Status 2 shows the order-not-found toast, and a null reply shows the failure
                    // toast; any other status shows nothing.
                    CollectBean cancelBean = (CollectBean) msg.obj;
                    if (cancelBean != null) {
                        if (cancelBean.getStatus() == 1) {
                            showToast("取消订单成功");
                            // Sticky events stay on the bus after posting, so subscribers that
                            // register later still receive these integers.
                            EventBus.getDefault().postSticky(-1);
                            EventBus.getDefault().postSticky(19);
                            finish();
                        }
                        // These two checks are separate ifs, but status 1 and 2 exclude each
                        // other, so at most one toast shows.
                        if (cancelBean.getStatus() == 2) {
                            showToast("该订单号不存在");
                        }

                    } else {
                        showToast("取消订单失败");
                    }
                    break;
                case 3:
                    // Same handling as cancel, with the delete toasts and a different second
                    // sticky event.
                    CollectBean delBean = (CollectBean) msg.obj;
                    if (delBean != null) {
                        if (delBean.getStatus() == 1) {
                            showToast("删除订单成功");
                            EventBus.getDefault().postSticky(-1);
                            EventBus.getDefault().postSticky(15);
                            finish();
                        }
                        if (delBean.getStatus() == 2) {
                            showToast("该订单号不存在");
                        }

                    } else {
                        showToast("删除订单失败");
                    }
                    break;
                case 8:
                    // Unlike cancel and delete, a successful receipt keeps the screen open and
                    // reloads it so the new status is shown.
                    CollectBean receiveBean = (CollectBean) msg.obj;
                    if (receiveBean != null) {
                        if (receiveBean.getStatus() == 1) {
                            showToast("成功确认收货");
                            // Reloading clears and rebuilds the item rows and rewires the buttons
                            // for the new order status.
                            loadData();
                            EventBus.getDefault().postSticky(10);

                        }
                        if (receiveBean.getStatus() == 2) {
                            showToast("该订单号不存在");
                        }

                    } else {
                        showToast("确认收货失败");
                    }
                    break;
                case 2:
                    // mPayType is read again here, so it must still hold the value used when the
                    // request was sent, or the reply is cast to the wrong bean.
                    if (mPayType == 2) {
                        AplayPayOrderBean aliPayOrderBean = (AplayPayOrderBean) msg.obj;
                        if (aliPayOrderBean != null) {
                            PayUtils payUtils = new PayUtils(OrderDetailActivity.this);
                            // PayUtils gets mHandler so it can post back to this screen.
                            payUtils.pay(aliPayOrderBean, mHandler);
                        }
                    }
                    if (mPayType == 4) {
                        WXPayOrderBean wxPayOrderBean = (WXPayOrderBean) msg.obj;
                        if (wxPayOrderBean != null) {
                            PayUtils payUtils = new PayUtils(OrderDetailActivity.this);
                            // A WeChat payment result does not come back through this handler in
                            // the code shown here.
                            payUtils.payIsWX(wxPayOrderBean);
                        }
                    }
                    if (mPayType == 6) {
                        UPpayOrderBean upOrder = (UPpayOrderBean) msg.obj;
                        // The UnionPay trade number sits three levels deep; if any level is null,
                        // a failure toast is shown and the user is sent to the unpaid order list
                        // instead.
                        if (upOrder != null && upOrder.getData() != null && upOrder.getData().getSignOrder() != null) {
                            String tn = upOrder.getData().getSignOrder().getTn();
                            String serverMode = "00";
                            UPPayAssistEx.startPay(OrderDetailActivity.this, null, null, tn, serverMode);
                        } else {
                            // Fallback also posts sticky event 5, the same one posted when
                            // onActivityResult reports a failed or cancelled payment.
                            Toast.makeText(OrderDetailActivity.this, "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
                            openOrderPage(Constant.ORDER_DFK);
                            EventBus.getDefault().postSticky(5);
                        }
                    }
                    break;
                // The result string in msg.obj is wrapped in PayResult and only its result status
                // is compared.
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OrderDetailActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Only a success status leaves this screen; pending and failed results
                        // toast and stay.
                        doIntentFinish(PayResultActivity.class);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(OrderDetailActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败
                            Toast.makeText(OrderDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                case 22:
                    // Parcel state reply from the first express step; the first entry of the list
                    // is shown as the latest state, so the list must not be empty.
                    ExpressStateBean stateBean = (ExpressStateBean) msg.obj;
                    mRlExpressInfo.setVisibility(View.VISIBLE);
                    mTvEpressName.setText(stateBean.getResult().getList().get(0).getStatus());
                    mTvExpressSendTime.setText(stateBean.getResult().getList().get(0).getTime());

                    // The carrier lookup runs only after a parcel state has arrived, because it
                    // matches against facName, which was set from that state.
                    getExpressTask(2);
                    break;
                case 33:
                    // Carrier reply from the second express step; when several carriers match,
                    // each posts one message and the last one stays on screen.
                    ExpressFactoryBean.ResultBean facItem = (ExpressFactoryBean.ResultBean) msg.obj;
                    mRlExpressInfo.setVisibility(View.VISIBLE);
                    mOrderdetailExpress.setText(facItem.getName() + "：");
                    mExpressCode.setText(facItem.getNumber());

                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        // Reloads every time the screen returns to the front, so results from the after-sales,
        // review or logistics screens are shown.
        super.onResume();
        loadData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops queued replies while the screen is not visible; onResume requests a fresh detail,
        // so nothing is lost for the detail itself.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Adds one row per order item to mLlOrderItem. The item's refund state sets the row button
     * first, and the order status then hides the row or overrides its text and click target.
     */
    private void addItems(List<OrderDetailBean.DataBean.OrderBean.OrderItemsBean> orderItems, int ostatus, final String orderCode) {

        for (int i = 0; i < orderItems.size(); i++) {
            final String returnOrderCode = orderItems.get(i).getReturnOrderCode();//退款单号
            final String returnOrderItemId = orderItems.get(i).getReturnOrderItemId();
            final String productId = orderItems.get(i).getProductId();
            // Inflating with the parent but without attaching keeps the layout params of the item
            // view; the row is attached at the end of the loop body.
            View view = LayoutInflater.from(this).inflate(R.layout.order_detail_item, mLlOrderItem, false);
            final Button btnTuiHuo = (Button) view.findViewById(R.id.btn_tuihuo);
            ImageView ivOrderall = (ImageView) view.findViewById(R.id.iv_orderall);
            TextView tvOrderallName = (TextView) view.findViewById(R.id.tv_orderall_name);
            TextView tvOrderallAtt = (TextView) view.findViewById(R.id.tv_orderall_att);
            TextView tvGoodsPrice = (TextView) view.findViewById(R.id.tv_goods_price);
            MyTextView tvMarketPrice = (MyTextView) view.findViewById(R.id.tv_market_price);
            TextView tvGoodsNumber = (TextView) view.findViewById(R.id.tv_goods_number);
            RelativeLayout llTHTK = (RelativeLayout) view.findViewById(R.id.ll_tuihuo_tuikuan);
            final Button btnTuikuan = (Button) view.findViewById(R.id.btn_tuikuan);

            mBitmapUtils.display(ivOrderall, orderItems.get(i).getPhoneThumbnailsUrl());
            tvOrderallName.setText(orderItems.get(i).getProductName());
            tvOrderallAtt.setText(orderItems.get(i).getAttributes());//商品属性
            tvGoodsPrice.setText("￥" + String.format("%.2f",orderItems.get(i).getAdjustedPrice()));
            // Line total for after-sales requests, unit price times count; for example 19.90 x 3
            // gives about 59.70, sent as a Double extra.
            final Double total = orderItems.get(i).getAdjustedPrice() * orderItems.get(i).getCount();
            tvMarketPrice.setMyText(orderItems.get(i).getSellPrice());
            tvGoodsNumber.setText("x" + orderItems.get(i).getCount());
            int itemStatus = orderItems.get(i).getItemStatus();
            final String orderItemId = orderItems.get(i).getOrderItemId();
            // Refund states 1 to 3 open the refund-detail screen. State 0 gets only its label
            // here; its click target is set later by the order-status switch.
            switch (itemStatus) {
                case 0://无
                    btnTuikuan.setText("退货/退款");

                    btnTuiHuo.setVisibility(View.GONE);

                    break;
                case 1://退款申请中
                    btnTuikuan.setText("退款中");
                    btnTuiHuo.setVisibility(View.GONE);
                    btnTuikuan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            // The "" + prefix turns a null value into the text "null" rather than
                            // passing a null extra.
                            intent.putExtra("OrderCode", "" + mOrderCode);
                            intent.putExtra("ReturnOrderCode", returnOrderCode);//退款单号
                            intent.putExtra("ReturnOrderItemId", "" + returnOrderItemId);//退款详情订单编号
                            intent.setClass(OrderDetailActivity.this, OrderThtkActivity.class);
                            startActivity(intent);
                        }
                    });
                    break;
                case 2://退款成功
                    btnTuikuan.setText("退款成功");
                    btnTuiHuo.setVisibility(View.GONE);
                    btnTuikuan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("OrderCode", "" + mOrderCode);
                            intent.putExtra("ReturnOrderCode", returnOrderCode);//退款单号
                            intent.putExtra("ReturnOrderItemId", "" + returnOrderItemId);//退款详情订单编号
                            intent.setClass(OrderDetailActivity.this, OrderThtkActivity.class);
                            startActivity(intent);
                        }
                    });
                    break;
                case 3://退款关闭
                    btnTuikuan.setText("退款关闭");
                    btnTuiHuo.setVisibility(View.GONE);
                    btnTuikuan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("OrderCode", "" + mOrderCode);
                            intent.putExtra("ReturnOrderCode", returnOrderCode);//退款单号
                            intent.putExtra("ReturnOrderItemId", "" + returnOrderItemId);//退款详情订单编号
                            intent.setClass(OrderDetailActivity.this, OrderThtkActivity.class);
                            startActivity(intent);
                        }
                    });
                    break;
            }
            // Runs after the item switch, so for shipped or completed orders it replaces the row
            // button's text and listener for items with no refund.
            switch (ostatus) {
                case 1://待付款，
                    llTHTK.setVisibility(View.GONE);
                    break;
                case 3://已关闭

                    llTHTK.setVisibility(View.GONE);
                    break;
                case 7://待发货
                    // Awaiting shipment shows the refund row only for items already in a refund
                    // state; refunds are started from the whole-order button instead.
                    if (itemStatus == 0) {
                        llTHTK.setVisibility(View.GONE);
                    } else {
                        llTHTK.setVisibility(View.VISIBLE);
                    }
                    break;
                case 8://已发货
                    if (itemStatus == 0) {
                        // A shipped item with no refund gets a per-item after-sales request with
                        // its line total, order code and item id.
                        btnTuikuan.setText("退货/退款");
                        btnTuikuan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("Amount", total);
                                intent.putExtra("SingleOrderCode", orderCode);
                                intent.putExtra("SingleOrderItemId", orderItemId);
                                intent.setClass(OrderDetailActivity.this, AfterServiceActivity.class);
                                startActivityForResult(intent, 101);
                            }
                        });
                    }
                    break;
                case 11://交易成功，待评价
                    // Completed orders, 11 here and 13 below, use the same per-item after-sales
                    // launch under the label for applying for after-sales service.
                    if (itemStatus == 0) {
                        btnTuikuan.setText("申请售后");
                        btnTuiHuo.setVisibility(View.GONE);
                        btnTuikuan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("Amount", total);
                                intent.putExtra("SingleOrderCode", orderCode);
                                intent.putExtra("SingleOrderItemId", orderItemId);
                                intent.setClass(OrderDetailActivity.this, AfterServiceActivity.class);
                                startActivityForResult(intent, 101);
                            }
                        });
                    }
                    break;
                case 13: //交易成功
                    if (itemStatus == 0) {
                        btnTuikuan.setText("申请售后");
                        btnTuiHuo.setVisibility(View.GONE);
                        btnTuikuan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("Amount", total);
                                intent.putExtra("SingleOrderCode", orderCode);
                                intent.putExtra("SingleOrderItemId", orderItemId);
                                intent.setClass(OrderDetailActivity.this, AfterServiceActivity.class);
                                startActivityForResult(intent, 101);
                            }
                        });
                    }
                    break;
            }

            // Tapping anywhere else on the row opens the product page for that item's product id.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //主商品的详情
                    Bundle bundle = new Bundle();
                    bundle.putString("ProductId", productId);
                    doIntent(bundle, DetialActivity.class);
                }
            });

            // Rows are appended in the order of the reply's item list.
            mLlOrderItem.addView(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mTvOrderCode is written right after setContentView, so it must already be bound by then.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail);
        Intent intent = getIntent();
        // The order code is kept only when the extra is non-empty; otherwise mOrderCode stays null
        // and the code label is left as in the layout.
        if (!TextUtils.isEmpty(intent.getStringExtra("OrderCode"))) {
            mOrderCode = intent.getStringExtra("OrderCode");
            mTvOrderCode.setText(mOrderCode);
        }
    }

    @Override
    protected void initView() {
        // Binds every view the handler and click listeners use and creates the shared Gson and
        // session helper; all of them must exist before any reply is handled.
        mBitmapUtils = new BitmapUtils(this);
        iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);
        tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);
        tv_tbb_title.setText("订单详情");
        //收货人信息
        mOrderdetailRecipients = (TextView) findViewById(R.id.orderdetail_recipients);
        mOrderdetailCall = (TextView) findViewById(R.id.orderdetail_call);
        mOrderdetailAddress = (TextView) findViewById(R.id.orderdetail_address);
        //售卖商家
        mImageView3 = (ImageView) findViewById(R.id.imageView3);
        mGroupOrderName = (TextView) findViewById(R.id.group_order_name);
        //订单项
        mLlOrderItem = (LinearLayout) findViewById(R.id.ll_order_item);
        mTvOrderFreight2 = (TextView) findViewById(R.id.tv_order_freight2);
        mTvOrderXiaoji2 = (TextView) findViewById(R.id.tv_order_xiaoji2);
        //配送信息
        mLine11 = findViewById(R.id.line11);

        mTvOrderCode = (TextView) findViewById(R.id.tv_order_code);
        mTvChuangjianTime = (TextView) findViewById(R.id.tv_chuangjian_time);
        mLlOrderShipmentsTime = (LinearLayout) findViewById(R.id.ll_order_shipments_time);
        mTvFahuoTime = (TextView) findViewById(R.id.tv_fahuo_time);
        //底部按钮
        mBtnCallOrderDetail = (TextView) findViewById(R.id.btn_call_orderDetail);
        mBtnCancelOrderDetail = (TextView) findViewById(R.id.btn_cancel_orderDetail);
        mBtnPayOrderDetail = (TextView) findViewById(R.id.btn_pay_orderDetail);
        //物流信息
        mRlExpressInfo = (RelativeLayout) findViewById(R.id.rl_express_info);
        mTvEpressName = (TextView) findViewById(R.id.tv_epress_name);
        mTvExpressSendTime = (TextView) findViewById(R.id.tv_express_send_time);
        mExpressCode = (TextView) findViewById(R.id.orderdetail_express_code);
        mOrderdetailExpress = (TextView) findViewById(R.id.orderdetail_express);
        mExpressName = (LinearLayout) findViewById(R.id.express_name);

        // mSectionUtils supplies the guid and user name sent with every gateway request.
        mSectionUtils = new SectionUtils(this);
        mGson = new Gson();
        tv_order_complex = (TextView) findViewById(R.id.tv_order_complex);
    }

    @Override
    protected void setListener() {
        // Only these three views use the activity's onClick; the bottom buttons are wired per
        // status in the detail reply.
        iv_tbb_back.setOnClickListener(this);
        mRlExpressInfo.setOnClickListener(this);
        tv_order_complex.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // Clearing first keeps rows from a previous load from being duplicated when the reply adds
        // them again.
        mLlOrderItem.removeAllViews();
        showLoadingView();
        CancelOrderBean cancelOrderBean = new CancelOrderBean();
        cancelOrderBean.setOrderCode(mOrderCode);
        RequestParams params = new RequestParams();
        // The detail request reuses the order-code bean that the cancel, delete and receipt
        // requests also send.
        params.addBodyParameter("action", "19106");
        params.addBodyParameter("guid", mSectionUtils.getGuid());
        params.addBodyParameter("userName", mSectionUtils.getUserName());
        params.addBodyParameter("fromClient", "2");
        params.addBodyParameter("data", mGson.toJson(cancelOrderBean));
        // This call passes no bean class, unlike the others; parseData below is the override that
        // turns a reply string into OrderDetailBean.
        postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), params, mHandler, new int[]{0});
    }


    /**
     * Starts the first express step with the tracking number.
     */
    private void setLogistics(String mailNo) {
        getExpressTask(1, mailNo);
    }

    /**
     * Action 1 queries the parcel state for params[0] and action 2 fetches the carrier list,
     * ignoring params; any other action does nothing. Replies are decoded with Gson and forwarded
     * to mHandler as messages 22 and 33.
     */
    private void getExpressTask(int action, String... params) {
        ExpressAsynTask expressAsynTask = new ExpressAsynTask();

        String host = "http://jisukdcx.market.alicloudapi.com";
        String path = "/express/query";
        String pathFactory = "/express/type";
        String appcode = "YOUR_APPCODE";
        // The Authorization header value is the word APPCODE, one space, then the app code.
        Map<String, String> headers = new HashMap<>();
        //header中的格式(中间是英文空格)为Authorization:APPCODE 加上appcode
        headers.put("Authorization", "APPCODE " + appcode);
        Map<String, String> querys;
        // Action 1 must be called with a tracking number, or params[0] throws; type "auto" is sent
        // along with it.
        if (action == 1) {
            querys = new HashMap<String, String>();
            querys.put("number", params[0]);
            querys.put("type", "auto");
            // The callback treats an empty result and the literal text "null" alike as having no
            // logistics.
            expressAsynTask.downloadData(host, path, headers, querys, new ExpressAsynTask.OnDataDownloadListener() {
                @Override
                public void onDataDownload(String result) {
                    Log.i("getExpressMsg", "result:task " + result);
                    // A non-"0" status from the parcel lookup is dropped silently; no toast and no
                    // message.
                    if (!TextUtils.isEmpty(result) && !"null".equals(result)) {
                        ExpressStateBean expressState = mGson.fromJson(result, ExpressStateBean.class);
                        // facName is set before the message is sent, so the carrier step started
                        // from message 22 can read it.
                        if (expressState.getStatus().equals("0")) {
                            facName = expressState.getResult().getType();
                            Message msg = new Message();
                            msg.what = 22;
                            msg.obj = expressState;
                            mHandler.sendMessage(msg);
                        }
                    } else {
                        Toast.makeText(OrderDetailActivity.this, "暂无物流信息", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (action == 2) {
            // The carrier list request carries an empty query map.
            Map<String, String> queryFactory = new HashMap<String, String>();
            expressAsynTask.downloadData(host, pathFactory, headers, queryFactory, new ExpressAsynTask.OnDataDownloadListener() {
                @Override
                public void onDataDownload(String result) {
                    if (!TextUtils.isEmpty(result) && !"null".equals(result)) {
                        ExpressFactoryBean expressFactory = mGson.fromJson(result, ExpressFactoryBean.class);
                        if (expressFactory.getStatus().equals("0")) {
                            // With no carrier type from the first step, the list is fetched but
                            // nothing is posted.
                            if (!TextUtils.isEmpty(facName)) {
                                List<ExpressFactoryBean.ResultBean> result1 = expressFactory.getResult();
                                for (ExpressFactoryBean.ResultBean item : result1) {
                                    // Carrier types are compared ignoring case, so "SF" matches
                                    // "sf".
                                    if (item.getType().equalsIgnoreCase(facName)) {
                                        Message facmsg = new Message();
                                        facmsg.what = 33;
                                        facmsg.obj = item;
                                        mHandler.sendMessage(facmsg);
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(OrderDetailActivity.this, "暂无物流公司信息", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(OrderDetailActivity.this, "暂无物流公司信息", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }


    }


    @Override
    protected void reLoadData() {

    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected Object parseData(String result) {
        // Decodes a reply string into OrderDetailBean with the shared Gson instance.
        OrderDetailBean detailBean = mGson.fromJson(result, OrderDetailBean.class);
        return detailBean;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for the views registered in setListener.
        switch (v.getId()) {
            case R.id.iv_tbb_back:
                finish();
                break;
            case R.id.rl_express_info:
                // Tapping the express panel acts like the cancel-row button, which in shipped and
                // completed orders is the logistics button; other statuses hide this panel.
                mBtnCancelOrderDetail.performClick();
                break;
            case R.id.tv_order_complex:
                ClipboardManager copy = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the current order code to the clipboard; if it is null, nothing is
                // copied.
                copy.setText(mOrderCode);
                testToast("复制成功");
                break;
        }
    }

    //取消订单、删除订单、确认收货的请求
    private void dialogHttp(final String code, final int requestType, String action) {
        // Sends cancel, delete or receipt for one order code with the given gateway action;
        // requestType selects which mHandler case reads the CollectBean reply (1 cancel, 3 delete,
        // 8 receipt).
        CancelOrderBean cancelOrderBean = new CancelOrderBean();
        cancelOrderBean.setOrderCode(code);
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", action);
        params.addBodyParameter("userName", mSectionUtils.getUserName());
        params.addBodyParameter("fromClient", "2");
        params.addBodyParameter("guid", mSectionUtils.getGuid());
        params.addBodyParameter("data", mGson.toJson(cancelOrderBean));
        // This call goes through HttpHelper directly, while the other requests use the inherited
        // postMethod.
        HttpHelper.postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), params, mHandler, CollectBean.class, new int[]{requestType});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles both payment returns that carry a pay_result extra and returns from the
        // after-sales and review screens (request code 101). Nothing runs when data is null,
        // including for request code 101.
        super.onActivityResult(requestCode, resultCode, data);
        /**
         *  支付回调结束时，data中包含了支付结果信息
         */
        if (data != null) {
            // Success goes to the payment result screen; fail and cancel both go to the unpaid
            // order list and post sticky event 5. Any other value skips all three.
            String result = data.getStringExtra("pay_result");
            if ("success".equalsIgnoreCase(result)) {
                doIntentFinish(PayResultActivity.class);
            } else if ("fail".equalsIgnoreCase(result)) {
                openOrderPage(Constant.ORDER_DFK);
                EventBus.getDefault().postSticky(5);
            } else if ("cancel".equalsIgnoreCase(result)) {
                openOrderPage(Constant.ORDER_DFK);
                EventBus.getDefault().postSticky(5);
            }
            // After-sales and review both use code 101; RESULT_OK reloads the detail so item and
            // order states update.
            if (requestCode == 101) {//售后状态回传返回时
                if (resultCode == RESULT_OK) {
                    loadData();
                }

                // A result code of 88 closes this screen instead of reloading it.
                if (resultCode == 88) {
                    finish();
                }
            }
        }
    }
}
