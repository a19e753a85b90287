/*
 * Shows a feed of entries from the GoodsInfo collection of a BeanDemo: a circular avatar loaded
 * with Glide, name, time text, title, picture, summary, like count and comment count. Each row is
 * inflated fresh on every call. The adapter is itself the click listener for the follow button and
 * the like and comment icons, and onClick answers each of them with a toast picked by view id.
 */
package com.solvevex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.BitmapUtils;
import com.solvevex.app.R;
import com.solvevex.bean.BeanDemo;
import com.solvevex.widget.GlideCircleTransform;

/**
 * One listener instance serves every row, so a click only tells which kind of control was pressed,
 * not which entry it belongs to.
 */
public class SDNotesAdapter extends BaseAdapter implements View.OnClickListener {
	private Context context;
	private BeanDemo list;

	private BitmapUtils bitmapUtils;

	public SDNotesAdapter(Context context, BeanDemo list) {
		this.context = context;
		this.list = list;
		bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public int getCount() {
		return list.GoodsInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return list.GoodsInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No recycled view is reused, so every field and every listener is set again on each call.
		View view = View.inflate(context, R.layout.fragment_supernotes, null);

		ImageView notes_iv_tuxiang = (ImageView) view
				.findViewById(R.id.notes_iv_tuxiang);
		// Glide loads the avatar with a circle transform, and if loading fails it shows the
		// main_user_ic mipmap instead.
		Glide.with(context)
				.load(list.GoodsInfo.get(position).img_url)
				.error(R.mipmap.main_user_ic)
				.transform(new GlideCircleTransform(context))
				.into(notes_iv_tuxiang);

		TextView notes_tv_neme = (TextView) view
				.findViewById(R.id.notes_tv_neme);
		notes_tv_neme.setText(list.GoodsInfo.get(position).title);

		TextView notes_tv_time = (TextView) view
				.findViewById(R.id.notes_tv_time);
		// The time label is XiaoLiang followed by the minutes-ago suffix; for example, 5 shows as
		// "5分钟前".
		notes_tv_time.setText(list.GoodsInfo.get(position).XiaoLiang + "分钟前");

		Button super_bt_att = (Button) view.findViewById(R.id.super_bt_att);
		// Registers the adapter as the listener, so handling is routed to onClick below by view
		// id.
		super_bt_att.setOnClickListener(this);

		TextView notes_tv_title = (TextView) view
				.findViewById(R.id.notes_tv_title);
		notes_tv_title.setText(list.GoodsInfo.get(position).IsDeleted);

		ImageView notes_iv_title = (ImageView) view
				.findViewById(R.id.notes_iv_title);
		bitmapUtils.display(notes_iv_title, list.GoodsInfo.get(position).img_url);

		TextView notes_tv_content = (TextView) view
				.findViewById(R.id.notes_tv_content);
		notes_tv_content.setText(list.GoodsInfo.get(position).zhaiyao);

		ImageView notes_iv_like = (ImageView) view
				.findViewById(R.id.notes_iv_like);
		notes_iv_like.setOnClickListener(this);

		TextView notes_tv_lieknuber = (TextView) view
				.findViewById(R.id.notes_tv_lieknuber);
		notes_tv_lieknuber.setText(list.GoodsInfo.get(position).stock_quantity);

		TextView notes_tv_chat = (TextView) view
				.findViewById(R.id.notes_tv_chat);
		notes_tv_chat.setText(list.GoodsInfo.get(position).category_id);

		ImageView notes_iv_chat = (ImageView) view
				.findViewById(R.id.notes_iv_chat);
		notes_iv_chat.setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View view) {
		// Each case shows a fixed toast through setShow; views with other ids fall through to
		// default and do nothing.
		switch (view.getId()) {
		case R.id.notes_iv_like:// 点赞
			setShow("点赞成功");
			break;
		case R.id.super_bt_att:// 关注
			setShow("关注成功");
			break;
		case R.id.notes_iv_chat:// 评论
			setShow("评论");
			break;

		default:
			break;
		}

	}

	/**
	 * Shows the given text as a short toast in the adapter's context.
	 */
	private void setShow(String show) {
		Toast.makeText(context, show, Toast.LENGTH_SHORT).show();

	}
}
