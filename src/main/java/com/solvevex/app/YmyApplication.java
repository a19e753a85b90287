package com.solvevex.app;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * The application: holds the app-wide state of the update download and sets up the image loader
 * that the fragments and adapters take from ImageLoader.getInstance().
 */
public class YmyApplication extends Application {

    private static YmyApplication instance;

    /**
     * Set when the user chose to download a new version; LoadAppActivity starts DownloadService only
     * while it is set.
     */
    private boolean isDownLoad = false;
    /**
     * Address of the new APK, from the update check.
     */
    private String apkUrl;

    public static YmyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
    }

    public boolean isDownLoad() {
        return isDownLoad;
    }

    public void setDownLoad(boolean downLoad) {
        isDownLoad = downLoad;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public SensorsDataAPI getSensorsDataAPI() {
        return SensorsDataAPI.sharedInstance(this);
    }
}
