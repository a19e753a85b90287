/*
 * Stand-in for the TakePhoto library's TakePhoto interface (NOT the vendor's code). The app hands
 * getTakePhoto() to its CustomHelper, which picks from the camera or the gallery, with or without
 * crop. The stand-in (TakePhotoImpl) has no camera or gallery: see TakePhotoImpl for how a test
 * supplies the picked file.
 */
package com.jph.takephoto.app;

import android.net.Uri;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

public interface TakePhoto {

    void onPickFromCapture(Uri outPutUri);

    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    void onPickFromGallery();

    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    void onPickMultiple(int limit);

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    /**
     * Where the outcome of a pick goes (TakePhotoActivity).
     */
    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
