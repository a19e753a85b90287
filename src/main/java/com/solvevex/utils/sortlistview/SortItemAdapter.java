/*
 * Flattens a list of letter groups (SortModel) into one row per brand for a ListView. Each
 * position is mapped back to its group by walking the groups in order and adding up their brand
 * counts. getCount, getItem, getPositionForSection and getView each repeat that walk, so they
 * agree on positions as long as the group list stays the same between calls. A group whose
 * brandlist is null or empty takes no rows and never shows its header. Logos load through the
 * supplied BitmapUtils, and rows without a logo show the launcher icon.
 */
package com.solvevex.utils.sortlistview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.solvevex.app.R;

import java.util.List;

/**
 * 按字母分组的品牌列表。每一行是一个品牌（getItem 返回 SortModel.BrandlistBean），
 * 每组第一个品牌的行上显示该组的字母标题。分组列表可在外部重新排序后 notifyDataSetChanged。
 */
public class SortItemAdapter extends BaseAdapter {

    private final Context mContext;
    private final BitmapUtils bitmapUtils;
    /**
     * Held by reference, so reordering this list elsewhere and then calling notifyDataSetChanged
     * changes what every position maps to.
     */
    private final List<SortModel> list;

    public SortItemAdapter(Context context, BitmapUtils bitmapUtils, List<SortModel> list) {
        this.mContext = context;
        this.bitmapUtils = bitmapUtils;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Sum of brands over all groups; e.g. groups of sizes 2, 0 and 3 give 5 rows.
        int count = 0;
        if (list != null) {
            for (SortModel model : list) {
                count += brandCount(model);
            }
        }
        return count;
    }

    @Override
    public SortModel.BrandlistBean getItem(int position) {
        // start is the first flat position of the current group. With sizes 2, 0, 3, position 3
        // passes the first group (start becomes 2), passes the empty one, then returns index 1 of
        // the third group. A position past the end gives null.
        int start = 0;
        for (SortModel model : list) {
            int size = brandCount(model);
            if (position < start + size) {
                return model.getBrandlist().get(position - start);
            }
            start += size;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The flat position doubles as the id.
        return position;
    }

    /**
     * 根据首字母的 char 值找到第一个属于该字母组的位置，没有时返回 -1
     */
    public int getPositionForSection(int section) {
        int start = 0;
        for (SortModel model : list) {
            int size = brandCount(model);
            // section is compared with the upper-cased first character of the head, so 'B' matches
            // a group headed "b". Empty groups are skipped, so a returned position always holds a
            // row.
            if (size > 0 && headChar(model) == section) {
                return start;
            }
            start += size;
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The four views are looked up once per inflated row; recycled rows get them back from the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_sortlistview_item, parent, false);
            holder = new ViewHolder();
            holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
            holder.logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 找到所在分组，组内第一个品牌显示分组标题
        int start = 0;
        SortModel group = null;
        for (SortModel model : list) {
            int size = brandCount(model);
            if (position < start + size) {
                group = model;
                break;
            }
            start += size;
        }
        // The header shows only on the first row of its group (position 2 with sizes 2, 0, 3).
        // Recycled rows must hide it explicitly, hence the GONE branch.
        if (group != null && position == start) {
            holder.catalog.setVisibility(View.VISIBLE);
            holder.catalog.setText(group.getPinYinHead());
        } else {
            holder.catalog.setVisibility(View.GONE);
        }

        SortModel.BrandlistBean brand = getItem(position);
        if (brand != null) {
            holder.title.setText(brand.getBrandName());
            holder.content.setText(brand.getDescription());
            // An empty or null logo URL sets the launcher icon so a recycled row does not keep the
            // previous brand's image.
            if (!TextUtils.isEmpty(brand.getLogo())) {
                bitmapUtils.display(holder.logo, brand.getLogo());
            } else {
                holder.logo.setImageResource(R.mipmap.ic_launcher);
            }
        }
        return convertView;
    }

    private static int brandCount(SortModel model) {
        return model.getBrandlist() == null ? 0 : model.getBrandlist().size();
    }

    private static int headChar(SortModel model) {
        String head = model.getPinYinHead();
        if (TextUtils.isEmpty(head)) {
            return -1;
        }
        // Upper-cased first character as an int. A missing head gives -1, which never equals a
        // char value, so such groups are never found by getPositionForSection.
        return head.toUpperCase().charAt(0);
    }

    static class ViewHolder {
        TextView catalog;
        ImageView logo;
        TextView title;
        TextView content;
    }
}
