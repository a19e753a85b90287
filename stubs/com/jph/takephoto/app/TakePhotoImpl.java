/*
 * Stand-in for the TakePhoto library's picker (NOT the vendor's code; the real one opens the
 * camera or the gallery, which can't be had here). Every pick method does the same: it takes the
 * file a test set, never the camera, the gallery or the network, and copies or crops nothing.
 * The outcome is posted to the main looper (idle it):
 *   - no file set: takeCancel() (as when the user backs out of the camera);
 *   - a file set that does not exist: takeFail(result, message);
 *   - otherwise: takeSuccess with a TResult holding one TImage of that path.
 *
 * TEST-ONLY hook (nothing in the app calls it):
 *   - TakePhotoImpl.setNextPickedImageForTest(path): the next pick (any screen) hands back that
 *     file; after that, picks are cancelled again. Null clears it.
 */
package com.jph.takephoto.app;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;

public class TakePhotoImpl implements TakePhoto {

    private static String nextPickedImage;

    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;

    public TakePhotoImpl(TakeResultListener listener) {
        this.listener = listener;
    }

    /** TEST-ONLY: the file the next pick hands back. */
    public static synchronized void setNextPickedImageForTest(String path) {
        nextPickedImage = path;
    }

    private static synchronized String takeNextPickedImage() {
        String path = nextPickedImage;
        nextPickedImage = null;
        return path;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        pick();
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        pick();
    }

    @Override
    public void onPickFromGallery() {
        pick();
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pick();
    }

    @Override
    public void onPickMultiple(int limit) {
        pick();
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.takePhotoOptions = options;
    }

    private void pick() {
        final String path = takeNextPickedImage();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(path);
            }
        });
    }

    private void deliver(String path) {
        if (listener == null) {
            return;
        }
        if (path == null) {
            listener.takeCancel();
            return;
        }
        TImage image = new TImage(path);
        if (!new File(path).isFile()) {
            listener.takeFail(TResult.of(image), "no such file: " + path);
            return;
        }
        if (compressConfig != null) {
            // Nothing is compressed; the picked file stands for its compressed copy.
            image.setCompressPath(path);
        }
        listener.takeSuccess(TResult.of(image));
    }
}
