/*
 * Returns the screen width in pixels by asking ScreenUtils.
 */
package com.solvevex.library.utils;

import android.content.Context;

import com.solvevex.utils.ScreenUtils;

/**
 * 控件尺寸工具类；屏幕宽度的计算交给 ScreenUtils
 */
public class ViewSizeUtils {

    private ViewSizeUtils() {
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }
}
