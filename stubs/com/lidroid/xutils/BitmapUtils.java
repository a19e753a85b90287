/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), written for this project: xUtils 2 is not served by
 * Maven. Only the members that the app's code calls are here. The loading itself is handed to
 * the served Universal Image Loader 1.9.5, initialised here with its default configuration when
 * the app has not initialised it.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.bitmap.core.BitmapSize;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class BitmapUtils {

    private final Context context;

    private int loadingImageRes;
    private Drawable loadingImage;
    private int loadFailedImageRes;
    private Drawable loadFailedImage;
    private Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;

    public BitmapUtils(Context context) {
        this.context = context == null ? null : context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        loadingImageRes = resId;
        loadingImage = null;
        return this;
    }

    public BitmapUtils configDefaultLoadingImage(Drawable drawable) {
        loadingImage = drawable;
        loadingImageRes = 0;
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        loadFailedImageRes = resId;
        loadFailedImage = null;
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(Drawable drawable) {
        loadFailedImage = drawable;
        loadFailedImageRes = 0;
        return this;
    }

    public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
        bitmapConfig = config;
        return this;
    }

    /**
     * Accepted for the callers; Universal Image Loader already decodes no larger than the view
     * (or, before layout, the screen).
     */
    public BitmapUtils configDefaultBitmapMaxSize(BitmapSize size) {
        return this;
    }

    /** Shows the image at {@code uri} in {@code view}; an empty uri shows the load-failed image. */
    public void display(ImageView view, String uri) {
        if (view == null) {
            return;
        }
        DisplayImageOptions options = buildOptions();
        if (TextUtils.isEmpty(uri)) {
            if (loadFailedImage != null) {
                view.setImageDrawable(loadFailedImage);
            } else if (loadFailedImageRes != 0) {
                view.setImageResource(loadFailedImageRes);
            }
            return;
        }
        ImageLoader loader = loader();
        if (loader == null) {
            return;
        }
        loader.displayImage(uri, view, options);
    }

    /** As display(view, uri), and hands the loaded bitmap to {@code callBack}. */
    public <T extends ImageView> void display(final T container, final String uri, final DefaultBitmapLoadCallBack<T> callBack) {
        ImageLoader loader = loader();
        if (TextUtils.isEmpty(uri) || loader == null) {
            display(container, uri);
            return;
        }
        loader.displayImage(uri, container, buildOptions(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                callBack.onLoadCompleted(container, uri, loadedImage, new BitmapDisplayConfig(), BitmapLoadFrom.URI);
            }
        });
    }

    public void clearMemoryCache() {
        ImageLoader loader = loader();
        if (loader != null) {
            loader.clearMemoryCache();
        }
    }

    /** Used by PauseOnScrollListener. */
    public void pauseTasks() {
        ImageLoader loader = loader();
        if (loader != null) {
            loader.pause();
        }
    }

    /** Used by PauseOnScrollListener. */
    public void resumeTasks() {
        ImageLoader loader = loader();
        if (loader != null) {
            loader.resume();
        }
    }

    private DisplayImageOptions buildOptions() {
        DisplayImageOptions.Builder b = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(bitmapConfig);
        if (loadingImage != null) {
            b.showImageOnLoading(loadingImage);
        } else if (loadingImageRes != 0) {
            b.showImageOnLoading(loadingImageRes);
        }
        if (loadFailedImage != null) {
            b.showImageOnFail(loadFailedImage).showImageForEmptyUri(loadFailedImage);
        } else if (loadFailedImageRes != 0) {
            b.showImageOnFail(loadFailedImageRes).showImageForEmptyUri(loadFailedImageRes);
        }
        return b.build();
    }

    /** The shared ImageLoader, initialised with the default configuration if nobody did. */
    private ImageLoader loader() {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            if (context == null) {
                return null;
            }
            synchronized (BitmapUtils.class) {
                if (!loader.isInited()) {
                    loader.init(ImageLoaderConfiguration.createDefault(context));
                }
            }
        }
        return loader;
    }
}
