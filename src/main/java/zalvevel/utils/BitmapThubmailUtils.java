/*
 * Static helper that turns Base64 text into a Bitmap.
 */
package zalvevel.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Base64 文本与图片之间的转换。
 */
public class BitmapThubmailUtils {

    /**
     * 把 Base64 文本解码为图片。文本可带 "data:image/png;base64," 一类的前缀（取最后一个逗号之后的部分）。
     * 文本为空或不是图片时返回 null。
     */
    public static Bitmap stringtoBitmap(String string) {
        if (StringUtils.isEmpty(string)) {
            return null;
        }
        // With no comma, lastIndexOf gives -1, so +1 is 0 and the whole string is decoded.
        String data = string.substring(string.lastIndexOf(',') + 1).trim();
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
