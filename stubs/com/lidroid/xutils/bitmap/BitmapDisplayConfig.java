/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), written for this project: xUtils 2 is not served by
 * Maven. Only the members that the app's code calls are here.
 */
package com.lidroid.xutils.bitmap;

/**
 * The display settings handed to a load callback; the stand-in keeps its settings in BitmapUtils.
 */
public class BitmapDisplayConfig {
}
