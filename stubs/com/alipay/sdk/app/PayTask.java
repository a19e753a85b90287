/*
 * Stand-in for the Alipay SDK's PayTask (NOT the vendor's code; Maven Central serves no Alipay
 * Android SDK, and the real one needs the Alipay app or its web cashier). Alipay is billing, so the
 * stand-in never pays: pay() answers at once with resultStatus 6001 (the user cancelled), in the
 * "resultStatus={..};memo={..};result={..}" form that com.alipay.PayResult parses.
 *
 * TEST-ONLY hook (nothing in the app calls it):
 *   - PayTask.setNextResultStatusForTest(status): the next pay() call (any PayTask) answers with
 *     that resultStatus instead ("9000" paid, "8000" pending, "4000" failed, ...); after that the
 *     answer is 6001 again. Null clears it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static final String CANCELLED = "6001";

    private static String nextStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** TEST-ONLY: the resultStatus that the next pay() answers. */
    public static synchronized void setNextResultStatusForTest(String status) {
        nextStatus = status;
    }

    private static synchronized String takeStatus() {
        String status = nextStatus;
        nextStatus = null;
        return status == null ? CANCELLED : status;
    }

    /**
     * Returns at once; the callers run it on a worker thread as the real call blocks.
     */
    public String pay(String orderInfo, boolean showLoading) {
        String status = takeStatus();
        String memo;
        String result;
        if ("9000".equals(status)) {
            memo = "";
            result = orderInfo == null ? "" : orderInfo + "&success=\"true\"";
        } else if (CANCELLED.equals(status)) {
            memo = "cancelled (payment stand-in)";
            result = "";
        } else {
            memo = "not paid (payment stand-in)";
            result = "";
        }
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getVersion() {
        return "stand-in";
    }
}
