package com.solvevex.utils;

import com.solvevex.app.YmyApplication;
import com.solvevex.library.utils.ToastUtils;

/**
 * 不需要 Context 的 Toast：用应用实例作 Context，交给 ToastUtils 显示
 */
public class ToastUtil {

    private ToastUtil() {
    }

    public static void showToast(String msg) {
        ToastUtils.showShortRelease(YmyApplication.getInstance(), msg);
    }
}
