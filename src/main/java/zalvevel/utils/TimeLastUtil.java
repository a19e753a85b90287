/*
 * Drives a resend button as a CountDownTimer; the caller must call start(). Each tick disables the
 * TextView and shows the remaining seconds on a gray background with the first two characters in
 * red. onFinish restores the resend label, re-enables clicking and sets a colored background.
 */
package zalvevel.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.solvevex.app.R;

public class TimeLastUtil extends CountDownTimer {
    private Activity mActivity;
    private TextView btn;

    public TimeLastUtil(Activity mActivity, long millisInFuture,
                        long countDownInterval, TextView btn) {
        super(millisInFuture, countDownInterval);
        this.mActivity = mActivity;
        this.btn = btn;
    }

    /**
     * 计时完毕时触发
     */
    @SuppressLint("NewApi")
	@Override
    public void onFinish() {
        btn.setText(R.string.register_regetchecknum);
        btn.setClickable(true);
        btn.setBackgroundColor(Color.parseColor("#00CCCC"));
    }

    /**
     * 计时过程显示
     */
    @Override
    public void onTick(long millisUntilFinished) {
        btn.setClickable(false);
        // Integer division floors the value, so 59,800 ms left shows 59.
        btn.setText(millisUntilFinished / 1000 + "s后可重新发送");
        btn.setBackgroundColor(Color.GRAY);
        Spannable span = new SpannableString(btn.getText().toString());
        // Red covers the first two characters: both digits for counts of 10 or more, and the digit
        // plus "s" for single-digit counts.
        span.setSpan(new ForegroundColorSpan(Color.RED), 0, 2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        btn.setText(span);
    }
}
