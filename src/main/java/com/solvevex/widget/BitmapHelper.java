package com.solvevex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.lidroid.xutils.BitmapUtils;

/**
 * BitmapUtils辅助类
 */
public class BitmapHelper extends BitmapUtils {
	private static BitmapHelper instance = null;

	public BitmapHelper(Context context) {
		super(context);
	}

	/**
	 * 单例获取BitmapUtils对象
	 *
	 * @param context
	 * @return 单例对象
	 */
	public static BitmapHelper getInstance(Context context) {
		// Lazy single instance. Only the first caller's context is used; contexts passed later are
		// ignored for the life of the instance.
		if (instance == null) {
			synchronized (BitmapUtils.class) {
				if (instance == null) {
					instance = new BitmapHelper(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 图片缩放
	 *
	 * @param bitmap 原图
	 * @param x 宽的缩放比例
	 * @param y 高的缩放比例
	 * @return 缩放后的图片
	 */
	public static Bitmap resizeBitmap(Bitmap bitmap, float x, float y) {
		Matrix matrix = new Matrix();
		matrix.postScale(x, y); // 长和宽放大缩小的比例
		// The scale factors multiply the source size. For example, 200x100 with x=0.5 and y=2
		// gives 100x200. The source bitmap is left as it is.
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizeBmp;
	}
}
