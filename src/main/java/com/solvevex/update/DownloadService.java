/*
 * A bound Service that fetches an APK on its own background thread. Clients bind, register
 * callbacks and call start through the binder. The download thread copies the response to a fixed
 * file name and updates a single notification id. It posts results to the callbacks via a
 * main-looper Handler. The volatile canceled flag is shared by the binder methods, onDestroy and
 * the copy loop, which checks it before every read. A cancelled or failed download deletes the
 * file and removes the notification.
 */
package com.solvevex.update;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.solvevex.app.R;
import com.solvevex.app.YmyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the new APK named by YmyApplication.getApkUrl into the app's files directory. Progress
 * goes to the registered callbacks on the main thread as an Integer percentage, then "finish";
 * a notification shows the same progress.
 */
public class DownloadService extends Service {

    /**
     * Progress and completion notifications share this id. The finished notice therefore replaces
     * the progress bar, and cancelNotification removes whichever is showing.
     */
    private static final int NOTIFY_ID = 0x7a01;
    private static final String CHANNEL_ID = "app_update";
    /**
     * Every download writes to this same name, overwriting the previous APK.
     */
    private static final String APK_NAME = "ymy_update.apk";

    private final DownloadBinder binder = new DownloadBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guarded by its own lock, because binder calls and the main-thread reporting touch it from
     * different threads.
     */
    private final List<LoadAppActivity.ICallbackResult> callbacks = new ArrayList<LoadAppActivity.ICallbackResult>();
    private NotificationManager notificationManager;
    /**
     * Written by binder calls, onDestroy and the download thread, and read by the copy loop, so it
     * is volatile. It is also set to true after a failed download, so isCanceled reports true for
     * failures as well.
     */
    private volatile boolean canceled;
    /**
     * Only start reads and writes this. While the thread is alive, a second start does nothing.
     */
    private Thread downloadThread;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    "应用更新", NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Stops the copy loop at its next check. The download thread then deletes the partial file
        // itself.
        canceled = true;
        super.onDestroy();
    }

    public class DownloadBinder extends Binder {

        public void addCallback(LoadAppActivity.ICallbackResult callback) {
            synchronized (callbacks) {
                if (callback != null && !callbacks.contains(callback)) {
                    callbacks.add(callback);
                }
            }
        }

        /**
         * Starts the download unless one is already running.
         */
        public void start() {
            // A finished or never-started thread lets a new download begin. canceled is reset so
            // an earlier cancel doesn't stop it at once.
            if (downloadThread != null && downloadThread.isAlive()) {
                return;
            }
            canceled = false;
            downloadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    download();
                }
            }, "apk-download");
            downloadThread.start();
        }

        public void cancel() {
            // Only raises the flag. The running thread notices it before its next read, then
            // cleans up and removes the notification.
            canceled = true;
            YmyApplication.getInstance().setDownLoad(false);
        }

        public void cancelNotification() {
            if (notificationManager != null) {
                notificationManager.cancel(NOTIFY_ID);
            }
        }

        public boolean isCanceled() {
            return canceled;
        }
    }

    /**
     * Where the APK is saved: the external files directory when there is one, else the internal one.
     */
    private File getApkFile() {
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getFilesDir();
        }
        return new File(dir, APK_NAME);
    }

    private void download() {
        String apkUrl = YmyApplication.getInstance().getApkUrl();
        // Without a URL nothing is fetched, and the service is left marked as cancelled.
        if (TextUtils.isEmpty(apkUrl)) {
            canceled = true;
            YmyApplication.getInstance().setDownLoad(false);
            return;
        }
        File apkFile = getApkFile();
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        boolean done = false;
        try {
            // openConnection honours the http.proxyHost / http.proxyPort settings.
            conn = (HttpURLConnection) new URL(apkUrl).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // Asking for the status sends the request. A non-200 status becomes an exception, so
            // it takes the same cleanup path as a network error.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + conn.getResponseCode());
            }
            // getContentLength is -1 when the server sends no length. In that case the file is
            // still saved, but no percentage is reported.
            long total = conn.getContentLength();
            in = conn.getInputStream();
            out = new FileOutputStream(apkFile);
            byte[] buf = new byte[8192];
            long read = 0;
            int lastPercent = -1;
            int n;
            while (!canceled && (n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                read += n;
                if (total > 0) {
                    // Progress is reported only when the whole percent changes. With a total of
                    // 2,000,000 bytes, the first 8,192-byte read gives 819,200 / 2,000,000 = 0,
                    // and percent 1 arrives after 20,000 bytes. The notification and callbacks
                    // therefore update about once per percent rather than once per buffer.
                    int percent = (int) (read * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        showProgress(percent);
                        report(Integer.valueOf(percent));
                    }
                }
            }
            // A loop that ended because canceled was raised counts as not done, even if the stream
            // still had data.
            done = !canceled;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Streams and the connection are closed on every path before the outcome is handled;
            // errors while closing are ignored.
            try {
                if (out != null) out.close();
                if (in != null) in.close();
            } catch (Exception ignored) {
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        YmyApplication.getInstance().setDownLoad(false);
        // stopSelf is called only on success. A cancelled or failed run instead deletes the file
        // and clears the notification.
        if (done) {
            showFinished();
            report("finish");
            stopSelf();
        } else {
            // Cancelled or failed: no partial file is kept.
            apkFile.delete();
            canceled = true;
            binder.cancelNotification();
        }
    }

    private void report(final Object result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The list is copied under the lock and the callbacks run outside it. A callback
                // can therefore register another one without a concurrent modification error, and
                // a slow callback doesn't block addCallback.
                List<LoadAppActivity.ICallbackResult> copy;
                synchronized (callbacks) {
                    copy = new ArrayList<LoadAppActivity.ICallbackResult>(callbacks);
                }
                for (LoadAppActivity.ICallbackResult callback : copy) {
                    callback.OnBackResult(result);
                }
            }
        });
    }

    private void showProgress(int percent) {
        if (notificationManager == null) {
            return;
        }
        // Ongoing keeps the progress notification from being swiped away. Alert-once keeps
        // repeated updates under the same id from alerting again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("当前进度 ： " + percent + "%")
                .setProgress(100, percent, false)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        notificationManager.notify(NOTIFY_ID, builder.build());
    }

    private void showFinished() {
        if (notificationManager == null) {
            return;
        }
        // Auto-cancel lets a tap dismiss the completion notice, which replaces the ongoing
        // progress notification under the same id.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("下载完成")
                .setAutoCancel(true);
        notificationManager.notify(NOTIFY_ID, builder.build());
    }
}
