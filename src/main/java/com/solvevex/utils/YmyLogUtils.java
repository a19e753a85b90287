package com.solvevex.utils;

import com.solvevex.widget.richtext.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Log保存到本地工具类
 */
public class YmyLogUtils {

    /**
     * 保存数据到SD卡中的一个自定义目录
     *
     * @param file_dir  自定义的目录以"/"分割形式类似："ProductList/and"表示文件目录是：FileUtils.SDPATH/ProductList/and
     * @param file_name 自定义的文件名
     * @param file_data 需要保存的数据
     */
    public static void saveFileToSDCardCustomDir(String file_data, String file_dir, String file_name) {
        BufferedOutputStream bos = null;
        // file_dir may hold several "/"-separated levels under FileUtils.SDPATH; mkdirs creates
        // every missing level.
        File dir = new File(FileUtils.SDPATH + File.separator + file_dir);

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
