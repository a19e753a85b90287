/*
 * Stores any value as text through a new SectionUtils on each call. For example, put(ctx, "age",
 * 18) saves "18", so readers must parse it back.
 */
package com.solvevex.library.utils;

import android.content.Context;

import com.solvevex.utils.SectionUtils;

/**
 * SharedPreferences 工具类：值一律存为字符串，写入 SectionUtils 读取的 "IConfig"（getGuid、getUserName 等）。
 */
public class SPUtils {

    private SPUtils() {
    }

    /**
     * 保存一个值；null 存为空字符串，其他对象存为 String.valueOf(value)
     */
    public static void put(Context context, String key, Object value) {
        new SectionUtils(context).saveOrUpdateSection(key, value == null ? "" : String.valueOf(value));
    }
}
