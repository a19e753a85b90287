/*
 * Stand-in for the TakePhoto library's picker settings (NOT the vendor's code). Kept, not acted
 * on.
 */
package com.jph.takephoto.model;

public class TakePhotoOptions {

    private boolean withOwnGallery;
    private boolean correctImage;

    private TakePhotoOptions() {
    }

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
