/*
 * Fills a ListView with topic items that show an image and a class name, plus a checkbox used in
 * edit mode. The isEditor flag controls whether checkboxes are visible. When it is off, each
 * getView call also clears the checked flag on every item. A checkbox tap only reports the
 * position and the new checked state to EditCheckedListener. The listener must store that state on
 * the item, because each bind sets the checkbox from the item's isChecked.
 */
package com.solvevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.solvevex.app.R;
import com.solvevex.bean.MyTopicBean;

import java.util.List;

/**
 * 本类用途：	我的主题适配器
 */
public class MyTopicAdapter extends BaseAdapter {

   /**
    * Kept by reference; each item's checked flag is the selection state this adapter reads and
    * clears.
    */
   private List<MyTopicBean.ListnewBean> list_mytopic;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Off by default, so the adapter starts with checkboxes hidden.
     */
    private boolean isEditor=false;
    private BitmapUtils bitmapUtils;
    public void setAdapterEnable(boolean enable){

   }

    /**
     * Must be set before any checkbox is tapped in edit mode, because the click handler calls it
     * directly.
     */
    public void setEditCheckedListener(EditCheckedListener editCheckedListener) {
        this.editCheckedListener = editCheckedListener;
    }

    private EditCheckedListener editCheckedListener;
    private NoteActionClickListener noteItemClickListener;

    public void setNoteItemClickListener(NoteActionClickListener noteItemClickListener) {
        this.noteItemClickListener = noteItemClickListener;
    }

    public boolean isEditor() {
        return isEditor;
    }

    /**
     * 是否显示编辑
     * @param editor
     */
    public void setEditor(boolean editor) {
        // Only stores the flag; visible rows change when getView binds them again.
        isEditor = editor;
    }

    /**
     * Holds the image, the name and the edit checkbox; it is stored in the row's tag for reuse.
     */
    static class ViewHolder {
        private ImageView iv_allsuperjingxuan;// 图片
        private TextView tv_allsuperjingxuan;// 名称
        private CheckBox cb_edit;//编辑
    }

    public MyTopicAdapter(LayoutInflater layoutInflater, Context context, List<MyTopicBean.ListnewBean> list_mytopic) {
        this.context = context;
        this.list_mytopic = list_mytopic;
        this.layoutInflater = layoutInflater;
        bitmapUtils=new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        return list_mytopic.size();
    }

    @Override
    public Object getItem(int position) {
        return list_mytopic.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //Put the data and logic on view;
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.activity_mytopic_item, null);
            viewHolder.iv_allsuperjingxuan = (ImageView) convertView.findViewById(R.id.iv_allsuperjingxuan);
            viewHolder.tv_allsuperjingxuan = (TextView) convertView.findViewById(R.id.tv_allsuperjingxuan);
            viewHolder.cb_edit = (CheckBox) convertView.findViewById(R.id.colect_note_edit);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Final copies let the anonymous click listener use this bind's position and holder.
        final int pos=position;
        final ViewHolder finalHolder = viewHolder;
        bitmapUtils.display(viewHolder.iv_allsuperjingxuan,list_mytopic.get(position).getPhoneUrl());

        viewHolder.tv_allsuperjingxuan.setText(list_mytopic.get(position).getClassName());
        // The checkbox is set from the item first. In non-edit mode it is then hidden and every
        // item is cleared, so the old state cannot be seen.
        viewHolder.cb_edit.setChecked(list_mytopic.get(position).isChecked());
        if (isEditor) {
            viewHolder.cb_edit.setVisibility(View.VISIBLE);
        } else {
            viewHolder.cb_edit.setVisibility(View.GONE);
            // Example: item 2 is checked and edit mode is turned off. The next bind of any row
            // clears all flags, so turning edit mode on again shows nothing checked.
            for (int j = 0; j < list_mytopic.size(); j++) {
                list_mytopic.get(j).setChecked(false);
            }
        }
        viewHolder.cb_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox has already toggled when onClick runs, so isChecked gives the state
                // after the tap.
                editCheckedListener.editOnClick(pos, finalHolder.cb_edit.isChecked());
            }
        });

        return convertView;
    }
    /**
     * Callback for a focus action, which gets the position and a checked state, and for an item
     * tap, which gets the position.
     */
    public interface NoteActionClickListener{
        void focusOnClick(int position,boolean checked);
        void onItemClick(int position);
    }
    /**
     * Called with the row position and the checkbox state after a tap in edit mode.
     */
    public interface EditCheckedListener{
        void editOnClick(int position,boolean checked);
    }
}
