package com.solvevex.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Activity 栈管理：BaseActivity 和 TakePhotoBase 在 onCreate 入栈，BaseActivity 在 onDestroy 出栈。
 * 退出应用时关闭栈中所有 Activity（library.utils.BaseActivityManager 也交给这里）。
 */
public class StackManager {

    private static StackManager instance;

    /** 弱引用，忘记出栈的 Activity 不会因此泄漏 */
    private final List<WeakReference<Activity>> activityStack = new ArrayList<WeakReference<Activity>>();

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
        if (activity == null) {
            return;
        }
        removeActivity(activity);
        activityStack.add(new WeakReference<Activity>(activity));
    }

    /**
     * 出栈（不关闭它）
     */
    public synchronized void popActivity(Activity activity) {
        removeActivity(activity);
    }

    private void removeActivity(Activity activity) {
        Iterator<WeakReference<Activity>> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a == activity) {
                it.remove();
            }
        }
    }

    /**
     * 退出应用：从栈顶开始关闭所有 Activity；context 是 Activity 时它也一并关闭
     */
    public void AppExit(Context context) {
        List<Activity> toFinish = new ArrayList<Activity>();
        synchronized (this) {
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                Activity a = activityStack.get(i).get();
                if (a != null) {
                    toFinish.add(a);
                }
            }
            activityStack.clear();
        }
        for (Activity a : toFinish) {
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
        if (context == null || className == null || className.length() == 0) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName top = tasks.get(0).topActivity;
            return top != null && className.equals(top.getClassName());
        }
        return false;
    }
}
