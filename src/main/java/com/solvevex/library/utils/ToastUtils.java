/*
 * Static helpers that show Android toasts. The Debug variants show only while isDebug is true, the
 * Release variants always show, and one variant inflates a custom layout. The class can't be
 * instantiated.
 */
package com.solvevex.library.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solvevex.library.R;

/**
 * Toast统一管理类
 * 
 */
public class ToastUtils {
	
	/**
	 * A single static switch read by both Debug methods, so one value applies to every caller.
	 */
	private static boolean isDebug = true;//要在开发阶段，设置为true;而打包了，就设置为false;
	
	/**
	 * Because the constructor throws, even a reflective call can't create an instance; every
	 * member is used statically.
	 */
	private ToastUtils() {
		/* cannot be instantiated */
		throw new UnsupportedOperationException("cannot be instantiated");
	}
	/**
	 * 短时间显示Toast----调试模式(isDebug = true)才显示
	 * 
	 * @param context
	 * @param message
	 */
	public static void showShortDebug(Context context, String message) {
		if(isDebug){
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * 短时间显示Toast----不受isDebug限制，总是显示
	 * 
	 * @param context
	 * @param message
	 */
	public static void showShortRelease(Context context, String message) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
	/**
	 * 长时间显示Toast----调试模式(isDebug = true)才显示
	 * 
	 */
	public static void showLongDebug(Context context, String message) {
		if(isDebug){
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * 长时间显示Toast----不受isDebug限制，总是显示
	 * 
	 * @param context
	 * @param message
	 */
	public static void showLongRelease(Context context, String message) {
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * 以自定义样式显示Toast
	 * 
	 * show
	 */
	public static void showCostomView (Context context,String message ) {
		
		// The layout is inflated with no parent, so its root layout parameters are not applied.
		// The layout must contain a TextView with the id toast_txt.
		View layout1 = LayoutInflater.from(context).inflate(R.layout.toast_view, null, false);//加载toast的view
		final TextView text = (TextView)layout1.findViewById(R.id.toast_txt);//获取toast的TextView控件
		text.setText(message);//设置文字
		final Toast toast = new Toast(context);//获取Toast实例
		toast.setDuration(Toast.LENGTH_SHORT);//设置显示时间
		toast.setGravity(Gravity.CENTER_VERTICAL,0,0);//设置显示的位置
		toast.setView(layout1);//设置显示的view（自定义样式的view）
		toast.show();    //显示Toast
	}
}
