/*
 * Shows product categories. loadData fetches the top-level list from index.aspx?type=2, and the
 * handler's message 0 turns it into a row of check boxes and requests the first category's details
 * with type 3. Each detail response arrives as message 12 and rebuilds an expandable list. In that
 * list every group has one child row that holds all of the group's items as tappable text views.
 * Tapping a category box highlights it and requests its details; tapping an item opens
 * KindListActivity with that item's id.
 */
package zalvevel.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvevex.app.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import zalvevel.BeenDao.KindDao;
import zalvevel.application.BaseActivity;
import zalvevel.application.Containt;
import zalvevel.been.KindDetial;
import zalvevel.been.Kind_BeanKind;
import zalvevel.view.WordAutoView;

public class MainTabKindActivity extends BaseActivity {
	/**
	 * Holds one box per top-level category, indexed like list, so a box's integer tag is also its
	 * position in both.
	 */
	private CheckBox kindItems[];
	private LinearLayout kindListLayout;
	private ImageView ivTopImg;
	private HttpUtils httpUtils;
	private ExpandableListView expandableListView;
	private LayoutInflater layoutInflater;


    // 大分类集合
	private List<Kind_BeanKind> list;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_kind);
		httpUtils = new HttpUtils();
		layoutInflater = getLayoutInflater();
		initCurrentView();
	}

	/**
	 * Message 0 comes from loadData's callback once list is parsed. Code 12 is the what value
	 * passed to postRequestMethod, and for it the handler reads obj as the response body string.
	 * The loading view is dismissed after either message.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
				case 0:
                    initKindItem();
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "3");
                    // Needs at least one category; the first category is the one marked as
                    // selected in initKindItem.
                    map.put("pid", list.get(0).getId());
                    postRequestMethod(httpUtils, "index.aspx", map, handler, 12);
					break;
                case 12:
                    String result = (String) msg.obj;
                    try {
                        List<KindDetial> listDetialDate = KindDao.parserKindDetial(result);
                        expandableListView.setAdapter(new MyExpandAdapter(listDetialDate));

                        // Expands every group so all items show without extra taps.
                        for (int i = 0; i < listDetialDate.size(); i++) {
                            expandableListView.expandGroup(i);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
			}
            dismissLoadingView();
		}
	};
	
	//动态生成商品分类按钮
	private	void  initKindItem() {
		// Inflates one kinditem_textview per category and appends it to kindListLayout; nothing is
		// removed first, so each call adds another full set of rows.
		kindItems = new CheckBox[list.size()];

		for (int i = 0; i < list.size(); i++) {
			LinearLayout linearTextview = (LinearLayout) LayoutInflater.from(MainTabKindActivity.this).inflate(R.layout.kinditem_textview, null);
			CheckBox textView = (CheckBox) linearTextview.findViewById(R.id.kind_item);
			textView.setSelected(false);
			textView.setTag(i);
			textView.setText(list.get(i).getName());
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {					
					int selected = (Integer) v.getTag();
					// Only one box is selected and red at a time; all boxes are reset to black
					// before the clicked one is highlighted.
					for (int j = 0; j < kindItems.length; j++) {
						kindItems[j].setSelected(false);
						kindItems[j].setTextColor(Color.BLACK);
					}
					kindItems[selected].setSelected(true);
					kindItems[selected].setTextColor(Color.RED);

					Map<String, String> map = new HashMap<>();
					map.put("type","3");
					map.put("pid", list.get(selected).getId());
					postRequestMethod(httpUtils, "index.aspx", map, handler, 12);
				}
			});
			kindItems[i] = textView;
			kindListLayout.addView(linearTextview);
		}

		// The first box starts highlighted to match the details requested for list.get(0) in
		// message 0.
		kindItems[0].setTextColor(Color.RED);
		kindItems[0].setSelected(true);
	}


	@Override
	protected void initCurrentView() {
		initBackBtnGone();
		initTitle(getString(R.string.tab2));
		initLoadingView();
		kindListLayout = (LinearLayout) findViewById(R.id.kind_listview);
		ivTopImg = (ImageView) findViewById(R.id.iv_kind_top);

		expandableListView = (ExpandableListView) findViewById(R.id.childListview);

		super.initCurrentView();
	}


	@Override
	protected void loadData() {
		showLoadingView();
		// Stores the parsed list in the field before posting the message, because the handler
		// reads list rather than msg.obj.
		httpUtils.send(HttpRequest.HttpMethod.GET, Containt.localUrl+ "index.aspx?type=2", new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					list = KindDao.parserKindList(responseInfo.result);
					Message msg = new Message();
					msg.what = 0;
					msg.obj = list;
					handler.sendMessage(msg);
				} catch (JSONException e) {
					// A parse error or a network failure dismisses the loading view and leaves the
					// category row empty.
					e.printStackTrace();
					dismissLoadingView();
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				showLog("kindlist", s);
				e.printStackTrace();
				dismissLoadingView();
			}
		});
	}

	@Override
	protected void onDestroy() {	
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		finish();
		doMainIntent();
	}

	class MyExpandAdapter extends  BaseExpandableListAdapter implements View.OnClickListener {
		private List<KindDetial> listAdapter;

		public MyExpandAdapter(List<KindDetial> listAdapter) {
			this.listAdapter = listAdapter;
		}
		@Override
		public int getGroupCount() {
			return listAdapter.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Returns 1, so each group has a single child row; getChildView lays out all of the
			// group's items inside that row.
			listAdapter.get(groupPosition).getList().size();
			return 1;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return listAdapter.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return listAdapter.get(groupPosition).getList().get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			// Group rows are inflated fresh on every call instead of reusing convertView.
			View view = layoutInflater.inflate(R.layout.kind_detil_item,parent,false);
			TextView prentTxt = (TextView)view.findViewById(R.id.kind_name);
			prentTxt.setText(listAdapter.get(groupPosition).getName());
			return view;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			ChildHolder holder = null;
			if(null == convertView){
				holder = new ChildHolder();
				convertView = layoutInflater.inflate(R.layout.kind_detial_child_container, null);
				holder.wordAutoView = (WordAutoView)convertView.findViewById(R.id.auto_add_view);
				convertView.setTag(holder);
			}else{
				holder = (ChildHolder)convertView.getTag();
			}

			// A recycled child row may still hold items from another group, so it is cleared
			// before this group's items are added.
			holder.wordAutoView.removeAllViews();

			for(int i = 0;i < listAdapter.get(groupPosition).getList().size();i++){
				TextView item = new TextView(MainTabKindActivity.this);
				item.setText(listAdapter.get(groupPosition).getList().get(i).getName());
				/**
				 * 判断版本号
				 */
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					item.setBackground(getResources().getDrawable(R.drawable.gray_box_selector));
				}
				// The item id travels as the view's tag and is read back in onClick.
				item.setTag(listAdapter.get(groupPosition).getList().get(i).getId());
				item.setOnClickListener(this);
				holder.wordAutoView.addView(item);
			}

			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public void onClick(View v) {
			// Reads the id set as the tag in getChildView and passes it to KindListActivity as the
			// "childId" extra.
			String childId = (String)v.getTag();
			Intent intent = new Intent(MainTabKindActivity.this, KindListActivity.class);
			intent.putExtra("childId", childId);
			startActivity(intent);
		}

		class ChildHolder {
			private WordAutoView wordAutoView;
		}
	}
}
