/*
 * Keeps two lists. allData is rebuilt from the saved string by initSearchHistory, and showData is
 * the filtered, capped copy the list draws. performFiltering stores its trimmed key in filterKey,
 * so a later reload applies the same filter again. Each arrow carries its row's entry in its tag,
 * so one shared listener can tell which entry was tapped.
 */
package zalvevel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevex.app.R;

import java.util.ArrayList;
import java.util.List;

import zalvevel.activity.SearchHistoryActivity;
import zalvevel.been.SearchAutoData;

/**
 * 搜索历史列表。历史记录保存在 SharedPreferences（文件名和键都是 SearchHistoryActivity.SEARCH_HISTORY），
 * 为逗号连接的字符串，最新的在前。performFiltering 按输入内容筛选显示的记录。
 */
public class SearchHistoryAdapter extends BaseAdapter {

    private Activity context;
    /** 最多显示的条数，小于 0 表示不限 */
    private int maxMatch;
    /** 每行右侧箭头的点击监听，箭头的 tag 为该行的 SearchAutoData */
    private View.OnClickListener onClickListener;
    /** 全部历史记录 */
    private List<SearchAutoData> allData = new ArrayList<SearchAutoData>();
    /** 当前显示的记录 */
    private List<SearchAutoData> showData = new ArrayList<SearchAutoData>();
    /** 最近一次的筛选内容 */
    private String filterKey = "";

    public SearchHistoryAdapter(Activity context, int maxMatch, View.OnClickListener onClickListener) {
        this.context = context;
        this.maxMatch = maxMatch;
        this.onClickListener = onClickListener;
        // Field initializers have already run, so both lists exist and filterKey is "" when this
        // first load filters.
        initSearchHistory();
    }

    /**
     * 重新读取保存的历史记录，并按最近一次的筛选内容刷新列表。
     */
    public void initSearchHistory() {
        SharedPreferences sp = context.getSharedPreferences(
                SearchHistoryActivity.SEARCH_HISTORY, Context.MODE_PRIVATE);
        // An empty stored value splits into one empty item, which the trim check drops, leaving no
        // history.
        String history = sp.getString(SearchHistoryActivity.SEARCH_HISTORY, "");
        allData.clear();
        for (String item : history.split(",")) {
            if (item.trim().length() > 0) {
                SearchAutoData data = new SearchAutoData();
                // Entries are stored untrimmed; only blank ones are skipped, so " a" keeps its
                // leading space.
                data.setContent(item);
                allData.add(data);
            }
        }
        // Reapplies the last key so a reload keeps the current filter.
        performFiltering(filterKey);
    }

    /**
     * 按输入筛选：输入为空时显示全部历史，否则显示包含输入内容的记录，然后刷新列表。
     */
    public void performFiltering(CharSequence constraint) {
        // A null constraint is treated as empty, which shows all entries.
        String key = constraint == null ? "" : constraint.toString().trim();
        filterKey = key;
        List<SearchAutoData> result = new ArrayList<SearchAutoData>();
        for (SearchAutoData data : allData) {
            // This is a case-sensitive substring match: with history "abc,xbz,q" and key "b", both
            // abc and xbz are kept.
            if (key.length() == 0 || data.getContent().contains(key)) {
                result.add(data);
            }
        }
        // limit then caps the result: with maxMatch 1 only abc remains.
        showData = limit(result);
        notifyDataSetChanged();
    }

    private List<SearchAutoData> limit(List<SearchAutoData> list) {
        // A maxMatch of 0 gives an empty list, and a negative value keeps every entry.
        if (maxMatch >= 0 && list.size() > maxMatch) {
            // subList is only a view of its list, so it is copied into a list of its own.
            return new ArrayList<SearchAutoData>(list.subList(0, maxMatch));
        }
        return new ArrayList<SearchAutoData>(list);
    }

    @Override
    public int getCount() {
        return showData.size();
    }

    @Override
    public Object getItem(int position) {
        return showData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.old_search_history_item, parent, false);
            holder.content = (TextView) convertView.findViewById(R.id.old_history_content);
            holder.arrow = (ImageView) convertView.findViewById(R.id.old_history_arrow);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SearchAutoData data = showData.get(position);
        holder.content.setText(data.getContent());
        // The tag and listener are set on every bind because a recycled row would otherwise still
        // carry the previous entry.
        holder.arrow.setTag(data);
        holder.arrow.setOnClickListener(onClickListener);
        return convertView;
    }

    class ViewHolder {
        private TextView content;
        private ImageView arrow;
    }
}
