/*
 * Binds each unpaid order in listInfo to a list row showing the supplier, status, freight,
 * subtotal and one sub-row per order item, and wires the row's cancel and pay buttons. Both
 * buttons post to the same orders gateway through HttpHelper, passing mHandler and a one-element
 * tag array whose values 1 to 4 match the cases mHandler switches on. A successful cancel reply
 * triggers a sticky EventBus post and a reload in the owning fragment. Pay replies go to the
 * Alipay, WeChat or UnionPay flow chosen by the order's pay type, and a result string arriving
 * under SDK_PAY_FLAG is read as the Alipay outcome.
 */
package com.solvevex.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.PayResult;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.unionpay.UPPayAssistEx;
import com.solvevex.activity.OrderDetailActivity;
import com.solvevex.activity.PayResultActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.AplayPayOrderBean;
import com.solvevex.bean.CancelOrderBean;
import com.solvevex.bean.CollectBean;
import com.solvevex.bean.OrderDataAllBean;
import com.solvevex.bean.OrderDetailPayBean;
import com.solvevex.bean.UPpayOrderBean;
import com.solvevex.bean.WXPayOrderBean;
import com.solvevex.dialog.ChoiceDialog;
import com.solvevex.fragment.order.OrderFragment_dfk;
import com.solvevex.utils.HttpHelper;
import com.solvevex.utils.PayUtils;
import com.solvevex.utils.SectionUtils;
import com.solvevex.utils.ToastUtil;
import com.solvevex.widget.MyTextView;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderDfkAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing list shared with the caller; the adapter only reads it by position, so whoever edits
     * it must call notifyDataSetChanged for the rows to follow.
     */
    private List<OrderDataAllBean.OrderAllData.OrdersData> listInfo;
    private BitmapUtils bitmapUtils;
    private SectionUtils mSectionUtils;
    private Gson gson;
    /**
     * Owning fragment; its loadData is called after a successful cancel so the list is fetched
     * again.
     */
    private OrderFragment_dfk mFragment;


    /**
     * The three arguments are stored as given, and BitmapUtils, SectionUtils and Gson are built
     * once here and shared by every row and by mHandler.
     */
    public OrderDfkAdapter(Context context, List<OrderDataAllBean.OrderAllData.OrdersData> listInfo, OrderFragment_dfk fragment) {
        this.context = context;
        this.listInfo = listInfo;
        this.mFragment = fragment;
        bitmapUtils = new BitmapUtils(context);
        mSectionUtils = new SectionUtils(context);
        gson = new Gson();
    }

    @Override
    public int getCount() {
        return listInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return listInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an order's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // 每次都重新创建视图，避免复用时商品列表被重复添加
        if (true) {
            // Every call inflates a fresh row, so its llOrderallItem container starts empty before
            // the item sub-rows are appended below.
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_orderdfk_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //设置取消订单按钮事件
        viewHolder.tvAllorderZhuangti.setText(listInfo.get(position).getStatusName());
        // These values are copied into finals so the listeners below, which run later, act on this
        // row's order rather than on whatever position getView was last called for.
        final String orderCode = listInfo.get(position).getOrderCode();
        final double mAmount = listInfo.get(position).getAmount();
        final String mPayType = listInfo.get(position).getPayType();

        viewHolder.btnCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ChoiceDialog choiceDialog = new ChoiceDialog(context);
                choiceDialog.setTitle("");
                choiceDialog.setMessage("确认取消订单?");
                choiceDialog.setCancleButton("取消");
                choiceDialog.setActionButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tag 1 routes the reply to the cancel case of mHandler; the dialog is
                        // dismissed as soon as the request call returns, without waiting for the
                        // reply.
                        dialogHttp(orderCode, 1, "19102");
                        choiceDialog.dismiss();
                    }
                });
                choiceDialog.show();
            }
        });

        //设置付款按钮事件
        viewHolder.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The body carries the session guid and user name from SectionUtils, fromClient
                // "2", and a JSON data field holding this row's order code and amount.
                RequestParams params = new RequestParams();
                params.addBodyParameter("action", "19104");
                params.addBodyParameter("guid", mSectionUtils.getGuid());
                params.addBodyParameter("userName", mSectionUtils.getUserName());
                params.addBodyParameter("fromClient", "2");
                OrderDetailPayBean orderDetailPayBean = new OrderDetailPayBean();
                orderDetailPayBean.setOrderCode(orderCode);
                orderDetailPayBean.setAmount(mAmount);
                params.addBodyParameter("data", gson.toJson(orderDetailPayBean));
                // The pay type selects both the reply class and the tag: "2" parses into
                // AplayPayOrderBean under tag 2, "4" into WXPayOrderBean under tag 3, and "6" into
                // UPpayOrderBean under tag 4; any other value sends no request, so the button does
                // nothing.
                if (mPayType.equals("2")) {
                    HttpHelper.postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), params, mHandler, AplayPayOrderBean.class, new int[]{2});
                }
                if (mPayType.equals("4")) {
                    HttpHelper.postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), params, mHandler, WXPayOrderBean.class, new int[]{3});

                }
                if (mPayType.equals("6")) {
                    HttpHelper.postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), params, mHandler, UPpayOrderBean.class, new int[]{4});
                }
            }
        });

        viewHolder.groupOrderallName.setText(listInfo.get(position).getSupplierName());
        // Both amounts are formatted with two decimals, so a freight of 5.0 shows as ￥5.00.
        viewHolder.tvOrderallYunfei.setText("￥" + String.format("%.2f", listInfo.get(position).getFreightAmount()));
        viewHolder.tvOrderallXiaoji.setText("￥" + String.format("%.2f", listInfo.get(position).getAmount()));

        // One sub-row is inflated and appended per order item; an empty item list leaves the
        // container empty.
        if (listInfo.get(position).getOrderItems().size() != 0) {
            for (int i = 0; i < listInfo.get(position).getOrderItems().size(); i++) {
                View v = LayoutInflater.from(context).inflate(R.layout.fragment_orderallitem_item, null);
                TextView tv_orderall_name = (TextView) v.findViewById(R.id.tv_orderall_name);
                tv_orderall_name.setText(listInfo.get(position).getOrderItems().get(i).getProductName());
                TextView tv_orderall_att = (TextView) v.findViewById(R.id.tv_orderall_att);
                tv_orderall_att.setText(listInfo.get(position).getOrderItems().get(i).getAttributes());
                TextView tv_goods_number = (TextView) v.findViewById(R.id.tv_goods_number);
                tv_goods_number.setText("x" + listInfo.get(position).getOrderItems().get(i).getCount());
                TextView tv_goods_price = (TextView) v.findViewById(R.id.tv_goods_price);
                BigDecimal bd_price = new BigDecimal(listInfo.get(position).getOrderItems().get(i).getAdjustedPrice());
                ImageView ivOrderAll = (ImageView) v.findViewById(R.id.iv_orderall);
                bitmapUtils.display(ivOrderAll, listInfo.get(position).getOrderItems().get(i).getPhoneThumbnailsUrl());
                // The adjusted price is rounded half-up to two places before display, so 19.9
                // shows as ￥19.90.
                bd_price = bd_price.setScale(2, BigDecimal.ROUND_HALF_UP);
                tv_goods_price.setText("￥" + bd_price);
                MyTextView tv_market_price = (MyTextView) v.findViewById(R.id.tv_market_price);
                // The sell price arrives as text and must parse as a number; otherwise parseDouble
                // throws a NumberFormatException while the row is being built.
                tv_market_price.setMyText(Double.parseDouble(listInfo.get(position).getOrderItems().get(i).getSellPrice()));
                // Tapping any item sub-row opens the detail screen for the whole order, identified
                // by the order code under the extra "OrderCode".
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("OrderCode", orderCode);
                        intent.setClass(context, OrderDetailActivity.class);
                        context.startActivity(intent);
                    }
                });
                viewHolder.llOrderallItem.addView(v);
            }
        }


        return convertView;
    }

    /**
     * Holds the seven views looked up once from the row layout; each new row gets its own holder,
     * stored in the view's tag.
     */
    static class ViewHolder {
        private TextView groupOrderallName;
        private TextView tvAllorderZhuangti;
        private LinearLayout llOrderallItem;
        private TextView tvOrderallYunfei;
        private TextView tvOrderallXiaoji;
        private TextView btnCancelOrder;
        private TextView btnPay;

        public ViewHolder(View view) {
            groupOrderallName = (TextView) view.findViewById(R.id.group_orderall_name);
            tvAllorderZhuangti = (TextView) view.findViewById(R.id.tv_allorder_zhuangti);
            llOrderallItem = (LinearLayout) view.findViewById(R.id.ll_orderall_item);
            tvOrderallYunfei = (TextView) view.findViewById(R.id.tv_orderall_yunfei);
            tvOrderallXiaoji = (TextView) view.findViewById(R.id.tv_orderall_xiaoji);
            btnCancelOrder = (TextView) view.findViewById(R.id.btn_cancel_order);
            btnPay = (TextView) view.findViewById(R.id.btn_pay);
        }
    }

    /**
     * Sends a cancel-style request: code goes into the JSON data as the order code, action is
     * sent as the action, and msgWhat is the tag whose reply mHandler handles (1 for cancel).
     */
    private void dialogHttp(String code, int msgWhat, String action) {
        // The request carries the same guid, userName and fromClient fields as the pay request,
        // but its data JSON holds only the order code.
        CancelOrderBean cancelOrderBean = new CancelOrderBean();
        cancelOrderBean.setOrderCode(code);
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", action);
        params.addBodyParameter("userName", mSectionUtils.getUserName());
        params.addBodyParameter("fromClient", "2");
        params.addBodyParameter("guid", mSectionUtils.getGuid());
        params.addBodyParameter("data", gson.toJson(cancelOrderBean));
        // No reply class is passed here, unlike the pay calls, and the cancel case in mHandler
        // parses the string form of msg.obj with Gson itself.
        HttpHelper.postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), params, mHandler, new int[]{msgWhat});
    }


    /**
     * 支付宝支付标志
     */
    private static final int SDK_PAY_FLAG = 88;
    /**
     * 处理网络请求结果及支付结果
     */
    Handler mHandler = new Handler() {
        // The handler is made with the no-argument constructor, so it runs on the looper of the
        // thread that built the adapter; every case below shows toasts, dialogs or activities from
        // there.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is cast to String and wrapped in PayResult, and only its status code
                    // decides which of the three outcomes follows.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”表示支付返回成功，其它值表示失败
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        // Only a confirmed success opens the result screen; the pending and
                        // failure branches just show a toast and leave the list unchanged.
                        context.startActivity(new Intent(context, PayResultActivity.class));
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败
                            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                case 1:
                    // A status of 1 means cancelled and 2 means the order code is unknown; any
                    // other status shows nothing, and only a null parse result shows the failure
                    // toast.
                    CollectBean collectBean = gson.fromJson(msg.obj.toString(), CollectBean.class);
                    if (collectBean != null) {
                        if (collectBean.getStatus() == 1) {
                            ToastUtil.showToast("取消订单成功");
                            // The sticky integer event 2 is also delivered to subscribers that
                            // register later, and loadData then refreshes this fragment's list.
                            EventBus.getDefault().postSticky(2);
                            mFragment.loadData();
                        }
                        if (collectBean.getStatus() == 2) {
                            ToastUtil.showToast("该订单号不存在");
                        }
                    } else {
                        ToastUtil.showToast("取消订单失败");
                    }
                    break;
                case 2:
                    // msg.obj is cast to the reply class passed with tag 2; a null result skips
                    // payment without any message, and PayUtils.pay is given mHandler as well.
                    AplayPayOrderBean aplayPayOrderBean = (AplayPayOrderBean) msg.obj;
                    if (aplayPayOrderBean != null) {
                        PayUtils payUtils = new PayUtils(context);
                        payUtils.pay(aplayPayOrderBean, mHandler);
                    }
                    break;
                case 3:
                    WXPayOrderBean wxPayOrderBean = (WXPayOrderBean) msg.obj;
                    // payIsWX is not given mHandler, so no WeChat outcome comes back through this
                    // handler.
                    PayUtils payUtils = new PayUtils(context);
                    payUtils.payIsWX(wxPayOrderBean);
                    break;
                case 4:
                    UPpayOrderBean uPpayOrderBean = (UPpayOrderBean) msg.obj;
                    // When a sign order is present, its transaction number tn is passed to
                    // UPPayAssistEx.startPay with server mode "00"; when it is absent, an error
                    // dialog asks the user to retry.
                    if (uPpayOrderBean.getData().getSignOrder() != null) {
                        String tn = uPpayOrderBean.getData().getSignOrder().getTn();
                        String serverMode = "00";
                        UPPayAssistEx.startPay(context, null, null, tn, serverMode);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("错误提示");
                        builder.setMessage("网络连接失败,请重试!");
                        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();

                    }
                    break;
            }
        }
    };
}
