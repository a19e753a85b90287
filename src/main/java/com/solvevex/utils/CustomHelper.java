/*
 * Configures a TakePhoto instance and starts one of its four flows: camera or gallery, each with
 * or without a square crop. The clicked view's id and the crop flag choose the flow. Every call
 * sets compression and orientation correction again and computes a new output Uri from the root
 * view's context.
 */
package com.solvevex.utils;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TakePhotoOptions;
import com.solvevex.app.R;

import java.io.File;

/**
 * 拍照 / 相册选图的统一入口：点击的是 item_popupwindows_camera 时拍照，否则从相册选图；
 * crop 为 true 时裁剪成 1:1。图片压缩到 200KB、800 像素以内，并按拍摄方向纠正。
 * 拍照或裁剪的结果写到缓存目录下的 takephoto/ 中。
 */
public class CustomHelper {

    /**
     * Width and height of the cropped output in pixels. Crops use a 1:1 aspect, so both sides get
     * this value.
     */
    private static final int CROP_SIZE = 800;
    /**
     * Compression limit in bytes: 200 × 1024 = 204,800.
     */
    private static final int MAX_SIZE = 200 * 1024;
    private static final int MAX_PIXEL = 800;

    /**
     * Only its Context is used, to locate the cache directory.
     */
    private final View rootView;

    private CustomHelper(View rootView) {
        this.rootView = rootView;
    }

    /**
     * rootView 为选图配置布局，用它的 Context 确定输出目录
     */
    public static CustomHelper of(View rootView) {
        return new CustomHelper(rootView);
    }

    public void onClick(View view, TakePhoto takePhoto, boolean crop) {
        // A new Uri is computed on every call, even for the plain gallery pick, which doesn't pass
        // it on.
        Uri imageUri = Uri.fromFile(createOutputFile(rootView.getContext()));

        takePhoto.onEnableCompress(new CompressConfig.Builder()
                .setMaxSize(MAX_SIZE)
                .setMaxPixel(MAX_PIXEL)
                .enableReserveRaw(true)
                .create(), false);
        takePhoto.setTakePhotoOptions(new TakePhotoOptions.Builder()
                .setCorrectImage(true)
                .create());

        // cropOptions stays null when crop is false, and only the crop variants below receive it.
        CropOptions cropOptions = null;
        if (crop) {
            cropOptions = new CropOptions.Builder()
                    .setAspectX(1)
                    .setAspectY(1)
                    .setOutputX(CROP_SIZE)
                    .setOutputY(CROP_SIZE)
                    .setWithOwnCrop(false)
                    .create();
        }

        // Any view other than the camera item, not only a gallery item, falls through to the
        // gallery branch.
        if (view.getId() == R.id.item_popupwindows_camera) {
            if (crop) {
                takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
            } else {
                takePhoto.onPickFromCapture(imageUri);
            }
        } else {
            if (crop) {
                takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
            } else {
                takePhoto.onPickFromGallery();
            }
        }
    }

    /**
     * Only the takephoto directory is created here; the image file itself is left for the picker
     * to write. The name is the current time in milliseconds, so two calls in the same millisecond
     * get the same path.
     */
    private static File createOutputFile(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "takephoto");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }
}
