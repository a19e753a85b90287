/*
 * Drops clicks that arrive too soon after the last accepted one. onClick is final, so subclasses
 * cannot skip the check.
 */
package com.solvevex.library.interfaces;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止快速重复点击的点击监听：同一个监听在 MIN_CLICK_DELAY_TIME 毫秒内只响应第一次点击。
 * 子类实现 onMyClickListener 处理点击。
 */
public abstract class OnlyClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 500;

    /**
     * hasClicked lets the first click through even when elapsedRealtime is still below 500.
     */
    private boolean hasClicked = false;
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Example: clicks at 1000, 1300 and 1600 ms. The 1300 click is dropped (300 < 500) and the
        // 1600 click passes (600 since 1000), because a dropped click does not move lastClickTime.
        if (!hasClicked || now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            hasClicked = true;
            lastClickTime = now;
            onMyClickListener(v);
        }
    }

    protected abstract void onMyClickListener(View v);
}
