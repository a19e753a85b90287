/*
 * ViewGroup that wraps its visible children into rows in child order, skipping GONE ones.
 * onMeasure and onLayout share one rule: start a new row only when the current row already holds a
 * child and the next would pass the usable width. Their rows therefore match when the layout width
 * equals the measured width. Both spacings are fixed at 10 dp in the constructor.
 */
package zalvevel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * 标签流式布局：子View按加入顺序从左到右排列，一行放不下就换行。
 * 子View没有布局参数时（例如 inflate 时未给 parent）使用 WRAP_CONTENT。
 */
public class PredicateLayout extends ViewGroup {

    /** 同一行相邻标签的间距（px） */
    private int horizontalSpacing;
    /** 行间距（px） */
    private int verticalSpacing;

    public PredicateLayout(Context context) {
        this(context, null);
    }

    public PredicateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PredicateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        horizontalSpacing = dp(10);
        verticalSpacing = dp(10);
    }

    /**
     * Converts dp to pixels with the display density and truncates: 10 dp at density 1.5 gives 15
     * px.
     */
    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // 宽度不受限时整排放在一行
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedHeight = 0;
        int widest = 0;
        boolean firstLine = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild subtracts only padding, so a child may be as wide as the whole content
            // area.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // lineWidth > 0 means the row is not empty, so an over-wide first child keeps its own
            // row. With room 300, a row of 200, spacing 15 and a 100 px child, 315 > 300 wraps.
            if (lineWidth > 0 && lineWidth + horizontalSpacing + childWidth > maxLineWidth) {
                // 换行
                usedHeight += lineHeight + (firstLine ? 0 : verticalSpacing);
                firstLine = false;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            widest = Math.max(widest, lineWidth);
        }
        // Closes the last row, which the loop never does. Spacing goes above every row but the
        // first, so two 40 px rows with 15 px spacing give 95; with no visible children the height
        // is padding only.
        if (lineHeight > 0) {
            usedHeight += lineHeight + (firstLine ? 0 : verticalSpacing);
        }

        // EXACTLY uses the given size; otherwise the width is the widest row plus padding, capped
        // by an AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : widest + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = resolveSize(usedHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            // Spacing follows every child, so x already includes it when the next wrap test runs,
            // which matches onMeasure.
            x += childWidth + horizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
