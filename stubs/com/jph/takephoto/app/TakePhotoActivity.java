/*
 * Stand-in for the TakePhoto library's TakePhotoActivity (NOT the vendor's code; written from
 * TakePhotoBase and its subclasses, which call getTakePhoto() and override takeSuccess,
 * takeFail and takeCancel, calling super). An Activity base class: its subclasses need manifest
 * entries, this class none. Picking goes through the stand-in TakePhotoImpl (see there for the
 * test-only hook); the three callbacks do nothing here.
 */
package com.jph.takephoto.app;

import android.app.Activity;

import com.jph.takephoto.model.TResult;

public class TakePhotoActivity extends Activity implements TakePhoto.TakeResultListener {

    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this);
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }
}
