/*
 * Renders order rows. Each row has a header with the status name, supplier, freight and subtotal.
 * Below the header, one sub-row per order item is inflated and appended to llOrderallItem, showing
 * the item's name, attributes, count, prices, thumbnail and refund status. Clicking an item's
 * status label opens OrderThtkActivity with the order and return codes, and clicking anywhere on a
 * sub-row opens OrderDetailActivity with the order code.
 */
package com.solvevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.solvevex.activity.OrderDetailActivity;
import com.solvevex.activity.OrderThtkActivity;
import com.solvevex.app.R;
import com.solvevex.bean.OrderDataAllBean;
import com.solvevex.fragment.order.OrderFragment_dfh;
import com.solvevex.widget.MyTextView;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

public class OrderDfhAdapter extends BaseAdapter {
	private Context context;
	private BitmapUtils bitmapUtils;
	private List<OrderDataAllBean.OrderAllData.OrdersData> listInfo;
	
	public OrderDfhAdapter(Context context,
			List<OrderDataAllBean.OrderAllData.OrdersData> listInfo,OrderFragment_dfh fregment) {
		// The context is used to inflate views, to create BitmapUtils and to start the activities.
		this.context = context;
		this.listInfo = listInfo;
		bitmapUtils = new BitmapUtils(context);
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Rows are always inflated anew, so item views are never appended twice
		if (true) {
			convertView = LayoutInflater.from(context).inflate( R.layout.fragment_orderdfh_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(convertView);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tvAllorderZhuangti.setText(listInfo.get(position).getStatusName());
		final String orderCode=listInfo.get(position).getOrderCode();
		viewHolder.groupOrderallName.setText(listInfo.get(position).getSupplierName());
		// Locale.US makes sure the decimal separator is "." so the check against "0.00" works. For
		// example, 0.004 formats as "0.00" and shows 免运费, while 12.5 shows as ￥12.50.
		String yunfei=String.format(Locale.US, "%.2f", listInfo.get(position).getFreightAmount());
		if (yunfei.equals("0.00")) {
			viewHolder.tvOrderallYunfei.setText("免运费");
		}else {
			viewHolder.tvOrderallYunfei.setText("￥"+yunfei);
		}
		
		viewHolder.tvOrderallXiaoji.setText("￥"+String.format("%.2f", listInfo.get(position).getAmount()));
		// An order with no items gets a header only; getOrderItems must not return null.
		if (listInfo.get(position).getOrderItems().size() != 0) {
			for(int i=0;i<listInfo.get(position).getOrderItems().size();i++){
				// A separate sub-row is inflated for each item, with no parent given, and is added
				// to the container at the end of the loop.
				View v = LayoutInflater.from(context).inflate(
						R.layout.fragment_orderallitem_item, null);
				TextView tv_orderall_name = (TextView)v.findViewById(R.id.tv_orderall_name);	
				// Kept final so the click listeners below can capture it.
				final OrderDataAllBean.OrderAllData.OrdersData.OrderItemsData orderItemsData=listInfo.get(position).getOrderItems().get(i);
				tv_orderall_name.setText(orderItemsData.getProductName());
				TextView tv_orderall_att = (TextView)v.findViewById(R.id.tv_orderall_att);		
				tv_orderall_att.setText(orderItemsData.getAttributes());
				TextView tv_goods_number = (TextView)v.findViewById(R.id.tv_goods_number);	
				tv_goods_number.setText("x"+orderItemsData.getCount());
				TextView tv_goods_price = (TextView)v.findViewById(R.id.tv_goods_price);
				BigDecimal bd_price = new BigDecimal(orderItemsData.getAdjustedPrice());
				// The price is scaled to two places, rounding half up, so 3.4 shows as ￥3.40.
				bd_price = bd_price.setScale(2, BigDecimal.ROUND_HALF_UP);
				tv_goods_price.setText("￥"+bd_price+"");
				MyTextView tv_market_price = (MyTextView)v.findViewById(R.id.tv_market_price);
				ImageView ivOrderAll = (ImageView)v.findViewById(R.id.iv_orderall);
				bitmapUtils.display(ivOrderAll, orderItemsData.getPhoneThumbnailsUrl());
				// The sell price string is parsed to a double; a value that is null or not numeric
				// throws here.
				tv_market_price.setMyText(Double.parseDouble(orderItemsData.getSellPrice()));
				
				RelativeLayout rlItemStatus = (RelativeLayout)v.findViewById(R.id.id_itemStatus);
				TextView tvItemStatus = (TextView)v.findViewById(R.id.tv_itemStatus);
				// Status 0 hides the status bar; statuses 1, 2 and 3 show it with their own label
				// text; any other value keeps the layout's default visibility and text.
				int status = orderItemsData.getItemStatus();
				if(status==0){
					rlItemStatus.setVisibility(View.GONE);
				} 
				if(status==1){
					rlItemStatus.setVisibility(View.VISIBLE);
					tvItemStatus.setText("退款中");
				} 
				if(status==2){
					rlItemStatus.setVisibility(View.VISIBLE);
					tvItemStatus.setText("退款成功");
				}
				if(status==3){
					rlItemStatus.setVisibility(View.VISIBLE);
					tvItemStatus.setText("退款关闭");
				}
				final String returnOrderCode=orderItemsData.getReturnOrderCode();
				final String returnOrderItemId=orderItemsData.getReturnOrderItemId();				
				// Every nonzero status gets a click handler, including values above 3.
				if(status!=0){
					tvItemStatus.setOnClickListener(new View.OnClickListener() {				
						@Override
						public void onClick(View v) {
							Intent intent=new Intent();
							// Concatenating with "" turns a null code into the text "null";
							// ReturnOrderCode is passed through as it is.
							intent.putExtra("OrderCode",""+orderCode);
							intent.putExtra("ReturnOrderCode",returnOrderCode);
							intent.putExtra("ReturnOrderItemId",""+returnOrderItemId);
							intent.setClass(context, OrderThtkActivity.class);
							context.startActivity(intent);
						}
					});
				}				
				// A click anywhere on the sub-row opens the order detail screen for the whole
				// order, whichever item was tapped.
				v.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("OrderCode",orderCode);
						intent.setClass(context, OrderDetailActivity.class);
						context.startActivity(intent);
					}
				});
				
				// Sub-rows are appended in the same order as getOrderItems.
				viewHolder.llOrderallItem.addView(v);
			}
		}
		return convertView;
	}


	/**
	 * Holds the header views and the container that the item sub-rows are added to.
	 */
	static class ViewHolder {
		private TextView groupOrderallName;
		private TextView tvAllorderZhuangti;
		private LinearLayout llOrderallItem;
		private TextView tvOrderallYunfei;
		private TextView tvOrderallXiaoji;
		public ViewHolder(View view) {
			groupOrderallName = (TextView) view
					.findViewById(R.id.group_orderall_name);
			tvAllorderZhuangti = (TextView) view
					.findViewById(R.id.tv_allorder_zhuangti);
			
			llOrderallItem = (LinearLayout) view 
					.findViewById(R.id.ll_orderall_item);
			tvOrderallYunfei = (TextView) view
					.findViewById(R.id.tv_orderall_yunfei);
			tvOrderallXiaoji = (TextView) view
					.findViewById(R.id.tv_orderall_xiaoji);
		}

	}

}
