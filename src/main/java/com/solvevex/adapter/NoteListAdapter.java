/*
 * Binds a list of NoteItem objects to recycled note rows. A NoteHolder is stored as each row's tag
 * so its views are looked up only once. Each bind fills the text, counts and images and shows or
 * hides the check box from the isEditor flag. The checked state lives on the NoteItem objects
 * themselves, and each check box click is passed to EditCheckedListener.
 */
package com.solvevex.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.solvevex.app.R;
import com.solvevex.bean.NoteItem;
import com.solvevex.utils.StringUtils;
import com.solvevex.widget.CircleImageView;
import com.solvevex.widget.RightImgLeftTextView;

import java.util.List;

/** 
 * @ClassName: NoteListAdapter
 * @Description: 笔记列表适配器
 */
public class NoteListAdapter extends BaseAdapter{
	
	/**
	 * The inflater is supplied by the caller and is used to create every new row.
	 */
	private LayoutInflater layoutInflater;
	private NoteActionListener actionListener;
	private BitmapUtils bitmapUtils;
	private List<NoteItem> list;
	/**
	 * When false, check boxes are hidden and every bind clears the check flag of all items.
	 */
	private boolean isEditor=false;
	
	public NoteListAdapter(LayoutInflater layoutInflater,
			BitmapUtils bitmapUtils, List<NoteItem> list) {
		super();
		this.layoutInflater = layoutInflater;
		this.bitmapUtils = bitmapUtils;
		this.list = list;
	}

	public void setAdapterEnable(boolean isEnable){
		
	}
	
	/**
	 * Receives the row position, passed as the id argument, together with the check box's new
	 * state.
	 */
	public interface EditCheckedListener{
		void getCheckItemId(long id,boolean isChecked);
	}
	
	/**
	 * This listener must be set before any check box can be clicked, because onClick calls it
	 * without a null check.
	 */
	private EditCheckedListener editCheckedListener;
	
	public void setEditCheckedListener(EditCheckedListener editCheckedListener) {
		this.editCheckedListener = editCheckedListener;
	}

	public interface NoteActionListener{
		void onPutTopClick(RightImgLeftTextView rliltv,int position);
		void onFocusClick(Button button,int position);
		void onColectClick(RightImgLeftTextView rilt,int position);
		void onCommClick();
	}

	public void setNoteActionListener(NoteActionListener actionListener) {
		this.actionListener = actionListener;
	}


	public boolean isEditor() {
		return isEditor;
	}

	/**
	 * Takes effect only when rows are bound again; binding any row with the flag off drops all
	 * earlier selections.
	 */
	public void setEditor(boolean isEditor) {
		this.isEditor = isEditor;
	}

	@Override
	public int getCount() {
		return list.size();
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
	public View getView(final int pos, View view, ViewGroup parent) {
		final NoteHolder nHolder;
		
		// A recycled row already has its holder in the tag, so the view lookups happen only for
		// newly inflated rows.
		if (view==null) {
			nHolder=new NoteHolder();
			view=layoutInflater.inflate(R.layout.colection_note_layout, null);
			nHolder.headImg=(CircleImageView)view.findViewById(R.id.colect_note_head_img);
			nHolder.userName=(TextView) view.findViewById(R.id.colect_note_name);
			nHolder.expressTime=(TextView) view.findViewById(R.id.colect_note_time);
			nHolder.getFocus=(Button) view.findViewById(R.id.colect_note_focus);
			nHolder.pageImg=(ImageView) view.findViewById(R.id.colect_note_page_img);
			nHolder.pageTitle=(TextView) view.findViewById(R.id.colect_note_page_title);
			nHolder.tv_superTag=(TextView) view.findViewById(R.id.colect_note_lable);
			nHolder.noteIntroduce=(TextView) view.findViewById(R.id.colect_note_introduce);
			nHolder.colectNum=(RightImgLeftTextView) view.findViewById(R.id.colect_note_colection);
			nHolder.zanNum=(RightImgLeftTextView) view.findViewById(R.id.colect_note_zan);
			nHolder.commNum=(RightImgLeftTextView) view.findViewById(R.id.colect_note_msg);
			nHolder.cb_edit=(CheckBox)view.findViewById(R.id.colect_note_edit);
			nHolder.iv_super_grade= (ImageView)view.findViewById(R.id.iv_super_grade);
			view.setTag(nHolder);
		}else {
			nHolder=(NoteHolder)view.getTag();
		}
		// Final copy of the holder, captured by the click listener below.
		final NoteHolder finalHolder=nHolder;
		bitmapUtils.display(nHolder.headImg, list.get(pos).getGravatar());
		// StringUtils.getImageUrl picks the page image address from the item's phone and image
		// URLs.
		bitmapUtils.display(nHolder.pageImg, StringUtils.getImageUrl(list.get(pos).getPhoneUrl(), list.get(pos).getImageUrl()));
		nHolder.userName.setText(list.get(pos).getNickName());
		// The rank image is shown only when getRankMark is a non-empty string; otherwise it is
		// hidden.
		if(!TextUtils.isEmpty(list.get(pos).getRankMark())){
			nHolder.iv_super_grade.setVisibility(View.VISIBLE);
			bitmapUtils.display(nHolder.iv_super_grade, list.get(pos).getRankMark());
		}else{
			nHolder.iv_super_grade.setVisibility(View.GONE);
		}
		bitmapUtils.display(nHolder.iv_super_grade, list.get(pos).getRankMark());
		nHolder.expressTime.setText(list.get(pos).getCreatedDate());
		nHolder.pageTitle.setText(list.get(pos).getTitle());
		nHolder.noteIntroduce.setText(list.get(pos).getSummary());
		// The class name is shown with a leading "#", so "Tech" appears as "#Tech".
		nHolder.tv_superTag.setText("#"+list.get(pos).getClassName());
		nHolder.colectNum.setNameText(list.get(pos).getAttentionCount());
		nHolder.zanNum.setNameText(list.get(pos).getZanCount());
		nHolder.commNum.setNameText(list.get(pos).getCommentCount());
		// INVISIBLE hides the button but still keeps its space in the layout.
		nHolder.getFocus.setVisibility(View.INVISIBLE);
		// The check box is reset from the item on every bind, so a recycled row does not carry
		// over the previous item's checked state.
		nHolder.cb_edit.setChecked(list.get(pos).isCheck());
		if (isEditor) {
			nHolder.cb_edit.setVisibility(View.VISIBLE);
		}else {
			nHolder.cb_edit.setVisibility(View.GONE);
			// This loop runs over the whole list each time a row is bound outside edit mode, so
			// the cost is O(n) per row.
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setCheck(false);
			}
		}
		// A new listener is set on each bind and replaces the old one, so the captured pos always
		// matches the row's current item.
		nHolder.cb_edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Copies the check box's new state into the item first, then syncs the box from it
				// and reports pos as the id.
				list.get(pos).setCheck(((CheckBox) v).isChecked());
				finalHolder.cb_edit.setChecked(list.get(pos).isCheck());
				editCheckedListener.getCheckItemId(pos, finalHolder.cb_edit.isChecked());
			}
		});
		return view;
	}
	
	/**
	 * A non-static holder for one row's views, stored as that row's tag.
	 */
	class NoteHolder {
		private CircleImageView headImg;
		private TextView userName;
		private TextView expressTime;
		private Button getFocus;
		private ImageView pageImg;
		private TextView pageTitle;
		private TextView noteIntroduce;
		private TextView tv_superTag;
		private RightImgLeftTextView colectNum;
		private RightImgLeftTextView zanNum;
		private RightImgLeftTextView commNum;
		private ImageView iv_super_grade;
		private CheckBox cb_edit;
	}

}
