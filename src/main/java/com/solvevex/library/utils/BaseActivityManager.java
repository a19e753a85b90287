/*
 * A lazily created singleton that keeps no state and passes the exit request on to StackManager.
 */
package com.solvevex.library.utils;

import android.content.Context;

import com.solvevex.utils.StackManager;

/**
 * Activity 管理类。Activity 栈由 StackManager 持有（BaseActivity 在其中入栈出栈），这里只转交给它。
 */
public class BaseActivityManager {

    private static BaseActivityManager instance;

    private BaseActivityManager() {
    }

    /**
     * Synchronized so that two threads calling at the same moment cannot create two instances.
     */
    public static synchronized BaseActivityManager getInstance() {
        if (instance == null) {
            instance = new BaseActivityManager();
        }
        return instance;
    }

    /**
     * 退出应用：关闭所有 Activity
     */
    public void AppExit(Context context) {
        StackManager.getStackManager().AppExit(context);
    }
}
