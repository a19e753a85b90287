/*
 * Shows reviews for one product, split into three categories chosen by three tabs. Each tab tap
 * clears the list, resets to page 1 and requests that category. A pull-down refresh asks for the
 * next page of the current category and appends it. Replies come back on commHandler, which
 * appends parsed reviews and then stops the refresh indicator. Pull-up loading is turned off.
 */
package zalvevel.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.solvevex.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zalvevel.BeenDao.GoodsDao;
import zalvevel.adapter.GoodsCommAdapter;
import zalvevel.application.BaseActivity;
import zalvevel.been.GoodCommBeen;
import zalvevel.view.xlistview.XListView;

public class GoodsCommActivity extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener{
	private String productId;
	private XListView xListView;
	private List<GoodCommBeen> listAll;
	private GoodsCommAdapter adapter;// xlistview的适配器
	private HttpUtils httpUtils;
	/**
	 * Page requested next: reset to 1 on a tab tap and increased by each pull-down refresh.
	 */
	private int pageIndex = 1;
	/**
	 * Category value sent to the server, 1 to 3; the matching tab position is commType - 1.
	 */
	private int commType=1;
	private TextView tv_haoping, tv_zhongping, tv_chaping;
	private TextView[] kindItems;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_comm);
		// Product id from the starting intent, sent as proId with every request.
		productId=getIntent().getStringExtra("proId");
		listAll=new ArrayList<GoodCommBeen>();
		initCurrentView();
	}

	@Override
	protected void initCurrentView() {
		initBackBtn();
		initTitle("产品评价");
		httpUtils=new HttpUtils();
		xListView = (XListView)findViewById(R.id.xlv_good_comm);
		// 设置是否显示上拉加载更多控件
		xListView.setPullLoadEnable(false);
		// 设置是否显示下拉刷新控件
		xListView.setPullRefreshEnable(true);
		xListView.setXListViewListener(this);
		// 好评
		tv_haoping = (TextView)findViewById(R.id.tv_haoping);
		tv_haoping.setOnClickListener(this);
		// 中评
		tv_zhongping = (TextView)findViewById(R.id.tv_zhongping);
		tv_zhongping.setOnClickListener(this);
		tv_chaping = (TextView)findViewById(R.id.tv_chaping);
		tv_chaping.setOnClickListener(this);

		kindItems = new TextView[] { tv_haoping, tv_zhongping, tv_chaping };

		tv_haoping.setTextColor(Color.RED);

		adapter=new GoodsCommAdapter(this, listAll);
		xListView.setAdapter(adapter);
		TextView empytview=(TextView)findViewById(R.id.tv_comm_emptyview);
		// The empty view appears whenever the adapter holds no reviews, such as right after a tab
		// tap clears the list.
		xListView.setEmptyView(empytview);
		super.initCurrentView();
	}

	@Override
	protected void loadData() {
		// 好评的数据
		getKindData("1", 0, pageIndex);
	}


	/**
	 * index is the tab position (0 to 2) to highlight; commType is the server's category value
	 * ("1" to "3"). The tab colours change at once, before the reply arrives.
	 */
	private void getKindData(String commType, int index,int currentpage) {
		Map<String, String> params=new HashMap<String, String>();
		params.put("type", "1");
		params.put("proId", productId);
		params.put("commentType", commType);
		params.put("PageSize", "10");
		params.put("PageIndex", ""+currentpage);
		postRequestMethod(httpUtils, "GoodsInfo.aspx", params, commHandler, 0);




		for (int i = 0; i < kindItems.length; i++) {
			kindItems[i].setTextColor(Color.BLACK);
		}
		kindItems[index].setTextColor(Color.RED); 
	}

	@Override
	public void onClick(View v) {
		// Clearing before the request keeps reviews from different categories from mixing in the
		// appended list.
		listAll.clear();
		adapter.notifyDataSetChanged();
		pageIndex = 1;
		switch (v.getId()) {
			case R.id.tv_haoping:
				commType=1;
				getKindData("1", 0, pageIndex);
				break;
			case R.id.tv_zhongping:
				getKindData("2", 1,pageIndex);
				// Set after the request, but the request already received "2" directly, so later
				// refreshes still use category 2.
				commType=2;
				break;
			case R.id.tv_chaping:
				commType=3;
				getKindData("3", 2,pageIndex);
				break;
		}
	}
	@Override
	public void onRefresh() {
		// A refresh loads the next page instead of reloading: after a tab tap loads page 1, the
		// first pull requests page 2 and appends it.
		pageIndex++;
		// For category 3 this highlights tab 2, the bad-review tab.
		getKindData(""+commType, commType-1, pageIndex);
	}

	@Override
	public void onLoadMore() {

	}

	private Handler commHandler= new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					String commResult=(String)msg.obj;
					List<GoodCommBeen> list=GoodsDao.getGoodComm(commResult);
					// A null parse result adds nothing and shows a toast, but the refresh
					// indicator is still stopped.
					if(list!=null){
						listAll.addAll(list);
						adapter.notifyDataSetChanged();
						// The indicator stays for one second after new data arrives; with no data
						// it stops at once.
						commHandler.sendEmptyMessageDelayed(1, 1000);
					}else{
						showToast("暂无评价！");
						commHandler.sendEmptyMessage(1);
					}
					break;
				case 1:
					xListView.setRefreshTime("刚刚");
					xListView.stopRefresh();
					break;
				default:
					break;
			}
		}
	};
}
