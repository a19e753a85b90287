/*
 * Static helpers that read facts about the running app, other installed packages, the device and
 * its SIM, and start market, launch or call intents. Package lookups ask PackageManager for the
 * app's own package. Most of them swallow NameNotFoundException and return a default: null, -1 or
 * an empty string. isAppInstall instead lets that exception reach the caller. Telephony helpers
 * fetch TelephonyManager from the given context on each call and keep no state. isAppRunning is
 * the only instance method, so it needs an AppInfoUtil object while the rest are called
 * statically.
 */
package com.solvevex.library;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.solvevex.library.utils.ToastUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

public class AppInfoUtil {

        /**
         * 获取APP版本号name
         *
         * @param context
         */
        public static String getAppVersionName(Context context) {
            // Stays null when the lookup throws, so callers get null rather than an exception.
            String versionName = null;
            try {
                // ---get the package info---
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                versionName = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return versionName;
        }

        /**
         * 获取APP版本号code
         *
         * @param context
         */
        public static int getAppVersionCode(Context context) {
            // -1 is the failure value, since a real version code read from the package is used
            // otherwise.
            int versionCode = -1;
            try {
                // ---get the package info---
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                versionCode = pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return versionCode;
        }

        /**
         * 获取APP包名
         *
         * @param context
         */
        public static String getAppPackageName(Context context) {
            // Unlike getAppVersionName, failure yields an empty string, and the exception is
            // dropped without logging.
            String name = "";

            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                name = pi.packageName;
            } catch (PackageManager.NameNotFoundException e) {
            }

            return name;
        }

        /**
         * 获取App名称
         *
         * @param context
         * @return
         */
        public static String getAppName(Context context) {
            String name = "";
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                // loadLabel resolves the application's label resource through the PackageManager
                // into display text.
                name = pi.applicationInfo.loadLabel(pm).toString();
            } catch (PackageManager.NameNotFoundException e) {
            }

            return name;
        }

        /**
         * 判断某个应用是否存在
         *
         * @param context
         * @param _packageName 包名
         * @return
         */
        public static boolean isAppInstall(Context context, String _packageName) throws PackageManager.NameNotFoundException {
            // 获取packagemanager
            final PackageManager packageManager = context.getApplicationContext().getPackageManager();
            // 获取指定包的信息
            PackageInfo packageInfo;

            // getPackageInfo throws NameNotFoundException for a package that is not installed, so
            // that case leaves this method as an exception, not as false.
            packageInfo = packageManager.getPackageInfo(_packageName, 0);
            if (packageInfo == null) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * 跳转应用市场
         *
         * @param context
         * @param packageName 应用包名
         * @throws Exception
         */
        public static void gotoMarket(Context context, String packageName) throws Exception {
            // The package name is appended unencoded to the market details URI.
            String strUrl = "market://details?id=" + packageName;
            Uri uri = Uri.parse(strUrl);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);
        }

        /**
         * 打开本地程序
         *
         * @param context
         * @param _packageName
         * @throws Exception
         */
        public static void openApp(Context context, String _packageName) throws Exception {
            // The launch intent is whatever PackageManager reports as the package's main launcher
            // entry.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(_packageName);
            context.startActivity(intent);
        }

        /**
         * 判断app是否已经运行
         *
         * @param context
         * @param pageName
         * @return
         */
        public boolean isAppRunning(Context context, String pageName) {
            // Scans at most 100 running tasks and returns true as soon as either the top or the
            // base activity of a task belongs to the given package.
            boolean isAppRunning = false;

            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo runningTaskInfo : list) {
                if (runningTaskInfo.topActivity.getPackageName().equals(pageName)
                        || runningTaskInfo.baseActivity.getPackageName().equals(pageName)) {
                    isAppRunning = true;
                    break;
                }
            }

            return isAppRunning;
        }

        /**
         * 获取IP地址
         */
        public static String getOSIpAddress() {
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            } catch (SocketException ex) {
                ex.printStackTrace();
            }
            return null;
        }

        /**
         * 获取设备品牌
         */
        public static String getOSBrand() {
            // Read from the static Build constants, so no context is needed.
            return android.os.Build.BRAND;
        }

        /**
         * 获取设备类型
         */
        public static String getOSModel() {
            return android.os.Build.MODEL;

        }

    /**
     * 获取手机号
     *
     * @return
     */
    public static String getPhoneNum(Context mContext) {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // The line number comes from the SIM and can be null or empty when the SIM does not store
        // it.
        return tm.getLine1Number();
    }
    /**
     * 判读是否可以打电话
     * @return 是否可以打电话
     */
    public static boolean isCanPhone(Context mContext){
        TelephonyManager mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // A non-null, non-empty subscriber ID is the only test used to decide whether a usable SIM
        // is present.
        String imsi = mTelephonyManager.getSubscriberId();
        System.out.println("取出IMSI"+imsi);
        if (imsi != null && imsi.length() > 0) {
            System.out.println("有SIM卡");
            return true;
        }else{
            System.out.println("请确认sim卡是否插入或者sim卡暂时不可用！");
            return false;
        }
    }
    /**
     * 打电话
     */
    public static void callPhone(Context mContext,String phone){

        TelephonyManager mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // Same SIM test as isCanPhone. The call is only started when it passes; otherwise a toast
        // is shown instead of an exception.
        String imsi = mTelephonyManager.getSubscriberId();
        System.out.println("取出IMSI"+imsi);
        if (imsi != null && imsi.length() > 0) {
            System.out.println("有SIM卡");
            Intent intent = new Intent();
            // ACTION_CALL places the call directly rather than opening the dialer with the number
            // filled in.
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:"+phone));
            mContext.startActivity(intent);
        }else{
            ToastUtils.showShortRelease(mContext,"请确认sim卡是否插入或者sim卡暂时不可用");
        }
    }
    /**
     * 获取运营商名称
     */
    public static String getOperatroName(Context mContext) {
        // 获取运营商信息
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns the service provider name stored on the SIM, which is empty when none is
        // available.
        return tm.getSimOperatorName();
    }

    /**
     * 获取安卓系统版本
     */

    public static String getOSVersion() {
        // The user-visible release string from Build.VERSION, not the numeric API level.
        return android.os.Build.VERSION.RELEASE;
    }
}
