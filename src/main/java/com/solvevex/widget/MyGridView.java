/*
 * Subclass of com.solvevex.library.widget.MyGridView that only forwards its three constructors, so
 * it behaves as the library class while being referenced from this package.
 */
package com.solvevex.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可放在 ScrollView 中的 GridView（与 library.widget.MyGridView 相同）
 */
public class MyGridView extends com.solvevex.library.widget.MyGridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
