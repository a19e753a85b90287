/*
 * Part of the UnionPay stand-in (NOT the vendor's code): the screen UPPayAssistEx.startPay opens
 * for result. It shows nothing and closes at once with the extra "pay_result" = "cancel" (or the
 * answer a test set with UPPayAssistEx.setNextPayResultForTest). Needs a manifest entry.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UPPayStandInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", UPPayAssistEx.takePayResult());
        setResult(RESULT_OK, data);
        finish();
    }
}
