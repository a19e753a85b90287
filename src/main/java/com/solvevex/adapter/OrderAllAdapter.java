/*
 * Renders each order in the all-orders list as one row with supplier name, status text, one
 * sub-row per order item, freight and subtotal, and sets up the row's three buttons from the
 * order's status string. A button click either opens another screen through an Intent, or goes
 * through showDialog, which on confirmation calls dialogHttp to post an order action to the signed
 * orders gateway. The pay button posts straight from getView and names a bean class for HttpHelper
 * to parse the reply into. Every reply comes back to mHandler, keyed by message code. Payment
 * codes hand a signed order to PayUtils or UPPayAssistEx, while order-change codes parse a
 * CollectBean, show a toast, reload the owning fragment and post sticky EventBus events.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.PayResult;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.unionpay.UPPayAssistEx;
import com.solvevex.activity.AfterServiceActivity;
import com.solvevex.activity.LogisticsDetailActivity;
import com.solvevex.activity.OrderCommActivity;
import com.solvevex.activity.OrderDetailActivity;
import com.solvevex.activity.OrderThtkActivity;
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
import com.solvevex.fragment.order.OrderFragment_all;
import com.solvevex.utils.HttpHelper;
import com.solvevex.utils.PayUtils;
import com.solvevex.utils.SectionUtils;
import com.solvevex.utils.ToastUtil;
import com.solvevex.widget.MyTextView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * List adapter over the caller's list of orders. The reference is kept exactly as passed, so a
 * caller that changes the list must call notifyDataSetChanged before the rows reflect it.
 */
public class OrderAllAdapter extends BaseAdapter {

    private Context context;
    private List<OrderDataAllBean.OrderAllData.OrdersData> listInfo;
    private BitmapUtils bitmapUtils;
    /**
     * Owning fragment, whose loadData is called from mHandler after a cancel, delete or receipt
     * confirmation succeeds.
     */
    private OrderFragment_all mFragment;
    /**
     * Session values are read once in the constructor and sent with every gateway request, so a
     * later change in SectionUtils is not seen by an existing adapter.
     */
    private String guid;
    private String userName;
    /**
     * Serializes request payloads and parses the JSON replies of the order-change actions in
     * mHandler.
     */
    private Gson gson;

    /**
     * Must run on a thread with a Looper, because the mHandler field initializer runs before this
     * body and binds a Handler to the current thread's Looper.
     */
    public OrderAllAdapter(Context context, List<OrderDataAllBean.OrderAllData.OrdersData> listInfo, OrderFragment_all ofa) {
        this.context = context;
        this.mFragment = ofa;
        this.listInfo = listInfo;
        bitmapUtils = new BitmapUtils(context);
        SectionUtils su = new SectionUtils(context);
        guid = su.getGuid();
        userName = su.getUserName();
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
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    /**
     * Builds a complete row on each call in this order: refund flags from the items,
     * status-specific buttons, header and footer text, then one inflated sub-row per order item
     * appended to llOrderallItem.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // 每次都重新加载布局，下面会向条目中追加子项视图
        if (true) {
            // Because a fresh layout is inflated, llOrderallItem starts empty. A recycled row
            // would still hold the previous order's sub-rows, and the addView calls below would
            // stack new ones on top of them.
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_orderall_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // These flags record whether any item has item status 1, 2 or 3, and -1 means none. For
        // item statuses [0, 1, 0], only center becomes 1. The flags hide buttons in statuses 7, 11
        // and 13.
        int center = -1, successful = -1, over = -1;
        //item订单对应items中子项的statues
        for (int i = 0; i < listInfo.get(position).getOrderItems().size(); i++) {
            if (listInfo.get(position).getOrderItems().get(i).getItemStatus() == 1) {
                center = 1;
            }
            if (listInfo.get(position).getOrderItems().get(i).getItemStatus() == 3) {
                over = 3;
            }
            if (listInfo.get(position).getOrderItems().get(i).getItemStatus() == 2) {
                successful = 2;
            }
        }

        //订单对应的状态
        holder.tvAllorderZhuangti.setText(listInfo.get(position).getStatusName());
        // The status string drives the switch below. A null status would throw
        // NullPointerException, because a switch on a String calls hashCode.
        final String _order_zhangtai = listInfo.get(position).getStatus();
        final String orderCode = listInfo.get(position).getOrderCode();
        final double mAmount = listInfo.get(position).getAmount();
        final String mPayType = listInfo.get(position).getPayType();
        // This is read for every order before the switch, so every order needs a non-null
        // logistics object, unpaid ones included.
        final String shipOrderNumber = listInfo.get(position).getShipLogistics().getShipOrderNumber();
        // Each case relabels and rewires btnCallUser, btnCancelOrder and btnPay. A status with no
        // case leaves all three buttons as inflated, with no click handlers.
        switch (_order_zhangtai) {
            case "1":   //待付款
                holder.btnCallUser.setVisibility(View.GONE);
                holder.btnCancelOrder.setText("取消订单");
                holder.btnPay.setText("付款");
                //立即付款
                holder.btnPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The payment request uses action 19104 and carries the order code and
                        // amount as JSON in data. fromClient is 2 on every request this adapter
                        // sends.
                        RequestParams r = new RequestParams();
                        r.addBodyParameter("action", "19104");
                        r.addBodyParameter("guid", guid);
                        r.addBodyParameter("userName", userName);
                        r.addBodyParameter("fromClient", "2");

                        OrderDetailPayBean ob = new OrderDetailPayBean();
                        ob.setOrderCode(orderCode);
                        ob.setAmount(mAmount);
                        r.addBodyParameter("data", gson.toJson(ob));

                        //支付宝
                        if (mPayType.equals("2")) {
                            // The pay type picks both the class HttpHelper parses into and the
                            // mHandler code: pay type 2 goes to case 4, 4 to case 5 and 6 to case
                            // 6. Any other pay type sends no request, so the button does nothing.
                            HttpHelper.postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), r, mHandler, AplayPayOrderBean.class, new int[]{4});
                        }
                        //微信
                        if (mPayType.equals("4")) {
                            HttpHelper.postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), r, mHandler, WXPayOrderBean.class, new int[]{5});
                        }
                        //银联
                        if (mPayType.equals("6")) {
                            HttpHelper.postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), r, mHandler, UPpayOrderBean.class, new int[]{6});
                        }
                    }
                });
                //取消订单
                holder.btnCancelOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Cancelling goes through a confirmation dialog, which sends action 19102.
                        // The reply arrives under mHandler case 1.
                        showDialog(_order_zhangtai, orderCode);
                    }
                });
                break;
            case "7":   //退款
                holder.btnCallUser.setVisibility(View.GONE);
                // Refund rows keep only btnPay, relabelled as the refund button, and also hide the
                // divider between buttons.
                holder.btnCancelOrder.setVisibility(View.GONE);
                holder.tv_jiange.setVisibility(View.GONE);
                holder.btnPay.setText("退款");
                holder.btnPay.setVisibility(View.VISIBLE);
                holder.btnPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("Amount", listInfo.get(position).getAmount());
                        // The whole order is passed as a Serializable extra, so OrdersData must
                        // implement Serializable or this cast throws ClassCastException on click.
                        intent.putExtra("OrdersData", (Serializable) listInfo.get(position));
                        intent.setClass(context, AfterServiceActivity.class);
                        context.startActivity(intent);
                    }
                });
                // Once any item is refunding, refunded or closed, the whole bottom bar is hidden,
                // so the refund button cannot be reached.
                if (center == 1 || over == 3 || successful == 2) {

                    holder.rlBottom.setVisibility(View.GONE);
                }
                break;
            case "8":   //待收货
                // btnCallUser is hidden here, so its logistics handler set below is never
                // clickable. btnCancelOrder carries the same logistics action instead.
                holder.btnCallUser.setVisibility(View.GONE);
                holder.btnCancelOrder.setText("查看物流");
                holder.btnPay.setText("确认收货");
                //确认收货
                holder.btnPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming receipt uses dialog status 8, which sends action 19103. The
                        // reply arrives under mHandler case 8.
                        showDialog(_order_zhangtai, orderCode);
                    }
                });
                //查看物流
                holder.btnCallUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        intent.putExtra("mailNo", shipOrderNumber);
                        intent.putExtra("mOrderCode", orderCode);
                        intent.setClass(context, LogisticsDetailActivity.class);
                        context.startActivity(intent);
                    }
                });

                holder.btnCancelOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("mailNo", shipOrderNumber);
                        intent.putExtra("mOrderCode", orderCode);
                        intent.setClass(context, LogisticsDetailActivity.class);
                        context.startActivity(intent);
                    }
                });

                break;
            case "11":  //待评价
                // Rows awaiting review show all three buttons: logistics, review and delete.
                holder.btnCallUser.setText("查看物流");
                holder.btnCancelOrder.setText("评价");
                holder.btnPay.setText("删除订单");
                //点击评价
                holder.btnCancelOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        intent.putExtra("OrderCode", orderCode);
                        intent.setClass(context, OrderCommActivity.class);
                        context.startActivity(intent);
                    }
                });
                //删除订单
                holder.btnPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting from status 11 sends action 19105, and the reply comes back
                        // under mHandler case 11.
                        showDialog(_order_zhangtai, orderCode);
                    }
                });
                //查看物流
                holder.btnCallUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        intent.putExtra("mailNo", shipOrderNumber);
                        intent.putExtra("mOrderCode", orderCode);
                        intent.setClass(context, LogisticsDetailActivity.class);
                        context.startActivity(intent);
                    }
                });
                // Delete is hidden while any item has a refund in progress (item status 1). Items
                // that are refunded or closed do not block it.
                if (center == 1) {

                    holder.btnPay.setVisibility(View.GONE);
                }

                break;
            case "13":  //已完成
                // Completed rows offer logistics on btnCancelOrder and delete on btnPay. The
                // delete reply arrives under mHandler case 13.
                holder.btnCallUser.setVisibility(View.GONE);
                holder.btnCancelOrder.setText("查看物流");
                holder.btnPay.setText("删除订单");
                //删除订单
                holder.btnPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        showDialog(_order_zhangtai, orderCode);
                    }
                });
                //查看物流
                holder.btnCancelOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        intent.putExtra("mailNo", shipOrderNumber);
                        intent.putExtra("mOrderCode", orderCode);
                        intent.setClass(context, LogisticsDetailActivity.class);
                        context.startActivity(intent);
                    }
                });
                // This follows the same rule as status 11: an item with a refund in progress hides
                // delete.
                if (center == 1) {

                    holder.btnPay.setVisibility(View.GONE);
                }
                break;
            case "3":   //已关闭
                // Closed orders offer only deletion, and its reply arrives under mHandler case 3.
                holder.btnCallUser.setVisibility(View.GONE);
                holder.btnCancelOrder.setVisibility(View.GONE);
                holder.btnPay.setText("删除订单");
                //删除订单
                holder.btnPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        showDialog(_order_zhangtai, orderCode);
                    }
                });
                break;
        }
        //供应商名称
        holder.groupOrderallName.setText(listInfo.get(position).getSupplierName());
        // Freight is formatted with Locale.US so that the comparison with "0.00" holds on any
        // device. Any value that rounds to zero, such as 0.004, shows the free-freight text, while
        // 12.5 shows ￥12.50. The subtotal below is formatted with the default locale, so its
        // decimal separator follows the device.
        String yunfei = String.format(Locale.US, "%.2f", listInfo.get(position).getFreightAmount());
        if (yunfei.equals("0.00")) {
            holder.tvOrderallYunfei.setText("免运费");
        } else {
            holder.tvOrderallYunfei.setText("￥" + yunfei);
        }
        //小计
        holder.tvOrderallXiaoji.setText("￥"+String.format("%.2f", listInfo.get(position).getAmount()));

        // An order with no items gets no sub-rows, and the row shows only its header and footer.
        if (listInfo.get(position).getOrderItems().size() != 0) {
            for (int i = 0; i < listInfo.get(position).getOrderItems().size(); i++) {
                // Each item gets its own inflated sub-row. Its views are looked up directly rather
                // than through ViewHolder.
                View v = LayoutInflater.from(context).inflate(R.layout.fragment_orderallitem_item, null);

                TextView tv_orderall_name = (TextView) v.findViewById(R.id.tv_orderall_name);
                OrderDataAllBean.OrderAllData.OrdersData.OrderItemsData ofai = listInfo.get(position).getOrderItems().get(i);
                tv_orderall_name.setText(ofai.getProductName());

                TextView tv_orderall_att = (TextView) v.findViewById(R.id.tv_orderall_att);
                tv_orderall_att.setText(ofai.getAttributes());

                TextView tv_goods_number = (TextView) v.findViewById(R.id.tv_goods_number);
                tv_goods_number.setText("x" + ofai.getCount());

                TextView tv_goods_price = (TextView) v.findViewById(R.id.tv_goods_price);

                // The adjusted price is rounded half-up to two places: for example, 3.125 shows as
                // ￥3.13 and 3.124 as ￥3.12.
                BigDecimal bd_price = new BigDecimal(ofai.getAdjustedPrice()).setScale(2, BigDecimal.ROUND_HALF_UP);
                tv_goods_price.setText("￥" + bd_price);

                ImageView ivOrderAll = (ImageView) v.findViewById(R.id.iv_orderall);



                bitmapUtils.display(ivOrderAll, ofai.getPhoneThumbnailsUrl());
                MyTextView tv_market_price = (MyTextView) v.findViewById(R.id.tv_market_price);
                // The sell price arrives as a string and is parsed here. A non-numeric value
                // throws NumberFormatException out of getView, and a null one throws
                // NullPointerException.
                tv_market_price.setMyText(Double.parseDouble(ofai.getSellPrice()));

                RelativeLayout rlItemStatus = (RelativeLayout) v.findViewById(R.id.id_itemStatus);
                TextView tvItemStatus = (TextView) v.findViewById(R.id.tv_itemStatus);
                // Statuses 0 to 3 are handled below. A value outside that range leaves the label's
                // visibility and text as inflated.
                int status = ofai.getItemStatus();
                // 0: 默认状态, 1: 退款中, 2: 退款成功, 3: 退款关闭
                if(status == 0){
                    rlItemStatus.setVisibility(View.GONE);
                }
                if (status == 1) {
                    rlItemStatus.setVisibility(View.VISIBLE);
                    tvItemStatus.setText("退款中");
                }
                if(status == 2){
                    rlItemStatus.setVisibility(View.VISIBLE);
                    tvItemStatus.setText("退款成功");
                }
                if(status == 3){
                    rlItemStatus.setVisibility(View.VISIBLE);
                    tvItemStatus.setText("退款关闭");
                }
                final String returnOrderCode = ofai.getReturnOrderCode();
                final String returnOrderItemId = ofai.getReturnOrderItemId();
                // Only items in a refund state get a clickable label. It opens the return detail
                // screen with the order code, return order code and return item id as strings.
                if (status != 0) {
                    tvItemStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent passValue = new Intent();
                            passValue.putExtra("OrderCode", orderCode + "");
                            passValue.putExtra("ReturnOrderCode", returnOrderCode);
                            passValue.putExtra("ReturnOrderItemId", returnOrderItemId + "");
                            passValue.setClass(context, OrderThtkActivity.class);
                            context.startActivity(passValue);
                        }
                    });
                }

                //点击条目进入订单详情
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent passValue = new Intent();
                        passValue.putExtra("OrderCode", orderCode);
                        passValue.setClass(context, OrderDetailActivity.class);
                        context.startActivity(passValue);
                    }
                });
                // Sub-rows stack in item order. Tapping any of them opens the detail screen for
                // this order's code.
                holder.llOrderallItem.addView(v);
            }
        }

        return convertView;
    }

    /**
     * Caches the order row's views, looked up once per inflation.
     */
    static class ViewHolder {
        private TextView groupOrderallName;
        private TextView tvAllorderZhuangti;
        private LinearLayout llOrderallItem;
        private TextView tvOrderallYunfei;
        private TextView tvOrderallXiaoji;
        private TextView btnCancelOrder;
        private TextView btnPay;
        private TextView btnCallUser;
        private RelativeLayout rlBottom;
        private TextView tv_jiange;

        private ViewHolder(View v) {
            groupOrderallName = (TextView) v.findViewById(R.id.group_orderall_name);
            tvAllorderZhuangti = (TextView) v.findViewById(R.id.tv_allorder_zhuangti);
            llOrderallItem = (LinearLayout) v.findViewById(R.id.ll_orderall_item);
            tvOrderallYunfei = (TextView) v.findViewById(R.id.tv_orderall_yunfei);
            tvOrderallXiaoji = (TextView) v.findViewById(R.id.tv_orderall_xiaoji);
            btnCancelOrder = (TextView) v.findViewById(R.id.btn_cancel_order);
            btnPay = (TextView) v.findViewById(R.id.btn_pay);
            btnCallUser = (TextView) v.findViewById(R.id.btn_call_user);
            rlBottom = (RelativeLayout) v.findViewById(R.id.rl_bottom);
            tv_jiange = (TextView)v.findViewById(R.id.tv_jiange);
        }
    }

    /**
     * Created with the adapter and bound to that thread's Looper. It is shared by every request
     * and by PayUtils, and msg.what tells which request a reply belongs to.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //支付宝支付
                case 88:
                    // The Alipay result arrives as a raw result string. 9000 opens the pay result
                    // screen, 8000 only reports that confirmation is pending, and every other
                    // value counts as failure.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.setClass(context, PayResultActivity.class);
                        context.startActivity(intent);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 判断resultStatus 为“8000”则代表支付结果确认中
                        Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 9:  //HANDLER网络错误信息
                    ToastUtil.showToast("网络错误，请稍后重试！");
                    break;
                //取消订单
                case 1:
                    // Cancel reply. Status 1 reloads the fragment and posts a sticky event, so
                    // subscribers that register later still receive it. Status 2 means the order
                    // code is unknown, and any other status shows nothing. A null parse, which is
                    // what Gson returns for an empty body, counts as failure.
                    CollectBean bean = gson.fromJson(msg.obj.toString(), CollectBean.class);
                    if (bean != null) {
                        if (bean.getStatus() == 1) {
                            ToastUtil.showToast("取消订单成功");
                            mFragment.loadData();
                            EventBus.getDefault().postSticky(16);
                        }
                        if (bean.getStatus() == 2)
                            ToastUtil.showToast("该订单号不存在");
                    } else {
                        ToastUtil.showToast("取消订单失败");
                    }
                    break;
                //删除订单
                case 3:
                    // Reply for deleting a closed order (dialog status 3). It has the same
                    // outcomes as cases 11 and 13.
                    CollectBean bean4 = gson.fromJson(msg.obj.toString(), CollectBean.class);
                    if (bean4 != null) {
                        if (bean4.getStatus() == 1) {
                            ToastUtil.showToast("删除订单成功");
                            mFragment.loadData();
                            EventBus.getDefault().postSticky(17);
                        }
                        if (bean4.getStatus() == 2)
                            ToastUtil.showToast("该订单号不存在");
                    } else {
                        ToastUtil.showToast("删除订单失败");
                    }
                    break;
                //支付宝签名
                case 4:
                    // HttpHelper has already parsed this reply into the class chosen in getView,
                    // so msg.obj is cast rather than parsed. PayUtils also receives mHandler.
                    AplayPayOrderBean alipayBean = (AplayPayOrderBean) msg.obj;
                    if (alipayBean != null) {
                        PayUtils payUtils = new PayUtils(context);
                        payUtils.pay(alipayBean, mHandler);
                    }

                    break;
                // For WeChat payment, the parsed bean goes to PayUtils.payIsWX, which is created
                // the same way as in case 4.
                case 5:
                    WXPayOrderBean wxb = (WXPayOrderBean) msg.obj;
                    if (wxb != null) {
                        PayUtils payUtils = new PayUtils(context);
                        payUtils.payIsWX(wxb);
                    }

                    break;
                case 6:
                    UPpayOrderBean upb = (UPpayOrderBean) msg.obj;
                    // A reply without a signed order shows an error dialog. Otherwise its tn is
                    // passed to UnionPay's startPay.
                    if (upb.getData().getSignOrder() != null) {
                        String mTn = upb.getData().getSignOrder().getTn();
                        // 00 代表线上环境
                        String serverMode = "00";
                        UPPayAssistEx.startPay(context, null, null, mTn, serverMode);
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
                //确认收货
                case 8:
                    // Receipt reply. On success it reloads the fragment and posts two sticky
                    // events. Status 2 and a null parse are handled as in the cancel case.
                    CollectBean bean2 = gson.fromJson(msg.obj.toString(), CollectBean.class);
                    if (bean2 != null) {
                        if (bean2.getStatus() == 1) {
                            ToastUtil.showToast("成功确认收货");
                            mFragment.loadData();
                            EventBus.getDefault().postSticky(9);
                            EventBus.getDefault().postSticky(20);
                        }
                        if (bean2.getStatus() == 2)
                            ToastUtil.showToast("该订单号不存在");
                    } else {
                        ToastUtil.showToast("确认收货失败");
                    }
                    break;
                //删除订单
                case 13:
                // Deletion replies for completed (13) and awaiting-review (11) orders share this
                // branch, with the same outcomes as case 3.
                case 11:
                    CollectBean bean3 = gson.fromJson(msg.obj.toString(), CollectBean.class);
                    if (bean3 != null) {
                        if (bean3.getStatus() == 1) {
                            ToastUtil.showToast("删除订单成功");
                            mFragment.loadData();
                            EventBus.getDefault().postSticky(17);
                        }
                        if (bean3.getStatus() == 2)
                            ToastUtil.showToast("该订单号不存在");
                    } else {
                        ToastUtil.showToast("删除订单失败");
                    }
                    break;
            }
        }
    };

    //确认对话框
    private void showDialog(String zhuangtai, final String code) {

        // Builds a confirmation dialog for a row status. The confirm button sends the matching
        // action through dialogHttp, with msgWhat set so mHandler recognises the reply, and then
        // dismisses the dialog.
        final ChoiceDialog mChoiceDialog = new ChoiceDialog(context);

        mChoiceDialog.setTitle("");
        switch (zhuangtai) {
            case "1":   //取消订单
                mChoiceDialog.setMessage("确认取消订单?");
                mChoiceDialog.setCancleButton("取消");
                mChoiceDialog.setActionButton("确认", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        dialogHttp(code, 1, "19102");
                        mChoiceDialog.dismiss();
                    }
                });
                break;
            case "8":   //确认收货
                mChoiceDialog.setMessage("确认收货?");
                mChoiceDialog.setCancleButton("取消");
                mChoiceDialog.setActionButton("确认", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        dialogHttp(code, 8, "19103");
                        mChoiceDialog.dismiss();
                    }
                });
                break;
            // All three delete cases send 19105 and differ only in msgWhat, which equals the row
            // status. This lets mHandler tell statuses 11, 13 and 3 apart.
            case "11":   //删除订单

                mChoiceDialog.setMessage("确认删除该订单?");
                mChoiceDialog.setCancleButton("取消");
                mChoiceDialog.setActionButton("确认", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        dialogHttp(code, 11, "19105");
                        mChoiceDialog.dismiss();
                    }
                });
                break;

            case "13":  //删除订单

                mChoiceDialog.setMessage("确认删除该订单?");
                mChoiceDialog.setCancleButton("取消");
                mChoiceDialog.setActionButton("确认", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        dialogHttp(code, 13, "19105");
                        mChoiceDialog.dismiss();
                    }
                });
                break;
            case "3":   //删除订单

                mChoiceDialog.setMessage("确认删除该订单?");
                mChoiceDialog.setCancleButton("取消");
                mChoiceDialog.setActionButton("确认", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        dialogHttp(code, 3, "19105");
                        mChoiceDialog.dismiss();
                    }
                });
                break;

        }
        // The dialog is shown for every status. For a status with no case, it has an empty title
        // and no message or confirm action.
        mChoiceDialog.show();
    }

    /**
     * action is sent as the server action; msgWhat is the mHandler case that receives the reply.
     */
    private void dialogHttp(String code, int msgWhat, String action) {

        // The body carries only the order code as JSON, while userName and guid identify the
        // session.
        CancelOrderBean cob = new CancelOrderBean();
        cob.setOrderCode(code);
        RequestParams r = new RequestParams();
        r.addBodyParameter("action", action);
        r.addBodyParameter("userName", userName);
        r.addBodyParameter("fromClient", "2");
        r.addBodyParameter("guid", guid);
        r.addBodyParameter("data", gson.toJson(cob));
        // No bean class is passed, and mHandler parses msg.obj.toString() as JSON itself for every
        // code routed through here.
        HttpHelper.postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), r, mHandler, new int[]{msgWhat});
    }
}
