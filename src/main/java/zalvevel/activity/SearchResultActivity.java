/*
 * Shows paged search results for the "content" string passed in the launching Intent. It requests
 * GoodsInfo.aspx with type gList, page size, page number, sort key and direction. Three order-by
 * tabs set orderByIndex; sort 2 is requested "desc" and the others "asc". Replies arrive on
 * handler: RESULT_LOAD appends the parsed page to listAll, which the adapter shares, while
 * RESULT_REFRESH clears the list and requests the page again. Load-more is switched on only when
 * the list comes to rest at its bottom, and it is switched off again after each request.
 */
package zalvevel.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.solvevex.app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import zalvevel.BeenDao.MainSearchDao;
import zalvevel.adapter.MainSearchAdapter;
import zalvevel.application.BaseActivity;
import zalvevel.been.Main_BeanSearch;
import zalvevel.view.xlistview.XListView;

public class SearchResultActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	private String etContent;
	private ImageView backSearcah;
	private TextView etSearch;
	private RelativeLayout[] kindItems;
	private TextView item1,item2,item3;
	private TextView[] itemText;
	/**
	 * Ranges from 1 to 3, matching the radio1 to radio3 tabs. It starts at 1, so the first load
	 * uses the first tab.
	 */
	private int orderByIndex = 1;
	private XListView xListView;
	private HttpUtils httpUtils;
	private MainSearchAdapter adapter;
	private List<Main_BeanSearch> listAll;
	/**
	 * Sent as pagecount. pageIndex is 1-based and advances by one on each load-more.
	 */
	private int  pageCount = 15;
	private int  pageIndex = 1;
	private final int RESULT_LOAD = 0;
	private final int RESULT_REFRESH = 1;
	private final int RESULT_LOAD_MORE = 2;
	/**
	 * Holds the first visible row at load-more time, so setSelection can put the list back there.
	 */
	private int position;
	private int top;
	private boolean isBottom = false;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainsearch);
		etContent  = getIntent().getStringExtra("content");
		initCurrentView();
	}
	
	/* (non-Javadoc)
	 * @see zalvevel.application.BaseActivity#initCurrentView()
	 */
	@Override
	protected void initCurrentView() {
		httpUtils = new HttpUtils();
		listAll = new ArrayList<>();
		backSearcah = (ImageView) findViewById(R.id.main_back_searcah);
		backSearcah.setOnClickListener(this);
		etSearch = (TextView) findViewById(R.id.et_main_search);
		etSearch.setText(etContent);
		etSearch.setOnClickListener(this);
		initOrderByItem();
		xListView = (XListView) findViewById(R.id.main_orderby_listview);
		xListView.setXListViewListener(this);
		xListView.setOnScrollListener(this);
		xListView.setOnItemClickListener(this);
		adapter = new MainSearchAdapter(SearchResultActivity.this, listAll);
		xListView.setAdapter(adapter);
		xListView.setPullRefreshEnable(false);
		xListView.setPullLoadEnable(false);
		item1= (TextView) findViewById(R.id.radio1_text);
		item2= (TextView) findViewById(R.id.radio2_text);
		item3 = (TextView) findViewById(R.id.radio3_text);
		itemText = new TextView[] {item1,item2,item3};
		super.initCurrentView();
	}
	private void initOrderByItem() {
			LinearLayout layoutContainer = (LinearLayout) findViewById(R.id.orderBy_group);
			// changeStatus uses kindItems.length as its loop bound over itemText, so the container
			// must not have more children than the three itemText views.
			kindItems = new RelativeLayout[layoutContainer.getChildCount()];
			for (int i = 0; i < layoutContainer.getChildCount(); i++) {
				RelativeLayout orderItem = (RelativeLayout) layoutContainer.getChildAt(i);
				orderItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping the tab that is already active leaves orderByIndex equal to
						// oldOrder, so no request is sent. A different tab resets pageIndex to 1,
						// and its reply arrives as RESULT_REFRESH, whose branch clears listAll and
						// requests the page again as RESULT_LOAD.
						int oldOrder = orderByIndex;
						switch (v.getId()) {
						case R.id.radio1:
							orderByIndex = 1;
							changeStatus(0);
							break;
						case R.id.radio2:
							orderByIndex = 2;
							changeStatus(1);
							break;
						case R.id.radio3:
							orderByIndex = 3;
							changeStatus(2);
							break;
						}
						if(orderByIndex != oldOrder ){
							pageIndex = 1;
							if(orderByIndex == 2){
								reLoadData(orderByIndex, pageIndex, pageCount, "desc", RESULT_REFRESH);
							}else{
								reLoadData(orderByIndex, pageIndex, pageCount, "asc", RESULT_REFRESH);
							}
							
						}
					}
				});
			}
		}
	/**
	 * Paints every tab black, then the chosen one red. i is 0-based while orderByIndex is 1-based,
	 * so tab 2 means i = 1.
	 */
	private void changeStatus(int i){
		for (int j = 0; j < kindItems.length; j++) {
			itemText[j].setTextColor(Color.BLACK);
		}
		itemText[i].setTextColor(Color.RED);
	}
	
	/* (non-Javadoc)
	 * @see zalvevel.application.BaseActivity#loadData()
	 */
	@Override
	protected void loadData() {
		// The first load always uses sort 1, ascending, page 1.
		reLoadData(orderByIndex, pageIndex, pageCount, "asc", RESULT_LOAD);
	}
	/**
	 * flag becomes the what of the reply message and picks the handler branch. The numbers are
	 * sent as decimal strings, for example currentpage "2".
	 */
	private void reLoadData(int orderby ,int currentpage ,int dateCount ,String ad ,int flag){
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("type", "gList");
		paramsMap.put("content",etContent);
		paramsMap.put("orderby", orderby+"");
		paramsMap.put("pagecount", dateCount +"");
		paramsMap.put("currentpage", currentpage+"");
		paramsMap.put("ad", ad);
		postRequestMethod(httpUtils, "GoodsInfo.aspx", paramsMap, handler, flag);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_back_searcah:
			finish();
			break;
		case R.id.et_main_search:
			finish();
			break;
		case R.id.bt_main_search:
			finish();
			startActivity(new Intent(this ,MainActivity.class));
			break;
		}
	}
	private Handler  handler  = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RESULT_LOAD:
				String result = (String)msg.obj;
				try {
					List<Main_BeanSearch> list = MainSearchDao.parserSearchDatas(result);
					// A null list means no results: a toast is shown and load-more is switched
					// off. A JSONException is only printed.
					if(list != null){
						listAll.addAll(list);
						adapter.notifyDataSetChanged();
						xListView.stopLoadMore();
					}else{
						showToast(getResources().getString(R.string.hint_toast_nocommodity));
						xListView.setPullLoadEnable(false);
					} 
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// msg.obj is not read here. This branch only clears the shared list and requests the
			// current pageIndex again, with RESULT_LOAD.
			case RESULT_REFRESH:
				listAll.clear();
				adapter.notifyDataSetChanged();
				if(orderByIndex == 2){
					reLoadData(orderByIndex, pageIndex, pageCount, "desc", RESULT_LOAD);
				}else{
					reLoadData(orderByIndex, pageIndex, pageCount, "asc", RESULT_LOAD);
				}
				xListView.stopRefresh();
				break;
			}
		};
	};

	@Override
	public void onRefresh() {
		SimpleDateFormat fromat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		xListView.setRefreshTime(fromat.format(new Date(System.currentTimeMillis())));
		// The refresh is posted as RESULT_REFRESH after 1000 ms and reloads the current pageIndex,
		// which is not reset here.
		handler.sendEmptyMessageDelayed(RESULT_REFRESH, 1000);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void onLoadMore() {
		// pageIndex advances before the request, for example from 1 to 2 on the first load-more.
		// Load-more stays off until onScrollStateChanged sees the list idle at its bottom again.
		pageIndex +=1;
		position = xListView.getFirstVisiblePosition();
		View v = xListView.getChildAt(0);
		top = (v == null) ? 0 : v.getTop();
		if(orderByIndex == 2){
			reLoadData(orderByIndex, pageIndex, pageCount, "desc", RESULT_LOAD);
		}else{
			reLoadData(orderByIndex, pageIndex, pageCount, "asc", RESULT_LOAD);
		}
		xListView.setPullLoadEnable(false);
		xListView.setSelection(position);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (isBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			xListView.setPullLoadEnable(true);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// With first 10 and visible 5 against a total of 15, the last row is on screen.
		// totalItemCount counts every row the list holds, including any header or footer rows.
		isBottom = (firstVisibleItem + visibleItemCount == totalItemCount) ? true : false;
	}

	@Override
	/**
	 *商品详情界面
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(this, GoodMessageActivity.class);
		Bundle bundle = new Bundle();
		// The position is shifted by one because the list counts one leading row before the data,
		// so tapping position 1 opens listAll.get(0).
		bundle.putString("id", listAll.get(position-1).getId());
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
