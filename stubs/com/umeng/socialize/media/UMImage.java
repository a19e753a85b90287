/*
 * Stand-in for the Umeng share SDK's image holder (NOT the vendor's code). It keeps the image
 * address it was given and loads nothing.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** TEST-ONLY: the image address given to the constructor. */
    public String getImageUrlForTest() {
        return imageUrl;
    }
}
