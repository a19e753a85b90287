/*
 * Builds a verification-code image and records the code it shows. The constructor reads the bitmap
 * width and height from dimension resources once. Each onDraw call creates a new bitmap with a
 * gray background, seven randomly colored lines and four random digits, each digit drawn under a
 * small random rotation. The digit string is then saved through SharedUtils, so the latest image
 * always replaces the stored code that getValiNum in SharedUtils returns.
 */
package zalvevel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.solvevex.app.R;

import java.util.Random;

public class CreateValiImage {
	private float width;
	private float height;
	/**
	 * Exclusive upper bound passed to getValiNum, so each digit's rotation is 0 to 5 degrees.
	 */
	private int retate = 6;
	private Paint paint;
	private Canvas canvas;
	private Context context;
	private SharedUtils sharedUtils;
	
	public CreateValiImage(Context context) {
		this.context = context;
		sharedUtils=new SharedUtils(context);
		paint = new Paint();
		this.width = context.getResources().getDimension(
				R.dimen.register_img_100);
		this.height = context.getResources()
				.getDimension(R.dimen.frame_title);
	}
	/**
	 * 绘制图画
	 */
	public Bitmap onDraw() {
		// 创建位图
		Bitmap bitmap = Bitmap.createBitmap((int) width, (int) height,
				Bitmap.Config.ARGB_8888);
		// 把位图作为参数传给canvas，可以使得canvas绘画的内容注入到bmp中。
		canvas = new Canvas(bitmap);
		// 绘制底色
		paint.setColor(Color.GRAY);
		// 设置起点的x,y轴坐标，以及终点的x,y轴坐标
		RectF rectF = new RectF(0, 0, width, height);
		// 在画布上绘制矩形
		canvas.drawRect(rectF, paint);

		paint.setStrokeWidth(2);
		for (int i = 0; i < 7; i++) {
			paint.setColor(Color.rgb(getValiNum(0, 255), getValiNum(0, 255),
					getValiNum(0, 255)));
			// 设置起点的x,y轴坐标，以及终点的x,y轴坐标
			canvas.drawLine(getValiNum(0, (int) width), getValiNum(0, (int) height),
					getValiNum(0,  (int) width), getValiNum(0, (int) height),
					paint);
		}
		// 在画布上绘文字
		paint.setTextSize(60);
		paint.setStrokeWidth(1);
		StringBuffer num=new StringBuffer();
		for (int i = 0; i < 4; i++) {
			paint.setColor(Color.rgb(getValiNum(0, 255), getValiNum(0, 255),
					getValiNum(0, 255)));
			// 旋转图片canvas.rotate(度数，旋转中心点的x轴坐标,旋转中心点的y轴坐标);
			int angle = getValiNum(0, retate);
			// The rotation pivots on the canvas origin, not the glyph, so digits further right
			// move more for the same angle.
			canvas.rotate(angle, (float) 0, (float) 0);

			// 将生成的数字画到画布上，位置的确定canvas.drawText("8",x轴坐标，y轴坐标，paint);
			int temp= getValiNum(0, 10);
			num.append(temp);
			// Digit i is drawn at x = i*60+20, which gives 20, 80, 140 and 200, on a fixed
			// baseline of 70 whatever the resource height is.
			canvas.drawText(temp + "",(float) (i * 60 + 20), (float) 70,
					paint);
			// Undoing the rotation keeps each digit's angle independent instead of adding up
			// across iterations.
			canvas.rotate((float) angle * -1,(float)0,(float)0);
		}
		// Stored as text, so leading zeros survive, e.g. "0473".
		sharedUtils.setValiNum(num.toString());
		return bitmap;
	}
	/**
	 * 产生随机数
	 */
	public int getValiNum(int begin, int end) {
		Random random = new Random();
		// nextInt excludes its bound, so (0, 255) yields 0 to 254 and (0, 10) yields 0 to 9; end
		// must exceed begin, or nextInt throws IllegalArgumentException.
		return random.nextInt(end - begin) + begin;
	}
}
