/*
 * Posts and cancels a single notification under a fixed id, so each new call replaces the one
 * shown. A lazily created singleton holds the application context and the NotificationManager.
 * setNotiType ensures the channel on Android O and newer, builds a PendingIntent that opens the
 * given activity with the bundle, then posts. dissmissNotifyCation cancels that same id.
 */
package com.solvevex.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

/**
 * 未读客服消息的通知栏提醒；始终只有一条，新的覆盖旧的
 */
public class NotifyUnReadMsg {

    private static final int NOTIFY_ID = 0x4E55;
    private static final String CHANNEL_ID = "unread_message";
    private static final String CHANNEL_NAME = "未读消息";

    /**
     * Created on the first getInstance call; later calls ignore their context argument.
     */
    private static NotifyUnReadMsg instance;

    private final Context mContext;
    private final NotificationManager mManager;

    private NotifyUnReadMsg(Context context) {
        // The application context is kept so the singleton holds no activity.
        mContext = context.getApplicationContext();
        mManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized NotifyUnReadMsg getInstance(Context context) {
        if (instance == null) {
            instance = new NotifyUnReadMsg(context);
        }
        return instance;
    }

    /**
     * 发出通知，点击后打开 activityClass（带上 bundle）
     *
     * @param iconId        小图标
     * @param contentTitle  标题
     * @param contentText   内容
     * @param activityClass 点击打开的页面
     * @param bundle        传给页面的参数，可为 null
     */
    public void setNotiType(int iconId, String contentTitle, String contentText, Class activityClass, Bundle bundle) {
        if (mManager == null) {
            return;
        }
        // Channels are required from O on. Creating one that already exists with this id leaves
        // its settings unchanged, so repeating this on every call changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT);
            mManager.createNotificationChannel(channel);
        }
        Intent intent = new Intent(mContext, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // NEW_TASK is required for starting an activity from a PendingIntent. CLEAR_TOP brings an
        // existing instance of the activity forward by closing the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // UPDATE_CURRENT with the fixed request code reuses one PendingIntent and replaces its
        // extras with this call's bundle. IMMUTABLE is added only on M and newer, where the flag
        // exists.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, NOTIFY_ID, intent, flags);

        // setAutoCancel removes the notification when tapped. The sound and lights defaults apply
        // below O; from O on, the channel settings govern.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(iconId)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setTicker(contentText)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setContentIntent(pendingIntent);
        mManager.notify(NOTIFY_ID, builder.build());
    }

    /**
     * 取消通知
     */
    public void dissmissNotifyCation() {
        if (mManager != null) {
            // Same id as notify, so this removes whichever message was posted last.
            mManager.cancel(NOTIFY_ID);
        }
    }
}
