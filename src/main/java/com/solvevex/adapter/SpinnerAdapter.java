/*
 * List of region names for choosing a province, city or district. The selected flag lives in each
 * AddressContentItem: setOnItemSelect writes it into the items, and getView reads it back to color
 * and mark the row. The choice therefore stays with the items themselves rather than with the
 * adapter.
 */
package com.solvevex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvevex.app.R;
import com.solvevex.bean.AddressContentItem;

import java.util.List;

/**
 * 省 / 市 / 区选择列表：显示地区名，setOnItemSelect 标出选中的一项
 */
public class SpinnerAdapter extends BaseAdapter {

    private static final int COLOR_SELECTED = Color.parseColor("#FD6531");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private final Context mContext;
    private final List<AddressContentItem> list;

    public SpinnerAdapter(Context context, List<AddressContentItem> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * 把 position 设为唯一选中项并刷新
     */
    public void setOnItemSelect(int position) {
        // An index outside the list clears every flag, leaving no row highlighted.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(i == position);
        }
        notifyDataSetChanged();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_address_region, parent, false);
            name = (TextView) convertView.findViewById(R.id.address_region_name);
            convertView.setTag(name);
        } else {
            name = (TextView) convertView.getTag();
        }
        AddressContentItem item = list.get(position);
        name.setText(item.getRegionName());
        // Both color and selected state are set on every bind, because a recycled row may still
        // carry the look of a previously selected item.
        name.setTextColor(item.isSelect() ? COLOR_SELECTED : COLOR_NORMAL);
        name.setSelected(item.isSelect());
        return convertView;
    }
}
