/*
 * Downloads one image on AsyncTask's background thread, then sets it on the UI thread into the
 * ImageView passed to the constructor; only params[0] is used. The view is held through a
 * WeakReference, so the task does not keep it alive, and a result for a collected view is dropped.
 */
package zalvevel.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在后台下载一张图片（不缓存，例如验证码），下载完成后显示到构造时传入的 ImageView。
 * 用法：new BitmapTaskUtils(imageView).execute(url)。失败时 ImageView 保持原样。
 */
public class BitmapTaskUtils extends AsyncTask<String, Void, Bitmap> {

    private static final int TIMEOUT = 15000;
    private final WeakReference<ImageView> imageViewRef;

    public BitmapTaskUtils(ImageView imageView) {
        this.imageViewRef = new WeakReference<ImageView>(imageView);
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // Null, empty and the text "null" end the task without a request.
        if (params == null || params.length == 0 || StringUtils.isEmpty(params[0])) {
            return null;
        }
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            conn = (HttpURLConnection) new URL(params[0]).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setUseCaches(false);
            // Any status other than 200 returns null without reading the body; finally still
            // disconnects.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            in = conn.getInputStream();
            // decodeStream returns null for bytes that are not a decodable image.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        ImageView imageView = imageViewRef.get();
        // A failed download or a collected view leaves the ImageView untouched.
        if (bitmap != null && imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
