/*
 * Grid of user tags. Each cell's first child Button shows the tag name, carries it as its tag, and
 * is marked selected when Sign is "2". That selected state alone drives the look, through a
 * state-list background and text color built for each newly inflated cell.
 */
package com.solvevex.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solvevex.app.R;
import com.solvevex.bean.UserLabelBean;

import java.util.ArrayList;

/**
 * 个人标签网格：每项是一个 LinearLayout，第一个子 View 是显示标签名的 Button。
 * Sign 为 "2" 的标签处于选中状态；Button 的 tag 是标签名（保存时作为 Singature 发送）。
 * Button 不抢点击，点击由 GridView 的 OnItemClickListener 处理。
 */
public class UserLabelAdapter extends BaseAdapter {

    private static final int COLOR_SELECTED = Color.parseColor("#FD6531");

    private final Context mContext;
    private final ArrayList<UserLabelBean.DataBean> list;

    public UserLabelAdapter(Context context, ArrayList<UserLabelBean.DataBean> list) {
        this.mContext = context;
        this.list = list;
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
        Button button;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_user_label, parent, false);
            // The layout root must be a LinearLayout whose first child is the Button; recycled
            // cells are read the same way, since no holder tag is set.
            button = (Button) ((LinearLayout) convertView).getChildAt(0);
            // A focusable or clickable child would take the touch and keep the grid's item click
            // from firing.
            button.setFocusable(false);
            button.setClickable(false);
            // Set only on new cells; a recycled cell keeps this background and text color, so the
            // bind below only has to change the selected state.
            button.setBackgroundDrawable(createBackground());
            // The state_selected entry must come first. The empty state set matches any view, so
            // if it came first it would always win and the text would never turn white.
            button.setTextColor(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                    new int[]{Color.WHITE, Color.parseColor("#666666")}));
        } else {
            button = (Button) ((LinearLayout) convertView).getChildAt(0);
        }
        UserLabelBean.DataBean bean = list.get(position);
        button.setText(bean.Tagsname);
        button.setTag(bean.Tagsname);
        button.setSelected("2".equals(bean.Sign));
        return convertView;
    }

    private StateListDrawable createBackground() {
        // This is 4 dp in pixels, so a density of 2 gives an 8 px corner radius. The stroke below
        // is 1 px and is not scaled.
        float radius = mContext.getResources().getDisplayMetrics().density * 4;
        GradientDrawable selected = new GradientDrawable();
        selected.setColor(COLOR_SELECTED);
        selected.setCornerRadius(radius);
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(Color.WHITE);
        normal.setStroke(1, Color.parseColor("#CCCCCC"));
        normal.setCornerRadius(radius);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, selected);
        background.addState(new int[]{}, normal);
        return background;
    }
}
