/*
 * Lists the user's addresses and, when opened with the string extra flag equal to "confirm", also
 * acts as a picker that returns the tapped address. onResume triggers loadData, which posts type 1
 * and the stored user id to PersonalCenter.aspx with showHandler and what code 0. Case 0 parses
 * the reply with AddressDao and sets a UserAddressShowAdapter, or falls back to the
 * layout_empty_show view. The manager button opens AddressManagerActivity, and the list reloads
 * when the user returns.
 */
package zalvevel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.lidroid.xutils.HttpUtils;
import com.solvevex.app.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import zalvevel.BeenDao.AddressDao;
import zalvevel.adapter.UserAddressShowAdapter;
import zalvevel.application.BaseActivity;
import zalvevel.been.UserAddress;
import zalvevel.utils.SharedUtils;

/**
 *   地址列表界面
 */
public class AddressShowAcitvity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	private ListView listViewShow;
	private List<UserAddress> list;
	private Handler showHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				String result = (String) msg.obj;
				try {
					list = AddressDao.getUserAddress(result);
					if(list != null){
						UserAddressShowAdapter addressAdapter = new UserAddressShowAdapter(AddressShowAcitvity.this,list);
						listViewShow.setAdapter(addressAdapter);	
					}else{
						View addressEmpty = AddressShowAcitvity.this.findViewById(R.id.layout_empty_show);
						listViewShow.setEmptyView(addressEmpty);
					}
				} catch (JSONException e) {
					// On a parse error the list and adapter are cleared, so no rows from an
					// earlier load stay visible and the empty view is shown instead.
					e.printStackTrace();
					list = null;
					listViewShow.setAdapter(null);
					listViewShow.setEmptyView(AddressShowAcitvity.this.findViewById(R.id.layout_empty_show));
				}
				dismissLoadingView();
				break;

			default:
				break;
			}
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_show);
		initCurrentView();
	}
	
	@Override
	protected void initCurrentView() {
		initBackBtn();
		initTitle("我的地址");
		initLoadingView();
		Button managerBtm = (Button) findViewById(R.id.manager_adress);
		managerBtm.setOnClickListener(this);
		listViewShow = (ListView) findViewById(R.id.listview_address_show);
		listViewShow.setOnItemClickListener(this);
		
		super.initCurrentView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		loadData();
	}
	
	@Override
	protected void loadData() {
		showLoadingView();
		// A new SharedUtils and HttpUtils are created on each load rather than kept in fields.
		SharedUtils sharedUtils = new SharedUtils(this);
		HttpUtils httpUtils = new HttpUtils();
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "1");
		params.put("userId",sharedUtils.getUserId());
		postRequestMethod(httpUtils,"PersonalCenter.aspx",params,showHandler,0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.manager_adress:
			Intent intent = new Intent(this,AddressManagerActivity.class);
			startActivity(intent);
		break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped UserAddress is attached to the intent this activity was started with, and
		// that same intent is returned as the result with code 0; positions line up with list
		// because the adapter was built from that list.
		Intent intent = getIntent();
		if("confirm".equals(intent.getStringExtra("flag"))){
			Bundle bundle = new Bundle();
			bundle.putSerializable("address", list.get(position));
			intent.putExtras(bundle);
			setResult(0, intent);
			finish();
		}
	}
}
