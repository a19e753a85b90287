/*
 * Shows the signed-in user's saved addresses and lets them start creating a new one. onResume
 * calls loadData, which shows the loading view and posts type 1 with the stored user id to
 * PersonalCenter.aspx, passing postHandler and what code 0 to postRequestMethod. The handler's
 * case 0 parses the string reply with AddressDao, stores the default address through SharedUtils,
 * fills the list and then hides the loading view. Both the top create button and the button inside
 * the empty view open AddressCreateActivity with flag 2. Because loading runs on every resume, the
 * list is reloaded when the user comes back from creating an address.
 */
package zalvevel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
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
import zalvevel.adapter.UserAddressAdapter;
import zalvevel.application.BaseActivity;
import zalvevel.been.UserAddress;
import zalvevel.utils.SharedUtils;

/**
 * 地址管理
 */
public class AddressManagerActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	private Button createAddress,emptyCreateAdd;
	private View addressEmpty;
	public ListView addressListView;
	private HttpUtils httpUtils;
	private SharedUtils sharedUtils;
	private List<UserAddress> list;
	/**
	 * Created on the main thread, so its messages are handled there and it may touch
	 * addressListView and the loading view directly; for case 0, msg.obj must be the response
	 * String.
	 */
	private Handler postHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				String result = (String) msg.obj;
				try {
					list = AddressDao.getUserAddress(result);
					if(list != null){
						// Every entry marked default is written to SharedUtils in list order, so
						// if a reply marks two entries, the later one is the address that stays
						// stored.
						for (int j = 0; j < list.size(); j++) {
							if(list.get(j).isdefault()){
								sharedUtils.setDefaultAddress(list.get(j).getAddress());
							}
						}
						UserAddressAdapter addressAdapter = new UserAddressAdapter(AddressManagerActivity.this,list);
						addressListView.setAdapter(addressAdapter);	
					}else{
						addressListView.setEmptyView(addressEmpty);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Reached after both a successful parse and a JSONException, so the loading view
				// does not stay up when the reply cannot be parsed.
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
		setContentView(R.layout.activity_address_manager);
		initCurrentView();
	}
	
	@Override
	protected void initCurrentView() {
		initBackBtn();
		initTitle(getResources().getString(R.string.personal_address_manager));
		initLoadingView();
		httpUtils = new HttpUtils();
		sharedUtils = new SharedUtils(this);
		
		createAddress = (Button) findViewById(R.id.createAddress);
		createAddress.setOnClickListener(this);
		
		addressListView = (ListView) findViewById(R.id.addressListview);
		// The empty-state layout is inflated without a parent, given match-parent size and added
		// to the list's own parent, because setEmptyView only toggles the visibility of a view
		// that is already in the hierarchy.
		addressEmpty = getLayoutInflater().inflate(R.layout.empty_address, null);
		emptyCreateAdd = (Button) addressEmpty.findViewById(R.id.empty_button);
		emptyCreateAdd.setOnClickListener(this);
		addressEmpty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		((ViewGroup)addressListView.getParent()).addView(addressEmpty);
		addressListView.setEmptyView(addressEmpty);
		
		addressListView.setOnItemClickListener(this);
		
		super.initCurrentView();
	}
	
	public void refreshAdapter(){
		loadData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		loadData();
	}
	
	@Override
	protected void loadData() {
		showLoadingView();
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "1");
		params.put("userId",sharedUtils.getUserId());
		postRequestMethod(httpUtils,"PersonalCenter.aspx",params,postHandler,0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.createAddress:
		case R.id.empty_button:
			Intent intent = new Intent(this,AddressCreateActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("flag", 2);
			intent.putExtras(bundle);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		
	}
}
