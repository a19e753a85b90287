/*
 * Shows the user's collected notes in a pull-to-refresh list, loaded ten at a time from the
 * Mycollect endpoint, and lets the user select notes and remove them from the collection. Every
 * network reply and mode change arrives through noteHandler: what 0 carries a page of notes, 1 and
 * 2 turn selection mode on and off, and 3 carries the result of a removal. Pull-down calls
 * reLoadData, which goes back to page one and also asks the containing activity to reload; pull-up
 * calls loadMoreData. Checked items are tracked by id in editCheckSet. The cancel button, the
 * confirmation dialog and cancleColection then turn that set into a single request.
 */
package com.solvevex.fragment.mycollect;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.SuperNotesDetailedActivity;
import com.solvevex.adapter.ColectionNoteAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.ColectionNote;
import com.solvevex.bean.YmyStateDataBean;
import com.solvevex.bean.YmyStatesBean;
import com.solvevex.dialog.ChoiceDialog;
import com.solvevex.fragment.base.BaseFragment;
import com.solvevex.utils.SectionUtils;
import com.solvevex.utils.YmyLogUtils;
import com.solvevex.widget.FalseAndEmptyView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class NoteFragment extends BaseFragment {

	private Gson gson;
	private PullToRefreshListView notePullListView;
	private ListView listView;
	private ColectionNoteAdapter adapter;
	private List<ColectionNote.ColectNoteItem> noteList;
	private BitmapUtils bpUtils;
	private LayoutInflater layoutInflater;
	/**
	 * 1-based page index sent as PageIndex; loadMoreData advances it, reLoadData resets it to 1,
	 * and a failed page reply steps it back by one.
	 */
	private int currentPage = 1;
	/**
	 * Page count from the last successful reply; loadMoreData clamps currentPage to it.
	 */
	private int totalPages;

	private ContainerActivity activity;

	private boolean isShow = false;

	private LinearLayout cancleBtn ;

	private TextView  cancleCount ;

    private FrameLayout bottomLayout ;

	/**
	 * Ids (getAttenid) of the notes checked in selection mode; they become the IdP parameter of
	 * the removal request, and their count is shown in cancleCount.
	 */
	private HashSet<String> editCheckSet ;

	/**
	 * List positions of the checked notes, added, removed and cleared together with editCheckSet.
	 */
	private HashSet<Integer> checkPosSet ;

    private ChoiceDialog  noteEditDialog ;

	private FalseAndEmptyView noteExceptionView;

	private Handler noteHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				String noteJson = (String) msg.obj;
				// The reply is parsed twice: first only for status and msg, then, when status is
				// "1", into the full page bean.
				YmyStatesBean jsb = gson.fromJson(noteJson,
						YmyStatesBean.class);

				if ("1".equals(jsb.getStatus())) {
					ColectionNote colectionNote = gson.fromJson(noteJson,
							ColectionNote.class);
					totalPages = colectionNote.getData().getTotalPages();
					initNoteView(colectionNote.getData().getListnew());
				} else {
					showToast(getActivity(), jsb.getMsg());
					// Undoes the increment made by loadMoreData, so the next pull-up asks for the
					// same page again; page 1 is never decremented.
					if (currentPage > 1) {
						currentPage--;
					}
					notePullListView.onRefreshComplete();
				}

				break;

			case 1:
				// Selection mode allows only pulling up, so a pull-down cannot run reLoadData and
				// clear noteList while items are being checked.
				isShow = true;
				adapter.setEditor(true);
                bottomLayout.setVisibility(View.VISIBLE);
				notePullListView.setMode(Mode.PULL_FROM_END);
				break;

			case 2:
				// Leaving selection mode restores both pull directions, discards every selection
				// and resets the shown count to 0.
				isShow = false;
				adapter.setEditor(false);
                bottomLayout.setVisibility(View.GONE);
				notePullListView.setMode(Mode.BOTH);
				editCheckSet.clear();
				checkPosSet.clear() ;
				cancleCount.setText("0");
				break;

			case 3:
				String cancleJson = (String) msg.obj;
				YmyStatesBean bean = gson.fromJson(cancleJson, YmyStatesBean.class);

				if ("1".equals(bean.getStatus())) {
					YmyStateDataBean db = gson.fromJson(cancleJson, YmyStateDataBean.class);

					// On success the reply carries the new total, which is handed to the container
					// to update its note count.
					activity.refreshNoteCount(db.getData().getCount());
				} else {
					showToast("取消失败，请稍后重试！");
				}
				// Whether or not the removal succeeded, the list is reloaded from page one and
				// selection mode is left: the bottom bar is hidden, the dialog closed, the adapter
				// taken out of edit mode and both sets emptied.
				reLoadData();
                bottomLayout.setVisibility(View.GONE);
				noteEditDialog.dismiss();
				adapter.setEditor(false);
				editCheckSet.clear();
				checkPosSet.clear();

				break;
			}

		}

	};

	/**
	 * Exposes the handler, so code outside the fragment can send the 1 and 2 edit-mode messages
	 * handled above.
	 */
	public Handler getNoteHandler() {
		return noteHandler;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_collectnotes, container, false);

		// Must be assigned before initView runs, since the adapter is built from it there.
		layoutInflater = inflater;

		setContent();

		return rootView;
	}

	@Override
	protected void initView() {
		gson = new Gson();

		bpUtils = new BitmapUtils(getActivity());

		// The host must be a ContainerActivity or this cast fails; the handler later calls its
		// refreshNoteCount, loadData and getColectTopBar.
		activity = (ContainerActivity)getActivity() ;

		noteExceptionView = (FalseAndEmptyView) rootView.findViewById(R.id.colect_note_exception_veiw);

		bottomLayout = (FrameLayout) rootView.findViewById(R.id.note_bottom_layout) ;
		cancleBtn = (LinearLayout) rootView.findViewById(R.id.cancle_colection) ;

		editCheckSet = new HashSet<String>() ;

		checkPosSet = new HashSet<Integer>() ;

		notePullListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_collect_notes);

		listView = notePullListView.getRefreshableView();

		noteList = new ArrayList<ColectionNote.ColectNoteItem>();
		adapter = new ColectionNoteAdapter(layoutInflater, bpUtils, noteList);

		cancleCount = (TextView) rootView.findViewById(R.id.cancle_note_count) ;

		listView.setAdapter(adapter);

		// The first page is requested only when a network is available; otherwise the list stays
		// empty until a pull-down refresh.
		if (isNetConnected()) {
			loadData();
		}
	}

	@Override
	public void onStop() {
		super.onStop();

		// Drops any messages still queued on noteHandler, so they are not handled after the
		// fragment stops.
		noteHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Appends one page of results. An empty page means there is nothing further, so the mode drops
	 * to PULL_FROM_START to stop pull-ups; a null list adds nothing. Afterwards the empty-state
	 * view and the top bar's right text are switched according to whether noteList holds any item.
	 */
	private void initNoteView(List<ColectionNote.ColectNoteItem> list) {
		if (noteList != null) {
			if (list != null) {
				if (list.size() != 0) {
					noteList.addAll(list);
					adapter.notifyDataSetChanged();
				} else {
					notePullListView.onRefreshComplete();
					showToast("暂无更多数据！");
					notePullListView.setMode(Mode.PULL_FROM_START);
				}
			}

			if (noteList.size() < 1) {
				noteExceptionView.setNoDataLayoutShow(true);
				activity.getColectTopBar().setRightTextViewEnable(false);

			} else {
				activity.getColectTopBar().setRightTextViewEnable(true);
				noteExceptionView.setNoDataLayoutShow(false);
			}
		}
		// Ends the refresh indicator on every path, including the null-list one.
		notePullListView.onRefreshComplete();
	}

	@Override
	protected void loadData() {

		SectionUtils sectionUtils = new SectionUtils(getActivity());

		RequestParams params = new RequestParams();

		// Action 1002 asks for one page of ten collected notes. The reply reaches noteHandler as
		// message 0.
		params.addBodyParameter("action", "1002");
		params.addBodyParameter("Guid", sectionUtils.getGuid());
		params.addBodyParameter("PageSize", "10");
		params.addBodyParameter("PageIndex", currentPage + "");

		postMethod(YmyConfig.getSignUri("api/Member/Mycollect"), params,
				noteHandler, new int[] { 0 });
	}

	@Override
	protected void setListener() {
		notePullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				reLoadData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadMoreData();
			}
		});

		adapter.setEditCheckedListener(new ColectionNoteAdapter.EditCheckedListener() {

			@Override
			public void editOnClick(int pos, boolean isChecked) {
				// The item's own checked flag, the id set and the position set are kept in step;
				// the label shows the number of distinct selected ids.
				noteList.get(pos).setCheck(isChecked);
				if(isChecked){
					editCheckSet.add(noteList.get(pos).getAttenid()) ;
					checkPosSet.add(pos) ;
				}else{
					editCheckSet.remove(noteList.get(pos).getAttenid()) ;
					checkPosSet.remove(pos) ;
				}
				cancleCount.setText(""+editCheckSet.size());
			}
		});


		cancleBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removal needs at least one selected id. parseSetToString depends on this check,
				// because it cuts the last character off the joined string.
				if(editCheckSet.size() < 1){
					showToast("请至少选择一项！");
				}else{
					showCancleDialog();
				}
			}
		});

		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(!adapter.isEditor()){
					// The row position is one more than the note's index, so position-1 is used. A
					// tap opens the detail screen with the content id only for notes whose
					// getContentStatus() is 1, and does nothing in selection mode.
					if(noteList.get(position-1).getContentStatus() == 1){
						Bundle bundle = new Bundle();
						bundle.putString("ContentId", noteList.get(position-1).getContentID());
						doIntent(bundle, SuperNotesDetailedActivity.class);
					}
				}
			}
		});
	}

	@Override
	protected void reLoadData() {
		// Paging is reset and the list cleared before page one is requested, so the new page
		// replaces the old contents instead of adding to them; the container's loadData is also
		// called so it refreshes its own data.
		cancleCount.setText("0");
		notePullListView.setMode(Mode.BOTH);
		currentPage = 1;
		noteList.clear();
		adapter.notifyDataSetChanged();
		loadData();
		activity.loadData();  //更新 father
	}

	@Override
	protected void loadMoreData() {
		// loadData reads currentPage while building the request, so the request carries the
		// incremented page before the clamp. Example: with totalPages 3 and currentPage 3,
		// PageIndex 4 is sent, and currentPage is then set back to 3.
		currentPage++;
		loadData();
		if (currentPage > totalPages) {
			currentPage = totalPages;
		}
	}

	@Override
	protected Object parseData(String json) {
		// The raw reply is also written to a file in the app's own files before it is returned
		// unchanged.
		YmyLogUtils.saveFileToSDCardCustomDir(json, "notecolet", "notecl.txt");
		return json;
	}

	/**
	 * 取消收藏对话框
	 */
	private void showCancleDialog() {
		// A new dialog is built on each call and kept in noteEditDialog, which message 3 dismisses
		// once the removal reply arrives.
		noteEditDialog = new ChoiceDialog(getActivity());
		noteEditDialog.setTitle("温馨提示！");
		noteEditDialog.setMessage("该笔记挺火的，确定取消收藏吗？");
		noteEditDialog.setCanceledOnTouchOutside(false);
		noteEditDialog.setCancleActionButton("取消", new OnClickListener() {
			@Override
			public void onClick(View v) {
				noteEditDialog.dismiss();
			}
		});

		noteEditDialog.setActionButton("确定", new OnClickListener() {
			@Override
			public void onClick(View v) {
				cancleColection();
			}
		});
		noteEditDialog.show();
	}

	/**
	 * 取消收藏网络请求
	 */
	private void cancleColection() {

		SectionUtils sectionUtils = new SectionUtils(getActivity());

		RequestParams params = new RequestParams();
		// Action 1003 removes the notes whose ids are joined into IdP; the reply comes back as
		// message 3.
		params.addBodyParameter("action", "1003");
		params.addBodyParameter("Guid", sectionUtils.getGuid());

		String idp = parseSetToString(editCheckSet).trim();
		params.addBodyParameter("IdP", idp);

		postMethod(YmyConfig.getSignUri("api/Member/Mycollect"),params,noteHandler,new int[]{3}) ;

	}

	/**
	 * Joins the ids with commas in the set's iteration order, then drops the trailing comma: ids a
	 * and b give "a,b," and then "a,b". The set must not be empty.
	 */
	private String parseSetToString(HashSet<String> set){
		StringBuilder sb = new StringBuilder() ;
		Iterator<String> i = set.iterator() ;
		while(i.hasNext()) {
			sb.append(i.next()).append(",") ;
		}
		String str = sb.toString() ;

		return str.substring(0,str.length()-1) ;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}
}
