/*
 * Stand-in for the Umeng share SDK's WeChat callback screen (NOT the vendor's code), the base of
 * com.solvevex.app.wxapi.WXEntryActivity. WeChat never calls back here, so when it is opened it
 * handles nothing and closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
