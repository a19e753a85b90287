/*
 * Binds each order in a list to a row showing supplier, status, freight, subtotal and one inflated
 * sub-row per order item, with taps leading to the logistics, order detail and return detail
 * screens. The btnPay control asks for confirmation in a ChoiceDialog and then calls dialogHttp
 * with action 19103 and what-code 8. HttpHelper delivers the reply to mHandler, which shows a
 * toast, and on status 1 reloads the owning fragment and posts a sticky 9 on EventBus. listInfo is
 * the caller's list held by reference, so changes to it appear after notifyDataSetChanged.
 */
package com.solvevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.LogisticsDetailActivity;
import com.solvevex.activity.OrderDetailActivity;
import com.solvevex.activity.OrderThtkActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.CancelOrderBean;
import com.solvevex.bean.CollectBean;
import com.solvevex.bean.OrderDataAllBean;
import com.solvevex.dialog.ChoiceDialog;
import com.solvevex.fragment.order.OrderFragment_dsh;
import com.solvevex.utils.HttpHelper;
import com.solvevex.utils.SectionUtils;
import com.solvevex.utils.ToastUtil;
import com.solvevex.widget.MyTextView;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class OrderDshAdapter extends BaseAdapter {
    private Context context;
    /**
     * Supplies the userName and guid sent with the gateway request.
     */
    private SectionUtils mSectionUtils;
    private List<OrderDataAllBean.OrderAllData.OrdersData> listInfo;
    private Gson gson;
    private static final String TAG = "OrderDshAdapter";
    /**
     * Asked to loadData again once the server reports status 1.
     */
    private OrderFragment_dsh mFragment;
    /**
     * Loads each item's thumbnail from its URL into the item ImageView.
     */
    private BitmapUtils bitmapUtils;


    public OrderDshAdapter(Context context, List<OrderDataAllBean.OrderAllData.OrdersData> list, OrderFragment_dsh fragment) {
        this.context = context;
        this.mSectionUtils = new SectionUtils(context);
        this.gson = new Gson();
        this.listInfo = list;
        this.mFragment = fragment;
        this.bitmapUtils = new BitmapUtils(context);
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
        // The id is the list position, not an order id, so it changes when entries shift.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // viewHolder is always null at this check, so a new row is inflated on every call and
        // convertView is not reused.
        ViewHolder viewHolder = null;
        final String orderCode;

        // 每次都重新加载条目布局
        if (viewHolder == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_orderdsh_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvAllorderZhuangti.setText(listInfo.get(position).getStatusName());

        // Captured as a final local, so every listener created below refers to this row's order.
        orderCode = listInfo.get(position).getOrderCode();//全订单号

        //加载组名
        viewHolder.groupOrderallName.setText(listInfo.get(position).getSupplierName());

        // getShipLogistics() must return non-null, or binding the row throws.
        final String shipOrderNumber = listInfo.get(position).getShipLogistics().getShipOrderNumber();//物流号
        //查看物流
        viewHolder.btnCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In this adapter btnCancelOrder opens logistics, passing the tracking number as
                // "mailNo" and the order as "mOrderCode".
                Intent intent = new Intent();
                intent.putExtra("mailNo", shipOrderNumber);
                intent.putExtra("mOrderCode", orderCode);
                intent.setClass(context, LogisticsDetailActivity.class);
                context.startActivity(intent);
            }
        });
        //确认收货
        viewHolder.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only from the confirm button's listener. Cancelling just
                // closes the dialog.
                final ChoiceDialog choiceDialog = new ChoiceDialog(context);
                choiceDialog.setTitle("");
                choiceDialog.setMessage("确认收货?");
                choiceDialog.setCancleButton("取消");
                choiceDialog.setActionButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The 8 comes back as msg.what and must match the case in mHandler. The
                        // dialog is dismissed without waiting for the server's answer.
                        dialogHttp(orderCode, 8, "19103");

                        choiceDialog.dismiss();

                    }

                });

                choiceDialog.show();
            }
        });

        //运费显示
        String yunfei = String.format(Locale.US, "%.2f", Double.valueOf(listInfo.get(position).getFreightAmount()));//格式化精确到两位小数
        // Because of Locale.US the text always uses '.', so comparing with "0.00" holds on any
        // locale. A freight of "0.001" rounds to "0.00" and shows the free-shipping text, while
        // "6.5" shows "￥6.50".
        if (yunfei.equals("0.00")) {
            viewHolder.tvOrderallYunfei.setText("免运费");
        } else {
            viewHolder.tvOrderallYunfei.setText("￥" + yunfei);
        }
        //小计显示
        viewHolder.tvOrderallXiaoji.setText("￥" + String.format("%.2f", Double.valueOf(listInfo.get(position).getAmount())));//小计

        // llOrderallItem belongs to a row inflated in this call, so the added sub-rows never pile
        // up on top of earlier ones.
        if (listInfo.get(position).getOrderItems().size() != 0) {
            for (int i = 0; i < listInfo.get(position).getOrderItems().size(); i++) {
                // Inflated with no parent, so the sub-row takes LinearLayout default params when
                // it is added.
                View v = LayoutInflater.from(context).inflate(R.layout.fragment_orderallitem_item, null);
                TextView tv_orderall_name = (TextView) v.findViewById(R.id.tv_orderall_name);
                OrderDataAllBean.OrderAllData.OrdersData.OrderItemsData orderItemsData = listInfo.get(position).getOrderItems().get(i);
                tv_orderall_name.setText(orderItemsData.getProductName());

                TextView tv_orderall_att = (TextView) v.findViewById(R.id.tv_orderall_att);
                tv_orderall_att.setText(orderItemsData.getAttributes());

                TextView tv_goods_number = (TextView) v.findViewById(R.id.tv_goods_number);
                tv_goods_number.setText("x" + orderItemsData.getCount());

                TextView tv_goods_price = (TextView) v.findViewById(R.id.tv_goods_price);
                // The BigDecimal keeps the price out of exponent notation, so 1.2E+2 shows as
                // "120.00". setScale(2, HALF_UP) gives exactly two decimals, so 7 becomes "7.00".
                BigDecimal bd_price = new BigDecimal(orderItemsData.getAdjustedPrice());//解决科学计数法
                bd_price = bd_price.setScale(2, BigDecimal.ROUND_HALF_UP);
                tv_goods_price.setText("￥" + bd_price + "");

                MyTextView tv_market_price = (MyTextView) v.findViewById(R.id.tv_market_price);
                ImageView ivOrderAll = (ImageView) v.findViewById(R.id.iv_orderall);

                bitmapUtils.display(ivOrderAll, orderItemsData.getPhoneThumbnailsUrl());
                // getSellPrice must parse as a double, or this throws while the row is being
                // bound.
                tv_market_price.setMyText(Double.parseDouble(orderItemsData.getSellPrice()));

                RelativeLayout rlItemStatus = (RelativeLayout) v.findViewById(R.id.id_itemStatus);
                TextView tvItemStatus = (TextView) v.findViewById(R.id.tv_itemStatus);

                int status;//用于显示退款中或退款关闭的指定商品项
                status = orderItemsData.getItemStatus();

                // Statuses 0 to 3 are mapped explicitly. Other values keep the layout's default
                // badge visibility and text.
                if (status == 0) {
                    rlItemStatus.setVisibility(View.GONE);
                }
                if (status == 1) {
                    rlItemStatus.setVisibility(View.VISIBLE);
                    tvItemStatus.setText("退款中");
                }
                if (status == 2) {
                    rlItemStatus.setVisibility(View.VISIBLE);
                    tvItemStatus.setText("退款成功");
                }
                if (status == 3) {
                    rlItemStatus.setVisibility(View.VISIBLE);
                    tvItemStatus.setText("退款关闭");
                }

                final String returnOrderCode = orderItemsData.getReturnOrderCode();
                final String returnOrderItemId = orderItemsData.getReturnOrderItemId();

                // Only non-zero statuses get a clickable badge that opens the return detail
                // screen. Appending "" turns a null into the text "null" for OrderCode and
                // ReturnOrderItemId.
                if (status != 0) {
                    tvItemStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("OrderCode", orderCode + "");
                            intent.putExtra("ReturnOrderCode", returnOrderCode);
                            intent.putExtra("ReturnOrderItemId", returnOrderItemId + "");
                            intent.setClass(context, OrderThtkActivity.class);
                            context.startActivity(intent);

                        }
                    });
                }

                //点击进入订单详情
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any tap on an item sub-row opens the detail for the whole order, keyed
                        // by "OrderCode".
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
     * Holds the row's views looked up once. The ids must exist in fragment_orderdsh_item, or the
     * setText calls in getView throw.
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
     * code is wrapped as JSON in "data", and action is sent as "action".
     * msgWhat is echoed to mHandler as msg.what.
     */
    private void dialogHttp(String code, int msgWhat, String action) {
        // Only the order code is set on the bean, which the shared Gson turns into the JSON body.
        CancelOrderBean cancelOrderBean = new CancelOrderBean();
        cancelOrderBean.setOrderCode(code);

        RequestParams params = new RequestParams();
        params.addBodyParameter("action", action);
        params.addBodyParameter("userName", mSectionUtils.getUserName());
        params.addBodyParameter("fromClient", "2");
        params.addBodyParameter("guid", mSectionUtils.getGuid());
        params.addBodyParameter("data", gson.toJson(cancelOrderBean));
        // The result reaches mHandler later, asynchronously, with msg.what set to the supplied
        // msgWhat.
        HttpHelper.postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), params, mHandler, new int[]{msgWhat});
    }

    /**
     * With no Looper given, this Handler is bound to the thread that constructs the adapter, and
     * handleMessage runs there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 8: //确认收货
                    // msg.obj must be non-null. An empty body makes Gson return null, which leads
                    // to the failure toast.
                    CollectBean collectBean = gson.fromJson(msg.obj.toString(), CollectBean.class);

                    if (collectBean != null) {
                        // Status 1 confirms receipt and status 2 means the order code is unknown.
                        // Other status values produce no toast.
                        if (collectBean.getStatus() == 1) {
                            ToastUtil.showToast("成功确认收货");
                            mFragment.loadData();
                            // Posted as sticky, so subscribers that register later still get the
                            // 9.
                            EventBus.getDefault().postSticky(9);
                        }
                        if (collectBean.getStatus() == 2) {
                            ToastUtil.showToast("该订单号不存在");
                        }
                    } else {
                        ToastUtil.showToast("确认收货失败");
                    }
                    break;
            }
        }
    };
}
