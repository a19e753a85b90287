package com.solvevex.utils;

import com.solvevex.app.YmyApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Log保存到本地工具类
 */
public class YmyLogUtils {

    /**
     * 保存数据到应用私有目录中的一个自定义目录（数据含用户信息，不放在其他应用可读的SD卡上）
     *
     * @param file_dir  自定义的目录以"/"分割形式类似："ProductList/and"表示文件目录是：应用的 files 目录/ProductList/and
     * @param file_name 自定义的文件名
     * @param file_data 需要保存的数据
     */
    public static void saveFileToSDCardCustomDir(String file_data, String file_dir, String file_name) {
        BufferedOutputStream bos = null;
        // file_dir may hold several "/"-separated levels under the app's files directory; mkdirs
        // creates every missing level.
        File dir = new File(YmyApplication.getInstance().getFilesDir(), file_dir);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        try {
            // FileOutputStream without append truncates an existing file of that name, so each
            // call replaces the earlier content.
            bos = new BufferedOutputStream(new FileOutputStream(new File(dir, file_name)));
            // getBytes() encodes with the platform default charset.
            byte[] buffer = file_data.getBytes();
            bos.write(buffer, 0, buffer.length);
            bos.flush();
        } catch (Exception e) {
            // Failures are only printed; the caller is never told the save failed.
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
