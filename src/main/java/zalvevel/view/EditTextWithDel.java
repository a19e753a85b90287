/*
 * EditText whose right compound drawable is a clear icon, shown only while the field has text and
 * focus. setDrawable recomputes that slot after each text or focus change and keeps the other
 * three, and onTouchEvent clears the text when a touch ends over the icon area. The icon is
 * matched by reference, so the right slot must hold this exact imgDel for clearing to work.
 */
package zalvevel.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带删除图标的输入框：有文字且获得焦点时右侧显示删除图标，点击图标清空内容。
 */
public class EditTextWithDel extends EditText {

    private Drawable imgDel;

    public EditTextWithDel(Context context) {
        super(context);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        imgDel = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is 1.2 times the text size in pixels, so 40 px text gives a 48 px square.
        // Bounds must be set because setCompoundDrawables uses them as they are.
        int size = (int) (getTextSize() * 1.2f);
        imgDel.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setDrawable();
            }
        });
        // Text set by the super constructor arrives before the watcher exists, so the initial
        // state is computed here.
        setDrawable();
    }

    /** 有文字且有焦点时显示删除图标，保留原有的左侧图标 */
    private void setDrawable() {
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = (length() > 0 && isFocused()) ? imgDel : null;
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setDrawable();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == imgDel
                && imgDel != null) {
            int touchX = (int) event.getX();
            // Any x from the icon's left edge to the view's right edge counts, including the right
            // padding; a width of 300, padding of 10 and a 48 px icon give 242.
            int iconLeft = getWidth() - getPaddingRight() - imgDel.getBounds().width();
            if (touchX >= iconLeft) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
