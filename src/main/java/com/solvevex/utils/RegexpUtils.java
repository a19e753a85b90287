/*
 * Static checks on input strings using precompiled patterns; every boolean check returns false for
 * null or empty input. Mobile and email inputs are trimmed before matching, while password and
 * numeric ones are not. Bank card numbers lose their spaces and must also pass a Luhn checksum.
 * checkAccountKind tries the mobile test before the email test.
 */
package com.solvevex.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 正则校验工具类
 */
public class RegexpUtils {

    /** 11 位国内手机号：1 开头，第二位 3-9 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 邮箱 */
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /** 密码：6-20 位字母、数字、下划线，不可全为数字 */
    private static final Pattern PASSWORD = Pattern.compile("^(?![0-9]+$)[A-Za-z0-9_]{6,20}$");
    /** 纯数字 */
    private static final Pattern NUMERIC = Pattern.compile("^[0-9]+$");
    /** 银行卡号：13-19 位数字 */
    private static final Pattern BANK_CARD = Pattern.compile("^\\d{13,19}$");

    /** 账号是手机号 */
    private static final int ACCOUNT_PHONE = 0;
    /** 账号是邮箱 */
    private static final int ACCOUNT_EMAIL = 1;
    /** 都不是 */
    private static final int ACCOUNT_NONE = 2;

    private RegexpUtils() {
    }

    public static boolean isMobileNO(String mobile) {
        // Surrounding whitespace is ignored, but inner spaces or a country prefix make the match
        // fail.
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile.trim()).matches();
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * 密码格式：6-20 位字母、数字或下划线，不可全为数字
     */
    public static boolean isForm(String password) {
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }

    public static boolean isNumeric(String str) {
        return !TextUtils.isEmpty(str) && NUMERIC.matcher(str).matches();
    }

    /**
     * 银行卡号：13-19 位数字并通过 Luhn 校验
     */
    public static boolean isBankCard(String cardNo) {
        if (TextUtils.isEmpty(cardNo)) {
            return false;
        }
        // Only spaces are stripped; dashes or other separators make the length pattern fail.
        String no = cardNo.replace(" ", "");
        if (!BANK_CARD.matcher(no).matches()) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        // 从最右一位起，每隔一位乘 2，乘积大于 9 时减 9
        for (int i = no.length() - 1; i >= 0; i--) {
            int d = no.charAt(i) - '0';
            if (doubleIt) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubleIt = !doubleIt;
        }
        // The number is valid only when the digit sum is a multiple of 10. For example, a card
        // ending in 59 gets 9 + (5 × 2 − 9) = 10 from its last two digits.
        return sum % 10 == 0;
    }

    /**
     * 判断账号类型：0 手机号，1 邮箱，2 都不是
     */
    public static int checkAccountKind(String account) {
        // A string failing both tests, including null or empty, gives ACCOUNT_NONE.
        if (isMobileNO(account)) {
            return ACCOUNT_PHONE;
        }
        if (isEmail(account)) {
            return ACCOUNT_EMAIL;
        }
        return ACCOUNT_NONE;
    }
}
