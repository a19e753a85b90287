/*
 * Bottom-menu tab made of an icon, a label and a small badge. The attribute-set constructor, which
 * the one-argument constructor also uses, reads XML attributes and applies them in order: label,
 * icon, badge, then selected colours. Setters later change one child view at a time without
 * touching the stored fields, except setIconShow. The setSelected override keeps the icon's
 * selected state and the label colour in step with this view's selection.
 */
package com.solvevex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvevex.app.R;

/**
 * 底部 主菜单自定义tab
 */
public class MenuItemVeiw extends RelativeLayout {
    private ImageView menuImg;
    private TextView menuTxt;
    private TextView menuSmallIcon;
    /**
     * Read only in the constructor for the starting look; setSelected does not write it.
     */
    private boolean isSelected;
    private String menuStr, menuSmallIconStr;
    private Drawable menuSrc;
    /**
     * Sizes are pixels from getDimension, cut to int; the two colours are fixed after construction
     * since no method writes them.
     */
    private int menuSelectedColor, menudisSelectColor, menuSrcW, menuSrcH, menuIconW_H;
    private float menuSmallIconStrSize;
    /**
     * Written by setIconShow but read only in the constructor.
     */
    private boolean isIconShow;

    /**
     * This constructor delegates to the attribute-set constructor with no attributes, so the child
     * views are inflated.
     */
    public MenuItemVeiw(Context context) {
        this(context, null);
    }

    /**
     * Inflates menu_item into this view before reading attributes, so the child views exist even
     * when attrs is null.
     */
    public MenuItemVeiw(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(getContext(), R.layout.menu_item, this);
        menuImg = (ImageView) view.findViewById(R.id.menu_img);
        menuTxt = (TextView) view.findViewById(R.id.menu_txt);
        menuSmallIcon = (TextView) view.findViewById(R.id.menu_small_icon);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MenuItemVeiw, 0, 0);
        int count = a.getIndexCount();
        // Set before the loop so white and gray remain when the colour attributes are absent from
        // XML.
        menuSelectedColor = Color.WHITE;
        menudisSelectColor = Color.GRAY;
        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);
            // Attributes absent from XML never reach this loop, so sizes stay 0 instead of the
            // defaults below; colours keep the values set before the loop.
            switch (attr) {
                case R.styleable.MenuItemVeiw_menuIsSelected:
                    isSelected = a.getBoolean(attr, false);
                    break;
                case R.styleable.MenuItemVeiw_menuSelectedColor:
                    menuSelectedColor = a.getColor(attr, Color.WHITE);
                    break;
                case R.styleable.MenuItemVeiw_menudisSelectColor:
                    menudisSelectColor = a.getColor(attr, Color.GRAY);
                    break;
                case R.styleable.MenuItemVeiw_menuStr:
                    menuStr = a.getString(attr);
                    break;
                case R.styleable.MenuItemVeiw_menuSrc:
                    menuSrc = a.getDrawable(attr);
                    break;
                case R.styleable.MenuItemVeiw_menuSrcW:
                    // getDimension gives pixels as a float and the cast drops the fraction, e.g.
                    // 35.7 becomes 35.
                    menuSrcW = (int) a.getDimension(attr, 35);
                    break;
                case R.styleable.MenuItemVeiw_menuSrcH:
                    menuSrcH = (int) a.getDimension(attr, 35);
                    break;
                case R.styleable.MenuItemVeiw_menuSmallIconStr:
                    menuSmallIconStr = a.getString(attr);
                    break;
                case R.styleable.MenuItemVeiw_menuSmallIconStrSize:
                    // This stays in pixels, so it is applied below as a pixel size.
                    menuSmallIconStrSize = a.getDimension(attr, 14);
                    break;
                case R.styleable.MenuItemVeiw_menuIconW_H:
                    menuIconW_H = (int) a.getDimension(attr, 35);
                    break;
                case R.styleable.MenuItemVeiw_menuIsIconShow:
                    isIconShow = a.getBoolean(attr, false);
                    break;
            }
        }
        a.recycle();
        // 设置底部tab名称
        if (!TextUtils.isEmpty(menuStr)) {
            menuTxt.setVisibility(View.VISIBLE);
            menuTxt.setText(menuStr);
            // Provisional colour; the selection block at the end sets the final one.
            menuTxt.setTextColor(menudisSelectColor);
        } else {
            menuTxt.setVisibility(View.GONE);
        }
        // 设置底部tab图片
        if (menuSrc != null) {
            menuImg.setVisibility(View.VISIBLE);
            menuImg.setMaxWidth(menuSrcW);
            menuImg.setMaxHeight(menuSrcH);
            menuImg.setImageDrawable(menuSrc);
        } else {
            menuImg.setVisibility(View.GONE);
            // Hidden here, but the badge block below shows it again when isIconShow is true, so
            // the badge can appear without an image.
            menuSmallIcon.setVisibility(View.GONE);
        }
        // 设置消息提示
        if (isIconShow) {
            menuSmallIcon.setVisibility(View.VISIBLE);
            menuSmallIcon.setWidth(menuIconW_H);
            menuSmallIcon.setHeight(menuIconW_H);
            // Pixel unit matches getDimension; e.g. 14sp at a scaled density of 2 reads as 28 and
            // is drawn at 28 px, not 28sp.
            menuSmallIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuSmallIconStrSize);
            menuSmallIcon.setText(menuSmallIconStr);
        } else {
            menuSmallIcon.setVisibility(View.GONE);
        }
        // 设置是否选中
        if (isSelected) {
            // Only the icon and label change here; this view's own selected state stays as is
            // until setSelected is called.
            menuImg.setSelected(true);
            menuTxt.setTextColor(menuSelectedColor);
        } else {
            menuImg.setSelected(false);
            menuTxt.setTextColor(menudisSelectColor);
        }

    }

    /**
     * 设置tab图片
     *
     * @param menuSrc
     */
    public void setMenuSrc(Drawable menuSrc) {
        menuImg.setImageDrawable(menuSrc);
    }

    /**
     * 设置高度
     *
     * @param menuSrcH
     */
    public void setMenuSrcH(int menuSrcH) {
        // Unlike the constructor, this also sets a minimum height, so the same value bounds the
        // image both ways.
        menuImg.setMaxHeight(menuSrcH);
        menuImg.setMinimumHeight(menuSrcH);
    }

    /**
     * 设置宽度
     *
     * @param menuSrcW
     */
    public void setMenuSrcW(int menuSrcW) {
        menuImg.setMaxWidth(menuSrcW);
        menuImg.setMinimumWidth(menuSrcW);
    }

    /**
     * 设置文本
     *
     * @param menuStr
     */
    public void setMenuStr(String menuStr) {
        // Matches the constructor's null or empty check, but leaves the text colour untouched.
        if (!TextUtils.isEmpty(menuStr)) {
            menuTxt.setVisibility(View.VISIBLE);
            menuTxt.setText(menuStr);
        } else {
            menuTxt.setVisibility(View.GONE);
        }
    }

    /**
     * 设置文本大小
     *
     * @param menuStrSize
     */
    public void setMenuStrSize(int menuStrSize) {
        // The int goes to TextView.setTextSize(float), which reads it as sp.
        menuTxt.setTextSize(menuStrSize);
    }

    /**
     * 设置文本颜色
     *
     * @param menuStrColor
     */
    public void setMenuStrColor(int menuStrColor) {
        menuTxt.setTextColor(menuStrColor);
    }

    public void setMenuSmallIconStr(String menuSmallIconStr) {
        // Null shows "0", while an empty string is set as is and shows nothing.
        if (menuSmallIconStr != null) {
            menuSmallIcon.setText(menuSmallIconStr);
        } else {
            menuSmallIcon.setText("0");
        }

    }


    public void setMenuSmallIconStrSize(float menuSmallIconStrSize) {
        // The unit here is sp, whereas the constructor applies the XML size in pixels.
        menuSmallIcon.setTextSize(menuSmallIconStrSize);
    }

    /**
     * 设置是否显示小泡
     */
    public void setIconShow(boolean isIconShow) {
        if (isIconShow) {
            menuSmallIcon.setVisibility(View.VISIBLE);
        } else {
            menuSmallIcon.setVisibility(View.GONE);
        }
        this.isIconShow = isIconShow;
    }

    /**
     * 设置是否选中
     *
     * @param selected
     */
    @Override
    public void setSelected(boolean selected) {
        // super.setSelected updates this view's own selected state; then the image state and the
        // text colour change.
        super.setSelected(selected);
        // Uses the colours fixed at construction, so a colour set with setMenuStrColor lasts only
        // until the next setSelected call.
        if (selected) {
            menuImg.setSelected(true);
            menuTxt.setTextColor(menuSelectedColor);
        } else {
            menuImg.setSelected(false);
            menuTxt.setTextColor(menudisSelectColor);
        }
    }
}
