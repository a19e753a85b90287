/*
 * Subclass of com.solvevex.library.widget.MyListView that only forwards its three constructors, so
 * it behaves as the library class while being referenced from this package.
 */
package com.solvevex.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可放在 ScrollView 中的 ListView（与 library.widget.MyListView 相同）
 */
public class MyListView extends com.solvevex.library.widget.MyListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
