/*
 * Lazily creates one process-wide HttpUtils and one BitmapUtils. The first call creates an
 * instance (and configures BitmapUtils), and later calls return the same stored object.
 */
package zalvevel.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.solvevex.app.R;

public class XUtilsHelper {
    private static HttpUtils httpUtils = null;
    private static BitmapUtils bitmapUtils = null;

    private XUtilsHelper() {
    }

    /**
     * xUtils 网络请求
     */
    public static HttpUtils getHttpUtils() {
        if (httpUtils == null)
            httpUtils = new HttpUtils();
        return httpUtils;
    }

    /**
     * xUtils 图片加载
     */
    public static BitmapUtils getBitmapUtils(Context context) {
        // Configuration runs only on first creation, so the Context passed on later calls is
        // ignored and the first caller's Context stays held by the static field.
        if (bitmapUtils == null) {
            bitmapUtils = new BitmapUtils(context);
            // 加载中显示的图片
            bitmapUtils.configDefaultLoadingImage(R.drawable.default_images);
            // 加载失败显示的图片
            bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_images);
            // 设置图片压缩类型
            bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            // 设置缓存图片允许的最大size
            bitmapUtils.configDefaultBitmapMaxSize(BitmapCommonUtils.getScreenSize(context).scaleDown(3));
        }
        return bitmapUtils;
    }
}
