/*
 * Countdown timer for a verification-code button. While it ticks, the button can't be clicked and
 * shows the seconds left. When time runs out, the button becomes clickable again with a retry
 * label. It begins counting once CountDownTimer's start() is called.
 */
package com.solvevex.library.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

/**
 * 获取验证码 定时器
 */
public class TimeLastUtil extends CountDownTimer {
	private Context mActivity;
	private Button btn;
	
	/**
	 *定时器  
	 * millisInFuture 总时长
	 * countDownInterval 时间间隔
	 * btn 数字显示的控件
	 */

	public TimeLastUtil(Context mActivity,long millisInFuture, long countDownInterval,Button btn) {
		super(millisInFuture, countDownInterval);
		this.mActivity =mActivity ;
		this.btn = btn;
	}

	@SuppressLint("NewApi")
	@Override
	public void onFinish() {    //结束后
		//恢复可点击
		btn.setText("重新获取");
		btn.setClickable(true);
		btn.setBackgroundColor(Color.parseColor("#FD6531"));
	}

	@Override
	public void onTick(long millisUntilFinished) {
		btn.setClickable(false);
		// The remaining time is cut to whole seconds, so 59800 ms left shows 59s. The span below
		// colours the first two characters red, which here is 59. With a single digit left, the
		// red covers the digit and the s.
		btn.setText(millisUntilFinished/1000+"s"+"后可重新发送");
		btn.setBackgroundColor(Color.parseColor("#a1a2a3"));
		SpannableString spanString = new SpannableString(btn.getText().toString());    
		ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);    
		spanString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);    
		btn.setText(spanString);
	}
}
