/*
 * File helpers for the rich text editor. loadBitmapFromSDCard decodes a downscaled bitmap,
 * saveRichTextImage writes it as a JPEG into a richtext folder, and deleteRichTextImage empties
 * that folder. getRichTextDir chooses the folder under SDPATH when external storage is mounted and
 * under the app cache otherwise, so saving and deleting look in the same place. loadFileFromSDCard
 * returns a file's bytes encoded as Base64.
 */
package com.solvevex.widget.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图文编辑用到的 SD 卡文件工具：读取图片、读取文件（Base64）、保存与清理编辑器生成的图片
 */
public class FileUtils {

    /** 应用在 SD 卡上的根目录 */
    public static final String SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "solvevex";

    /** 图文编辑器保存压缩图片的目录 */
    private static final String RICH_TEXT_DIR = "richtext";
    /** 读取图片时的最大边长（像素） */
    private static final int MAX_SIDE = 1080;

    /**
     * Read only by getRichTextDir, as the source of the cache folder.
     */
    private final Context mContext;

    public FileUtils(Context context) {
        // Holds the application context rather than the one passed in, so a FileUtils kept by a
        // view does not keep that caller's context alive.
        mContext = context.getApplicationContext();
    }

    /**
     * 从文件读取图片，按比例缩小到最大边不超过 MAX_SIDE；路径为空或读取失败时返回 null
     */
    public Bitmap loadBitmapFromSDCard(String path) {
        // Returns null for a missing path or a non-regular file before any decoding happens.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles until both sides fit. A 4000x3000 image fails at 1 and 2, and at 4
        // becomes 1000x750. If the bounds cannot be read, the sizes are not above MAX_SIDE, so
        // sample stays 1.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 读取文件内容，返回其 Base64 编码（无换行）的字节；调用方把它转成字符串作为图片数据上传。
     * 路径为空或读取失败时返回空数组。
     */
    public byte[] loadFileFromSDCard(String path) {
        if (TextUtils.isEmpty(path)) {
            return new byte[0];
        }
        File file = new File(path);
        if (!file.isFile()) {
            return new byte[0];
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return Base64.encode(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0];
        } finally {
            // Closing in finally releases the stream on both the success and failure paths; close
            // errors are only logged.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 把编辑器插入的图片压缩保存为 JPEG，返回保存的路径；失败时返回 null
     */
    String saveRichTextImage(Bitmap bitmap, String name) {
        File dir = getRichTextDir();
        // Creates the folder on the first save; if that fails the caller gets null, and
        // insertImage then falls back to the original path.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // An existing file with the same name is overwritten.
        File file = new File(dir, name);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Always writes JPEG at quality 80, whatever the source format was.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 删除编辑器保存的全部图片
     */
    public void deleteRichTextImage() {
        File dir = getRichTextDir();
        // listFiles gives null when the folder does not exist or cannot be listed, and then there
        // is nothing to delete.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Deletes only files, leaving subfolders, and ignores the result of each delete.
            if (f.isFile()) {
                f.delete();
            }
        }
    }

    private File getRichTextDir() {
        File base = new File(SDPATH);
        // The storage state is checked on every call, so the chosen folder can change between
        // calls if that state changes.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // 没有 SD 卡时用应用自己的缓存目录
            base = mContext.getCacheDir();
        }
        return new File(base, RICH_TEXT_DIR);
    }
}
