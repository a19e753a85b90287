/*
 * A custom title bar with up to four optional parts: a left image, a center title or a clickable
 * center box, a right text and a right image. The two-argument constructor inflates the layout,
 * reads the styled attributes, then shows each part whose show flag is true and hides the rest
 * with INVISIBLE. Every shown clickable part forwards its click to the single
 * OnTopActionBarItemClickListener, passing the clicked view. The listener field is read at click
 * time, so it may be set after construction. The public setters change text, background or
 * visibility after inflation.
 */
package com.solvevex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvevex.app.R;

/**
 * 自定义的头部 TopActionBar
 * actionbar 左边或右边可以包含一个文本框或一个图片
 */

public class TopActionBar extends LinearLayout {
    /**
     * The inflate root; the background methods color it.
     */
    private View view = null;
    private ImageView leftImageView;
    private TextView centerTextView;
    private LinearLayout centerLayout;
    private TextView rightTextView;
    private ImageView righImageView;

    private TextView centerLayoutTextVeiw;

    /**
     * One listener for all parts; it tells them apart by the View it receives.
     */
    private OnTopActionBarItemClickListener onActionBarItemClickListener;

    /**
     * Left at 0 when topBarBg is absent, and ColorDrawable(0) is fully transparent.
     */
    private int topBarBg;
    Drawable leftImgSrc;
    boolean leftImgShow;
    String centerTextViewStr;
    boolean centerTextViewShow;
    boolean centerLayoutShow;
    String centerLayoutStr;
    String rightTextStr;
    boolean rightTextViewShow;
    Drawable rightImageViewSrc;
    boolean rightImageViewShow;


    public void setTopBarBg(String color) {
        // Empty or null input falls back to a fixed color; any other string must be a format
        // Color.parseColor accepts, or it throws IllegalArgumentException.
        if (!TextUtils.isEmpty(color)) {
            view.setBackgroundColor(Color.parseColor(color));
        } else {
            view.setBackgroundColor(Color.parseColor("#54a5d2"));
        }
    }

    public void setRightTextViewText(String str) {
        rightTextView.setText(str);
    }

    public void setRightTextViewEnable(boolean enable) {
        rightTextView.setEnabled(enable);
    }

    public void setOnActionBarItemClickListener(OnTopActionBarItemClickListener onActionBarItemClickListener) {
        this.onActionBarItemClickListener = onActionBarItemClickListener;
    }

    /**
     * A single callback for every clickable part of the bar.
     */
    public interface OnTopActionBarItemClickListener {
        void onItemViewClickListener(View view);
    }

    public TopActionBar(Context context) {
        super(context);
    }

    public TopActionBar(Context context, AttributeSet attrs) {

        super(context, attrs);

        // Inflating with this as root attaches the children, so every findViewById below searches
        // the bar's own layout.
        view = LayoutInflater.from(context).inflate(R.layout.top_action_bar, this);
        leftImageView = (ImageView) view.findViewById(R.id.top_bar_left_view);
        centerTextView = (TextView) view.findViewById(R.id.top_bar_center_view);
        centerLayout = (LinearLayout) view.findViewById(R.id.top_bar_center_view_container);
        centerLayoutTextVeiw = (TextView) view.findViewById(R.id.topbar_center_container_text);
        rightTextView = (TextView) view.findViewById(R.id.top_bar_right_view1);
        righImageView = (ImageView) view.findViewById(R.id.top_bar_right_view2);

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TopActionBar, 0,
                0);
        // Only attributes set in XML are visited; each show flag left unset stays false, so that
        // part is hidden.
        int n = ta.getIndexCount();
        int attr;
        for (int i = 0; i < n; i++) {
            attr = ta.getIndex(i);
            switch (attr) {
                case R.styleable.TopActionBar_topBarBg:
                    topBarBg = ta.getColor(attr, Color.parseColor("#FFFFFF"));
                    break;
                case R.styleable.TopActionBar_leftImgSrc:
                    leftImgSrc = ta.getDrawable(attr);
                    break;
                case R.styleable.TopActionBar_leftImgShow:
                    leftImgShow = ta.getBoolean(attr, false);
                    break;
                case R.styleable.TopActionBar_centerTextViewStr:
                    centerTextViewStr = ta.getString(attr);
                    break;
                case R.styleable.TopActionBar_centerTextViewShow:
                    centerTextViewShow = ta.getBoolean(attr, false);
                    break;
                case R.styleable.TopActionBar_centerLayoutShow:
                    centerLayoutShow = ta.getBoolean(attr, false);
                    break;
                case R.styleable.TopActionBar_centerLayoutStr:
                    centerLayoutStr = ta.getString(attr);
                    break;
                case R.styleable.TopActionBar_rightTextStr:
                    rightTextStr = ta.getString(attr);
                    break;
                case R.styleable.TopActionBar_rightTextViewShow:
                    rightTextViewShow = ta.getBoolean(attr, false);
                    break;
                case R.styleable.TopActionBar_rightImageViewSrc:
                    rightImageViewSrc = ta.getDrawable(attr);
                    break;
                case R.styleable.TopActionBar_rightImageViewShow:
                    rightImageViewShow = ta.getBoolean(attr, false);
                    break;
                default:
                    break;
            }
        }
        // Recycled once all values are copied into fields.
        ta.recycle();

        //外层actionBar布局背景色
        view.setBackground(new ColorDrawable(topBarBg));

        //左侧图片的属性的加载
        if (leftImgShow) {
            leftImageView.setVisibility(VISIBLE);
            leftImageView.setImageDrawable(leftImgSrc);
            leftImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onActionBarItemClickListener != null) {
                        onActionBarItemClickListener.onItemViewClickListener(v);
                    }
                }
            });
        } else {
            // INVISIBLE keeps the view's space in the layout, so the other parts do not shift.
            leftImageView.setVisibility(INVISIBLE);
        }
        if (centerTextViewShow) {
            centerTextView.setVisibility(VISIBLE);
            // With no centerTextViewStr attribute the field is null and setText shows empty text.
            centerTextView.setText(centerTextViewStr);
        } else {
            centerTextView.setVisibility(INVISIBLE);
        }

        if (centerLayoutShow) {
            centerLayout.setVisibility(VISIBLE);
            // A null or empty string shows the built-in prompt instead.
            if (!TextUtils.isEmpty(centerLayoutStr)) {
                centerLayoutTextVeiw.setText(centerLayoutStr);
            } else {
                centerLayoutTextVeiw.setText("请输入搜索的关键字");
            }

            // The whole center container is the click target, not only its inner TextView.
            centerLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onActionBarItemClickListener != null) {
                        onActionBarItemClickListener.onItemViewClickListener(v);
                    }
                }
            });
        } else {
            centerLayout.setVisibility(INVISIBLE);
        }

        //右侧的TextView属性的加载
        if (rightTextViewShow) {
            rightTextView.setVisibility(VISIBLE);
            // The right text is clickable; setRightTextViewEnable can turn it off later.
            rightTextView.setText(rightTextStr);
            rightTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onActionBarItemClickListener != null) {
                        onActionBarItemClickListener.onItemViewClickListener(v);
                    }
                }
            });
        } else {
            rightTextView.setVisibility(INVISIBLE);
        }

        //右侧的ImageView属性的加载
        if (rightImageViewShow) {
            righImageView.setVisibility(VISIBLE);
            // A drawable given without rightImageViewShow is stored but never shown.
            righImageView.setImageDrawable(rightImageViewSrc);
            righImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onActionBarItemClickListener != null) {
                        onActionBarItemClickListener.onItemViewClickListener(v);
                    }
                }
            });
        } else {
            righImageView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Returns whatever the center box currently shows, which may be the built-in prompt.
     */
    public String getTopBarCenterContainerTxt() {
        return centerLayoutTextVeiw.getText().toString();
    }

    public void setTopBarCenterContainerTxt(String topBarCenterContainerTxt) {
        this.centerLayoutTextVeiw.setText(topBarCenterContainerTxt);
    }

    public void setTopBarCenterTxt(String str) {
        this.centerTextView.setText(str);
    }

    /**
     * Only toggles visibility and the click handler; the image is the one loaded from XML. A fresh
     * listener replaces any earlier one.
     */
    public void setTopBarLeftShow(boolean topBarLeftShow) {
        if (topBarLeftShow) {
            leftImageView.setVisibility(VISIBLE);
            leftImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onActionBarItemClickListener != null) {
                        onActionBarItemClickListener.onItemViewClickListener(v);
                    }
                }
            });
        } else {
            leftImageView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Same pattern for the right image: visibility plus a re-registered click forwarder.
     */
    public void setTopBarRightImgShow(boolean imgShow) {
        if (imgShow) {
            righImageView.setVisibility(VISIBLE);
            righImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onActionBarItemClickListener != null) {
                        onActionBarItemClickListener.onItemViewClickListener(v);
                    }
                }
            });
        } else {
            righImageView.setVisibility(INVISIBLE);
        }
    }
}
