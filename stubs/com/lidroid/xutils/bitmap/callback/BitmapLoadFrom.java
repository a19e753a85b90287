/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), written for this project: xUtils 2 is not served by
 * Maven. Only the members that the app's code calls are here.
 */
package com.lidroid.xutils.bitmap.callback;

/** Where a loaded bitmap came from; the stand-in reports every load as URI. */
public enum BitmapLoadFrom {
    URI
}
