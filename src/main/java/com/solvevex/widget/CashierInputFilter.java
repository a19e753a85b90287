/*
 * Filters money input by checking what the whole field would read after each edit. Returning null
 * keeps the edit, an empty string drops it, and "0." replaces a lone point.
 */
package com.solvevex.widget;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入过滤：只允许数字和一个小数点，小数最多两位，整数部分不以多余的 0 开头。
 * 在空白处先输入小数点时自动补成 "0."；删除总是允许。
 */
public class CashierInputFilter implements InputFilter {

    /** 整数部分最多 9 位，小数最多 2 位 */
    private static final Pattern AMOUNT = Pattern.compile("^(0|[1-9]\\d{0,8})(\\.\\d{0,2})?$");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        if (input.length() == 0) {
            // 删除
            return null;
        }
        // Old text with dstart..dend replaced by the input. "12.3" plus "4" gives "12.34" and is
        // kept; "5" then gives "12.345" and is dropped; "01" is dropped.
        String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
        if (".".equals(result)) {
            return "0.";
        }
        if (AMOUNT.matcher(result).matches()) {
            return null;
        }
        return "";
    }
}
