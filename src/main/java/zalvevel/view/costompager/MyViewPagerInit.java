/*
 * Builds one clickable indicator dot per ViewPagerInfo item and keeps the dots in step with the
 * ViewPager. The selected page's dot is disabled and every other dot enabled, whether the change
 * comes from swiping or from tapping a dot. initView must run before paging starts, because it
 * creates the dot array the listeners index into.
 */
package zalvevel.view.costompager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvevex.app.R;

import java.util.List;

import zalvevel.been.ViewPagerInfo;

public class MyViewPagerInit {
	
	private Handler handler;
	private Activity context;
	private List<ViewPagerInfo> list;
	/* ViewPager */
	private ViewPager myViewPager;
	/* 存放page页指示点的容器 */
	private LinearLayout dotContainer;
	/* 存放page点的数组 */
	private ImageView[] imgDots;

	public MyViewPagerInit(Activity context,Handler handler,ViewPager myViewPager,LinearLayout dotContainer,List<ViewPagerInfo> list ){
		this.context = context;
		this.handler = handler;
		this.myViewPager = myViewPager;
		this.dotContainer = dotContainer;
		this.list = list;
	}
	public  void initView() {
		initDots(context);
		myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int position) {
				
				// All dots are re-enabled first so exactly one ends up disabled; a position beyond
				// list.size() would throw on the array.
				for (int i = 0; i < list.size(); i++) {
					imgDots[i].setEnabled(true); //将所有page点设置为可用
					}
				imgDots[position].setEnabled(false);
			}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			public void onPageScrollStateChanged(int state) {

			}
		});
	}
	/**
	* 初始化ViewPAger的page指示点
	* @param context
	*/
	private void initDots(Context context) {
		imgDots = new ImageView[list.size()];
		for (int i = 0; i < list.size(); i++) {
			ImageView iv = new ImageView(context);
			iv.setLayoutParams(new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT));
			iv.setImageResource(R.drawable.dot); //点的背景
			iv.setEnabled(true);
			// The tag stores the loop index, because the click listener is shared code and must
			// learn which dot was tapped from the view itself.
			iv.setTag(i); //通过tag设置Postion位置
			iv.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				int position = (Integer) v.getTag(); //返回Postion
				for (int i = 0; i < list.size(); i++) {
					imgDots[i].setEnabled(true);
				}
				imgDots[position].setEnabled(false);
				// Changing the page also fires onPageSelected, which repeats the same dot update.
				myViewPager.setCurrentItem(position);
				}
			});
			imgDots[i] = iv;
			// This runs on each pass but always targets dot 0, so page 0 starts marked as
			// selected; an empty list never enters the loop.
			imgDots[0].setEnabled(false);
			dotContainer.addView(imgDots[i]);
		}
	}
}
