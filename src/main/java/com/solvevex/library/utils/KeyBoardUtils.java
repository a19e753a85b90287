/*
 * Wraps the system input method service so a given input view can raise the soft keyboard, or
 * dismiss it from that view's window.
 */
package com.solvevex.library.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具类
 */
public class KeyBoardUtils {

	/**
	 * 打开软键盘
	 * 
	 * @param ctx
	 *            上下文
	 * @param v
	 *            输入框
	 */
	public static void showInputMethod(Context ctx, View v) {
		InputMethodManager imm = (InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
		imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * 关闭软键盘
	 * 
	 * @param ctx
	 *            上下文
	 * @param v
	 *            输入框
	 */
	public static boolean hideInputMethod(Context ctx, View v) {
		InputMethodManager imm = (InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Returns false when no input method service is available. Otherwise it returns the
		// service's answer on whether the keyboard was actually hidden for v's window.
		if (imm != null) {
			return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		return false;
	}
	
}
