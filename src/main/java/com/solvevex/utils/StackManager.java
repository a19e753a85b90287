/*
 * A lazily created process-wide singleton keeps live activities in push order, with the most
 * recent at the end. Push, pop and the snapshot in AppExit all synchronize on the instance.
 * AppExit empties the list and then finishes the activities newest first. isForeground asks the
 * system for the top task and doesn't use the list.
 */
package com.solvevex.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈管理：BaseActivity 和 TakePhotoBase 在 onCreate 入栈，BaseActivity 在 onDestroy 出栈。
 * 退出应用时关闭栈中所有 Activity（library.utils.BaseActivityManager 也交给这里）。
 */
public class StackManager {

    private static StackManager instance;

    /**
     * Holds strong references until popActivity or AppExit removes them.
     */
    private final List<Activity> activityStack = new ArrayList<Activity>();

    private StackManager() {
    }

    public static synchronized StackManager getStackManager() {
        if (instance == null) {
            instance = new StackManager();
        }
        return instance;
    }

    /**
     * 入栈
     */
    public synchronized void pushActivity(Activity activity) {
        // Removing first keeps each activity in the list only once and moves a re-pushed one to
        // the top.
        activityStack.remove(activity);
        activityStack.add(activity);
    }

    /**
     * 出栈（不关闭它）
     */
    public synchronized void popActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 退出应用：从栈顶开始关闭所有 Activity；context 是 Activity 时它也一并关闭
     */
    public void AppExit(Context context) {
        List<Activity> toFinish = new ArrayList<Activity>();
        // The list is snapshotted newest first and cleared under the lock, while the finish calls
        // happen outside it. A popActivity call from a finishing activity then finds nothing to
        // remove.
        synchronized (this) {
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                toFinish.add(activityStack.get(i));
            }
            activityStack.clear();
        }
        for (Activity a : toFinish) {
            // Activities that are already finishing are skipped, so finish isn't requested twice.
            if (!a.isFinishing()) {
                a.finish();
            }
        }
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).finish();
        }
    }

    /**
     * 判断名为 className 的 Activity 是否在前台（任务栈顶）
     */
    public static boolean isForeground(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is requested. Its top activity's fully qualified class name must equal
        // className exactly.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName top = tasks.get(0).topActivity;
            return top != null && className.equals(top.getClassName());
        }
        return false;
    }
}
