/*
 * Search history list. initSearchHistory reads the comma-separated history string from
 * SharedPreferences into mOriginalValues. performFiltering copies the matching entries into
 * mObjects, which is what the list shows. The filter works only on the copy in memory, so
 * initSearchHistory must run again to pick up a changed stored string.
 */
package com.solvevex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvevex.app.R;
import com.solvevex.bean.SearchAutoData;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史列表。历史保存在 SharedPreferences "search_history" 的同名键中，逗号分隔、最新的在前。
 * initSearchHistory 重新读取并显示全部记录；performFiltering 只显示包含关键字的记录。
 * 最多显示 maxMatch 条，maxMatch 小于等于 0 时不限。
 */
public class SearchHistoryAdapter extends BaseAdapter {

    private static final String SEARCH_HISTORY = "search_history";

    private final Context mContext;
    private final int maxMatch;
    private final Activity mActivity;
    /**
     * Every stored entry; mObjects is the shown subset of it, kept in the same order.
     */
    private final List<SearchAutoData> mOriginalValues = new ArrayList<SearchAutoData>();
    private final List<SearchAutoData> mObjects = new ArrayList<SearchAutoData>();

    public SearchHistoryAdapter(Context context, int maxMatch, Activity activity) {
        this.mContext = context;
        this.maxMatch = maxMatch;
        this.mActivity = activity;
        initSearchHistory();
    }

    /**
     * 从 SharedPreferences 读取搜索历史并显示全部
     */
    public void initSearchHistory() {
        SharedPreferences sp = mContext.getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE);
        // An empty or missing value splits into a single empty string, and the empty check below
        // drops it, leaving no history. Empty pieces from a doubled comma are dropped the same
        // way.
        String[] history = sp.getString(SEARCH_HISTORY, "").split(",");
        mOriginalValues.clear();
        for (String word : history) {
            if (!TextUtils.isEmpty(word)) {
                SearchAutoData data = new SearchAutoData();
                data.setContent(word);
                mOriginalValues.add(data);
            }
        }
        performFiltering("");
    }

    /**
     * 只显示包含 prefix 的历史记录；prefix 为空时显示全部
     */
    public void performFiltering(String prefix) {
        mObjects.clear();
        for (SearchAutoData data : mOriginalValues) {
            // The limit is checked before matching, so at most maxMatch entries are kept. For
            // example, history "shoes,Bag,shirt" with prefix "SH" and maxMatch 1 gives only
            // "shoes", while maxMatch 0 gives "shoes" and "shirt".
            if (maxMatch > 0 && mObjects.size() >= maxMatch) {
                break;
            }
            // Matching is a case-insensitive substring test, not only a prefix test.
            if (TextUtils.isEmpty(prefix) || data.getContent().toLowerCase().contains(prefix.toLowerCase())) {
                mObjects.add(data);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public Object getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView content;
        if (convertView == null) {
            convertView = mActivity.getLayoutInflater().inflate(R.layout.item_search_history, parent, false);
            content = (TextView) convertView.findViewById(R.id.search_history_content);
            convertView.setTag(content);
        } else {
            content = (TextView) convertView.getTag();
        }
        content.setText(mObjects.get(position).getContent());
        return convertView;
    }
}
