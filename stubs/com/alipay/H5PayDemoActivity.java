/*
 * Stand-in for the Alipay demo's H5PayDemoActivity that apps copy into com.alipay (NOT the
 * vendor's code). The caller (PreparePayActivity.h5Pay) starts it with the extra "url". The real
 * one shows that page in a WebView to pay there; this stand-in loads nothing and pays nothing: it
 * only shows the address it was given. Needs a manifest entry.
 */
package com.alipay;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

public class H5PayDemoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String url = extras == null ? null : extras.getString("url");
        TextView text = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText(url == null ? "" : url);
        setContentView(text, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
