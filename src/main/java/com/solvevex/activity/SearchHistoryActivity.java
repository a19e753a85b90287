/*
 * Search entry screen: it shows hot keywords fetched from the server as tags, a list of past
 * searches and a drop-down for choosing the search kind, then opens SearchListActivity. onCreate
 * fetches the hot words when the network is up, and sHandler parses the reply with Gson and fills
 * the TagFlowLayout. Each search path (typed keyword, tag tap, history tap) first calls
 * saveSearchHistory to move the keyword to the front of a comma-joined string in the
 * "search_history" preferences. It then re-reads the list through adapter.initSearchHistory and
 * calls toSearchResult with kindIndex, which getItemText sets from the drop-down position.
 */
package com.solvevex.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.adapter.MenuItemAdapter;
import com.solvevex.adapter.SearchHistoryAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.KeyWordBean;
import com.solvevex.bean.SearchAutoData;
import com.solvevex.bean.YmyStatesBean;
import com.solvevex.view.FlowLayout;
import com.solvevex.view.TagAdapter;
import com.solvevex.view.TagFlowLayout;
import com.solvevex.widget.MyListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class SearchHistoryActivity extends BaseActivity implements View.OnClickListener, MenuItemAdapter.DropItemClickListener {

    private ImageView historyBack;
    private TextView doSearchAction, tvClearHistory;
    private EditText etKeyWord;
    private MyListView listView;
    private SearchHistoryAdapter adapter;
    private PopupWindow popupWindow;
    private TextView tvmenuSelected;
    private MenuItemAdapter menuAdaper;//下拉菜单适配器
    private LinearLayout droupLayout;//下拉菜单布局
    /**
     * One-based, so the first menu entry is 1; this matches the initial selection {true, false,
     * false}.
     */
    private int kindIndex = 1;//菜单的选择序列
    private TagFlowLayout publicSearch;
    private KeyWordBean keyWords;
    private Gson gson;
    /**
     * Under what 0, msg.obj holds the hot-word JSON reply; what 9 only shows a maintenance toast.
     */
    private Handler sHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://加载公共热词

                    String keyJson = (String) msg.obj;

                    // The reply is parsed twice, first into YmyStatesBean just to read status and
                    // then, on "1", into KeyWordBean; gson must already be set by initView when a
                    // reply arrives.
                    if ("1".equals(gson.fromJson(keyJson, YmyStatesBean.class).getStatus())) {
                        keyWords = gson.fromJson(keyJson, KeyWordBean.class);
                        initWordVeiwItem(keyWords.getData().getList());
                    }
                    break;

                case 9:
                    showToast("服务器修整中...");
                    break;
                default:
                    break;
            }


        }
    };
    /**
     * Used as the preferences file name, and the same literal is used as the key inside it.
     */
    public static final String SEARCH_HISTORY = "search_history";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_history);

        // Without a connection nothing is fetched and the tag area stays empty; reLoadData does
        // nothing here.
        if (isNetConnected())
            loadData();
    }

    @Override
    protected void initView() {
        gson = new Gson();
        droupLayout = (LinearLayout) findViewById(R.id.droup_down_layout);
        tvmenuSelected = (TextView) findViewById(R.id.tv_menu_text);
        publicSearch = (TagFlowLayout) findViewById(R.id.wv_search_item_container);

        menuAdaper = new MenuItemAdapter(this, initMenuDate(), initSelected());
        doSearchAction = (TextView) findViewById(R.id.search_do_action);
        etKeyWord = (EditText) findViewById(R.id.search_key_word);
        historyBack = (ImageView) findViewById(R.id.search_history_back);
        tvClearHistory = (TextView) findViewById(R.id.search_clear_history);
        listView = (MyListView) findViewById(R.id.lv_search_history);

        // The history list is filled through this adapter, and initSearchHistory is called on it
        // after every save or clear to re-read preferences.
        adapter = new SearchHistoryAdapter(this, 10, this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the list on returning from the result screen so it shows any entries saved
        // meanwhile.
        adapter.notifyDataSetChanged();

    }

    /**
     * Each entry pairs a drawable selector with a string resource; list order gives menu positions
     * 0 to 2, which getItemText maps to kindIndex 1 to 3.
     */
    private List<int[]> initMenuDate() {
        List<int[]> menuList = new ArrayList<int[]>();
        menuList.add(new int[]{R.drawable.dropdown_menu1_selector, R.string.menu_pro});
        menuList.add(new int[]{R.drawable.dropdown_menu2_selector, R.string.menu_record});
        menuList.add(new int[]{R.drawable.dropdown_menu3_selector, R.string.menu_super});
        return menuList;
    }

    /**
     * One flag per menu entry in the same order, so only the first starts selected.
     */
    private boolean[] initSelected() {
        return new boolean[]{true, false, false};
    }

    @Override
    protected void setListener() {
        droupLayout.setOnClickListener(this);//下拉菜单布局监听
        menuAdaper.setListener(this);
        doSearchAction.setOnClickListener(this);
        historyBack.setOnClickListener(this);
        tvClearHistory.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A history tap moves the entry to the front again and opens results with
                // isHistory true.
                SearchAutoData data = (SearchAutoData) adapter.getItem(position);
                saveSearchHistory(data.getContent());
                adapter.initSearchHistory();
                toSearchResult(data.getContent(), kindIndex, false, true);
            }
        });
    }

    @Override
    protected void loadData() {
        initMenuDate();
        // The hot-word request is what fills the tag area; its reply arrives in sHandler under
        // what 0.
        getNetWorkKeyWord();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes any queued hot-word reply once the screen stops, so tags are not rebuilt while
        // it is hidden.
        sHandler.removeCallbacksAndMessages(null);
    }

    private void getNetWorkKeyWord() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "3004");
        // The what value 0 sends the reply to the hot-word case of sHandler.
        postMethod(YmyConfig.getSignUri("api/Search/PublicAll"), params, sHandler, 0);


    }

    //显示热门词语
    private void initWordVeiwItem(final List<KeyWordBean.KeyItem> list) {
        // Builds one tag view per KeyItem and stores the keyword in the view's tag so the click
        // handler can read it back.
        publicSearch.setAdapter(new TagAdapter<KeyWordBean.KeyItem>(list) {
            @Override
            public View getView(FlowLayout parent, int position, final KeyWordBean.KeyItem keyItem) {
                final View view = getLayoutInflater().inflate(R.layout.search_grid_item, publicSearch, false);
                final TextView item = (TextView) view.findViewById(R.id.tv_search_item);
                item.setText(keyItem.getKeywords());
                view.setTag(keyItem.getKeywords());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveSearchHistory((String) v.getTag());
                        adapter.initSearchHistory();
                        String key = (String) v.getTag();
                        // Tag taps are marked isRecommand true and isHistory false.
                        toSearchResult(key, kindIndex, true, false);
                    }
                });
                return view;
            }
        });
    }

    private int getIntRand() {
        return new Random().nextInt(5);
    }


    @Override
    protected void reLoadData() {

    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected Object parseData(String json) {
        return json;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_history_back:
                finish();
                break;
            case R.id.search_do_action://搜索按钮
                // The input is trimmed first, so whitespace-only input counts as empty and shows
                // the prompt instead.
                String key = etKeyWord.getText().toString().trim();
                if (!TextUtils.isEmpty(key)) {
                    saveSearchHistory(key);
                    adapter.initSearchHistory();
                    //跳转到搜索执行页面
                    toSearchResult(key, kindIndex, false, false);
                } else {
                    showToast("请输入您想搜索的");
                }
                break;

            case R.id.droup_down_layout:
                //弹出下拉选择菜单
                Resources r = getResources();
                // The popup size comes from dimension resources, and it is shown under the tapped
                // layout offset by -55 and 10 pixels.
                int btn_w = (int) r.getDimension(R.dimen.x200);
                int btn_h = (int) r.getDimension(R.dimen.x300);

                popupWindow = getPopuWindow(menuAdaper, btn_w, btn_h);
                popupWindow.showAsDropDown(v, -55, 10);
                break;

            case R.id.search_clear_history:
                // Clears the whole preferences file, then reloads the adapter and re-runs
                // filtering on the current text so the list updates right away.
                SharedPreferences sp = getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE);
                sp.edit().clear().commit();
                adapter.initSearchHistory();
                adapter.performFiltering(etKeyWord.getText().toString().trim());
                break;
        }
    }

    /**
     * Packs the search into a Bundle for SearchListActivity; kind is sent as a String, so
     * kindIndex 2 becomes "2", and bundle_flag is always 1.
     */
    private void toSearchResult(String keyWord, int kind, boolean isRecomand, boolean isHistory) {
        Bundle b = new Bundle();
        b.putInt("bundle_flag", 1);
        b.putString("keyWord", keyWord);
        b.putString("kindPos", kind + "");
        b.putBoolean("isRecommand", isRecomand);//是否为大家都在搜索传来的识别id
        b.putBoolean("isHistory", isHistory);
        doIntent(b, SearchListActivity.class);
    }

    @Override
    public void getItemText(String text, int pos) {
        tvmenuSelected.setText(text);
        // Converts the zero-based menu position to one-based, so position 0 gives kindIndex 1.
        kindIndex = pos + 1;
        popupWindow.dismiss();
    }

    /**
     * 保存搜索记录
     *
     * @param text
     */
    private void saveSearchHistory(String text) {
        // Empty text is ignored and history is left unchanged.
        if (text.length() >= 1) {
            SharedPreferences sp = getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE);
            // The stored string ends with a comma, and split drops trailing empty strings, so
            // "b,a," reads as [b, a].
            String[] tmpHistory = sp.getString("search_history", "").split(",");
            ArrayList<String> history = new ArrayList<String>(Arrays.asList(tmpHistory));
            // Worked example: with stored "b,a," saving "a" removes the old "a", giving [b], then
            // adds it at the front, giving [a, b].
            if (history.size() > 0) {
                for (int i = 0; i < history.size(); i++) {
                    if (text.equals(history.get(i))) {
                        history.remove(i);
                        break;
                    }
                }
                // The newest keyword always goes first, so the list reads most-recent-first with
                // no duplicates.
                history.add(0, text);
            }
            if (history.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < history.size(); i++) {
                    sb.append(history.get(i) + ",");
                }
                // commit writes synchronously, so the initSearchHistory call that follows each
                // save already reads the new string, here "a,b,".
                sp.edit().putString("search_history", sb.toString()).commit();
            } else {
                sp.edit().putString("search_history", text + ",").commit();
            }
        }
    }
}
