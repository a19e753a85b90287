/*
 * Feeds a grid of topic names from a list of DemandTopicItem, one TextView per cell, and lets the
 * caller read a cell's ClassID by position. The list is stored, not copied, so changes to it show
 * after notifyDataSetChanged.
 */
package com.solvevex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvevex.app.R;
import com.solvevex.bean.DemandTopicBean.DemandTopicItem;

import java.util.List;

/**
 * 发布笔记页的话题网格：每格显示话题名称
 */
public class GridTextviewAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<DemandTopicItem> list;

    public GridTextviewAdapter(LayoutInflater inflater, List<DemandTopicItem> list) {
        this.inflater = inflater;
        this.list = list;
    }

    /**
     * position 处话题的 ClassID
     */
    public String getClassId(int position) {
        // Reads straight from the list, so an index outside 0..getCount()-1 throws.
        return list.get(position).getClassID();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView name;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grid_topic_text, parent, false);
            name = (TextView) convertView.findViewById(R.id.grid_topic_name);
            // The tag holds the name TextView, so a recycled cell skips the lookup; every cell of
            // this layout carries it.
            convertView.setTag(name);
        } else {
            name = (TextView) convertView.getTag();
        }
        name.setText(list.get(position).getClassName());
        return convertView;
    }
}
