/*
 * Screen offering camera, album or cancel for posting a photo. The camera row first checks the
 * CAMERA permission; if it had to ask, it starts the camera from onRequestPermissionsResult. The
 * album row goes straight to CustomHelper with the TakePhoto instance. The first returned image's
 * path and name go in a Bundle to NewDemandActivity through doIntentFinish.
 */
package com.solvevex.app.allproject;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.solvevex.activity.NewDemandActivity;
import com.solvevex.activity.base.TakePhotoBase;
import com.solvevex.app.R;
import com.solvevex.utils.CustomHelper;

import java.util.ArrayList;

/**
 * Photo post from the home page's camera button: a bottom choice of camera, album or cancel. The
 * picked image opens NewDemandActivity as the new note's cover, as MyNotesActivity does.
 */
public class PhotoWindowActivity extends TakePhotoBase implements View.OnClickListener {

    private static final int REQUEST_CAMERA_PERMISSION = 10;

    private CustomHelper customHelper;
    private View cameraView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_window);
        // The options layout is inflated without a parent and is not added to this screen;
        // CustomHelper is built from it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.take_photo_config_layout, null);
        customHelper = CustomHelper.of(contentView);
    }

    @Override
    protected void initView() {
        // Kept in a field because onRequestPermissionsResult needs the camera view to resume the
        // request. initView has to run before setListener, which uses it.
        cameraView = findViewById(R.id.item_popupwindows_camera);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.photo_window_parent).setOnClickListener(this);
        cameraView.setOnClickListener(this);
        findViewById(R.id.item_popupwindows_Photo).setOnClickListener(this);
        findViewById(R.id.item_popupwindows_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_popupwindows_camera:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                } else {
                    customHelper.onClick(v, getTakePhoto(), true);
                }
                break;
            case R.id.item_popupwindows_Photo:
                customHelper.onClick(v, getTakePhoto(), true);
                break;
            // Any other click, on the background area or the cancel row, closes the screen without
            // a picture.
            default:
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request uses this code. On a grant the camera starts as if the row had
        // been clicked again; on a refusal a toast says the feature cannot be used.
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                customHelper.onClick(cameraView, getTakePhoto(), true);
            } else {
                showToast("不授权限无法使用此功能！");
            }
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ArrayList<TImage> images = result.getImages();
        if (images == null || images.isEmpty()) {
            finish();
            return;
        }
        String path = images.get(0).getPath();
        Bundle b = new Bundle();
        // The name keeps the leading slash, so "/sdcard/DCIM/a.jpg" gives "/a.jpg". Only the first
        // image is used, even if several come back.
        b.putString("pageImgName", path.substring(path.lastIndexOf("/")));
        b.putString("pageImgPath", path);
        doIntentFinish(b, NewDemandActivity.class);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        showToast(msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }
}
