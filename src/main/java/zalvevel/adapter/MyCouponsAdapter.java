/*
 * Shows a list of coupons, one row per CouponsItemBeen, inflated from coupons_listivew_item. Each
 * row copies the value, start and end time, count, limit and three flag texts straight from the
 * bean's getters into TextViews. Row views are recycled through a ViewHolder kept in the view tag.
 * The list is held by reference, so changes to it need notifyDataSetChanged.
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

import zalvevel.been.CouponsItemBeen;

public class MyCouponsAdapter extends BaseAdapter{
	private LayoutInflater layoutInflater;
	private List<CouponsItemBeen> list;
	private Context context;
	
	public MyCouponsAdapter(Context cont, List<CouponsItemBeen> list1) {
		this.context = cont;
		this.list = list1;
		// The inflater is built once from the passed context and reused for every row.
		if (layoutInflater == null)
			layoutInflater = LayoutInflater.from(cont);
	}
	
	@Override
	public int getCount() {
		// A null list reports zero rows, so the list shows empty instead of throwing; getItem and
		// getView still expect a non-null list for any position they are asked for.
		return list != null ? list.size() : 0;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			// Inflating against parent with attachToRoot false gives the row the parent's layout
			// params without adding it, leaving the list to add the row itself.
			convertView = layoutInflater.inflate(R.layout.coupons_listivew_item, parent, false);
			mHolder.couponsValue = (TextView) convertView.findViewById(R.id.tv_coupons_value);
			mHolder.startTime = (TextView) convertView.findViewById(R.id.tv_start_time);
			mHolder.endTime = (TextView) convertView.findViewById(R.id.tv_end_time);
			mHolder.couponsNum = (TextView) convertView.findViewById(R.id.tv_coupons_limitnum);
			mHolder.limitValue = (TextView) convertView.findViewById(R.id.tv_coupons_limit_value);
			mHolder.isAdmin = (TextView) convertView.findViewById(R.id.tv_coupons_isadmin);
			mHolder.isSupper = (TextView) convertView.findViewById(R.id.tv_kind_pl);
			mHolder.isUsed = (TextView) convertView.findViewById(R.id.tv_coupons_isuse);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		
		// Every getter's value is set on every bind, so recycled rows never keep text from a
		// previous coupon.
		CouponsItemBeen itemDate = list.get(position);
		mHolder.couponsValue.setText(itemDate.getValue());
		mHolder.startTime.setText(itemDate.getStartTime());
		mHolder.endTime.setText(itemDate.getEndTime());
		mHolder.couponsNum.setText(itemDate.getValueList());
		mHolder.limitValue.setText(itemDate.getLimit());
		mHolder.isAdmin.setText(itemDate.getIsAdmin());
		mHolder.isSupper.setText(itemDate.getIsSuper());
		mHolder.isUsed.setText(itemDate.getIsUse());
		
		return convertView;
	}
	
	private static class ViewHolder{
		private TextView couponsValue, startTime, endTime, couponsNum, limitValue, 
				isAdmin, isSupper, isUsed;
	}

}
