/*
 * Stand-in for the Umeng share SDK's log helper (NOT the vendor's code): hands on to
 * android.util.Log.
 */
package com.umeng.socialize.utils;

public class Log {

    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }
}
