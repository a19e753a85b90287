/*
 * Sets up the shopping cart screen: onCreate inflates activity_cart, and initCurrentView binds the
 * cart list, the select-all checkbox and the top bar's delete, price and pay text views before
 * handing over to the base setup. loadData delegates to getCartInfo.
 */
package zalvevel.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.solvevex.app.R;

import zalvevel.application.BaseActivity;

/**
 * 购物车
 */
public class CartActivity extends BaseActivity{
	private ListView cartListView;
	private CheckBox cartCheckAll;
	/**
	 * The top bar's delete, price and pay labels.
	 */
	private TextView cartTopDel,cartTopPrice,cartTopPay;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cart);
		initCurrentView();
	}
	
	@Override
	protected void initCurrentView() {
		cartListView = (ListView) findViewById(R.id.cart_listview);
		cartCheckAll = (CheckBox) findViewById(R.id.cart_checkAll);
		cartTopDel = (TextView) findViewById(R.id.cart_top_del);
		cartTopPrice = (TextView) findViewById(R.id.cart_top_price);
		cartTopPay = (TextView) findViewById(R.id.cart_top_pay);
		
		super.initCurrentView();
	}
	@Override
	protected void loadData() {
		getCartInfo();
	}
	private void getCartInfo(){
		
	}
}
