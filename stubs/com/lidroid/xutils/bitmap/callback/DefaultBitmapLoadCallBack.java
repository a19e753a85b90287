/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), written for this project: xUtils 2 is not served by
 * Maven. Only the members that the app's code calls are here.
 */
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

/** Shows the loaded bitmap in its ImageView. */
public class DefaultBitmapLoadCallBack<T extends ImageView> {

    public void onLoadCompleted(T container, String uri, Bitmap bitmap,
                                BitmapDisplayConfig config, BitmapLoadFrom from) {
        container.setImageBitmap(bitmap);
    }
}
