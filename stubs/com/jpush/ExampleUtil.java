/*
 * Stand-in for the JPush demo helper that apps copy into com.jpush (NOT the vendor's code; only
 * the member the login fragments call).
 */
package com.jpush;

import java.util.regex.Pattern;

public class ExampleUtil {

    /**
     * Letters, digits, CJK characters and _ ! @ # $ & * + = . | are allowed.
     */
    private static final Pattern TAG_ALIAS = Pattern.compile("^[\\u4E00-\\u9FA5A-Za-z0-9_!@#$&*+=.|]+$");

    private ExampleUtil() {
    }

    public static boolean isValidTagAndAlias(String s) {
        return s != null && TAG_ALIAS.matcher(s).matches();
    }
}
