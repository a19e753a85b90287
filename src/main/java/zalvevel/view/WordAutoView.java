/*
 * Keeps its parent's wrapping and only styles TextView children as they are added.
 */
package zalvevel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 分类词条的自动换行布局：与 PredicateLayout 一样逐行排放，加入的 TextView 统一加上内边距并居中文字。
 */
public class WordAutoView extends PredicateLayout {

    public WordAutoView(Context context) {
        super(context);
    }

    public WordAutoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WordAutoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every ViewGroup.addView overload ends here, so inflated and code-added tags are both styled.
     * The 12 dp by 6 dp padding replaces any padding the child had, and it is set before
     * measuring.
     */
    @Override
    public void addView(View child, int index, LayoutParams params) {
        if (child instanceof TextView) {
            int h = dp(12);
            int v = dp(6);
            child.setPadding(h, v, h, v);
            ((TextView) child).setGravity(Gravity.CENTER);
        }
        super.addView(child, index, params);
    }
}
