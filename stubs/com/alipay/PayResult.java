/*
 * Stand-in for the Alipay demo's PayResult class that apps copy into com.alipay (NOT the vendor's
 * code; written from the callers, which build it from PayTask.pay's answer and read
 * getResultStatus() and getResult()). It reads the "key={value};key={value}" pairs of that answer.
 */
package com.alipay;

public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = valueOf(rawResult, "resultStatus");
        result = valueOf(rawResult, "result");
    }

    /**
     * The text between "key={" and the "}" that closes the pair, or null when the key is absent.
     */
    private static String valueOf(String raw, String key) {
        String start = key + "={";
        int from = raw.indexOf(start);
        if (from < 0) {
            return null;
        }
        from += start.length();
        int end = raw.indexOf("};", from);
        if (end < 0) {
            end = raw.lastIndexOf('}');
        }
        if (end < from) {
            return null;
        }
        return raw.substring(from, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
