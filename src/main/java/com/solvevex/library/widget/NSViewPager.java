/*
 * A ViewPager whose swipe paging can be switched off. While noScroll is set, it neither takes
 * touch gestures from its children nor handles touches itself.
 */
package com.solvevex.library.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止手势滑动的 ViewPager（setNoScroll(true) 后只能用 setCurrentItem 翻页）
 */
public class NSViewPager extends ViewPager {

    private boolean noScroll = false;

    public NSViewPager(Context context) {
        super(context);
    }

    public NSViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here lets child views keep receiving the whole gesture, so they stay
        // touchable while the pager ignores swipes.
        if (noScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
