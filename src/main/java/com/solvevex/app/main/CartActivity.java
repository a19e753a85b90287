package com.solvevex.app.main;

import android.os.Bundle;

import com.solvevex.app.R;
import com.solvevex.app.base.YMYActivity;

/**
 * Only supplies the cart layout; initViewsAndEvents sets nothing up.
 */
public class CartActivity extends YMYActivity {

    @Override
    protected int getContentViewID() {
        return R.layout.activity_cart;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
    }

}
