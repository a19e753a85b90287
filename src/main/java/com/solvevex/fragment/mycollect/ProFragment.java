/*
 * Shows the user's collected products in a pull-to-refresh grid, loaded ten at a time from the
 * Mycollect endpoint, and lets the user select products and remove them from the collection.
 * proHandler receives everything: what 0 is a page reply, 1 and 2 turn selection mode on and off,
 * and 3 is the removal reply. Pull-down runs reLoadData, which returns to page one and reloads the
 * container too, while pull-up runs loadMoreData. Checked product ids collect in editCheckSet
 * until the confirmed dialog sends them all in one request.
 */
package com.solvevex.fragment.mycollect;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.DetialActivity;
import com.solvevex.adapter.ColectionNoteAdapter;
import com.solvevex.adapter.ColectionProAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.ColectionPro;
import com.solvevex.bean.YmyStateDataBean;
import com.solvevex.bean.YmyStatesBean;
import com.solvevex.dialog.ChoiceDialog;
import com.solvevex.fragment.base.BaseFragment;
import com.solvevex.utils.SectionUtils;
import com.solvevex.widget.FalseAndEmptyView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 收藏管理 -产品 FragmentPage
 */
public class ProFragment extends BaseFragment {

	private Gson gson;

	private PullToRefreshGridView proPullGridview;

	private ColectionProAdapter adapter;

	private List<ColectionPro.ColectProItem> proList;

	private BitmapUtils bpUtils;

	private LayoutInflater layoutInflater;

	private ContainerActivity activity;

	private ChoiceDialog proEditDialog ;

	/**
	 * True while selection mode is on; it is read when an empty page arrives, so the PULL_FROM_END
	 * mode set for selection is not overwritten.
	 */
	private boolean isShow = false;

	/**
	 * 1-based page index sent as PageIndex; loadMoreData advances it, reLoadData resets it, and a
	 * failed page reply steps it back by one.
	 */
	private int currentPage = 1;

	private int totalPages;

	private LinearLayout cancleBtn ;

	private FalseAndEmptyView proExceptionView;

	private TextView  cancleProCount ;

	private FrameLayout bottomLayout ;

	/**
	 * Product ids (getId) checked in selection mode; they form the IdP of the removal request, and
	 * their count is shown in cancleProCount.
	 */
	private HashSet<String> editCheckSet ;

	/**
	 * Grid positions of the checked products, kept in step with editCheckSet and cleared with it.
	 */
	private HashSet<Integer> checkPosSet ;

	private Handler proHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: // 加载更多及刷新 handler

				String colectProJson = (String) msg.obj;

				// The reply is parsed first only for status and msg, and into the full
				// ColectionPro bean only when status is "1".
				YmyStatesBean jsb = gson.fromJson(colectProJson,
						YmyStatesBean.class);

				if ("1".equals(jsb.getStatus())) {

					ColectionPro colectionPro = gson.fromJson(colectProJson,
							ColectionPro.class);

					totalPages = colectionPro.getData().getTotalPages();
					// A non-empty page is appended. An empty one shows a toast and, outside
					// selection mode, switches to PULL_FROM_START so pull-up stops asking for
					// more.
					if (colectionPro.getData().getListnew().size() > 0) {
						proList.addAll(colectionPro.getData().getListnew());
						adapter.notifyDataSetChanged();
					} else {
						showToast(getActivity(), "暂无数据！");
						proPullGridview.onRefreshComplete();
						if (!isShow) {
							proPullGridview.setMode(Mode.PULL_FROM_START);
						}
					}
				} else {
					showToast(getActivity(), jsb.getMsg());
					// Undoes loadMoreData's increment, so the next pull-up requests the same page
					// again; page 1 is never decremented.
					if (currentPage > 1) {
						currentPage--;
					}
				}

				// Runs after every page reply, failed ones included: the empty-state view and the
				// top bar's right text follow whether proList holds any item.
				if(proList.size() < 1){
					proExceptionView.setNoDataLayoutShow(true);
					activity.getColectTopBar().setRightTextViewEnable(false);

				}else{
					activity.getColectTopBar().setRightTextViewEnable(true);
					proExceptionView.setNoDataLayoutShow(false);
				}

				proPullGridview.onRefreshComplete();

				break;

			case 1:

				// Selection mode allows only pull-up, so pull-down cannot run reLoadData and clear
				// proList while items are checked.
				isShow = true;
				adapter.setEditor(true);
				bottomLayout.setVisibility(View.VISIBLE);
				proPullGridview.setMode(Mode.PULL_FROM_END);
				break;
			case 2:

				// Leaving selection mode restores both pull directions, empties both selection
				// sets and resets the shown count to 0.
				isShow = false;
				adapter.setEditor(false);
				bottomLayout.setVisibility(View.GONE);
				proPullGridview.setMode(Mode.BOTH);
				editCheckSet.clear();
				checkPosSet.clear();
				cancleProCount.setText("0");
				break;

			case 3:

				String cancleJson = (String) msg.obj;

				Log.i("cancle", "handleMessage: "+cancleJson);

				YmyStatesBean jst = gson.fromJson(cancleJson,YmyStatesBean.class) ;

				if("1".equals(jst.getStatus())){
					// On success the reply's count is passed to the container's refreshProCount.
					YmyStateDataBean databean = gson.fromJson(cancleJson,YmyStateDataBean.class) ;
					activity.refreshProCount(databean.getData().getCount());
				}else{
					showToast("请稍后重试！");
				}

				// Success or not, the grid reloads from page one and selection mode is left: the
				// bottom bar is hidden, the dialog closed, the adapter taken out of edit mode and
				// the selections cleared.
				reLoadData();
				bottomLayout.setVisibility(View.GONE);
				proEditDialog.dismiss();

				adapter.setEditor(false);
				editCheckSet.clear();
				checkPosSet.clear();
				break;
			}

		}

	};

	/**
	 * Exposes the handler, so code outside the fragment can send the 1 and 2 edit-mode messages.
	 */
	public Handler getProHandler() {
		return proHandler;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_grid, container, false);

		// Must be assigned before initView runs, because the adapter is built from it there.
		layoutInflater = inflater;

		setContent();

		return rootView;
	}

	@Override
	protected void initView() {
		gson = new Gson();

		bpUtils = new BitmapUtils(getActivity());
		// The host must be a ContainerActivity; the handler later uses its refreshProCount,
		// loadData and getColectTopBar.
		activity = (ContainerActivity) getActivity();

		proExceptionView = (FalseAndEmptyView) rootView.findViewById(R.id.colect_pro_exception_veiw);

		bottomLayout = (FrameLayout) rootView.findViewById(R.id.pro_bottom_layout) ;
		cancleBtn = (LinearLayout) rootView.findViewById(R.id.cancle_colection) ;

		editCheckSet = new HashSet<String>() ;
		checkPosSet = new HashSet<Integer>() ;

		proPullGridview = (PullToRefreshGridView) rootView
				.findViewById(R.id.gridivew_fragment);

		proList = new ArrayList<ColectionPro.ColectProItem>();
		adapter = new ColectionProAdapter(layoutInflater, bpUtils,proList);
		cancleProCount = (TextView) rootView.findViewById(R.id.cancle_pro_count) ;

		proPullGridview.setAdapter(adapter);

		// The first page is requested only when a network is available.
		if (isNetConnected()) {
			loadData();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Removes any queued messages, so none are handled after the fragment stops.
		proHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void loadData() {

		SectionUtils sectionUtils = new SectionUtils(activity);

		RequestParams params = new RequestParams();

		// Action 1004 asks for one page of ten collected products. The reply reaches proHandler as
		// message 0.
		params.addBodyParameter("action", "1004");
		params.addBodyParameter("Guid", sectionUtils.getGuid());
		params.addBodyParameter("PageSize", "10");
		params.addBodyParameter("PageIndex", currentPage + "");

		postMethod(YmyConfig.getSignUri("api/Member/Mycollect"), params,
				proHandler, new int[] { 0 });
	}

	@Override
	protected void setListener() {
		proPullGridview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<GridView> refreshView) {
						reLoadData();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<GridView> refreshView) {
						loadMoreData();
					}
				});

		// The listener type is the one declared on ColectionNoteAdapter, set here on the product
		// adapter; it keeps the item's checked flag, the id set and the position set in step, and
		// shows the number of distinct ids.
		adapter.setEditCheckedListener(new ColectionNoteAdapter.EditCheckedListener() {
			@Override
			public void editOnClick(int pos, boolean isChecked) {
				proList.get(pos).setChecked(isChecked);
				if(isChecked){
					editCheckSet.add(proList.get(pos).getId()) ;
					checkPosSet.add(pos) ;
				}else{
					editCheckSet.remove(proList.get(pos).getId()) ;
					checkPosSet.remove(pos) ;
				}
				cancleProCount.setText(""+editCheckSet.size());
			}
		});

		cancleBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog opens only when at least one id is selected, so cancleColection never
				// sends an empty IdP.
				if (editCheckSet.size() < 1) {
					showToast("请至少选择一项！");
				} else {
					showCancleDialog();
				}
			}
		});

		proPullGridview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (!adapter.isEditor()) {
					// Grid positions map straight to proList indexes. A tap opens the detail
					// screen with the product id only for products whose getSaleStatus() is 1, and
					// never in selection mode.
					if(proList.get(position).getSaleStatus() == 1){
						Bundle bundle = new Bundle();
						bundle.putString("ProductId", proList.get(position).getProductId());
						doIntent(bundle, DetialActivity.class);
					}
				}
			}
		});

	}

	@Override
	protected void reLoadData() {
		// Paging is reset and the grid cleared before page one is requested, so the new page
		// replaces the old contents; the container's loadData runs as well.
		cancleProCount.setText("0");
		proPullGridview.setMode(Mode.BOTH);
		currentPage = 1;
		proList.clear();
		adapter.notifyDataSetChanged();
		loadData();
		activity.loadData(); //更新 father
	}

	@Override
	protected void loadMoreData() {
		// The request carries the incremented page before the clamp. Example: with totalPages 2
		// and currentPage 2, PageIndex 3 is sent, and currentPage is then set back to 2.
		currentPage++;
		loadData();
		if (currentPage > totalPages) {
			currentPage = totalPages;
		}
	}

	@Override
	protected Object parseData(String json) {
		return json;
	}

	/**
	 * 取消收藏对话框
	 */
	private void showCancleDialog() {
		// Each call builds a new dialog and keeps it in proEditDialog, which message 3 dismisses
		// when the removal reply arrives.
		proEditDialog = new ChoiceDialog(getActivity());
		proEditDialog.setTitle("温馨提示！");
		proEditDialog.setMessage("确定取消收藏吗？");
		proEditDialog.setCanceledOnTouchOutside(false);
		proEditDialog.setCancleActionButton("取消", new OnClickListener() {
			@Override
			public void onClick(View v) {
				proEditDialog.dismiss();
			}
		});

		proEditDialog.setActionButton("确定", new OnClickListener() {
			@Override
			public void onClick(View v) {
				cancleColection();
			}
		});
		proEditDialog.show();
	}

	/**
	 * 取消收藏网络请求
	 */
	private void cancleColection() {

		SectionUtils sectionUtils = new SectionUtils(getActivity());

		RequestParams params = new RequestParams();
		// Action 1005 removes the products listed in IdP; the reply comes back as message 3.
		params.addBodyParameter("action", "1005");
		params.addBodyParameter("Guid", sectionUtils.getGuid());

		// HashSet.toString gives "[a, b]", and stripping the brackets leaves "a, b", so ids are
		// separated by a comma and a space, in the set's iteration order.
		String idp = editCheckSet.toString().replace("[", "").replace("]","") .trim()  ;
		params.addBodyParameter("IdP",idp);

		postMethod(YmyConfig.getSignUri("api/Member/Mycollect"),params,proHandler,new int[]{3}) ;

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
