/*
 * ImageView that clips its drawing to the largest circle inside its padding. onDraw builds that
 * circle in the reused clipPath, clips the canvas, lets ImageView draw, then restores the canvas.
 */
package com.solvevex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：只绘制内容区内切圆以内的部分，默认按 CENTER_CROP 填满
 */
public class CircleImageView extends ImageView {

    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FIT_CENTER is ImageView's default, so an explicit fitCenter from XML is replaced as
        // well.
        if (getScaleType() == ScaleType.FIT_CENTER) {
            // 头像需要填满圆形，未指定缩放方式时用 CENTER_CROP
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no content area there is no circle, so the image draws unclipped.
        if (w <= 0 || h <= 0) {
            super.onDraw(canvas);
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        // Example: content 100 by 60 with no padding gives radius 30 centred at (50, 30).
        float radius = Math.min(w, h) / 2f;
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring to the saved count keeps the clip from affecting anything drawn after onDraw.
        canvas.restoreToCount(save);
    }
}
