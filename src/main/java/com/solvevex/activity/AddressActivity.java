/*
 * Shows the signed-in user's shipping addresses from the UserAdrees endpoint in a swipeable list,
 * with actions to add, edit, swipe-delete and mark a default address. Every request goes through
 * postMethod with addressHandler and an int array, and the handler's cases use the same codes (11
 * list, 5 delete, 4 set default) as the arrays' first entries; cases 5 and 4 read the row index
 * from arg1. The parsed list in addressSet is shared by the adapter, the row taps and the exit
 * check. Depending on the launch mode, tapping a row either returns that address to the caller or
 * opens it for editing.
 */
package com.solvevex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.AddressList;
import com.solvevex.bean.AddressList.AddressData.DataItem;
import com.solvevex.bean.YmyStatesBean;
import com.solvevex.dialog.ChoiceDialog;
import com.solvevex.utils.DpUtils;
import com.solvevex.utils.SectionUtils;
import com.solvevex.widget.FalseAndEmptyView;
import com.solvevex.widget.TopActionBar;
import com.solvevex.widget.TopActionBar.OnTopActionBarItemClickListener;
import com.solvevex.widget.swipelistview.SwipeMenu;
import com.solvevex.widget.swipelistview.SwipeMenuCreator;
import com.solvevex.widget.swipelistview.SwipeMenuItem;
import com.solvevex.widget.swipelistview.SwipeMenuListView;
import com.solvevex.widget.swipelistview.SwipeMenuListView.OnMenuItemClickListener;
import com.solvevex.widget.swipelistview.SwipeMenuListView.OnSwipeListener;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/***
 * 发货地址列表
 * 
 */
public class AddressActivity extends BaseActivity implements OnClickListener {

	private SwipeMenuListView swipeMenuListView;
	private TextView btn_add_address;// 添加新地址
	/**
	 * Launch mode from the "fromPage" extra: 1 returns the tapped address to the caller, 2 opens
	 * it in CreateAddressActivity, and any other value makes a row tap do nothing.
	 */
	private int from;
	/**
	 * Stays null until the first list response with status "1"; the adapter reads it directly, so
	 * it is only attached after that point.
	 */
	private AddressList addressSet;// 地址详情表
	private AddressAdapter addressAdapter;
	private Gson gson;
	private TopActionBar addressTopBar;
	private SectionUtils sectionUtils;
	private FalseAndEmptyView noDataLayout;
	/**
	 * Never changes and loadMoreData is empty, so only the first page of up to 100 addresses is
	 * fetched.
	 */
	private int currentIndex = 1;
	/**
	 * Id of the address the calling order uses; if it is absent, checkOrderAddressDel always
	 * reports it as deleted.
	 */
	private String orderAdressId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			from = bundle.getInt("fromPage");
			orderAdressId = bundle.getString("adressId");
		}
	}

	@Override
	protected void initView() {
		gson = new Gson();
		sectionUtils = new SectionUtils(this);
		swipeMenuListView = (SwipeMenuListView) findViewById(R.id.swipe_listview);
		btn_add_address = (TextView) findViewById(R.id.btn_add_address);
		addressTopBar = (TopActionBar) findViewById(R.id.address_top_bar);
		noDataLayout = (FalseAndEmptyView) findViewById(R.id.address_empty_data);
		// Created here but attached to the list only in handler case 11 once a non-empty list
		// arrives.
		addressAdapter = new AddressAdapter();
		if (isNetConnected()) {
			loadData();
		} else {
			showToast("没联网");
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads when returning from another screen so that addresses added or edited in
		// CreateAddressActivity appear.
		loadData();
	}

	@Override
	protected void setListener() {
		// 自定义顶部按钮
		addressTopBar.setOnActionBarItemClickListener(new OnTopActionBarItemClickListener() {

			@Override
			public void onItemViewClickListener(View v) {
				switch (v.getId()) {
				case R.id.top_bar_left_view:
					// The top-bar back button goes through the same deleted-address check as the
					// system back key.
					checkOrderAddressDel();
					break;
				default:
					break;
				}
			}
		});
		// The creator adds a single menu item, so index 0 in the menu click listener is always
		// delete.
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem delMenu = new SwipeMenuItem(AddressActivity.this);
				// set item background
				delMenu.setBackground(new ColorDrawable(Color.parseColor("#e75255")));
				// set item width
				delMenu.setWidth(DpUtils.dip2px(getApplicationContext(), 90));

				// set item title
				delMenu.setTitle("删除");
				// set item title fontsize
				delMenu.setTitleSize(18);
				// set item title font color
				delMenu.setTitleColor(Color.WHITE);
				// add to menu
				menu.addMenuItem(delMenu);
			}
		};
		swipeMenuListView.setMenuCreator(creator);

		// listen item click event
		swipeMenuListView.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				switch (index) {
				case 0:
					delAddItem(position);
					break;
				default:
					break;
				}
			}
		});

		// set SwipeListener
		swipeMenuListView.setOnSwipeListener(new OnSwipeListener() {

			@Override
			public void onSwipeStart(int position) {
				// swipe start
			}

			@Override
			public void onSwipeEnd(int position) {
				// swipe end
			}
		});

		btn_add_address.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle editBundle = new Bundle();
				// A bundle_flag of 0 opens the editor for a new address; 1, used below, opens it
				// for an existing one.
				editBundle.putInt("bundle_flag", 0);
				doIntent(editBundle, CreateAddressActivity.class);
			}
		});
		swipeMenuListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (from) {
				case 1:
					Intent intent = getIntent();
					Bundle b = new Bundle();
					// Reuses the launching intent and sends the selected DataItem back under
					// "address" with result code 1.
					b.putSerializable("address", addressSet.getData().getDataList().get(position));
					intent.putExtras(b);
					setResult(1, intent);
					finish();
					break;
				case 2:
					Bundle editBundle = new Bundle();
					editBundle.putInt("bundle_flag", 1);
					editBundle.putSerializable("editAddress",
							addressSet.getData().getDataList().get(position));
					doIntent(editBundle, CreateAddressActivity.class);
					break;
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// checkOrderAddressDel already calls finish and may set result 1 before the default back
		// handling runs.
		checkOrderAddressDel();
		super.onBackPressed();
	}

	/**
	 * Collects the shipping ids currently in the list and, if the order's id is not among them,
	 * sets result 1 without data before finishing. Example: the order uses "7" while the list
	 * holds "3" and "5", so result 1 is set. If the list never loaded, the set is empty and result
	 * 1 is always set.
	 */
	private void checkOrderAddressDel() {
		//判断地址是否被删除，如果删除了传递一个标识到订单页面
		Set<String> addressIdSet = new HashSet<String>();
		if (addressSet != null) {
			for (DataItem item : addressSet.getData().getDataList()) {
				addressIdSet.add(item.getShippingId());
			}
		}
		if (!addressIdSet.contains(orderAdressId)) {
			setResult(1);
		}
		finish();
	}

	@Override
	protected void loadData() {
		// This local instance shadows the field of the same name; other requests use the field.
		SectionUtils sectionUtils = new SectionUtils(this);
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "1000");
		params.addBodyParameter("Guid", sectionUtils.getGuid());
		// Asks for page currentIndex with 100 entries per page.
		params.addBodyParameter("PageSize", "100");
		params.addBodyParameter("PageIndex", "" + currentIndex);
		postMethod(YmyConfig.getSignUri("api/Member/UserAdrees"), params, addressHandler, new int[] {
				11 });
	}

	/** 删除地址 */
	private void delAddItem(final int position) {
		// Asks for confirmation first; the shipping id is looked up by position only when the user
		// confirms.
		final ChoiceDialog dialog = new ChoiceDialog(this);
		dialog.setTitle("");
		dialog.setMessage("确定删除该地址？");
		dialog.setActionButton("确定", new OnClickListener() {
			@Override
			public void onClick(View v) {
				RequestParams del = new RequestParams();
				del.addBodyParameter("action", "1003");
				del.addBodyParameter("Guid", sectionUtils.getGuid());
				del.addBodyParameter("ShippingId", addressSet.getData().getDataList()
						.get(position).getShippingId());
				postMethod(YmyConfig.getSignUri("api/Member/UserAdrees"), del, addressHandler,
						new int[] { 5, position });
				dialog.dismiss();
			}
		});
		dialog.setCancleButton("取消");
		dialog.show();
	}

	/**
	 * Reads addressSet live, so getCount would fail if the adapter were attached before a
	 * successful load.
	 */
	class AddressAdapter extends BaseAdapter {
		/**
		 * Reassigned on every getView call, so it only refers to the current row during that call.
		 */
		private ViewHolder holder;

		@Override
		public int getCount() {
			return addressSet.getData().getDataList().size();
		}

		@Override
		public Object getItem(int position) {
			return addressSet.getData().getDataList().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.address_list_item, null);
				holder.rb_defaule = (ImageView) convertView.findViewById(R.id.rb_default);
				holder.username = (TextView) convertView.findViewById(R.id.user_name);
				holder.phone = (TextView) convertView.findViewById(R.id.user_phone);
				holder.addressContent = (TextView) convertView.findViewById(R.id.user_address);
				holder.tv_edit = (ImageView) convertView.findViewById(R.id.iv_edit_address);
				holder.default_lable = (TextView) convertView.findViewById(R.id.default_add_lable);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			DataItem item = addressSet.getData().getDataList().get(position);
			holder.rb_defaule.setSelected(item.isDefault());
			if (item.isDefault()) {
				holder.default_lable.setVisibility(View.VISIBLE);
			} else {
				holder.default_lable.setVisibility(View.GONE);
			}
			// The position tag lets the click handler tell case 4 which row becomes the default.
			holder.rb_defaule.setTag(position);
			// Captured per row so the click sends the id of the row that was bound here, even if
			// the view is recycled later.
			final String addId = item.getShippingId();
			holder.rb_defaule.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					int select = (Integer) v.getTag();
					RequestParams params = new RequestParams();
					params.addBodyParameter("action", "1004");
					params.addBodyParameter("Guid", sectionUtils.getGuid());
					params.addBodyParameter("ShippingId", addId);
					postMethod(YmyConfig.getSignUri("api/Member/UserAdrees"), params, addressHandler,
							new int[] { 4, select });
				}
			});
			holder.username.setText(item.getShipName());
			holder.phone.setText(item.getTelPhone());
			holder.addressContent.setText(item.getRegionNameP() + item.getAddress());
			// The item itself is stored so the edit click sends the address shown in that row.
			holder.tv_edit.setTag(item);
			holder.tv_edit.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle editBundle = new Bundle();
					editBundle.putInt("bundle_flag", 1);
					editBundle.putSerializable("editAddress", (Serializable) v.getTag());
					doIntent(editBundle, CreateAddressActivity.class);
				}
			});
			return convertView;
		}

		class ViewHolder {
			private TextView username;
			private TextView phone;
			private TextView addressContent;
			private ImageView rb_defaule;
			private TextView default_lable;
			private ImageView tv_edit;
		}
	}

	@Override
	protected String parseData(String json) {
		// Passes the raw JSON through; all parsing happens in addressHandler.
		return json;
	}
	
	/**
	 * Runs on the main thread and updates the list from server replies; every branch first checks
	 * the status field for "1" and otherwise shows the server message.
	 */
	private Handler addressHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 11:// 地址列表绑定
				String json = (String) msg.obj;
				// Parses only the status envelope first, and parses the whole list only when the
				// status is "1".
				YmyStatesBean addSates = gson.fromJson(json, YmyStatesBean.class);
				if ("1".equals(addSates.getStatus())) {
					addressSet = gson.fromJson(json, AddressList.class);
					// On a non-empty list the adapter is attached; on an empty one only the empty
					// view is shown, and notifyDataSetChanged has no effect if the adapter was
					// never attached.
					if (addressSet.getData().getDataList().size() > 0) {
						noDataLayout.setVisibility(View.GONE);
						swipeMenuListView.setAdapter(addressAdapter);
					} else {
						noDataLayout.setVisibility(View.VISIBLE);
						addressAdapter.notifyDataSetChanged();
					}
				} else {
					showToast(addSates.getMsg());
				}
				break;
			case 5: // 删除
				String delJson = (String) msg.obj;
				YmyStatesBean delBean = gson.fromJson(delJson, YmyStatesBean.class);
				int delSel = msg.arg1;
				if ("1".equals(delBean.getStatus())) {
					showToast("地址删除成功！");
					// Removes the row locally instead of reloading. Example: deleting row 1 of 3
					// leaves rows 0 and 1, the former row 2 shifting up.
					addressSet.getData().getDataList().remove(delSel);
					addressAdapter.notifyDataSetChanged();
					if (addressSet.getData().getDataList().size() == 0) {
						noDataLayout.setVisibility(View.VISIBLE);
					}
				} else {
					showToast(delBean.getMsg());
				}
				break;
			case 4:// 设置默认状态
				String isDefJson = (String) msg.obj;
				int sel = msg.arg1;
				YmyStatesBean result = gson.fromJson(isDefJson, YmyStatesBean.class);
				if ("1".equals(result.getStatus())) {
					// Clears every flag and then sets the chosen row, so the local list keeps
					// exactly one default.
					for (int i = 0; i < addressSet.getData().getDataList().size(); i++) {
						addressSet.getData().getDataList().get(i).setDefault(false);
					}
					addressSet.getData().getDataList().get(sel).setDefault(true);
					addressAdapter.notifyDataSetChanged();
				} else {
					showToast(result.getMsg());
				}
				break;
			// Code 9 shows a server-not-found message.
			case 9:
				showToast("找不到服务器失败！");
			}
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	protected void reLoadData() {
	}

	@Override
	protected void loadMoreData() {
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Drops pending replies so that none are handled after the screen stops; onRestart fetches
		// the list again.
		addressHandler.removeCallbacksAndMessages(null);
	}
}
