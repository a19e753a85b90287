/*
 * Static string helpers: an emptiness test that also treats the text "null" as empty, name
 * masking, joining a set with commas, choosing an image URL, and wrapping HTML fragments in a page
 * that loads local asset CSS and JS.
 */
package com.solvevex.utils;

import java.util.HashSet;
import java.util.Iterator;

public class StringUtils {


    /**
     * 判断一个字符串是否是空
     *
     * @param str
     * @return
     */
    public static boolean isEmpty(String str) {
        // Because the equals calls are on the literals, a null str reaches the final check without
        // throwing; "", "null" and null all count as empty.
        return "".equals(str) || "null".equals(str) || str == null;
    }

    public static String hideName(String string) {
        // Example: "abcd" becomes "a***d"; strings of two characters or fewer are returned
        // unchanged, and null throws.
        return string.length() > 2 ? string.substring(0, 1) + "***" + string.substring(string.length() - 1) : string;
    }

    public static String parseSetToString(HashSet<String> set) {
        StringBuilder sb = new StringBuilder();
        // HashSet has no defined order, so the order of the joined values can vary; {"a","b"}
        // gives "a,b" or "b,a".
        Iterator<String> iterator = set.iterator();
        while (iterator.hasNext()) {
            String str = iterator.next();
            sb.append(str).append(",");
        }
        String str = sb.toString();
        // 去掉末尾的逗号
        return str.length() == 0 ? str : str.substring(0, str.length() - 1);
    }

    /**
     * 判断当前手机图片名
     *
     * @param phoneUrl 手机图片名
     * @param pcUrl pc端下图片名
     */
    public static String getImageUrl(String phoneUrl, String pcUrl) {
        // Falls back to pcUrl whenever phoneUrl is empty in the isEmpty sense, including the text
        // "null".
        return !isEmpty(phoneUrl) ? phoneUrl : pcUrl;
    }



    private static String htmlStart = "<!DOCTYPE html><html lang=\"en\" id=\"html\"><head><meta charset=\"UTF-8\"><title>笔记详情</title>";
    private static String htmlMeta = "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />";
    private static String htmlCss = "<link rel=\"stylesheet\" href=\"file:///android_asset/demand.css\" type=\"text/css\">";
    private static String htmlJs = "<script type=\"text/javascript\" src=\"file:///android_asset/rem.js\"></script>";

    /**
     * 转换富文本
     *
     * @param data
     * @return
     */
    public static String toHtml(String data) {
        // data goes in as raw markup inside a div, so its tags are rendered, and the assets
        // demand.css and rem.js are loaded from the app's asset folder.
        String webData = htmlStart + htmlMeta + htmlCss + htmlJs + "</head><body><div>" + data + "</div></body></html>";
        return webData;
    }
}
