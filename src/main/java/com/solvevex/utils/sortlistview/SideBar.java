/*
 * A custom View that stacks 27 index labels in equal vertical slots. dispatchTouchEvent maps the
 * touch Y to a slot index, stores it in choose and invalidates the view. onDraw reads choose to
 * pick each label's color and typeface. The listener and the optional TextView are updated only
 * when the slot under the finger changes.
 */
package com.solvevex.utils.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引条：竖排 A-Z 和 #，手指按住或滑过某个字母时回调该字母，
 * 并在 setTextView 设置的 TextView 中放大显示，抬起手指后隐藏。
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /** 当前按住的字母序号，-1 表示没有 */
    private int choose = -1;
    /**
     * Shared by measure and draw; onDraw changes its color and typeface for each label.
     */
    private final Paint paint = new Paint();
    private final float letterHeight;
    private TextView mTextDialog;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12 sp converted to pixels, so it follows the user's font scale. At scaledDensity 3 it is
        // 36 px, and each label is allotted 1.6 × 36 = 57.6 px during measurement.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics());
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        letterHeight = textSize * 1.6f;
    }

    /**
     * 显示当前字母的 TextView
     */
    public void setTextView(TextView textDialog) {
        this.mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted width is 2.5 widths of W plus horizontal padding. The wanted height is 27
        // rows of letterHeight plus vertical padding, e.g. 27 × 57.6 ≈ 1555 px for 36 px text.
        // resolveSize lets the parent's constraints cap or override both.
        int wantWidth = (int) (paint.measureText("W") * 2.5f) + getPaddingLeft() + getPaddingRight();
        int wantHeight = (int) (letterHeight * LETTERS.length) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int width = getWidth();
        // Drawing splits the actual padded height equally among the labels, so rows follow the
        // laid-out height rather than letterHeight.
        float singleHeight = height / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            if (i == choose) {
                paint.setColor(Color.parseColor("#FD6531"));
                paint.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                paint.setColor(Color.parseColor("#666666"));
                paint.setTypeface(Typeface.DEFAULT);
            }
            // x centers each label on the full view width, ignoring horizontal padding.
            float x = width / 2f - paint.measureText(LETTERS[i]) / 2f;
            // Subtracting the mean of descent and ascent (ascent is negative) lowers the baseline
            // so each glyph's vertical middle sits on the slot center.
            float y = getPaddingTop() + singleHeight * i + singleHeight / 2f
                    - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The index is the fraction of the padded height times 27. For example, 100 px down in a
        // 540 px area gives 100 / 540 × 27 = 5, the sixth label. A touch slightly above the top
        // truncates toward zero to 0, and one further above gives a negative index that is
        // ignored. A view with no height yields -1.
        int index = height <= 0 ? -1
                : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        // Touches at or below the bottom edge clamp to the last label.
        if (index >= LETTERS.length) {
            index = LETTERS.length - 1;
        }

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Nothing is reported while the finger stays within one slot, so moves there cause
                // no repeat callbacks or redraws.
                if (index >= 0 && index != choose) {
                    choose = index;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[index]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true for every event, including the down, keeps the rest of the gesture coming
        // to this view. Because super isn't called, onTouchEvent and any touch or click listener
        // never run.
        return true;
    }

    /**
     * 触摸的字母改变时回调
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
