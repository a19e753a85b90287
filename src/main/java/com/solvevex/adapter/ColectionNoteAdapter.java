/*
 * Binds a list of saved note entries to list rows. Each row shows the author's avatar, name and
 * time, a cover image with title, summary and keyword tag, the support and comment counts, and a
 * checkbox cover for batch editing. The host supplies the list, an inflater and an image loader,
 * then switches edit mode through setEditor, which redraws every row. A tap on a row's checkbox is
 * passed out through EditCheckedListener with the row position, so that listener must be set
 * before edit mode is shown. While edit mode is off, each row bind clears the check flag on every
 * item in the list.
 */
package com.solvevex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.solvevex.app.R;
import com.solvevex.bean.ColectionNote;
import com.solvevex.widget.CircleImageView;
import com.solvevex.widget.RightImgLeftTextView;

import java.util.List;

public class ColectionNoteAdapter extends BaseAdapter {
    /**
     * The constructor keeps this reference without copying, so the caller's changes appear after
     * notifyDataSetChanged, and the check flags this adapter writes land in the caller's items.
     */
    private List<ColectionNote.ColectNoteItem> list;
    private LayoutInflater layoutInflater;
    private BitmapUtils bitmapUtils;

    /**
     * Read on every bind: it decides whether the checkbox cover is visible and whether check flags
     * are cleared.
     */
    private boolean isEditor = false;

    private EditCheckedListener editCheckedListener;
    private NoteActionClickListener noteItemClickListener;


    public ColectionNoteAdapter(LayoutInflater layoutInflater, BitmapUtils bitmapUtils, List<ColectionNote.ColectNoteItem> list) {
        this.layoutInflater = layoutInflater;
        this.bitmapUtils = bitmapUtils;
        this.list = list;
    }

    public void setEditCheckedListener(EditCheckedListener editCheckedListener) {
        this.editCheckedListener = editCheckedListener;
    }

    public void setNoteItemClickListener(NoteActionClickListener noteItemClickListener) {
        this.noteItemClickListener = noteItemClickListener;
    }

    public boolean isEditor() {
        return isEditor;
    }

    /**
     * Notifying makes the list view rebind all visible rows, so covers appear or vanish at once;
     * when edit mode is turned off, those binds also reset every item's check flag.
     */
    public void setEditor(boolean isEditor){
        this.isEditor = isEditor;
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it changes whenever an item is inserted or removed ahead
        // of this row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NoteHolder nHolder;
        final NoteHolder finalHolder;
        final int pos = position;
        // Views are inflated and looked up only when no recycled row is offered, and the holder
        // stored as the tag lets later binds skip findViewById. Inflating with a null parent
        // leaves the item root's layout parameters unresolved against the list.
        if (convertView == null) {
            nHolder = new NoteHolder();
            convertView = layoutInflater.inflate(R.layout.colection_note_layout, null);
            nHolder.headImg = (CircleImageView) convertView.findViewById(R.id.colect_note_head_img);
            nHolder.userName = (TextView) convertView.findViewById(R.id.colect_note_name);
            nHolder.expressTime = (TextView) convertView.findViewById(R.id.colect_note_time);
            nHolder.getFocus = (Button) convertView.findViewById(R.id.colect_note_focus);

            nHolder.pageImg = (ImageView) convertView.findViewById(R.id.colect_note_page_img);
            nHolder.pageTitle = (TextView) convertView.findViewById(R.id.colect_note_page_title);
            nHolder.noteIntroduce = (TextView) convertView.findViewById(R.id.colect_note_introduce);

            nHolder.colectNum = (RightImgLeftTextView) convertView.findViewById(R.id.colect_note_colection);
            // Hidden only once, when the row is created, yet every bind below still sets its text
            // and selected state.
            nHolder.colectNum.setVisibility(View.GONE);
            nHolder.zanNum = (RightImgLeftTextView) convertView.findViewById(R.id.colect_note_zan);
            nHolder.commNum = (RightImgLeftTextView) convertView.findViewById(R.id.colect_note_msg);

            nHolder.cb_edit = (CheckBox) convertView.findViewById(R.id.colect_note_edit);
            nHolder.coverLayout = (FrameLayout) convertView.findViewById(R.id.noteCoverLayout);

            nHolder.lable = (TextView) convertView.findViewById(R.id.colect_note_lable);

            nHolder.stateLablelayout = (LinearLayout) convertView.findViewById(R.id.state_lable_layout);
            nHolder.stateLableText = (TextView) convertView.findViewById(R.id.state_lable);
            convertView.setTag(nHolder);
        } else {
            nHolder = (NoteHolder) convertView.getTag();
        }

        finalHolder = nHolder;
        bitmapUtils.display(nHolder.headImg, list.get(position).getGravatar());
        nHolder.userName.setText(list.get(position).getNickName());
        nHolder.expressTime.setText(list.get(position).getCreatedDate());
        // Hidden again on each bind, which also covers recycled rows.
        nHolder.getFocus.setVisibility(View.GONE);

        bitmapUtils.display(nHolder.pageImg, list.get(position).getImageUrl());
        nHolder.pageTitle.setText(list.get(position).getTitle());
        nHolder.noteIntroduce.setText(list.get(position).getSummary());
        // The keywords get a "#" prefix, so "travel" shows as "#travel"; a null keyword shows as
        // "#null" through string concatenation.
        nHolder.lable.setText("#" + list.get(position).getKeywords());

        nHolder.colectNum.setNameText(list.get(position).getAttenid());
        nHolder.colectNum.setSelected(true);
        nHolder.zanNum.setNameText(list.get(position).getTotalSupport());
        // The support icon appears selected only when the item's isCheckZan flag is true.
        nHolder.zanNum.setSelected(list.get(position).isCheckZan());
        nHolder.commNum.setNameText(list.get(position).getTotalComment());

        // Set before the reset loop below, so the box shows the flag as it stood when this bind
        // began.
        nHolder.cb_edit.setChecked(list.get(position).isCheck());
        if(isEditor){
            nHolder.coverLayout.setVisibility(View.VISIBLE);
        }else {
            nHolder.coverLayout.setVisibility(View.GONE);
            // Resets every item in the list, not just this row, on each bind outside edit mode, so
            // leaving edit mode discards any selection. The cost is the list size for every row
            // bound.
            for(int i =0;i<list.size();i++){
                list.get(i).setCheck(false);
            }
        }
        // A new listener is attached on each bind so that a recycled checkbox reports the position
        // it now shows. CheckBox toggles before onClick runs, so isChecked() gives the new state.
        // The adapter does not store that state on the item; only the listener receives it.
        nHolder.cb_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editCheckedListener.editOnClick(pos, finalHolder.cb_edit.isChecked());
            }
        });
        // Status 0 shows the notice label and 1 hides it; any other value leaves the label as the
        // recycled row last had it.
        switch (list.get(position).getContentStatus()) {
            case 0:
                nHolder.stateLablelayout.setVisibility(View.VISIBLE);
                nHolder.stateLableText.setText("内容不存在");
                break;
            case 1:
                nHolder.stateLablelayout.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }

    public void setAdapterEnable(boolean isEnable){
    }

    /**
     * Caches one row's child views so that rebinding only sets values.
     */
    class NoteHolder {
        private CircleImageView headImg;
        private TextView userName;
        private TextView expressTime;
        private Button getFocus;

        private ImageView pageImg;
        private TextView pageTitle;
        private TextView noteIntroduce;
        private TextView lable;

        private RightImgLeftTextView colectNum;
        private RightImgLeftTextView zanNum;
        private RightImgLeftTextView commNum;

        private CheckBox cb_edit;
        private FrameLayout coverLayout;

        private LinearLayout stateLablelayout;
        private TextView stateLableText;
    }


    /**
     * Receives the row position and the checkbox state after the tap.
     */
    public interface EditCheckedListener {
        void editOnClick(int position, boolean isChecked);
    }

    public interface NoteActionClickListener {
        void focusOnClick(int position, boolean isFocused);
        void colectOnClick(int position);
        void zanOnClick(int position);
        void commOnClick(int position);
        void onItemClick(int position);
    }

}
