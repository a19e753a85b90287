/*
 * Shows the product detail screen: on creation it only inflates activity_pro_detial as its content
 * view.
 */
package com.solvevex.app.product;

import android.app.Activity;
import android.os.Bundle;

import com.solvevex.app.R;

/**
 * 商品详情页面；
 */
public class ProDetialActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_detial);
    }
}
