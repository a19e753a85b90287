/*
 * Static wrappers over android.util.Log. The one-argument forms use TAG, and every form turns a
 * null message into the text "null".
 */
package com.solvevex.library.utils;

import android.util.Log;

/**
 * Log统一管理类，isDebug 为 false 时不输出
 */
public class LogUtils {

    private static final String TAG = "ymy";
    /**
     * Private and never assigned in this class, so logging always stays on.
     */
    private static boolean isDebug = true;

    private LogUtils() {
    }

    public static void i(String msg) {
        if (isDebug) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
