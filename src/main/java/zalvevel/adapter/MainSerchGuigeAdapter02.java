/*
 * Lists the second group of spec options held by a Main_BeanSearchAll, one text row per entry of
 * getList_standarttwo(), each showing that entry's getPropertiedName().
 */
package zalvevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvevex.app.R;

import zalvevel.been.Main_BeanSearchAll;
import zalvevel.been.Main_BeanSearchStandartTwo;

/**
 * 
 * @describe 规格的适配器
 *
 */
public class MainSerchGuigeAdapter02 extends BaseAdapter {

	private Context context;
	private Main_BeanSearchAll list_searchAll;

	public MainSerchGuigeAdapter02(Context context, Main_BeanSearchAll list_searchAll) {
		this.context = context;
		this.list_searchAll = list_searchAll;
	}

	@Override
	public int getCount() {
		// Asked of the holder object on each call, so the count tracks the list it returns at that
		// moment.
		return list_searchAll.getList_standarttwo().size();
	}

	@Override
	public Object getItem(int position) {
		return list_searchAll.getList_standarttwo().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		  // convertView is not reused: each call inflates activity_mainsearchguige again and finds
		  // guigeitem_content without a holder.
		  convertView=LayoutInflater.from(context).inflate(R.layout.activity_mainsearchguige, null);
		  TextView textView_guige=(TextView)convertView.findViewById(R.id.guigeitem_content);
		  textView_guige.setText(list_searchAll.getList_standarttwo().get(position).getPropertiedName());
		  return convertView;
	}

}
