/*
 * Sends an after-sale request for one order. The order code and item ids come from the launching
 * Intent and are packed into a BackServiceBean. That bean is serialised to JSON and posted as the
 * data field, together with action 19301 and the user's guid and name. The reply arrives as
 * message 0 on backHandler, which writes the raw text to a file on external storage. getPopuWindow
 * builds a list popup over a string array for callers to show.
 */
package com.solvevex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.TakePhotoBase;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.BackServiceBean;
import com.solvevex.bean.BackServiceItemBean;
import com.solvevex.utils.SectionUtils;
import com.solvevex.utils.YmyLogUtils;
import com.solvevex.widget.TopActionBar;

public class BackServiceActivity extends TakePhotoBase {

	private Gson gson;
	private SectionUtils sectionUtils;
	private PopupWindow pWindow;
	private String orderCode;
	private String[] orderItemId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_back_service);
		// initView is called here directly after the layout is set, and it starts the request only
		// when a network connection exists.
		initView();
	}

	@Override
	protected void initView() {
		gson = new Gson();
		sectionUtils = new SectionUtils(this);
		TopActionBar bs_actionBar = (TopActionBar)findViewById(R.id.back_service_topbar);
		bs_actionBar.setOnActionBarItemClickListener(new TopActionBar.OnTopActionBarItemClickListener() {
			@Override
			public void onItemViewClickListener(View v) {
				v.getId();
			}

		});
		if (isNetConnected()){
			loadData();
		}

	}

	@Override
	protected void loadData() {
		Intent intent = getIntent();
		// Both extras are read only when an Intent is present. The SingleOrderItemId array is
		// required below, because its length sizes the item array.
		if (intent != null){
			orderCode = intent.getStringExtra("SingleOrderCode");
			orderItemId = intent.getStringArrayExtra("SingleOrderItemId");
		}

		BackServiceBean backBean = new BackServiceBean();
		backBean.setOrderCode(orderCode);
		// One item bean is built per id, in the same order. For ids a and b, the posted data holds
		// two items carrying those ids.
		BackServiceItemBean[] orderItemIDs = new BackServiceItemBean[orderItemId.length];
		for (int i = 0; i <orderItemId.length ; i++) {
			orderItemIDs[i] = new BackServiceItemBean();
			orderItemIDs[i].setOrderItemId(orderItemId[i]);
		}
		backBean.setItemBeen(orderItemIDs);

		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "19301");
		params.addBodyParameter("guid",sectionUtils.getGuid());
		params.addBodyParameter("userName",sectionUtils.getUserName());
		params.addBodyParameter("fromClient",2+"");
		params.addBodyParameter("data",gson.toJson(backBean));
		postMethod(YmyConfig.getSignUri("api/Orders/OrdersGateWay"), params, backHandler, 0);


	}

	@Override
	protected Object parseData(String result) {
		return super.parseData(result);
	}

	public PopupWindow getPopuWindow(String[] itemArray){
		View views = getLayoutInflater().inflate(R.layout.popuview_set,null);
		ListView listView = new ListView(this);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.activity_afterservice_pop, R.id.tv_pop_fman, itemArray);
		listView.setAdapter(adapter);
		// The final true makes the popup focusable from creation. With a transparent background
		// drawable and outside touches allowed, a tap outside closes it.
		PopupWindow popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);
		return popupWindow;
	}

	private Handler backHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case 0:
					// The reply text is saved to a file rather than shown, so nothing on screen
					// changes when it arrives.
					YmyLogUtils.saveFileToSDCardCustomDir((String) msg.obj,"backservice","bacckser.txt");
					break;
			}
		}
	};
}
