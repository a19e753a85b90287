/*
 * Lays children out left to right and starts a new row when the next child would overflow the
 * width inside the padding. onMeasure sizes the view from the children's measured widths plus
 * margins. onLayout repeats the same line breaking against the final width and fills mLines,
 * mLineWidths and mLineHeights. It then places the rows top-down, with each row shifted according
 * to the gravity attribute. Children are kept on MarginLayoutParams by the layout-params
 * overrides, because both passes cast to that type; GONE children take no space.
 */
package com.solvevex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.solvevex.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局：子 View 从左到右排列，一行放不下时换行。每行按 gravity 属性（left、center、right）对齐，
 * 支持子 View 的 margin。
 */
public class FlowLayout extends ViewGroup {

    /**
     * Values of the gravity attribute; any value other than center or right lays rows out from the
     * left.
     */
    private static final int GRAVITY_LEFT = -1;
    private static final int GRAVITY_CENTER = 0;
    private static final int GRAVITY_RIGHT = 1;

    private final int mGravity;
    /** 每行的子 View，onLayout 时计算 */
    private final List<List<View>> mLines = new ArrayList<List<View>>();
    /**
     * Parallel to mLines: entry i is the margin-inclusive height or width of row i.
     */
    private final List<Integer> mLineHeights = new ArrayList<Integer>();
    private final List<Integer> mLineWidths = new ArrayList<Integer>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        mGravity = ta.getInt(R.styleable.TagFlowLayout_gravity, GRAVITY_LEFT);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Width left for children; a row breaks when its margin-inclusive width would exceed it.
        int available = widthSize - getPaddingLeft() - getPaddingRight();
        // With an unspecified width no wrapping happens and every child goes on one row.
        boolean unlimited = widthMode == MeasureSpec.UNSPECIFIED;

        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the full parent spec minus padding and its own
            // margins, not against the space left on the current row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // lineWidth > 0 puts a child wider than available on a row of its own instead of
            // leaving an empty row. Example: with available 100 and child widths 40, 50, 30,
            // 40+50=90 fits but 90+30=120 does not, so the first row is 90 wide and 30 starts the
            // second.
            if (!unlimited && lineWidth > 0 && lineWidth + childWidth > available) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // Closes the last row, which the loop leaves open.
        width = Math.max(width, lineWidth);
        height += lineHeight;

        // EXACTLY takes the parent's size; otherwise the size is content plus padding, capped by
        // the parent under AT_MOST.
        int measuredWidth = widthMode == MeasureSpec.EXACTLY ? widthSize
                : width + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            measuredWidth = Math.min(measuredWidth, widthSize);
        }
        int measuredHeight = heightMode == MeasureSpec.EXACTLY ? heightSize
                : height + getPaddingTop() + getPaddingBottom();
        if (heightMode == MeasureSpec.AT_MOST) {
            measuredHeight = Math.min(measuredHeight, heightSize);
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mLines.clear();
        mLineHeights.clear();
        mLineWidths.clear();

        // Uses the final width, which can differ from the one seen in onMeasure, so rows are
        // broken again here.
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        List<View> line = new ArrayList<View>();
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same rule as in onMeasure: a non-empty row closes when the child would overflow, so
            // the first child of a row is always placed.
            if (!line.isEmpty() && lineWidth + childWidth > available) {
                mLines.add(line);
                mLineWidths.add(lineWidth);
                mLineHeights.add(lineHeight);
                line = new ArrayList<View>();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(child);
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        if (!line.isEmpty()) {
            mLines.add(line);
            mLineWidths.add(lineWidth);
            mLineHeights.add(lineHeight);
        }

        int top = getPaddingTop();
        for (int i = 0; i < mLines.size(); i++) {
            int left;
            switch (mGravity) {
                case GRAVITY_CENTER:
                    // Example: available 100 and a row 90 wide give an offset of 5 for center and
                    // 10 for right. A row wider than available gets a negative offset and starts
                    // left of the padding.
                    left = getPaddingLeft() + (available - mLineWidths.get(i)) / 2;
                    break;
                case GRAVITY_RIGHT:
                    left = getPaddingLeft() + available - mLineWidths.get(i);
                    break;
                default:
                    left = getPaddingLeft();
                    break;
            }
            for (View child : mLines.get(i)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // The child sits inside its margins, then left advances by the full
                // margin-inclusive width so the next child follows.
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Rows stack by their tallest margin-inclusive child.
            top += mLineHeights.get(i);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // XML children get MarginLayoutParams so their layout_margin attributes are read.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Margins are copied when present; plain params keep only width and height.
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting non-margin params makes addView convert them through
        // generateLayoutParams(LayoutParams) before the casts in onMeasure and onLayout.
        return p instanceof MarginLayoutParams;
    }
}
