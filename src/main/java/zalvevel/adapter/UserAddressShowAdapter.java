/*
 * Renders a read-only list of addresses, with each row showing a name, a phone and an address. The
 * adapter attaches no click handling to its rows. Each inflated row keeps its three text views in
 * a holder stored as its tag, so recycled rows skip the lookups.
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

/**
 * 地址选择页面Adapter
 * 
 * 
 */
public class UserAddressShowAdapter extends BaseAdapter {

	private Context context;
	private List<UserAddress> list;

	/**
	 * Stores the caller's list by reference rather than copying it.
	 */
	public UserAddressShowAdapter(Context context, List<UserAddress> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids change when entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ShowAddressHolder holder;
		// Only a fresh view is inflated and searched; a recycled view returns its holder through
		// getTag.
		if (convertView == null) {
			holder = new ShowAddressHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.show_address_item, parent, false);
			holder.show_add_name = (TextView) convertView
					.findViewById(R.id.show_address_name);
			holder.show_add_phone = (TextView) convertView
					.findViewById(R.id.show_address_phone);
			holder.show_add_home = (TextView) convertView
					.findViewById(R.id.show_address_content);
			convertView.setTag(holder);
		} else {
			holder = (ShowAddressHolder) convertView.getTag();
		}
		// All three fields are set on every bind, because a recycled view still carries the
		// previous row's text.
		holder.show_add_name.setText(list.get(position).getName());
		holder.show_add_phone.setText(list.get(position).getPhone());
		holder.show_add_home.setText(list.get(position).getAddress());
		return convertView;
	}

	class ShowAddressHolder {
		private TextView show_add_name;
		private TextView show_add_phone;
		private TextView show_add_home;
	}
}
