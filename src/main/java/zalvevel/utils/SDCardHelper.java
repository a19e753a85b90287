/*
 * Two static file helpers that share a close method which logs and swallows close errors. Reading
 * copies the file through an 8 KB buffer into memory, so the whole file must fit in the heap;
 * saving writes a PNG into the app's external cache directory. IO failures are reported by null or
 * false, not by exceptions.
 */
package zalvevel.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 外部存储读写：读文件为字节数组，把图片存到应用私有的外部缓存目录。
 */
public class SDCardHelper {

    /**
     * 读取整个文件。文件不存在或读取失败时返回 null。
     */
    public static byte[] loadFileFromSDCard(String filePath) {
        File file = new File(filePath);
        // isFile is false both for a missing path and for a directory, so either returns null
        // before a stream opens.
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            // read may fill less than the buffer, so only the first len bytes are copied; -1 marks
            // end of file.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * 把图片以 PNG 存为 context.getExternalCacheDir() 下名为 fileName 的文件（已有则覆盖）。
     * 图片为空、外部存储不可用或写入失败时返回 false。
     */
    public static boolean saveBitmapToSDCardPrivateCacheDir(Bitmap bitmap, String fileName, Context context) {
        if (bitmap == null || context == null) {
            return false;
        }
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            return false;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, fileName));
            // PNG is lossless, so the quality 100 is ignored; the result is whatever compress
            // reports.
            boolean result = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * Accepts null so that finally blocks can call it when the stream never opened.
     */
    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
