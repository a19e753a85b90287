/*
 * Reports whether the device's active network is actually connected, not merely connecting.
 */
package com.solvevex.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类
 */
public class NetWorkUtils {

    private NetWorkUtils() {
    }

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isNetConnected(Context context) {
        // getActiveNetworkInfo requires the ACCESS_NETWORK_STATE permission.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A connected network does not prove that the internet is reachable.
        return info != null && info.isConnected();
    }
}
