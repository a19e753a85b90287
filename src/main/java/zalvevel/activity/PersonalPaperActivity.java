/*
 * Lists the user's coupons, filtered by three dropdowns and loaded in pages. Each dropdown stores
 * the chosen position in isUse, type1 or orderBy. getCoupons sends these, the user id, a page size
 * of 5 and pageIndex to OrderInfo.aspx with type "22". The reply goes to resultHandler. Message 0
 * rebuilds the whole list, and message 1 appends one more page. Choosing a filter resets to page 1
 * and reloads as message 0, while load-more increments pageIndex and requests it as message 1.
 */
package zalvevel.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.solvevex.app.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zalvevel.BeenDao.CouponDao;
import zalvevel.adapter.MyCouponsAdapter;
import zalvevel.application.BaseActivity;
import zalvevel.been.CouponsItemBeen;
import zalvevel.utils.SharedUtils;
import zalvevel.view.xlistview.XListView;

public class PersonalPaperActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

	private XListView myPaperListview;
	private ArrayAdapter<String> arrayAdapter;
	private RelativeLayout layoutKindUse, layoutKindWay, layoutKindOrder;
	private TextView tvKindUse, tvKindWay, tvKindOrder;
	private PopupWindow popupWindow;
	private String kindUse[], kindWay[], kindOrder[];
	private HttpUtils httpUtils;
	private List<CouponsItemBeen> listDate;
	private SharedUtils sharedUtils;
	private MyCouponsAdapter adapter;
	private LinearLayout emptyView;
	/**
	 * The filter fields hold positions in their string arrays, starting at 0. pageIndex counts
	 * from 1.
	 */
	private int isUse = 0, orderBy = 0, type1 = 0, pageIndex = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_paper);
		initCurrentView();
	}

	@Override
	protected void initCurrentView() {
		httpUtils = new HttpUtils();
		sharedUtils = new SharedUtils(this);
		initBackBtn();
		initTitle(getResources().getString(R.string.personal_my_paper));
		initLoadingView();
		kindUse = getResources().getStringArray(R.array.paper_kind_use);
		kindWay = getResources().getStringArray(R.array.paper_kind_way);
		kindOrder = getResources().getStringArray(R.array.paper_kind_order);
		myPaperListview = (XListView) findViewById(R.id.personalPaperListveiw);
		myPaperListview.setPullLoadEnable(true);
		// Pull-to-refresh is turned off, matching the empty onRefresh; only load-more is wired to
		// requests.
		myPaperListview.setPullRefreshEnable(false);
		myPaperListview.setXListViewListener(this);
		layoutKindUse = (RelativeLayout) findViewById(R.id.layout_kind_use);
		layoutKindWay = (RelativeLayout) findViewById(R.id.layout_kind_way);
		layoutKindOrder = (RelativeLayout) findViewById(R.id.layout_kind_order);
		layoutKindWay.setOnClickListener(this);
		layoutKindUse.setOnClickListener(this);
		layoutKindOrder.setOnClickListener(this);
		tvKindUse = (TextView) findViewById(R.id.paper_kind_use);
		tvKindWay = (TextView) findViewById(R.id.paper_kind_way);
		tvKindOrder = (TextView) findViewById(R.id.paper_kind_order);
		emptyView = (LinearLayout) findViewById(R.id.paper_empty_view);
		initLoadingView();
		super.initCurrentView();
	}

	@Override
	protected void loadData() {
		showLoadingView();
		// The first request uses the current filters and page, and its reply is handled as message
		// 0.
		getCoupons(isUse, orderBy, type1, pageIndex, 0);
	}

	private void getCoupons(int is_use, int order, int type, int page, int msgWhat) {
		Map<String, String> params = new HashMap<>();
		params.put("type", "22");
		// Each int is turned into a string by concatenation, because the request parameters are a
		// String map.
		params.put("Is_Use", "" + is_use);
		params.put("User_Id", sharedUtils.getUserId());
		params.put("OrderId", "" + order);
		params.put("Type1", "" + type);
		params.put("PageSize", "5");
		params.put("PageIndex", "" + page);
		postRequestMethod(httpUtils, "OrderInfo.aspx", params, resultHandler, msgWhat);
	}

	private Handler resultHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				String result = (String) msg.obj;
				// Both the list and the adapter are replaced, so pages appended earlier are
				// dropped. The empty view shows when the new list has no items.
				listDate = CouponDao.getMyCoupons(result);
				adapter = new MyCouponsAdapter(PersonalPaperActivity.this, listDate);
				myPaperListview.setAdapter(adapter);
				myPaperListview.setEmptyView(emptyView);
				dismissLoadingView();
				break;
			case 1:
				// This case adds to listDate and adapter, so it needs an earlier message-0 reply
				// to have set them.
				String addResult = (String) msg.obj;
				List<CouponsItemBeen> addList = CouponDao.getMyCoupons(addResult);
				if (addList != null) {
					listDate.addAll(addList);
					adapter.notifyDataSetChanged();
					myPaperListview.stopLoadMore();
				} else {
					showToast("暂无更多优惠卷！");
					myPaperListview.stopLoadMore();
					myPaperListview.setPullLoadEnable(false);
				}
				dismissLoadingView();
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_kind_use:
			setPopuWindow(v, "a", kindUse);
			break;
		case R.id.layout_kind_way:
			setPopuWindow(v, "b", kindWay);
			break;
		case R.id.layout_kind_order:
			setPopuWindow(v, "c", kindOrder);
			break;
		default:
			break;
		}
	}

	/**
	 * flag tells the shared click handler which filter text and field to update, and strArray
	 * supplies both the rows and the chosen label. The popup takes the width of the tapped header.
	 */
	private void setPopuWindow(View v, final String flag, final String[] strArray) {
		arrayAdapter = new ArrayAdapter<String>(this, R.layout.coupons_kind_item, R.id.coupons_text_item, strArray);
		popupWindow = getPopuWindow(arrayAdapter, v.getWidth(), 400, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Load-more is re-enabled because a new filter may have more pages, even if the
				// last query ran out.
				myPaperListview.setPullLoadEnable(true);
				switch (flag) {
				case "a":
					tvKindUse.setText(strArray[position]);
					isUse = position;
					break;
				case "b":
					tvKindWay.setText(strArray[position]);
					type1 = position;
					break;
				case "c":
					tvKindOrder.setText(strArray[position]);
					orderBy = position;
					break;
				default:
					break;
				}
				popupWindow.dismiss();
				// Resetting to page 1 and using message 0 makes the filtered results replace the
				// list instead of being appended to it.
				pageIndex = 1;
				getCoupons(isUse, orderBy, type1, pageIndex, 0);
			}
		});
		popupWindow.showAsDropDown(v);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The field is cleared after dismissing, so a later back press does not touch the old
		// popup.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

	@Override
	public void onRefresh() {}

	@Override
	public void onLoadMore() {
		showLoadingView();
		// pageIndex is incremented before the request. After the first page, the first load-more
		// asks for page 2 with the same filters, and the reply is appended as message 1.
		pageIndex++;
		getCoupons(isUse, orderBy, type1, pageIndex, 1);
	}
}
