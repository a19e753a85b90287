/*
 * Stand-in for the UnionPay payment plugin's UPPayAssistEx (NOT the vendor's code; Maven Central
 * serves no UnionPay package, and the real plugin is a separate payment app). UnionPay is
 * billing, so nothing is ever paid by itself.
 *
 * startPay: when the caller is an Activity it starts UPPayStandInActivity for result (request
 * code 10); that screen closes at once with the extra "pay_result" = "cancel", which the caller's
 * onActivityResult reads. With any other Context it does nothing.
 *
 * TEST-ONLY hooks (nothing in the app calls them):
 *   - UPPayAssistEx.setNextPayResultForTest(result): the next UPPayStandInActivity answers
 *     "success", "fail" or "cancel" as given; after that it answers "cancel" again.
 *   - Under Robolectric the started screen does not run by itself: a test takes the intent from
 *     shadowOf(activity).getNextStartedActivityForResult() and hands back its own answer with
 *     shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, data with "pay_result").
 */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UPPayAssistEx {

    public static final int REQUEST_CODE = 10;
    static final String EXTRA_TN = "tn";
    static final String EXTRA_MODE = "mode";

    private static String nextResult;

    private UPPayAssistEx() {
    }

    /**
     * Returns 0. The answer comes back through the Activity's onActivityResult.
     */
    public static int startPay(Context context, String spId, String sysProvider, String tn,
                               String mode) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = new Intent(activity, UPPayStandInActivity.class);
            intent.putExtra(EXTRA_TN, tn);
            intent.putExtra(EXTRA_MODE, mode);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
        return 0;
    }

    /** TEST-ONLY: the "pay_result" the next stand-in payment screen answers. */
    public static synchronized void setNextPayResultForTest(String result) {
        nextResult = result;
    }

    static synchronized String takePayResult() {
        String result = nextResult;
        nextResult = null;
        return result == null ? "cancel" : result;
    }
}
