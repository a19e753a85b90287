/*
 * Renders a list of status entries as timeline rows, each showing a message and a time. The first
 * row is highlighted: its top connector is hidden, its icon is selected and its text is green.
 * Every other row shows the connector, has an unselected icon and uses black text. Each row view
 * is inflated once and keeps its child views in a holder stored as its tag, so recycled views skip
 * the lookups.
 */
package zalvevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevex.app.R;

import java.util.List;

import zalvevel.application.MyBaseAdapter;
import zalvevel.been.PostStatusBeen;

/**
 * 订单状态Adapter
 * 
 * 
 */
public class PostStatusAdapter extends MyBaseAdapter {
	private Context context;
	private List<PostStatusBeen> dataList;

	/**
	 * Keeps the caller's list by reference, so the rows reflect later edits made to that same
	 * list.
	 */
	public PostStatusAdapter(Context context, List<PostStatusBeen> dataList) {
		super(context);
		this.context = context;
		this.dataList = dataList;
	}

	/**
	 * Leaves both fields of this class null, so getCount reports 0 for an adapter built this way.
	 */
	public PostStatusAdapter(Context context) {
		super(context);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when entries are inserted or
		// removed.
		return position;
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so the list shows no rows instead of failing.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PostHolder holder;
		// Only a fresh view is inflated and searched for its children; the holder is saved as the
		// tag so a recycled view gets it back through getTag.
		if (convertView == null) {
			holder = new PostHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.post_status_item, null);
			holder.content = (TextView) convertView
					.findViewById(R.id.post_item_msg);
			holder.time = (TextView) convertView
					.findViewById(R.id.post_item_time);
			holder.icomImg = (ImageView) convertView
					.findViewById(R.id.postitem_icon_img);
			holder.topLine = (TextView) convertView
					.findViewById(R.id.postitem_top_line);
			holder.bottomLine = (TextView) convertView
					.findViewById(R.id.postitem_bottom_line);
			convertView.setTag(holder);
		} else {
			holder = (PostHolder) convertView.getTag();
		}
		// Text is set on every bind because a recycled view still shows the values of whichever
		// row used it before.
		holder.content.setText(dataList.get(position).getContent());
		holder.time.setText(dataList.get(position).getTime());
		// Both branches set visibility, selection and both text colors, so a recycled view that
		// once showed row 0 loses its green highlight when reused for a later row.
		if (position == 0) {
			holder.topLine.setVisibility(View.INVISIBLE);
			holder.icomImg.setSelected(true);
			holder.content.setTextColor(context.getResources().getColor(
					R.color.hot_green));
			holder.time.setTextColor(context.getResources().getColor(
					R.color.hot_green));
		} else {
			holder.topLine.setVisibility(View.VISIBLE);
			holder.icomImg.setSelected(true);
			holder.icomImg.setSelected(false);
			holder.content.setTextColor(context.getResources().getColor(
					R.color.black));
			holder.time.setTextColor(context.getResources().getColor(
					R.color.black));
		}
		return convertView;
	}

	/**
	 * Cache of one row's child views, attached to that row's view as its tag.
	 */
	class PostHolder {
		private TextView content;
		private TextView time;
		private ImageView icomImg;
		private TextView topLine;
		private TextView bottomLine;
	}
}
