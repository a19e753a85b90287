/*
 * TextView that counts a day/hour/minute/second value down on the UI thread by posting the tick
 * Runnable to itself each second. The run flag is the shared state: run() sets it and posts the
 * first tick, each tick decrements, redraws and reposts, and reaching zero clears it. Detaching
 * removes the queued tick but keeps the flag, so reattaching resumes the count.
 */
package zalvevel.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时文本：setTimes({天, 时, 分, 秒}) 设定剩余时间，run() 开始每秒减一并显示，
 * 到零时停止并显示“活动已结束”。isRun() 在 run() 之后、到零之前为 true。
 */
public class TimeTextView extends TextView implements Runnable {

    private static final long ONE_SECOND = 1000L;

    private long mDay, mHour, mMin, mSecond;
    private boolean run = false;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!run) {
                return;
            }
            if (countDown()) {
                showTime();
                postDelayed(this, ONE_SECOND);
            } else {
                run = false;
                setText("活动已结束");
            }
        }
    };

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param times 长度为 4：天、时、分、秒
     */
    public void setTimes(long[] times) {
        // There is no length check, so an array with fewer than four values throws. Calling this
        // while running changes the remaining time in place.
        mDay = times[0];
        mHour = times[1];
        mMin = times[2];
        mSecond = times[3];
    }

    public boolean isRun() {
        return run;
    }

    /**
     * 开始倒计时：立即显示剩余时间，之后每秒刷新。已在运行时不重复开始。
     */
    @Override
    public void run() {
        if (run) {
            return;
        }
        run = true;
        showTime();
        // Removing first keeps a single chain of ticks.
        removeCallbacks(tick);
        postDelayed(tick, ONE_SECOND);
    }

    /**
     * 减一秒。返回 false 表示时间已经走完。
     */
    private boolean countDown() {
        // Borrows like subtraction: {1, 0, 0, 0} becomes {0, 23, 59, 59}.
        if (mSecond > 0) {
            mSecond--;
        } else if (mMin > 0) {
            mMin--;
            mSecond = 59;
        } else if (mHour > 0) {
            mHour--;
            mMin = 59;
            mSecond = 59;
        } else if (mDay > 0) {
            mDay--;
            mHour = 23;
            mMin = 59;
            mSecond = 59;
        } else {
            return false;
        }
        // Also false when this step lands on zero, as with {0, 0, 0, 1}, so the end text replaces
        // the display without first showing an all-zero time.
        return mDay > 0 || mHour > 0 || mMin > 0 || mSecond > 0;
    }

    private void showTime() {
        setText(String.format(Locale.CHINA, "剩余%d天%02d时%02d分%02d秒", mDay, mHour, mMin, mSecond));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restart only if a count was running, since onDetachedFromWindow removed its tick.
        if (run) {
            removeCallbacks(tick);
            postDelayed(tick, ONE_SECOND);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
