/*
 * A ScrollView subclass that adds no behaviour; its two constructors pass straight through for
 * creation from code and inflation from XML.
 */
package com.solvevex.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚轮选择器。wheel 包里的监听接口以它为参数类型；应用中没有界面使用它。
 */
public class WheelView extends ScrollView {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
