/*
 * Reads and writes app settings in one private SharedPreferences file named "IConfig", opened
 * again from the context on each call. Generic string and boolean get, save and delete methods do
 * the storage, and named helpers wrap them with fixed keys such as guid, userName, userID,
 * wx_order_code, start and Uname. Writes use commit, so each save or delete finishes writing
 * before it returns.
 */
package com.solvevex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类
 * SharedPreferences
 */
public class SectionUtils {
    private Context context;
    private String name;

    public SectionUtils(Context context) {
        this.context = context;
        // Every instance shares this file name, so values written through one instance are visible
        // to all others.
        name = "IConfig";


    }

    /**
     * 保存或更新某个用户的某个信息
     *
     * @param key    属性名
     * @param val    要修改的值
     */
    public void saveOrUpdateSection(String key, String val) {
        //获取SharedPreferences
        SharedPreferences pref = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        //获取编辑器
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, val);
        // commit writes synchronously and returns whether it succeeded; that result is ignored
        // here.
        editor.commit();
    }

    /**
     * 保存或更新某个用户的某个信息
     *
     * @param key    属性名
     * @param val    要修改的值
     */
    public void saveOrUpdateBooleanSection(String key, boolean val) {
        //获取SharedPreferences
        SharedPreferences pref = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        //获取编辑器
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, val);
        editor.commit();
    }
    /**
     * 获取某个值
     *
     * @param key 属性名
     */
    public String getSection(String key) {
        // A missing key reads as an empty string, so an absent value and a saved empty string
        // cannot be told apart.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * 获取某个boolean值
     *
     * @param key 属性名
     */
    public boolean getBooleanSection(String key) {
        // A missing key reads as true, which is what makes getIsFirstStart report a first start
        // until setIsFisrtStart(false) is called.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, true);
    }

	/**
	 * 保存或更新某个用户的某个信息
	 *
	 * @param key    属性名
	 * @param val    要修改的值
	 */
	public void saveOrUpdateSection(String key, boolean val) {
		//获取SharedPreferences
		SharedPreferences pref = context.getSharedPreferences(name,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		// Stores the same way as saveOrUpdateBooleanSection; the two are interchangeable for a
		// given key.
		editor.putBoolean(key, val);
		editor.commit();
	}

	/**
	 * 获取某个值
	 *
	 * @param key 属性
	 * @param def 默认值
	 */
	public boolean getSection(String key, boolean def) {
		SharedPreferences pref = context.getSharedPreferences(name,
				Context.MODE_PRIVATE);
		// Unlike getBooleanSection, the caller picks the default for a missing key.
		return pref.getBoolean(key, def);
	}

    /**
     * 删除一个用户信息
     *
     * @param key 属性
     */
    public void delSection(String key) {
        //获取SharedPreferences
        SharedPreferences pref = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        //获取编辑器
        SharedPreferences.Editor editor = pref.edit();
        // Removing a key that does not exist leaves the file unchanged.
        editor.remove(key).commit();
    }

    //查询GUID
    public void setGuid(String userId) {
        // guid and the other named keys hold strings, so they must be read back with getSection;
        // reading a string key as a boolean throws ClassCastException.
        saveOrUpdateSection("guid", userId);
    }

    public String getGuid() {
        return getSection("guid");
    }

    public void deletGuid() {
        delSection("guid");
    }
    //查询用户名
    public void setUserName(String userName) {
        saveOrUpdateSection("userName", userName);
    }
    public String getUserName() {
        return getSection("userName");
    }

    //查询用户的userid
    public void setUserID(String userID) {
        saveOrUpdateSection("userID", userID);
    }
    public String getUserID() {
        return getSection("userID");
    }
    public void deletUserID() {
        delSection("userID");
    }
    //查询微信支付的订单编号
    public void setWXOrderCode(String orderCode) {
        saveOrUpdateSection("wx_order_code", orderCode);
    }

    public String getWXOrderCode() {
        return getSection("wx_order_code");
    }

    public void delWXOrderCode() {
        delSection("wx_order_code");
    }

    //是否是第一次启动
    public void setIsFisrtStart(boolean val) {
        // The "start" key is boolean-only; saving a string under it would make getIsFirstStart
        // throw.
        saveOrUpdateBooleanSection("start", val);
    }

    public boolean getIsFirstStart() {
        return getBooleanSection("start");
    }

    public void setUName(String Uname) {
        saveOrUpdateSection("Uname", Uname);
    }

    public String getUName() {
        return getSection("Uname");
    }

    public void delUName() {
        delSection("Uname");
    }

}
