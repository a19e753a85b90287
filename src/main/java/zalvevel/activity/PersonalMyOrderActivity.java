/*
 * Shows the user's orders as pages in a CostomViewPager backed by MyOrderPagerAdapter, with a row
 * of TextView tabs and a sliding indicator image. Tapping a tab and selecting a page both go
 * through changeTagState, which moves the indicator and colours the chosen tab red and the others
 * black. flot_X records where the indicator currently sits, so each animation starts from the last
 * position. The page to open first comes from the "index" extra. The static instance field lets
 * other screens switch pages through setPage.
 */
package zalvevel.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvevex.app.R;

import java.util.ArrayList;
import java.util.List;

import zalvevel.adapter.MyOrderPagerAdapter;
import zalvevel.application.BaseActivity;
import zalvevel.view.costompager.BaseViewPager;
import zalvevel.view.costompager.CostomViewPager;

public class PersonalMyOrderActivity extends BaseActivity {
	private TranslateAnimation animation;
	private CostomViewPager pagerOrder;
	private ImageView myOrderTag;
	private int itemWidth;
	private List<TextView> kindItems;
	private float flot_X = 0;
	private int pageIndex = 0;
	/**
	 * Set in onCreate so other screens can call setPage; it keeps the last created instance until
	 * another replaces it or it is destroyed.
	 */
	public static PersonalMyOrderActivity instance = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		initCurrentView();
		instance = this;
		// The extras bundle must exist. If "index" is missing, getInt gives 0. The value must be
		// below the tab count, or kindItems.get throws in changeTagState.
		pageIndex = this.getIntent().getExtras().getInt("index");
		pagerOrder.setCurrentItem(pageIndex);
		changeTagState(pageIndex);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	};

	@Override
	protected void onDestroy() {
		// The static field is cleared only if it still points at this activity, so a newer
		// instance that replaced it is not wiped.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
	/**
	 * This only moves the pager. The tabs and flot_X follow only if the pager reports the change
	 * to pagerChangerListener.
	 */
	public void setPage(int pos){
		pagerOrder.setCurrentItem(pos);
	}

	/**
	 * The animation starts from the old flot_X; callers update flot_X after this returns. For
	 * example, with itemWidth 270, moving from tab 0 to tab 2 translates from 0 to 540.
	 */
	private void changeTagState(int index) {
		moveAnimotion(myOrderTag, index);
		for (int i = 0; i < kindItems.size(); i++) {
			kindItems.get(i).setTextColor(Color.BLACK);
		}
		kindItems.get(index).setTextColor(Color.RED);
	}

	@Override
	protected void initCurrentView() {
		pagerOrder = (CostomViewPager) findViewById(R.id.pager_myorder);
		myOrderTag = (ImageView) findViewById(R.id.img_myorder_tag);
		initBackBtn();
		initTitle(getResources().getString(R.string.personal_my_order));
		initKind();
		MyOrderPagerAdapter pagerAdapter = new MyOrderPagerAdapter(getSupportFragmentManager());
		pagerOrder.setAdapter(pagerAdapter);
		pagerOrder.setOnPageChangeListener(pagerChangerListener);
		super.initCurrentView();
	}

	public void moveAnimotion(View view, int index) {
		// If the indicator already sits at the target offset, it is not animated, for example when
		// re-selecting the current tab.
		if (flot_X == itemWidth * index) {
			return;
		}
		animation = new TranslateAnimation(flot_X, itemWidth * index, 0, 0);
		animation.setFillAfter(true);// True:图片停在动画结束位置
		animation.setDuration(100);
		view.startAnimation(animation);
	}

	@Override
	protected void loadData() {}

	private void initKind() {
		LinearLayout layoutKind = (LinearLayout) findViewById(R.id.layout_kind_myorder);
		kindItems = new ArrayList<TextView>();
		// The screen width is split evenly across the tabs using integer division: 1080 px over 4
		// tabs gives 270 each, and any remainder is dropped. The layout must have at least one
		// child, or this divides by zero.
		itemWidth = getScreenWidth(this) / layoutKind.getChildCount();
		for (int i = 0; i < layoutKind.getChildCount(); i++) {
			TextView item = (TextView) layoutKind.getChildAt(i);
			// Each tab stores its position as a tag, so the click listener can recover the index
			// without a separate listener per value.
			item.setTag(i);
			kindItems.add(item);
			kindItems.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int currentIndex = (Integer) v.getTag();
					changeTagState(currentIndex);
					// flot_X is set only after changeTagState has started the animation from the
					// previous offset.
					flot_X = itemWidth * currentIndex;
					pagerOrder.setCurrentItem(currentIndex);
				}
			});
		}
		// These are defaults; onCreate then applies the "index" extra over them.
		kindItems.get(0).setTextColor(Color.RED);
		pagerOrder.setCurrentItem(0);
	}

	/**
	 * 获取屏幕宽度
	 */
	@SuppressWarnings("deprecation")
	public static int getScreenWidth(Context context) {
		WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		return display.getWidth();
	}

	/**
	 * A swipe does the same bookkeeping as a tab tap: it highlights the tab, then records the new
	 * indicator offset.
	 */
	BaseViewPager.OnPageChangeListener pagerChangerListener = new BaseViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			pageIndex = position;
			changeTagState(position);
			flot_X = itemWidth * position;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {}

		@Override
		public void onPageScrollStateChanged(int arg0) {}
	};
}
