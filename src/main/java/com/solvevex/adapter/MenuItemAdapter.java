/*
 * Drop-down menu list in which each entry is an int pair of icon resource and text resource. A
 * boolean array shared with the caller marks the highlighted entry. Clicking a row rewrites that
 * array so only the clicked index is true, redraws the list, and then reports the row's text and
 * position to the listener.
 */
package com.solvevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevex.app.R;

import java.util.List;

/**
 * 下拉菜单（商品 / 笔记 / 达人）：每项为 {图标资源, 文字资源}，selected 标记当前选中的一项。
 * 点击某项后它成为唯一选中项，并通过 DropItemClickListener 回调其文字和位置。
 */
public class MenuItemAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Each int[] holds the drawable id at index 0 and the string id at index 1.
     */
    private final List<int[]> menuList;
    /**
     * Kept by reference, so the caller sees the selection that a click writes into it.
     */
    private final boolean[] selected;
    private DropItemClickListener listener;

    public MenuItemAdapter(Context context, List<int[]> menuList, boolean[] selected) {
        this.mContext = context;
        this.menuList = menuList;
        this.selected = selected;
    }

    public void setListener(DropItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return menuList == null ? 0 : menuList.size();
    }

    @Override
    public Object getItem(int position) {
        return menuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MenuHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_drop_menu, parent, false);
            holder = new MenuHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.drop_menu_icon);
            holder.text = (TextView) convertView.findViewById(R.id.drop_menu_text);
            convertView.setTag(holder);
        } else {
            holder = (MenuHolder) convertView.getTag();
        }
        int[] item = menuList.get(position);
        final String text = mContext.getString(item[1]);
        holder.icon.setImageResource(item[0]);
        holder.text.setText(text);
        // A missing array, or one shorter than the menu, leaves the row unselected instead of
        // throwing. For example, with three rows and a two-element array, row 2 is never
        // highlighted.
        boolean isSelected = selected != null && position < selected.length && selected[position];
        convertView.setSelected(isSelected);
        holder.icon.setSelected(isSelected);
        holder.text.setSelected(isSelected);
        // Set on every call because a recycled row must report its new position and text, not
        // those of the row it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected != null) {
                    for (int i = 0; i < selected.length; i++) {
                        selected[i] = i == position;
                    }
                }
                // The list is redrawn before the listener runs, so the highlight follows the click
                // whatever the listener then does.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.getItemText(text, position);
                }
            }
        });
        return convertView;
    }

    static class MenuHolder {
        ImageView icon;
        TextView text;
    }

    /**
     * 下拉菜单项被点击
     */
    public interface DropItemClickListener {
        void getItemText(String text, int pos);
    }
}
