/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), written for this project: xUtils 2 is not served by
 * Maven. Only the members that the app's code calls are here.
 */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    private LogUtils() {
    }

    /** Logs at debug level, tagged with the simple name of the calling class. */
    public static void d(String content) {
        Log.d(callerTag(), String.valueOf(content));
    }

    private static String callerTag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length > 2) {
            String name = trace[2].getClassName();
            int dot = name.lastIndexOf('.');
            return dot >= 0 ? name.substring(dot + 1) : name;
        }
        return "xUtils";
    }
}
