/*
 * ViewPager holding at most one listener of its own interface type, swapped by
 * setOnPageChangeListener through add and remove calls; listeners registered directly with
 * addOnPageChangeListener are left untouched.
 */
package zalvevel.view.costompager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 项目内 ViewPager 的基类，带有自己的页面切换监听接口（与 ViewPager.OnPageChangeListener 相同的三个回调），
 * 经 setOnPageChangeListener 设置。
 */
public class BaseViewPager extends ViewPager {

    /**
     * 页面切换监听：onPageSelected、onPageScrolled、onPageScrollStateChanged。
     */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    private OnPageChangeListener mListener;

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置唯一的页面切换监听，替换之前设置的监听；传 null 取消。
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // This overloads, rather than overrides, ViewPager's setter, so only arguments typed as
        // this interface arrive here. Removing the old listener first stops repeated calls from
        // stacking listeners.
        if (mListener != null) {
            removeOnPageChangeListener(mListener);
        }
        mListener = listener;
        if (listener != null) {
            addOnPageChangeListener(listener);
        }
    }
}
