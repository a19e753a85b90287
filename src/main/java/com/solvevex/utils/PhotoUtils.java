/*
 * Static, stateless helpers for image Uris and bitmaps. getFileFromMediaUri passes content Uris to
 * getImageAbsolutePath, which reads the MediaStore data column. getBitmapFormUri opens the Uri
 * twice: first to read only the dimensions, then to decode at a power-of-two sample size.
 * getBitmapDegree yields the angle that rotateBitmapByDegree takes, and getBitmapStrBase64 encodes
 * the final bitmap.
 */
package com.solvevex.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 相册图片工具：Uri 转文件路径、按比例读取图片、读取拍摄方向并旋转、图片转 Base64
 */
public class PhotoUtils {

    /** 读取图片时的目标尺寸（长边 × 短边） */
    private static final float TARGET_LONG = 800f;
    /**
     * Together with the long-side target, this sets the sample ratio; whichever side is further
     * over its own target decides.
     */
    private static final float TARGET_SHORT = 480f;

    private PhotoUtils() {
    }

    /**
     * 由 Uri 得到图片文件：file:// 直接取路径，content:// 查询媒体库的文件路径
     */
    public static File getFileFromMediaUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // The scheme comparison here is case-sensitive. A content Uri whose query yields no path
        // returns null, as does any other scheme.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String path = getImageAbsolutePath(context, uri);
            if (path != null) {
                return new File(path);
            }
        }
        return null;
    }

    /**
     * 按比例缩小读取图片，长边不超过 800、短边不超过 480 左右（按 2 的幂取样）
     */
    public static Bitmap getBitmapFormUri(Context context, Uri uri) throws FileNotFoundException, IOException {
        ContentResolver resolver = context.getContentResolver();
        InputStream input = resolver.openInputStream(uri);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass decodes only the dimensions into bounds and allocates no pixels. That
        // stream is then used up, so a second one is opened for the real decode.
        bounds.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeStream(input, null, bounds);
        } finally {
            if (input != null) {
                input.close();
            }
        }
        int width = bounds.outWidth;
        int height = bounds.outHeight;
        // A zero or negative size means the data could not be decoded as an image, so null is
        // returned before any pixels are loaded.
        if (width <= 0 || height <= 0) {
            return null;
        }
        float longSide = Math.max(width, height);
        float shortSide = Math.min(width, height);
        int ratio = 1;
        // The ratio is the largest power of two not above the bigger overshoot factor. A 4000 ×
        // 3000 image gives max(4000/800, 3000/480) = max(5, 6.25) = 6.25. The ratio then goes 1,
        // 2, 4 and stops because 8 > 6.25, decoding at about 1000 × 750. Images within both
        // targets keep ratio 1.
        float scale = Math.max(longSide / TARGET_LONG, shortSide / TARGET_SHORT);
        while (ratio * 2 <= scale) {
            ratio *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = ratio;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        input = resolver.openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(input, null, options);
        } finally {
            if (input != null) {
                input.close();
            }
        }
    }

    /**
     * 读取图片 EXIF 中的拍摄方向，返回需要顺时针旋转的角度（0、90、180、270）
     */
    public static int getBitmapDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing orientation tag counts as normal and gives 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Mirrored and transposed orientations also land here and are reported as 0.
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 把图片顺时针旋转 degree 度；bitmap 为 null 或角度为 0 时原样返回
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        // degree % 360 == 0 also catches 360 and -360, so those return the same object without
        // copying.
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        try {
            // createBitmap can return the source itself, so the original is recycled only when a
            // new bitmap was made. The caller must stop using the argument and use the return
            // value.
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            return rotated;
        } catch (OutOfMemoryError e) {
            return bitmap;
        }
    }

    /**
     * 图片压缩为 JPEG 后转成 Base64 字符串（无换行）；bitmap 为 null 时返回空字符串
     */
    public static String getBitmapStrBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG quality is 80 of 100, and NO_WRAP keeps the Base64 text on a single line.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 由 Uri 得到图片文件的绝对路径，支持 file:// 和媒体库 content://；得不到时返回 null
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri);
        }
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Returns the first row's data column. The result is null when the query gives no cursor, no
     * rows or no such column, or throws a RuntimeException. The cursor is closed on every path.
     */
    private static String getDataColumn(Context context, Uri uri) {
        Cursor cursor = null;
        String column = MediaStore.MediaColumns.DATA;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
