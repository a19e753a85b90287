package com.solvevex.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类。写入 "IConfig" 文件，值一律存为字符串，
 * 与 com.solvevex.utils.SectionUtils 读取的是同一份数据（getGuid、getUserName 等）。
 */
public class SPUtils {

    private static final String FILE_NAME = "IConfig";

    private SPUtils() {
    }

    /**
     * 保存一个值；null 存为空字符串，其他对象存为 String.valueOf(value)
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value == null ? "" : String.valueOf(value));
        editor.commit();
    }
}
