/*
 * Extends BaseViewPager with nothing but its two constructors, each passing its arguments straight
 * to the matching superclass constructor.
 */
package zalvevel.view.costompager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 订单页使用的 ViewPager：页面间左右滑动，标签点击时由 setCurrentItem 切换。
 */
public class CostomViewPager extends BaseViewPager {

    public CostomViewPager(Context context) {
        super(context);
    }

    public CostomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
