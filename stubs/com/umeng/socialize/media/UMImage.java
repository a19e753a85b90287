/*
 * Stand-in for the Umeng share SDK's image holder (NOT the vendor's code). It loads nothing.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String imageUrl) {
    }
}
