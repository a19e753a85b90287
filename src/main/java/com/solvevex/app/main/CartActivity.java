/*
 * Activity shell for the cart screen, whose setup hook puts a single CartFragment into the cart
 * container.
 */
package com.solvevex.app.main;

import android.os.Bundle;

import com.solvevex.app.R;
import com.solvevex.app.base.YMYActivity;

/**
 * Supplies the cart layout and puts the cart (CartFragment) into it.
 */
public class CartActivity extends YMYActivity {

    @Override
    protected int getContentViewID() {
        return R.layout.activity_cart;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the earlier CartFragment itself, and adding again would stack a second
        // one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.cart_fragment_container, CartFragment.create()).commit();
        }
    }

}
