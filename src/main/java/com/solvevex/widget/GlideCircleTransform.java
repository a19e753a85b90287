/*
 * Adds only a constructor passing the Context to GlideCircleTransfromUtil, so both behave alike.
 */
package com.solvevex.widget;

import android.content.Context;

import com.solvevex.library.widget.GlideCircleTransfromUtil;

/**
 * Glide 圆形图片变换（与 library.widget.GlideCircleTransfromUtil 相同）
 */
public class GlideCircleTransform extends GlideCircleTransfromUtil {

    public GlideCircleTransform(Context context) {
        super(context);
    }
}
