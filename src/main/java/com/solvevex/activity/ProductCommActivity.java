/*
 * Activity that only sets the activity_product_comm layout when it is created and adds no further
 * behaviour.
 */
package com.solvevex.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.solvevex.app.R;

public class ProductCommActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_comm);
    }
}
