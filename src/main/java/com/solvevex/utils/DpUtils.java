/*
 * Converts dp to pixels and pixels to sp using the given context's display metrics, rounding to
 * the nearest int.
 */
package com.solvevex.utils;

import android.content.Context;

/**
 * 单位换算工具类
 */
public class DpUtils {

    private DpUtils() {
    }

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive results to the nearest int: 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px 转 sp
     */
    public static int px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font scale, e.g. 30 px at scaledDensity 2 gives 15 +
        // 0.5, which truncates to 15 sp.
        return (int) (pxValue / fontScale + 0.5f);
    }
}
