package com.solvevex.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.solvevex.widget.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖排显示 WheelViewAdapter 的条目，中间一格为当前项。
 * 手指松开或惯性滚动停下后对齐到最近的一项；点击某一项会滚到它。
 * 当前项改变、滚动开始 / 结束、条目点击分别通知 OnWheelChangedListener、OnWheelScrollListener、
 * OnWheelClickedListener。
 */
public class WheelView extends ScrollView {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final long SCROLL_CHECK_DELAY = 50;

    private final LinearLayout itemsLayout;
    private final Paint linePaint = new Paint();
    private WheelViewAdapter viewAdapter;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private int currentItem = 0;
    private int itemHeight = 0;
    private boolean isScrolling;
    /** 手指是否按着：只有用户拖动引起的滚动才算开始滚动（对齐动画不算） */
    private boolean isTouching;
    private int lastScrollY = -1;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildItems();
        }

        @Override
        public void onInvalidated() {
            rebuildItems();
        }
    };

    /** 滚动停下（两次检查间位置不变）后对齐 */
    private final Runnable scrollCheck = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() == lastScrollY) {
                snapToNearest();
            } else {
                lastScrollY = getScrollY();
                postDelayed(this, SCROLL_CHECK_DELAY);
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        currentItem = 0;
        rebuildItems();
    }

    /**
     * 可见的条目数（取奇数，当前项在正中）
     */
    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count % 2 == 0 ? count + 1 : count);
        rebuildItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        index = Math.max(0, Math.min(viewAdapter.getItemsCount() - 1, index));
        changeCurrent(index);
        final int target = index;
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, target * itemHeight);
            }
        });
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private void rebuildItems() {
        itemsLayout.removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        int padding = visibleItems / 2;
        for (int i = 0; i < padding; i++) {
            itemsLayout.addView(viewAdapter.getEmptyItem(null, itemsLayout));
        }
        for (int i = 0; i < viewAdapter.getItemsCount(); i++) {
            View item = viewAdapter.getItem(i, null, itemsLayout);
            final int index = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    smoothScrollTo(0, index * itemHeight);
                    changeCurrent(index);
                    for (OnWheelClickedListener l : clickingListeners) {
                        l.onItemClicked(WheelView.this, index);
                    }
                }
            });
            itemsLayout.addView(item);
        }
        for (int i = 0; i < padding; i++) {
            itemsLayout.addView(viewAdapter.getEmptyItem(null, itemsLayout));
        }
        if (currentItem >= viewAdapter.getItemsCount()) {
            currentItem = Math.max(0, viewAdapter.getItemsCount() - 1);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (itemsLayout.getChildCount() > 0) {
            View first = itemsLayout.getChildAt(0);
            first.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = first.getMeasuredHeight();
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                setMeasuredDimension(getMeasuredWidth(), itemHeight * visibleItems);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (itemHeight > 0 && !isScrolling) {
            scrollTo(0, currentItem * itemHeight);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                removeCallbacks(scrollCheck);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                lastScrollY = getScrollY();
                postDelayed(scrollCheck, SCROLL_CHECK_DELAY);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (isTouching && !isScrolling && t != oldt) {
            isScrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void snapToNearest() {
        if (itemHeight <= 0 || viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            finishScrolling();
            return;
        }
        int index = Math.round(getScrollY() / (float) itemHeight);
        index = Math.max(0, Math.min(viewAdapter.getItemsCount() - 1, index));
        smoothScrollTo(0, index * itemHeight);
        changeCurrent(index);
        finishScrolling();
    }

    private void finishScrolling() {
        if (isScrolling) {
            isScrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }

    private void changeCurrent(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, index);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (itemHeight > 0) {
            // 当前项上下的分隔线
            float top = getScrollY() + itemHeight * (visibleItems / 2);
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollCheck);
        super.onDetachedFromWindow();
    }
}
