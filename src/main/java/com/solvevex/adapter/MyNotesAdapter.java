/*
 * Fills a ListView with note items from a list supplied by the caller. Each row shows a cover
 * image through the shared BitmapUtils, the title, the summary, a "#"-prefixed class label, and
 * the attention, like and comment counts shown in RightImgLeftTextView widgets.
 */
package com.solvevex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.solvevex.app.R;
import com.solvevex.bean.MainMyNotesBean;
import com.solvevex.utils.StringUtils;
import com.solvevex.widget.RightImgLeftTextView;

import java.util.List;

/**
 * 本类用途：我的笔记适配器
 */
public class MyNotesAdapter extends BaseAdapter {
	/**
	 * Supplied by the caller, so its image cache can be shared with other screens.
	 */
	private BitmapUtils bitmapUtils;
	private LayoutInflater layoutInflater;
	/**
	 * Kept by reference; the size and items are read on every call, so changes the caller makes
	 * show up after notifyDataSetChanged.
	 */
	private List<MainMyNotesBean.ListnewBean> list;

	
	public MyNotesAdapter(LayoutInflater layoutInflater,BitmapUtils bitmapUtils,List<MainMyNotesBean.ListnewBean> list){
		this.layoutInflater=layoutInflater;
		this.bitmapUtils=bitmapUtils;
		this.list=list;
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
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// A recycled row reuses the NoteHolder stored in its tag; only a new row is inflated and
		// looked up.
		NoteHolder nHolder = null;
		if (convertView == null) {
			nHolder = new NoteHolder();
			convertView = layoutInflater.inflate(
					R.layout.activity_mynotes, null);
			nHolder.pageImg = (ImageView) convertView
					.findViewById(R.id.colect_note_page_img);
			nHolder.pageTitle = (TextView) convertView
					.findViewById(R.id.colect_note_page_title);
			nHolder.noteIntroduce = (TextView) convertView
					.findViewById(R.id.colect_note_introduce);
			nHolder.colectNum = (RightImgLeftTextView) convertView
					.findViewById(R.id.colect_note_colection);
			nHolder.zanNum = (RightImgLeftTextView) convertView
					.findViewById(R.id.colect_note_zan);
			nHolder.commNum = (RightImgLeftTextView) convertView
					.findViewById(R.id.colect_note_msg);
			nHolder.converLayout = (FrameLayout) convertView
					.findViewById(R.id.noteCoverLayout);
			nHolder.lable = (TextView) convertView.findViewById(R.id.colect_note_lable);
			convertView.setTag(nHolder);
		} else {

			nHolder = (NoteHolder) convertView.getTag();
		}
		// The URL given to display is built by StringUtils.getImageUrl from the item's phone URL
		// and image URL.
		bitmapUtils.display(nHolder.pageImg, StringUtils.getImageUrl(list.get(position).getPhoneUrl(),list.get(position).getImageUrl()));
		nHolder.pageTitle.setText(list.get(position).getTitle());
		nHolder.noteIntroduce.setText(list.get(position).getSummary());
		// The class name gets a "#" in front, for example "Travel" is shown as "#Travel".
		nHolder.lable.setText("#" + list.get(position).getClassName());
		// The three counts are passed to setNameText of the custom text-and-icon widget.
		nHolder.colectNum.setNameText(list.get(position).getAttentionCount());
		nHolder.zanNum.setNameText(list.get(position).getZanCount());
		nHolder.commNum.setNameText(list.get(position).getCommentCount());

		return convertView;
	}
	/**
	 * Holds each row's child views and is attached as the row's tag.
	 */
	class NoteHolder {
		private ImageView pageImg;
		private TextView pageTitle;
		private TextView noteIntroduce;
		private RightImgLeftTextView colectNum;
		private RightImgLeftTextView zanNum;
		private RightImgLeftTextView commNum;
		private FrameLayout converLayout;
		private TextView lable;
	}
}
