/*
 * Plain ImageView subclass that adds only the three standard view constructors, so it can be
 * declared in XML and otherwise behaves like ImageView.
 */
package zalvevel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 首页轮播图的图片控件（layout_smart_image 中的 adImageView）。网络图片由调用方的 BitmapUtils.display 加载。
 */
public class SmartImageView extends ImageView {

    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
