/*
 * A search entry screen that keeps recent searches in SharedPreferences as one comma-joined string
 * under SEARCH_HISTORY. It shows them through SearchHistoryAdapter and narrows the list as the
 * user types. Submitting, or tapping a row, saves the term to the front of the history, refreshes
 * the adapter and opens SearchResultActivity with the term as the "content" extra. The footer view
 * clears the stored history.
 */
package zalvevel.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvevex.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zalvevel.adapter.SearchHistoryAdapter;
import zalvevel.application.BaseActivity;
import zalvevel.been.SearchAutoData;
import zalvevel.view.EditTextWithDel;

public class SearchHistoryActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, TextWatcher {
    public static final String SEARCH_HISTORY = "search_history";
    private ImageView goBack;
    private ListView lvHistory;
    private EditTextWithDel etSeach;
    private TextView tvSearch;
	private TextView footerView;
    private SearchHistoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_history);
        initCurrentView();
    }

    @Override
    protected void initCurrentView() {
        goBack = (ImageView) findViewById(R.id.back_searcah);
        goBack.setOnClickListener(this);
        etSeach = (EditTextWithDel) findViewById(R.id.et_search);
        etSeach.addTextChangedListener(this);
        tvSearch = (TextView) findViewById(R.id.bt_search);
        tvSearch.setOnClickListener(this);
        lvHistory = (ListView) findViewById(R.id.history_listview);
        lvHistory.setOnItemClickListener(this);
        footerView = (TextView) findViewById(R.id.bottomView);
        footerView.setOnClickListener(this);
        super.initCurrentView();
    }

    @Override
    protected void loadData() {
    	// The adapter is created here, and onResume calls adapter.getCount(), so loadData must
    	// have run before the first onResume.
    	adapter = new SearchHistoryAdapter(this, -1,this);
    	lvHistory.setAdapter(adapter);
    }
    @Override
    protected void onResume() {
    	super.onResume();
    	// The clear-history footer is hidden only when the adapter has no rows.
    	if(adapter.getCount()==0){
    		footerView.setVisibility(View.GONE);
    	}else{
    		footerView.setVisibility(View.VISIBLE);
    	}
    }
    /**
     * Blank input, after trimming, is ignored. The stored string is split on commas, and
     * String.split drops trailing empty strings, so "a,b," gives [a, b]. The first existing copy
     * of the text is removed and the text is inserted at index 0. For example, searching "b" turns
     * "a,b," into "b,a,". The number of entries is not capped.
     */
    private void saveSearchHistory() {
        String text = etSeach.getText().toString().trim();
        if (text.length() >= 1) {
            SharedPreferences sp = getSharedPreferences(SEARCH_HISTORY,
                    Context.MODE_PRIVATE);
            String[] tmpHistory = sp.getString(SEARCH_HISTORY, "").split(",");//取出存储的条目，并拆分
            List<String> history = new ArrayList<String>(Arrays
                    .asList(tmpHistory));
            if (history.size() > 0) {
                for (int i = 0; i < history.size(); i++) {//遍历条目，如有重复则先移除
                    if (text.equals(history.get(i))) {
                        history.remove(i);
                        break;
                    }
                }
                history.add(0, text);//将键入内容添加到条目中
            }
            if (history.size() > 0) {//将条目数据封装
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < history.size(); i++) {
                    // Every entry, including the last, gets a trailing comma, which the split on
                    // the next read drops again.
                    sb.append(history.get(i) + ",");
                }
                sp.edit().putString(SEARCH_HISTORY, sb.toString()).commit();//存储条目
            } else {
                sp.edit().putString(SEARCH_HISTORY, text + ",").commit();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_searcah:
            finish();
            break;
        case R.id.bt_search:
            saveSearchHistory();
            // initSearchHistory is called after saveSearchHistory, so it runs against the updated
            // stored string.
            adapter.initSearchHistory();
			String content = etSeach.getText().toString().trim();
        	if (content.length() > 0) {
				startActivity(new Intent(this, SearchResultActivity.class).putExtra("content", content));
			}
            break;
        case R.id.bottomView:
        	// Clearing removes every key in the SEARCH_HISTORY preferences file. The adapter then
        	// re-filters with the current input so the list matches the search box.
        	SharedPreferences sp = getSharedPreferences(
        			SEARCH_HISTORY,
                    Context.MODE_PRIVATE);
        	sp.edit().clear().commit();
        	adapter.initSearchHistory();
        	adapter.performFiltering(etSeach.getText().toString().trim());
        default:
            break;
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchAutoData data = (SearchAutoData)adapter.getItem(position);
        // Setting the text fires onTextChanged, which re-filters the adapter. saveSearchHistory
        // reads the field afterwards, so the text must be set before that call.
        etSeach.setText(data.getContent());
        etSeach.performClick();
        etSeach.setSelection(data.getContent().length());
        saveSearchHistory();
        if (data.getContent().length() > 0) {
			startActivity(new Intent(this, SearchResultActivity.class).putExtra("content", data.getContent()));
		}
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The adapter filters on every edit, using the untrimmed text.
        adapter.performFiltering(s);
    }
    @Override
    public void afterTextChanged(Editable s) {
    }


}
