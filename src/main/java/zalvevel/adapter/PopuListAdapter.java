/*
 * Adapts a list of user addresses for a drop-down, showing each entry's address text in a single
 * TextView row and reusing rows through a ViewHolder kept as the view's tag.
 */
package zalvevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvevex.app.R;

import java.util.List;

import zalvevel.been.UserAddress;

public class PopuListAdapter extends BaseAdapter {

	private List<UserAddress> popuItem; // 下拉项列表
	private Context context;

	public PopuListAdapter(Context context, List<UserAddress> popuItem) {
		this.context = context;
		this.popuItem = popuItem;
	}

	@Override
	public int getCount() {
		return popuItem.size();
	}

	@Override
	public Object getItem(int position) {
		return popuItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			// Inflated without a parent, so the row root's layout_ attributes are ignored and the
			// list gives it default layout parameters.
			convertView = inflater.inflate(R.layout.popuview_item, null);
			// 下拉项
			holder.droupItem = (TextView) convertView
					.findViewById(R.id.titleDropItem);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.droupItem.setText(popuItem.get(position).getAddress());
		return convertView;
	}

	class ViewHolder {
		private TextView droupItem; // 下拉项
	}

}
