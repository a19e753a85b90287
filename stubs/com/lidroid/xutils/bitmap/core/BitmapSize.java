/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), written for this project: xUtils 2 is not served by
 * Maven. Only the members that the app's code calls are here.
 */
package com.lidroid.xutils.bitmap.core;

/**
 * A width and height in pixels.
 */
public class BitmapSize {

    private final int width;
    private final int height;

    public BitmapSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** This size divided by {@code factor}. */
    public BitmapSize scaleDown(int factor) {
        return new BitmapSize(width / factor, height / factor);
    }
}
