/*
 * Shows the tag names of a Super_AllSuperBean as single-choice rows, keeping selection in a
 * boolean array parallel to the tag list instead of in the recycled views. The constructor sizes
 * the array and selects the first tag, setSelectIndex moves the selection, and getView reapplies
 * the array's value at each position, so a reused SelectTextView never carries another row's
 * state.
 */
package com.solvevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solvevex.app.R;
import com.solvevex.bean.Super_AllSuperBean;
import com.solvevex.widget.SelectTextView;

import java.util.Arrays;

/**
 * ListView复用item，所以选中状态保存在与数据对应的boolean数组中，
 * 每次getView时按position重新设置selectTextView的Selected状态
 */
public class AllSuperAdapter extends BaseAdapter {

    private Super_AllSuperBean list;
    private Context context;
    private boolean isSelect[];

    public AllSuperAdapter(Context context, Super_AllSuperBean list) {
        this.context = context;
        this.list = list;

        //初始化boolean数组，和数据List大小一致，默认都为false
        if (list!=null){
            // The array is sized once here, so the tag list must keep this length or getView will
            // index past it; with a null bean the array stays null and getCount reports zero rows.
            isSelect = new boolean[list.getData().getTaglist().size()];
            // 全部初始化为false，下面采用Arrays.fill()方法
            Arrays.fill(isSelect, false);
            //默认第一项被选中,状态为true
            if (isSelect.length > 0) {
                isSelect[0] = true;
            }
        }

    }

    @Override
    public int getCount() {
        return this.list == null ? 0 : this.list.getData().getTaglist().size();
    }

    @Override
    public Object getItem(int position) {
        return list.getData().getTaglist().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //Item点击更新状态数组对应的值
    public void setSelectIndex(int i) {
        // 先把所有的状态归位为false
        for (int s = 0; s < isSelect.length; s++) {
            Arrays.fill(isSelect, false);
        }
        // Example: with three tags and i = 2 the array ends as false, false, true. Index i must be
        // within the tag count, and nothing here redraws, so the caller refreshes the list to show
        // the change.
        isSelect[i] = true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mholder;
        //判断条目，加载相应布局
        if (convertView == null) {
            mholder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_allsuperitem, null);
            mholder.selectTextView = (SelectTextView) convertView.findViewById(R.id.tv_allSuperTitle_item);
            convertView.setTag(mholder);
        }else {
            mholder=(ViewHolder)convertView.getTag();
        }
        mholder.selectTextView.setNameText(list.getData().getTaglist().get(position).getTagsname());
        // Both branches set the state explicitly because the view may be recycled from a row that
        // was selected.
        if (isSelect[position]) {
                mholder.selectTextView.setSelected(true);
            } else {
                mholder.selectTextView.setSelected(false);
        }
        return convertView;
    }

    class ViewHolder {
        SelectTextView selectTextView;
    }
}
