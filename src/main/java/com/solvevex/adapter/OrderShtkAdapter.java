/*
 * Binds one list row per order: the row header shows the supplier, freight, subtotal and status,
 * and a small product view is added under it for each order item. The order's status code and its
 * items' status codes choose which of the three footer buttons show, what they say and where they
 * lead: logistics detail, review, return detail, or a delete confirmation. Confirming a delete
 * posts a request through dialogHttp, whose answer arrives in mHandler as message 1. On status 1
 * the handler asks the owning fragment to reload its data.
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
import com.solvevex.activity.OrderCommActivity;
import com.solvevex.activity.OrderThtkActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.CancelOrderBean;
import com.solvevex.bean.CollectBean;
import com.solvevex.bean.OrderDataAllBean;
import com.solvevex.dialog.ChoiceDialog;
import com.solvevex.fragment.order.Activity_shtk;
import com.solvevex.utils.HttpHelper;
import com.solvevex.utils.SectionUtils;
import com.solvevex.utils.ToastUtil;
import com.solvevex.widget.MyTextView;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

public class OrderShtkAdapter extends BaseAdapter
{
	private Context context;
	private BitmapUtils bitmapUtils;
	private SectionUtils mSectionUtils;
	private Gson gson;
	/**
	 * This is the caller's list reference, not a copy, so changes the caller makes to it show up
	 * after the adapter is notified of them.
	 */
	private List<OrderDataAllBean.OrderAllData.OrdersData> listInfo;
	/**
	 * Used only by mHandler, which calls loadData on it after the server confirms a delete.
	 */
	private Activity_shtk mFragment;

	/**
	 * The Gson instance serves both directions: it serializes the delete request body in
	 * dialogHttp and parses the reply in mHandler.
	 */
	public OrderShtkAdapter(Context context, List<OrderDataAllBean.OrderAllData.OrdersData> list, Activity_shtk fragment)
	{
		this.context = context;
		mSectionUtils = new SectionUtils(context);
		bitmapUtils = new BitmapUtils(context);
		gson = new Gson();
		this.mFragment = fragment;

		this.listInfo = list;

	}

	@Override
	public int getCount()
	{
		return listInfo.size();
	}

	@Override
	public Object getItem(int position)
	{
		return listInfo.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// 每次都重新填充, 因为每行会动态添加商品子视图
		ViewHolder viewHolder = null;
		if (true)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_ordershtk_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Read once per row and captured as final so the logistics click listeners below can pass
		// it on. A null logistics object here would throw before anything is bound.
		final String shipOrderNumber = listInfo.get(position).getShipLogistics().getShipOrderNumber();// 引用 物流单号
		viewHolder.storeOrderName.setText(listInfo.get(position).getSupplierName());// 订单名字
		// 运费
		String yunfei = String.format(Locale.US, "%.2f", listInfo.get(position).getFreightAmount());
		if (yunfei.equals("0.00"))
		{
			viewHolder.tvOrderFreight2.setText("免运费");
		}
		else
		{
			viewHolder.tvOrderFreight2.setText("￥" + yunfei);
		}

		// 小计
		viewHolder.tvOrderXiaoji2.setText("￥" + String.format("%.2f", listInfo.get(position).getAmount()));
		// 订单状态名字
		viewHolder.tvUserPen.setText(listInfo.get(position).getStatusName());
		// 判断 按钮组 显示的状态: 有商品处于售后状态1时隐藏部分按钮
		int center = -1;
		// Sets center to 1 if any item has item status 1 and leaves it at -1 otherwise. For
		// example, item statuses [0, 1, 0] give 1, and [0, 2] give -1.
		for (int i = 0; i < listInfo.get(position).getOrderItems().size(); i++)
		{
			if (listInfo.get(position).getOrderItems().get(i).getItemStatus() == 1)
			{
				center = 1;
			}
		}
		 
		String _btnzhuangti = listInfo.get(position).getStatus();
		final String orderCode = listInfo.get(position).getOrderCode();
		// Only statuses "3", "7", "8", "11" and "13" change the footer; any other status leaves
		// the buttons exactly as the layout inflates them.
		switch (_btnzhuangti)
		{
		case "3":
			// With no item at status 1, only btn_call is left, relabeled to delete and routed
			// through showDialog. With such an item, the whole footer bar rl is hidden.
			if (center != 1)
			{
				viewHolder.btn_cancel_order.setVisibility(View.GONE);
				viewHolder.btnCallUser.setVisibility(View.GONE);
				viewHolder.btn_call.setText("删除订单");
				viewHolder.btn_call.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// 弹窗确认
						showDialog(orderCode);

					}
				});
			}
			else
			{
				// 隐藏底部 tab条
				viewHolder.rl.setVisibility(View.GONE);
			}
			break;
		// Same handling as status "3".
		case "7":
			if (center != 1)
			{
				viewHolder.btn_cancel_order.setVisibility(View.GONE);
				viewHolder.btnCallUser.setVisibility(View.GONE);
				viewHolder.btn_call.setText("删除订单");
				viewHolder.btn_call.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// 弹窗确认
						showDialog(orderCode);
					}
				});
			}
			else
			{
				// 隐藏底部
				viewHolder.rl.setVisibility(View.GONE);
			}
			break;
		// The item statuses are not checked here; the single remaining button always opens
		// logistics detail using the tracking number as "mailNo".
		case "8":
			viewHolder.btn_cancel_order.setVisibility(View.GONE);
			viewHolder.btnCallUser.setVisibility(View.GONE);
			viewHolder.btn_call.setText("查看物流");
			viewHolder.btn_call.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent();
					intent.putExtra("mailNo", shipOrderNumber);
					intent.setClass(context, LogisticsDetailActivity.class);
					context.startActivity(intent);
				}
			});
			break;
		// All three buttons stay visible, and each is relabeled and wired: btnCallUser opens
		// logistics, btn_cancel_order opens the review screen for this order, and btn_call
		// deletes.
		case "11":
			viewHolder.btnCallUser.setText("查看物流");
			viewHolder.btn_cancel_order.setText("评价");
			viewHolder.btn_call.setText("删除订单");
			viewHolder.btn_cancel_order.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent();
					intent.putExtra("OrderCode", orderCode);
					intent.setClass(context, OrderCommActivity.class);
					context.startActivity(intent);
				}
			});
			viewHolder.btn_call.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Builds the same confirmation dialog that showDialog builds, so changes to
					// the delete prompt must be made in both places.
					final ChoiceDialog choiceDialog = new ChoiceDialog(context);
					choiceDialog.setTitle("");
					choiceDialog.setMessage("确认删除该订单?");
					choiceDialog.setCancleButton("取消");
					choiceDialog.setActionButton("确认", new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// The delete result comes back with what = 1.
							dialogHttp(orderCode, 1, "19105");
							choiceDialog.dismiss();
						}
					});
					choiceDialog.show();
				}
			});
			// 点击跳转物流详情
			viewHolder.btnCallUser.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent();
					intent.putExtra("mailNo", shipOrderNumber);
					intent.setClass(context, LogisticsDetailActivity.class);
					context.startActivity(intent);
				}
			});
			// When any item has status 1, only the delete button is hidden; the logistics and
			// review buttons remain.
			if (center == 1)
			{
				viewHolder.btn_call.setVisibility(View.GONE);
			}
			break;
		// btnCallUser is hidden, btn_call deletes after confirmation, and btn_cancel_order opens
		// logistics.
		case "13":
			viewHolder.btnCallUser.setVisibility(View.GONE);
			viewHolder.btn_call.setText("删除订单");
			viewHolder.btn_call.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					final ChoiceDialog choiceDialog = new ChoiceDialog(context);
					choiceDialog.setTitle("");
					choiceDialog.setMessage("确认删除该订单?");
					choiceDialog.setCancleButton("取消");
					choiceDialog.setActionButton("确认", new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// The delete result comes back with what = 1.
							dialogHttp(orderCode, 1, "19105");
							choiceDialog.dismiss();
						}
					});
					choiceDialog.show();
				}
			});
			viewHolder.btn_cancel_order.setText("查看物流");
			viewHolder.btn_cancel_order.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent();
					intent.putExtra("mailNo", shipOrderNumber);
					// Only this branch also passes the order code to the logistics screen, under
					// the key "mOrderCode".
					intent.putExtra("mOrderCode", orderCode);
					intent.setClass(context, LogisticsDetailActivity.class);
					context.startActivity(intent);
				}
			});
			if (center == 1)
			{
				viewHolder.btn_call.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
		// 判断订单商品 是否存在
		if (listInfo.get(position).getOrderItems().size() != 0)
		{
			// Each item gets its own freshly inflated view appended to llOrderallItem. Because the
			// row itself is newly inflated on every call, the container starts empty and items are
			// not appended twice.
			for (int i = 0; i < listInfo.get(position).getOrderItems().size(); i++)
			{

				View v = LayoutInflater.from(context).inflate(R.layout.fragment_ordershtkitem_item, null);
				// 填充订单top
				TextView tvItemStatus = (TextView) v.findViewById(R.id.tv_itemStatus);
				tvItemStatus.setText(listInfo.get(position).getOrderItems().get(i).getItemStatusName());
				TextView tv_orderall_name = (TextView) v.findViewById(R.id.tv_orderall_name);
				tv_orderall_name.setText(listInfo.get(position).getOrderItems().get(i).getProductName());
				TextView tv_orderall_att = (TextView) v.findViewById(R.id.tv_orderall_att);
				tv_orderall_att.setText(listInfo.get(position).getOrderItems().get(i).getAttributes());
				TextView tv_goods_number = (TextView) v.findViewById(R.id.tv_goods_number);
				tv_goods_number.setText("x" + listInfo.get(position).getOrderItems().get(i).getCount());
				TextView tv_goods_price = (TextView) v.findViewById(R.id.tv_goods_price);
				// Rounds half-up to two decimals for display; for example, 19.999 shows as
				// "￥20.00" and 7.5 shows as "￥7.50".
				BigDecimal bd_price = new BigDecimal(listInfo.get(position).getOrderItems().get(i).getAdjustedPrice());
				bd_price = bd_price.setScale(2, BigDecimal.ROUND_HALF_UP);
				tv_goods_price.setText("￥" + bd_price + "");
				MyTextView tv_market_price = (MyTextView) v.findViewById(R.id.tv_market_price);
				// The sell price arrives as a string and is parsed here; a non-numeric value
				// throws NumberFormatException and aborts the binding of the row.
				tv_market_price.setMyText(Double.parseDouble(listInfo.get(position).getOrderItems().get(i).getSellPrice()));

				ImageView ivOrderAll = (ImageView) v.findViewById(R.id.iv_orderall);
				bitmapUtils.display(ivOrderAll, listInfo.get(position).getOrderItems().get(i).getPhoneThumbnailsUrl());

				final String returnOrderItemId = listInfo.get(position).getOrderItems().get(i).getReturnOrderItemId();
				final String returnOrderCode = listInfo.get(position).getOrderItems().get(i).getReturnOrderCode();
				 
				// Only items with a non-zero item status are clickable. The click opens the return
				// detail screen with the order code, return order code and return item id captured
				// for this item.
				if (listInfo.get(position).getOrderItems().get(i).getItemStatus() != 0)
				{

					v.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							Intent intent = new Intent();
							intent.putExtra("OrderCode",""+ orderCode);
							intent.putExtra("ReturnOrderCode",returnOrderCode);
							intent.putExtra("ReturnOrderItemId", ""+ returnOrderItemId);
							intent.setClass(context, OrderThtkActivity.class);
							context.startActivity(intent);
						}
					});
				}
				// 把填充好的view 添加到view
				viewHolder.llOrderallItem.addView(v);
			}
		}
		// The returned view is always the one inflated at the top of this call.
		return convertView;
	}

	
	 /**
     *    dialog 弹窗
     */
	private void showDialog(final String orderCode)
	{
		// Shared by the "3" and "7" branches. The dialog only triggers the request; its result is
		// reported later through mHandler.
		final ChoiceDialog choiceDialog = new ChoiceDialog(context);
		choiceDialog.setTitle("");
		choiceDialog.setMessage("确认删除该订单?");
		choiceDialog.setCancleButton("取消");
		choiceDialog.setActionButton("确认", new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialogHttp(orderCode, 1, "19105");
				choiceDialog.dismiss();
			}
		});
		choiceDialog.show();
	}

    /**
     *   dialog 确定  点击事件
     *   _orderCode：订单 号-- 需要传入
     *    _staterCode 状态码： 参与进 handler 中
     *    action: 请求的 action
     */
	private void dialogHttp(String _orderCode, int _staterCode, String action)
	{
		// The order code is wrapped in a bean and sent as JSON in the "data" field, next to the
		// action code and the session values read from SectionUtils.
		CancelOrderBean cancelOrderBean = new CancelOrderBean();
		cancelOrderBean.setOrderCode(_orderCode);
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", action);
		params.addBodyParameter("userName", mSectionUtils.getUserName());
		// The client identifier is sent as the string "2".
		params.addBodyParameter("fromClient", 2 + "");
		params.addBodyParameter("guid", mSectionUtils.getGuid());
		// After the body is built, the post goes to the signed gateway URI with mHandler and
		// _staterCode. handleMessage then switches on msg.what, and only case 1 is handled.
		params.addBodyParameter("data", gson.toJson(cancelOrderBean));
		// 请求网络
		HttpHelper.postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), params, mHandler, _staterCode);
	}

	/**
	 * 删除订单 网络请求结果
	 */

	Handler mHandler = new Handler()
	{
		// Created with the no-argument Handler constructor, so it runs on the Looper of the thread
		// that constructs the adapter. That thread must have a Looper, normally the main thread,
		// for the toasts and the reload to run there.
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
					case 1:// 删除订单
					{
						// The reply text is parsed into CollectBean. Status 1 toasts success and
						// reloads the fragment, 2 and 4 show their specific toasts, any other
						// status shows nothing, and a null parse result shows the failure toast.
						CollectBean collectBean = gson.fromJson(msg.obj.toString(), CollectBean.class);
						if (collectBean != null)
						{
							if (collectBean.getStatus() == 1)
							{
								ToastUtil.showToast("删除订单成功");
								mFragment.loadData();

							}
							if (collectBean.getStatus() == 2)
							{
								ToastUtil.showToast("该订单号不存在");
							}
							if (collectBean.getStatus() == 4)
							{
								ToastUtil.showToast("卖家已发货,暂不能删除订单");
							}
						}
						else
						{
							ToastUtil.showToast("删除订单失败");
						}

						break;

					}
				}
			}
		};

	/**
	 * Holds the row-level views found once per inflation. Item views inside llOrderallItem are not
	 * held here; they are built and bound inside getView.
	 */
	static class ViewHolder
	{
		private TextView storeOrderName;// 订单名字
		private TextView tvUserPen;// 订单状态
		private TextView tvOrderFreight2;// 运费
		private TextView tvOrderXiaoji2;// 订单小计
		private TextView btnCallUser;// 按钮
		private LinearLayout llOrderallItem;

		private TextView btn_call;
		private TextView btn_cancel_order;
		private RelativeLayout rl;

		public ViewHolder(View view)
		{
			this.storeOrderName = (TextView) view.findViewById(R.id.store_order_name);  // 订单名字
			this.tvUserPen = (TextView) view.findViewById(R.id.tv_user_pen); // 订单状态
			this.tvOrderFreight2 = (TextView) view.findViewById(R.id.tv_order_freight2); // 运费
			this.tvOrderXiaoji2 = (TextView) view.findViewById(R.id.tv_order_xiaoji2);  // 订单小计
			this.llOrderallItem = (LinearLayout) view.findViewById(R.id.ll_Orderall_Item);
			this.btn_call = (TextView) view.findViewById(R.id.btn_call);
			this.btn_cancel_order = (TextView) view.findViewById(R.id.btn_cancel_order);
			this.rl = (RelativeLayout) view.findViewById(R.id.rl);
			this.btnCallUser = (TextView) view.findViewById(R.id.btn_call_user);
		}

	}

}
