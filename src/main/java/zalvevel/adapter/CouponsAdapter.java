/*
 * Lists coupons with their value, issuer kind, minimum spend and whether they stack, plus a
 * checkbox on each row. Check state lives in the static checkMap, keyed by row position. It is
 * shared by all instances and reset to all false whenever an adapter is constructed. getView only
 * copies that state onto the checkbox. getDum and getUserKind turn the bean's code strings into
 * display labels.
 */
package zalvevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solvevex.app.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zalvevel.been.Cart_CouponBean;

/**
 * 优惠券列表
 */
public class CouponsAdapter extends BaseAdapter {
	private Context context;
	private List<Cart_CouponBean> list_coupon;
	/**
	 * Maps each position to its checked state. Because the field is static, the most recently
	 * constructed adapter decides its contents.
	 */
	public static Map<Integer, Boolean> checkMap;

	public CouponsAdapter(Context context, List<Cart_CouponBean> list_coupon) {
		this.context = context;
		this.list_coupon = list_coupon;
		checkMap = new HashMap<Integer, Boolean>();
		// Seeds one false entry for each index present at construction, so getView can unbox a
		// value for those positions.
		for (int i = 0; i < list_coupon.size(); i++) {
			checkMap.put(i, false);
		}
	}

	@Override
	public int getCount() {
		return list_coupon.size();
	}

	@Override
	public Object getItem(int position) {
		return list_coupon.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_coupons_item, null);
			viewHolder = new ViewHolder();
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// 初始化数据
		viewHolder.tv_coupons_value.setText(list_coupon.get(position).getValue() + "");
		viewHolder.tv_coupons_isadmin.setText("优惠券方式：" + getUserKind(list_coupon.get(position).getIsAdmin()));
		viewHolder.tv_coupons_limit.setText("消费满  " + list_coupon.get(position).getLimit() + "元  可用");
		viewHolder.tv_coupons_is_superposition
				.setText("是否可叠加使用：" + getDum(list_coupon.get(position).getIs_superposition()));

		// Restoring the checkbox from the map on every bind stops a recycled row from keeping the
		// previous row's check.
		if (checkMap.size() > 0) {
			viewHolder.coupons_checkbox.setChecked(checkMap.get(position));
		}
		return convertView;
	}

	public static final class ViewHolder {
		@ViewInject(R.id.tv_coupons_value)
		private TextView tv_coupons_value;
		@ViewInject(R.id.tv_coupons_isadmin)
		private TextView tv_coupons_isadmin;
		@ViewInject(R.id.tv_coupons_limit)
		private TextView tv_coupons_limit;
		@ViewInject(R.id.tv_coupons_is_superposition)
		private TextView tv_coupons_is_superposition;
		@ViewInject(R.id.coupons_checkBox)
		public CheckBox coupons_checkbox;

	}

	// 是否叠加使用
	private String getDum(String isDum) {
		String value = "";
		// Maps "0" to the not-stackable label and "1" to the stackable label. Any other code
		// yields an empty string. A null code throws, because a String switch dereferences its
		// value.
		switch (isDum) {
		case "0":
			value = "不可叠加使用";
			break;
		case "1":
			value = "可叠加使用";
			break;
		}
		return value;
	}

	// 获取优惠券方式
	private String getUserKind(String isAdmin) {
		String value = "";
		// Codes "0" to "3" map to four issuer labels; for example, "1" gives the platform-wide
		// label. Unknown codes give an empty string, and null throws.
		switch (isAdmin) {
		case "0":
			value = "其它";
			break;
		case "1":
			value = "全平台通用";
			break;
		case "2":
			value = "仅限平台作用";
			break;
		case "3":
			value = "商家发布";
			break;
		}

		return value;
	}

}
