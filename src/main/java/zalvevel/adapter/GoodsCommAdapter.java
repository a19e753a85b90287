/*
 * Binds product reviews to rows that show the reviewer name, review text and time. Each row reuses
 * the CommHolder stored in its tag. For anonymous reviews, the name goes through
 * StringUtils.passString before display instead of being shown as stored.
 */
package zalvevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvevex.app.R;

import java.util.List;

import zalvevel.application.MyBaseAdapter;
import zalvevel.been.GoodCommBeen;
import zalvevel.utils.StringUtils;

public class GoodsCommAdapter extends MyBaseAdapter {
	private Context context;
	private List<GoodCommBeen> list;

	public GoodsCommAdapter(Context context, List<GoodCommBeen> list) {
		super(context);
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommHolder commHolder = null;
		// Views are looked up once per inflated row and cached in the holder, so recycled rows
		// skip the findViewById calls.
		if (convertView == null) {
			commHolder = new CommHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.user_comm_item, null);
			commHolder.userName = (TextView) convertView.findViewById(R.id.tv_comm_cusname);
			commHolder.commCentent = (TextView) convertView.findViewById(R.id.tv_comm_content);
			commHolder.commTime = (TextView) convertView.findViewById(R.id.tv_comm_time);

			convertView.setTag(commHolder);
		} else {
			commHolder = (CommHolder) convertView.getTag();
		}
		// Both branches set the name, so a recycled row never keeps the previous review's
		// reviewer.
		if (list.get(position).isNiMing()) {
			commHolder.userName
					.setText(StringUtils.passString(list.get(position).getUserName()));
		} else {
			commHolder.userName.setText(list.get(position).getUserName());
		}

		commHolder.commCentent.setText(list.get(position).getCommContent());
		commHolder.commTime.setText(list.get(position).getCommTime());

		return convertView;
	}

	class CommHolder {
		private TextView userName;
		private TextView commCentent;
		private TextView commTime;

	}
}
