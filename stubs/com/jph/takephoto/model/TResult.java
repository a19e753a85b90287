/*
 * Stand-in for the TakePhoto library's pick result (NOT the vendor's code; callers read
 * getImages(), a list with the picked image first).
 */
package com.jph.takephoto.model;

import java.util.ArrayList;

public class TResult {

    private final ArrayList<TImage> images;

    public TResult(ArrayList<TImage> images) {
        this.images = images == null ? new ArrayList<TImage>() : images;
    }

    public static TResult of(TImage image) {
        ArrayList<TImage> list = new ArrayList<>();
        list.add(image);
        return new TResult(list);
    }

    public ArrayList<TImage> getImages() {
        return images;
    }

    /**
     * The first image, or null.
     */
    public TImage getImage() {
        return images.isEmpty() ? null : images.get(0);
    }
}
