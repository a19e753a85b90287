/*
 * Shows the in-shop search layout and nothing more: no views are looked up, no listeners are set
 * and no data is loaded.
 */
package com.solvevex.activity;

import android.app.Activity;
import android.os.Bundle;

import com.solvevex.app.R;

public class InshopSearch extends Activity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inshop_search);

    }
}
