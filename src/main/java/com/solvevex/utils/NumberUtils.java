package com.solvevex.utils;

import java.text.DecimalFormat;

/**
 * 数字格式化工具类；格式与 library.utils.PriceUtils 相同（"0.00"，两位小数）
 */
public class NumberUtils {

    private NumberUtils() {
    }

    /**
     * 两位小数，如 12.5 得到 "12.50"
     */
    public static String formatDouble(double d) {
        return new DecimalFormat("0.00").format(d);
    }

    /**
     * 价格：人民币符号加两位小数，如 12.5 得到 "￥12.50"（与 PriceUtils.doubleToPrice 显示的一致）
     */
    public static String formatPrice(double d) {
        return "￥" + formatDouble(d);
    }
}
