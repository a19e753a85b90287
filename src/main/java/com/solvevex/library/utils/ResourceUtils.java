/*
 * Thin static wrappers that read strings, pixel dimensions and drawables from a Context's
 * resources.
 */
package com.solvevex.library.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * 资源读取工具类
 */
public class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * 读取字符串资源
     */
    public static String getString(Context context, int resId) {
        // An unknown id throws Resources.NotFoundException.
        return context.getResources().getString(resId);
    }

    /**
     * 读取尺寸资源，返回像素值（四舍五入为整数）
     */
    public static int getDimens(Context context, int resId) {
        // A non-zero dimension never rounds down to 0; it becomes at least 1 pixel.
        return context.getResources().getDimensionPixelSize(resId);
    }

    /**
     * 读取图片资源
     */
    public static Drawable getDrawable(Context context, int resId) {
        // ContextCompat chooses the correct drawable lookup for the running API level.
        return ContextCompat.getDrawable(context, resId);
    }
}
