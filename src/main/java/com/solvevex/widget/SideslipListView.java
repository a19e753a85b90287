/*
 * Lets a row slide left to show a trailing child that sits past the row's right edge, all driven
 * from dispatchTouchEvent. On down it picks the touched row; if a row is already open, it closes
 * that row and swallows the rest of the gesture. On move, a mostly horizontal drag past the touch
 * slop becomes a slide: the list's own handling is cancelled and the row is scrolled. On up the
 * row snaps open or shut through slideTo. mOpenRow is the state shared with turnNormal and
 * isAllowItemClick, and menuWidth decides whether a row can slide at all.
 */
package com.solvevex.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * 可侧滑的 ListView：向左滑动一行时露出该行最后一个子 View（如删除按钮）。
 * 行布局的写法：横向的 ViewGroup，内容子 View 占满整行宽度，最后一个子 View 固定宽度并排在行的右边界之外
 * （例如横向 LinearLayout 中第一个子 View 宽 match_parent）。同一时间只有一行展开；
 * 有行展开时，按在别处的手势只负责把它收回。
 */
public class SideslipListView extends ListView {

    /**
     * Length in milliseconds of each snap animation run by slideTo.
     */
    private static final int ANIM_DURATION = 200;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * The row's scroll offset at ACTION_DOWN; the drag distance is applied relative to it.
     */
    private int mStartScrollX;
    /** 当前手势所在、可侧滑的行 */
    private View mTouchRow;
    /**
     * Adapter position of mTouchRow, passed to onSlideStart and onSlideEnd.
     */
    private int mTouchPosition = INVALID_POSITION;
    /** 已展开的行 */
    private View mOpenRow;
    /**
     * Becomes true once a move qualifies as a horizontal slide, and is reset by every down and by
     * the up that ends the slide.
     */
    private boolean isSliding;
    /** 本次手势只用于收回展开的行，不再向下分发 */
    private boolean isSwallowing;

    public SideslipListView(Context context) {
        this(context, null);
    }

    public SideslipListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SideslipListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A horizontal move must go further than this slop before a slide starts.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 没有展开的行、也没有正在侧滑时才允许响应条目点击
     */
    public boolean isAllowItemClick() {
        return mOpenRow == null && !isSliding;
    }

    /**
     * 收回展开的行
     */
    public void turnNormal() {
        if (mOpenRow != null) {
            // Jumps straight to offset 0, without the animation that slideTo uses.
            mOpenRow.scrollTo(0, 0);
            mOpenRow = null;
        }
    }

    /**
     * 开始侧滑某一行时调用，子类可覆盖
     */
    protected void onSlideStart(int position) {
    }

    /**
     * 某一行侧滑结束（展开或收回）时调用，子类可覆盖
     */
    protected void onSlideEnd(int position) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Each gesture starts with clear flags, so an earlier swallowed or slid gesture
                // does not carry over into this one.
                isSliding = false;
                isSwallowing = false;
                mDownX = x;
                mDownY = y;
                int position = pointToPosition((int) x, (int) y);
                // pointToPosition gives an adapter position; subtracting the first visible
                // position turns it into a child index.
                View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                if (mOpenRow != null) {
                    // An open row is scrolled by its menu width, so the menu fills the row's last
                    // menuWidth pixels; with a row 720 wide and a menu 180 wide, only x >= 540
                    // counts as a touch on the menu.
                    boolean onMenu = row == mOpenRow && x >= row.getWidth() - menuWidth(row);
                    if (!onMenu) {
                        slideTo(mOpenRow, 0);
                        mOpenRow = null;
                        // Returning true here, and in the move and up branches while isSwallowing
                        // is set, keeps the whole gesture from the ListView, so it only closes the
                        // row and fires no item click.
                        isSwallowing = true;
                        return true;
                    }
                    // 点在展开的菜单上：交给菜单里的按钮处理
                    mTouchRow = null;
                    return super.dispatchTouchEvent(ev);
                }
                // A row whose menuWidth is 0 cannot slide, and its gestures go straight to the
                // ListView.
                if (row != null && menuWidth(row) > 0) {
                    mTouchRow = row;
                    mTouchPosition = position;
                    mStartScrollX = row.getScrollX();
                } else {
                    mTouchRow = null;
                    mTouchPosition = INVALID_POSITION;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (isSwallowing) {
                    return true;
                }
                if (mTouchRow != null) {
                    float dx = x - mDownX;
                    float dy = y - mDownY;
                    // A slide starts only when the horizontal distance passes the slop and is
                    // larger than the vertical distance; any other move goes to the ListView so it
                    // can scroll.
                    if (!isSliding && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        isSliding = true;
                        // 取消按下状态和列表自身的滚动
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        // Keeps ancestor views from taking over the gesture while the row slides.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        onSlideStart(mTouchPosition);
                    }
                    if (isSliding) {
                        int menuWidth = menuWidth(mTouchRow);
                        // Dragging left makes dx negative, so the scroll grows. With a start of 0
                        // and a 180-pixel menu, dx -100 scrolls to 100 and dx -300 is clamped to
                        // 180.
                        int scroll = mStartScrollX - (int) dx;
                        mTouchRow.scrollTo(Math.max(0, Math.min(menuWidth, scroll)), 0);
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (isSwallowing) {
                    isSwallowing = false;
                    return true;
                }
                if (isSliding) {
                    isSliding = false;
                    int menuWidth = menuWidth(mTouchRow);
                    // The row opens only when more than half of the menu is showing: with a
                    // 180-pixel menu, a scroll of 91 opens and 90 closes.
                    if (mTouchRow.getScrollX() > menuWidth / 2) {
                        slideTo(mTouchRow, menuWidth);
                        mOpenRow = mTouchRow;
                    } else {
                        slideTo(mTouchRow, 0);
                    }
                    onSlideEnd(mTouchPosition);
                    mTouchRow = null;
                    // Returns without passing the up to super, since the ListView already received
                    // a cancel for this gesture.
                    return true;
                }
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 行中排在右边界之外的最后一个子 View 的宽度，没有时为 0
     */
    private static int menuWidth(View row) {
        // A row counts as slidable only if it is a ViewGroup with at least two children whose last
        // child is visible and starts at or beyond the row's width.
        if (!(row instanceof ViewGroup)) {
            return 0;
        }
        ViewGroup group = (ViewGroup) row;
        if (group.getChildCount() < 2) {
            return 0;
        }
        View menu = group.getChildAt(group.getChildCount() - 1);
        // A last child whose left edge lies inside the row is ordinary content, not a menu.
        if (menu.getVisibility() == GONE || menu.getLeft() < group.getWidth()) {
            return 0;
        }
        return menu.getWidth();
    }

    private static void slideTo(final View row, int targetX) {
        // Animates scrollX from its current value to targetX over ANIM_DURATION, calling scrollTo
        // on each frame.
        ValueAnimator animator = ValueAnimator.ofInt(row.getScrollX(), targetX);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                row.scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }
}
