/*
 * A tab-like label: a name text above an underline bar that both turn the selected color when
 * selected, while unselected shows the text in the other color and hides the bar. Colors, text,
 * size and initial state come from XML attributes once in the constructor, and later calls to
 * setSelected or the color setters repaint both children from the stored fields.
 */
package com.solvevex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvevex.app.R;
import com.solvevex.utils.DpUtils;

public class SelectTextView extends RelativeLayout {

    private TextView tvName;
    /**
     * This TextView only serves as the underline bar; just its background color is ever changed.
     */
    private TextView bottomLine;
    /**
     * Kept in step by setSelected so the color setters can repaint with the current state.
     */
    private boolean isSelected = false;
    private String nameText = "Topic";
    private int selectColor = getResources().getColor(R
            .color.colorRed);
    private int disSelectColor = Color.BLACK;
    /**
     * Holds an sp value for TextView.setTextSize; it stays 0 if the tvNameSize attribute is not
     * given.
     */
    private float tvNameSize;

    /**
     * This constructor delegates to the two-argument constructor with no attributes, so tvName and
     * bottomLine are inflated.
     */
    public SelectTextView(Context context) {
        this(context, null);
    }

    public SelectTextView(Context context, AttributeSet attrs){
        super(context, attrs);

        // Passing this as root attaches the inflated children to this layout, so the lookups below
        // search them.
        View view = View.inflate(getContext(),
                R.layout.select_textview,this);

        tvName = (TextView) view.findViewById(R.id.name);
        bottomLine = (TextView) view.findViewById(R.id.bottom_line);

        //加载属性值
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SelectTextView,
                0, 0);
        // getIndexCount covers only attributes actually set in XML, so fields with no attribute
        // keep their initializers.
        int n = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);
            switch (attr) {
                case R.styleable.SelectTextView_selectColor:
                    this.selectColor = ta.getColor(attr, getResources().getColor(R
                            .color.colorRed));
                    break;
                case R.styleable.SelectTextView_disSelectColor:
                    this.disSelectColor = ta.getColor(attr, Color.BLACK);
                    break;
                case R.styleable.SelectTextView_nameText:
                    this.nameText = ta.getString(attr);
                    break;
                case R.styleable.SelectTextView_tvNameSize:
                    // getDimension returns pixels, while setTextSize reads its argument as sp, so
                    // the value goes through DpUtils.px2sp first.
                    this.tvNameSize = DpUtils.px2sp(context, ta.getDimension(attr, 16.0F));
                    break;
                case R.styleable.SelectTextView_nameIsSelected:
                    this.isSelected = ta.getBoolean(attr, false);
                    break;
                default:
                    break;
            }
        }
        // The TypedArray is recycled only after every attribute has been read.
        ta.recycle();

        tvName.setText(nameText);
        tvName.setTextSize(this.tvNameSize);
        if (isSelected) {
            tvName.setTextColor(selectColor);
            bottomLine.setBackgroundColor(selectColor);
        } else {
            tvName.setTextColor(disSelectColor);
            bottomLine.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Calls super, so the View's own selected state follows; then the colors change.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            isSelected = true;
            tvName.setTextColor(selectColor);
            bottomLine.setBackgroundColor(selectColor);
        } else {
            isSelected = false;
            tvName.setTextColor(disSelectColor);
            bottomLine.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Only the displayed text changes; the nameText field keeps the value read from XML.
     */
    public void setNameText(String string) {
        tvName.setText(string);
    }

    public void setSelectColor(int color) {
        this.selectColor = color;
        // Re-applies the current state so the new color shows at once.
        setSelected(isSelected);
    }

    public void setDisSelectColor(int disSelectColor) {
        this.disSelectColor = disSelectColor;
        // Repaints with the stored state; the bar stays transparent while unselected.
        setSelected(isSelected);
    }

    public void setTvNameSize(float tvNameSize) {
        this.tvNameSize = tvNameSize;
        tvName.setTextSize(tvNameSize);
    }
}
