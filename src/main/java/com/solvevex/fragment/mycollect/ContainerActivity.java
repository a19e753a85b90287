/*
 * Screen listing the user's collected notes, products and shops. Three tab views swap
 * NoteFragment, ProFragment and ShopFragment into layout_collect, and a single POST request fills
 * each tab label with its count. An edit toggle in the top bar flips the shared Controler.isShow
 * flag, disables the tabs while editing, and tells the visible fragment through its handler to
 * enter (1) or leave (2) edit mode. currentFragment records which tab is showing, and the refresh
 * methods let fragments update a count and leave edit mode after the list changes.
 */
package com.solvevex.fragment.mycollect;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.ColectionNote;
import com.solvevex.bean.YmyStatesBean;
import com.solvevex.utils.SectionUtils;
import com.solvevex.widget.SelectTextView;
import com.solvevex.widget.TopActionBar;

/**
 * 我收藏的
 *
 */
public class ContainerActivity extends BaseActivity implements View.OnClickListener{

	private TopActionBar colectTopBar;
	private SelectTextView colectNote;
	private SelectTextView colectPro;
	private SelectTextView colectShop;
	/**
	 * Each tab's fragment is created on its first visit and reused afterwards, so a tab keeps the
	 * same fragment instance between switches.
	 */
	private NoteFragment noteFragment;
	private ProFragment proFragment;
	private ShopFragment shopFragment;//实例
	
	/**
	 * Which tab is shown: 1 notes, 2 products, 3 shops; it decides which handler receives
	 * edit-mode messages.
	 */
	private int currentFragment = 1;

	/**
	 * Handles the count request sent with what 0; msg.obj is cast to String, which matches
	 * parseData returning the raw JSON.
	 */
	private Handler fhandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				//设置头部数据
				Gson gson = new Gson();
				String objJson = (String) msg.obj;
				// 得到当前状态值
				YmyStatesBean ymyBean = gson.fromJson(objJson, YmyStatesBean.class);
				if ("1".equals(ymyBean.getStatus())) {
					ColectionNote colectionNote = gson.fromJson(objJson, ColectionNote.class);
					
					// 设置笔记、商品、店铺总数
					colectNote.setNameText("笔记（"+colectionNote.getData().getCountContent()+"）");
					colectPro.setNameText("商品（"+colectionNote.getData().getCountProduct()+"）");
					colectShop.setNameText("店铺（"+colectionNote.getData().getCountSupplier()+"）");
				}
				break;
			}
		};
	};

	public TopActionBar getColectTopBar() {
		return colectTopBar;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_container);
		
		
	}
	
	@Override
	protected void initView() {
		colectTopBar = (TopActionBar) findViewById(R.id.colect_top_bar);
		colectNote = (SelectTextView) findViewById(R.id.stv_select_note);
		colectPro = (SelectTextView) findViewById(R.id.stv_select_pro);
		colectShop = (SelectTextView) findViewById(R.id.stv_select_shop);
		// Without a network, neither the counts nor the default tab load; only a toast is shown.
		if (isNetConnected()) {
			// Starts the count request, then shows the notes tab, which matches currentFragment's
			// initial value of 1.
			loadData();
			
			// 默认加载笔记Fragment
			if (noteFragment != null) {
				loadFragment(R.id.layout_collect, noteFragment);
			} else {
				noteFragment = new NoteFragment();
				loadFragment(R.id.layout_collect, noteFragment);
			}
		}else{
			showToast("请检查网络连接！");
		}
	}
	
	@Override
	protected void setListener() {
		colectTopBar.setOnActionBarItemClickListener(new TopActionBar.OnTopActionBarItemClickListener() {
			
			@Override
			public void onItemViewClickListener(View view) {
				switch (view.getId()) {
				case R.id.top_bar_left_view:
					finish();
					break;
				case R.id.top_bar_right_view1:
					// Toggles edit mode for the whole screen; the tabs are disabled while editing,
					// so the visible fragment cannot change during an edit.
					Controler.isShow = !Controler.isShow;
					if (Controler.isShow) {
						colectTopBar.setRightTextViewText("取消");
						setMenuEnable(false);
					}else{
						colectTopBar.setRightTextViewText("编辑");
						setMenuEnable(true);
					}
					// Message 1 tells the visible fragment to enter edit mode and 2 tells it to
					// leave. currentFragment only becomes 2 or 3 in onClick, which also creates
					// proFragment or shopFragment.
					switch (currentFragment) {
					case 1:
						if (noteFragment == null) {
							break;
						}
						if (Controler.isShow) {
							noteFragment.getNoteHandler().sendEmptyMessage(1);
						}else{
							noteFragment.getNoteHandler().sendEmptyMessage(2);
						}
						break;

					case 2:
						if (Controler.isShow) {
							proFragment.getProHandler().sendEmptyMessage(1);
						}else{
							proFragment.getProHandler().sendEmptyMessage(2);
						}
						break;
					case 3:
						if (Controler.isShow) {
							shopFragment.getShopHadler().sendEmptyMessage(1);
						}else{
							shopFragment.getShopHadler().sendEmptyMessage(2);
						}
						break;
					default:
						break;
					}
					break;

				default:
					break;
				}
			}
		});
		colectNote.setOnClickListener(this);
		colectPro.setOnClickListener(this);
		colectShop.setOnClickListener(this);
	}
	
	/**
	 * Enables or disables all three tab views together.
	 */
	private void setMenuEnable(boolean b){
		colectNote.setEnabled(b);
		colectPro.setEnabled(b);
		colectShop.setEnabled(b);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		fhandler.removeCallbacksAndMessages(null);// 当activity创建的时候页面已创建，那么销毁的时候需要情况所handler的消息列表
	}
	
	/**
	 * 增加收藏后更新笔记条数
	 * 
	 * */
	public void refreshNoteCount(String count){
		// The count is shown exactly as passed, in the same label format that fhandler uses.
		colectNote.setNameText("笔记（"+count+"）");
		refreshEditorState();
	}
	
	/**
	 * 增加收藏后更新商品条数
	 * 
	 * */
	public void refreshProCount(String count){
		colectPro.setNameText("商品（"+count+"）");
		refreshEditorState();
	}
	
	/**
	 * 增加收藏后更新店铺条数
	 * 
	 * */
	public void refreshShopCount(String count){
		colectShop.setNameText("店铺（"+count+"）");
		refreshEditorState();
	}
	
	
	/**
	 * 增加收藏后删除收藏取消编辑状态
	 * 
	 * */
	public void refreshEditorState(){
		// Resets the shared flag and the label directly, without messaging the visible fragment as
		// the top-bar toggle does.
		colectTopBar.setRightTextViewText("编辑");
		Controler.isShow = false;
		setMenuEnable(true);
	}

	@Override
	protected void loadData() {
		SectionUtils sectionUtils = new SectionUtils(this);
		RequestParams params = new RequestParams();
		// The action code and a PageSize of 10 are sent as fixed strings, and Guid is the stored
		// login id; the reply goes to fhandler with what 0.
		params.addBodyParameter("action", "1006");
		params.addBodyParameter("Guid", sectionUtils.getGuid());
		params.addBodyParameter("PageSize", "10");
		postMethod(YmyConfig.getSignUri("api/Member/Mycollect"), params, fhandler, 0);
		
	}
	
	
	
	@Override
	protected void onRestart() {
		super.onRestart();
		if (isLogin()) {
		
		}
	}

	@Override
	protected void reLoadData() {
	}

	@Override
	protected void loadMoreData() {
		
	}

	@Override
	protected Object parseData(String json) {
		// Returns the body unchanged so that fhandler can parse it itself with Gson.
		return json;
	}

	/**
	 * 底部导航条的Menu点击事件
	 * 
	 * */
	@Override
	public void onClick(View v) {
		// Each tab sets currentFragment, marks its own view selected by index (0 notes, 1
		// products, 2 shops), then swaps in its fragment, creating it on first use.
		switch (v.getId()) {
		case R.id.stv_select_note:
			currentFragment = 1;
			menuSelected(0, colectNote,colectPro,colectShop);
			if (noteFragment != null) {
				loadFragment(R.id.layout_collect, noteFragment);
			} else {
				noteFragment = new NoteFragment();
				loadFragment(R.id.layout_collect, noteFragment);
			}
			break;
		case R.id.stv_select_pro:
			currentFragment = 2;
			menuSelected(1, colectNote,colectPro,colectShop);
			if (proFragment != null) {
				loadFragment(R.id.layout_collect, proFragment);
			} else {
				proFragment = new ProFragment();
				loadFragment(R.id.layout_collect, proFragment);
			}
			break;
		case R.id.stv_select_shop:
			currentFragment = 3;
			menuSelected(2, colectNote,colectPro,colectShop);
			if (shopFragment != null) {
				loadFragment(R.id.layout_collect, shopFragment);
			} else {
				shopFragment = new ShopFragment();
				loadFragment(R.id.layout_collect, shopFragment);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Menu选择状态
	 * 
	 * */
	protected void menuSelected(int selected, SelectTextView... views) {
		// Clears every view, then selects views[selected]; with the three tabs passed here, an
		// index outside 0 to 2 throws.
		for (int i = 0; i < views.length; i++) {
			views[i].setSelected(false);
		}
		views[selected].setSelected(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
