/*
 * A LinearLayout with the three standard constructors and no behaviour of its own, so it lays out
 * and handles touches exactly like LinearLayout.
 */
package com.solvevex.widget.richtext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 发布笔记页中包住编辑区的 LinearLayout（页面只按类型查找它，未调用其他方法）
 */
public class InterceptLinearLayout extends LinearLayout {

    public InterceptLinearLayout(Context context) {
        super(context);
    }

    public InterceptLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
