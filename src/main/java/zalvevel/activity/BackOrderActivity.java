/*
 * Lets the user file a return or exchange for one ordered item. onCreate reads the serializable
 * extras orderStr, the item, and orderMsg, the order's contact details, which loadData copies into
 * the form. The radio group keeps backType at 1, 2 or 3. On submit the click handler checks the
 * quantity and the required fields, then doBackOrder posts type 2 with the form to services.aspx
 * through backHandler. Case 0 of that handler shows a dialog with the server message when the code
 * is 200, and the dialog's button closes the screen.
 */
package zalvevel.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.solvevex.app.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.application.BaseActivity;
import zalvevel.been.BackOrderBeen;
import zalvevel.been.MyOrderBeen;
import zalvevel.utils.SharedUtils;
import zalvevel.utils.StringUtils;
import zalvevel.view.costomdialog.DoSureDialog;

/**
 * 商品退货
 */
public class BackOrderActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{
	private TextView 	proName;//商品名称
	private EditText 	backNum;//退货数量
	private EditText 	question;//商品问题
	private EditText 	cusName,tlePhone,address;//客户名称,联系电话，地址
	private Button 		doBackAction;//提交申请
	private RadioGroup 	serviceGp;
	/**
	 * Sent as TuiHuanType; it starts as 1 and changes only when a radio button with one of the
	 * three handled ids is checked.
	 */
	private String backType = "1";
	
	private BackOrderBeen backOrderStr;
	private MyOrderBeen orderMsg;
	private HttpUtils httpUtils;
	private SharedUtils sharedUtils;
	private DoSureDialog doSureDialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_back_order);
		Bundle bundle = getIntent().getExtras();
		// loadData, onClick and doBackOrder all read both objects, so the caller has to supply
		// both extras.
		backOrderStr = (BackOrderBeen) bundle.getSerializable("orderStr");
		orderMsg = (MyOrderBeen) bundle.getSerializable("orderMsg");
		initCurrentView();
	}
	
	@Override
	protected void initCurrentView() {
		initBackBtn();
		initTitle("退换申请");
		httpUtils = new HttpUtils();
		sharedUtils = new SharedUtils(this);
		
		proName = (TextView) findViewById(R.id.back_order_proname);
		backNum = (EditText) findViewById(R.id.back_order_num);
		cusName = (EditText) findViewById(R.id.back_order_custom);
		tlePhone = (EditText) findViewById(R.id.back_order_telphone);
		address = (EditText) findViewById(R.id.back_order_address);
		question = (EditText) findViewById(R.id.back_order_question);
		doBackAction = (Button) findViewById(R.id.do_backorder_action);
		doBackAction.setOnClickListener(this);
		serviceGp = (RadioGroup) findViewById(R.id.rg_service);
		serviceGp.setOnCheckedChangeListener(this);
		
		super.initCurrentView();
	}
	@Override
	protected void loadData() {
		proName.setText(backOrderStr.getGoods_title());
		backNum.setText(backOrderStr.getQuantity());
		// Moves the cursor to the end of the prefilled quantity so the user can edit it straight
		// away.
		backNum.setSelection(backNum.length());
		cusName.setText(orderMsg.getUser_name());
		tlePhone.setText(orderMsg.getTelphone());
		address.setText(orderMsg.getAddress());
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.do_backorder_action:
			int num;
			try {
				num = Integer.valueOf(backNum.getText().toString());
			} catch (NumberFormatException e) {
				// an empty or invalid quantity is rejected below
				num = 0;
			}
			// The quantity on the order item is the upper bound: with 3 ordered, entries 1 to 3
			// pass, while 0, 4 or an unparsable entry, which is mapped to 0, get the quantity
			// toast.
			int haveNum = Integer.valueOf(backOrderStr.getQuantity());
			String quesMsg = question.getText().toString();
			String acceptName = cusName.getText().toString();
			String acceptPhone = tlePhone.getText().toString();
			String acceptAddress = address.getText().toString();
			if(num <= haveNum&&num>=1){
				// Fields are checked in the order name, phone, phone format, address and reason,
				// and only the first problem is reported; the request is sent only when every
				// check passes.
				if(StringUtils.isEmpty(acceptName)){
					showToast("请输入收货人！");
				}else if(StringUtils.isEmpty(acceptPhone)){
					showToast("请输入联系方式！");
				}else if(!StringUtils.isMobileNO(acceptPhone)){
					showToast("请输入正确的11位手机号！");
				}else if(StringUtils.isEmpty(acceptAddress)){
					showToast("请输入收货地址！");
				}else if(StringUtils.isEmpty(quesMsg)){
					showToast("请输入申请原因！");
				}else {
					doBackOrder(num,quesMsg,acceptName,acceptPhone,acceptAddress);
				}
			}else{
				showToast("请检查退货数量！");
			}
			break;
		default:
			break;
		}
	}
	
	private Handler backHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				String backResult = (String) msg.obj;
				showLog("backResult", backResult);
				try {
					JSONObject backObj = new JSONObject(backResult);
					// optString returns an empty string when code is missing, so such a reply,
					// like any non-200 code or an unparsable body, shows the busy toast and keeps
					// the form open.
					if("200".equals(backObj.optString("code"))){
						initDialog(backObj.optString("msg"));
					}else{
						showToast("系统繁忙，请稍后重试！");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showToast("系统繁忙，请稍后重试！");
				}
				break;

			default:
				break;
			}
		}
	};
	private void initDialog(String msg){
		doSureDialog = new DoSureDialog(this);
		doSureDialog.setTitle("系统提示：");
		doSureDialog.setMessage(msg);
		// Confirming dismisses the dialog and then finishes the activity, so a successful request
		// ends the return screen.
		doSureDialog.setButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				doSureDialog.dismiss();
				finish();
			}
		});
		doSureDialog.show();
	}
	/**
	 * 申请退货
	 * @param num
	 */
	private void doBackOrder(int num,String quesMsg,String acceptName,String acceptPhone, String acceptAddress) {
		// All values are sent as strings; num is turned into text by concatenation, so 2 becomes
		// "2", and the user id is read from SharedUtils at send time.
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "2");
		params.put("orderNo", backOrderStr.getOrder_no());
		params.put("GoodsInfoId", backOrderStr.getGoodsInfoId());
		params.put("TuiHuanType", backType);
		params.put("TuiHuanNum", num+"");
		params.put("TuiHuanContent", quesMsg);
		params.put("accept_name", acceptName);
		params.put("accept_phone", acceptPhone);
		params.put("accetp_address", acceptAddress);
		params.put("userId", sharedUtils.getUserId());
		postRequestMethod(httpUtils, "services.aspx", params, backHandler, 0);
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int id) {
		switch (id) {
		case R.id.back_service_radio1:
			backType = "1";
			break;
		case R.id.back_service_radio2:
			backType = "2";
			break;
		case R.id.back_service_radio3:
			backType = "3";
			break;

		default:
			break;
		}
	}
}
