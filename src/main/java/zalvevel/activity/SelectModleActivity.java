/*
 * Shows two groups of option chips built from the serializable lists "StandartOne" and
 * "StandartTwo" in the launching Intent's extras, using empty lists when an extra is missing.
 * loadData inflates one textview_item per entry into each PredicateLayout, with getPropertiedName
 * as the text and the entry's id as the view tag. getSetPopuWindow builds the same two groups
 * inside a freshly inflated copy of the layout and wraps it in a focusable PopupWindow of the
 * given size.
 */
package zalvevel.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvevex.app.R;

import java.util.ArrayList;
import java.util.List;

import zalvevel.application.BaseActivity;
import zalvevel.been.Main_BeanSearchStandartOne;
import zalvevel.been.Main_BeanSearchStandartTwo;
import zalvevel.been.UserAddress;
import zalvevel.view.PredicateLayout;

public class SelectModleActivity extends BaseActivity {

	private PredicateLayout wavOne,wavTwo;
	private List<Main_BeanSearchStandartOne> standartOne;
	private List<Main_BeanSearchStandartTwo> standartTwo;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_modle);
		// getExtras is used directly, so the activity must be started with an extras bundle even
		// when both lists are absent.
		Bundle bundle= getIntent().getExtras(); 
		if(bundle.getSerializable("StandartOne") != null){
			// The cast is unchecked. If the extra holds other element types, the failure shows up
			// only when an element is read in loadData.
			standartOne =  (List<Main_BeanSearchStandartOne>) bundle.getSerializable("StandartOne");
		}else{
			standartOne =new ArrayList<>();
		}
		if(bundle.getSerializable("StandartTwo") != null){
			standartTwo =  (List<Main_BeanSearchStandartTwo>) bundle.getSerializable("StandartTwo");
		}else{
			standartTwo = new ArrayList<>();
		}
		initCurrentView();
	}
	
	@Override
	protected void initCurrentView() {
		wavOne  = (PredicateLayout) findViewById(R.id.av_stander_one);
		wavTwo  = (PredicateLayout) findViewById(R.id.av_stander_two);
		super.initCurrentView();
	}

	@Override
	protected void loadData() {
		for (int i = 0; i < standartOne.size(); i++) {
			TextView item = (TextView) LayoutInflater.from(this).inflate(R.layout.textview_item, null);
			item.setText(standartOne.get(i).getPropertiedName());
			// The tag holds the option's id, so code that receives the view can recover which
			// option it stands for.
			item.setTag(standartOne.get(i).getId());
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
			wavOne.addView(item);

		}
		for (int i = 0; i < standartTwo.size(); i++) {
			TextView item = (TextView) LayoutInflater.from(this).inflate(R.layout.textview_item, null);
			item.setText(standartTwo.get(i).getPropertiedName());
			item.setTag(standartTwo.get(i).getId());
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
			wavTwo.addView(item);
		}
	}
	/**
	 * Inflates a separate copy of activity_select_modle, so chips added here do not appear in the
	 * activity's own layout. width and height replace the WRAP_CONTENT sizes given to the
	 * constructor.
	 */
	private PopupWindow getSetPopuWindow(List<UserAddress> list, int width ,int height) {
		View views = getLayoutInflater().inflate(R.layout.activity_select_modle,null);
		PredicateLayout gridone= (PredicateLayout) views.findViewById(R.id.av_stander_one);
		PredicateLayout gridtwo= (PredicateLayout) views.findViewById(R.id.av_stander_two);
		for (int i = 0; i < standartOne.size(); i++) {
			TextView item = (TextView) LayoutInflater.from(this).inflate(R.layout.textview_item, null);
			item.setText(standartOne.get(i).getPropertiedName());
			item.setTag(standartOne.get(i).getId());
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
			gridone.addView(item);

		}
		for (int i = 0; i < standartTwo.size(); i++) {
			TextView item = (TextView) LayoutInflater.from(this).inflate(R.layout.textview_item, null);
			item.setText(standartTwo.get(i).getPropertiedName());
			item.setTag(standartTwo.get(i).getId());
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
			gridtwo.addView(item);
		}
		// The true argument makes the window focusable. Together with the background drawable and
		// setOutsideTouchable, this lets a touch outside the window dismiss it.
		PopupWindow  popupWindow = new PopupWindow(views, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.trans_bg));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setWidth(width);
		popupWindow.setHeight(height);
		return popupWindow;
	}
}
