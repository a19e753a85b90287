/*
 * Row showing a text label next to an image; selection recolours the label and sets the image's
 * selected state. Only the attribute-set constructor inflates and binds the children; it reads the
 * label, sizes, colours, image and starting selection from XML. setSelected flips the colours
 * afterwards, and the other methods change or read the label and image directly.
 */
package com.solvevex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvevex.app.R;
import com.solvevex.utils.DpUtils;

/**
 * 通用右边图片，左边文本
 */
public class RightImgLeftTextView extends RelativeLayout {
	private ImageView iv_right;
	private TextView tv_left;
	/**
	 * Pixel sizes from XML, 0 when the attributes are absent, which gives the image a 0 by 0
	 * layout.
	 */
	private int selectColor, disSelectColor, imgW = 0, imgH = 0;
	private String nameText;
	private float lableTextSize;
	/**
	 * Written by setSelected; only the constructor reads it.
	 */
	private boolean isSelected = false;
	private Drawable imgsrc;

	public RightImgLeftTextView(Context context) {
		super(context);
	}

	public RightImgLeftTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = View.inflate(getContext(), R.layout.rightimg_lefttext, this);
		iv_right = (ImageView) view.findViewById(R.id.iv_right_img);
		tv_left = (TextView) view.findViewById(R.id.tv_left_txt);

		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RightImgLeftTextView, 0, 0);
		int count = a.getIndexCount();
		for (int i = 0; i < count; i++) {
			int attr = a.getIndex(i);
			// Attributes missing from XML keep 0 or null, not the defaults below.
			switch (attr) {
			case R.styleable.RightImgLeftTextView_lableSelectColor:
				// An absent colour attribute leaves the field at 0, which is fully transparent;
				// the getColor defaults are not reached for it.
				selectColor = a.getColor(attr, getResources().getColor(R.color.colorYellow));
				break;
			case R.styleable.RightImgLeftTextView_lableDisSelectColor:
				disSelectColor = a.getColor(attr, Color.WHITE);
				break;
			case R.styleable.RightImgLeftTextView_lableText:
				nameText = a.getString(attr);
				break;
			case R.styleable.RightImgLeftTextView_lableTextSize:
				// getDimension gives pixels; after px2sp the value reaches setTextSize, which
				// reads it as sp.
				lableTextSize = DpUtils.px2sp(context, a.getDimension(attr, 16));
				break;
			case R.styleable.RightImgLeftTextView_lableIsSelected:
				isSelected = a.getBoolean(attr, false);
				break;
			case R.styleable.RightImgLeftTextView_lableImgSrc:
				imgsrc = a.getDrawable(attr);
				break;
			case R.styleable.RightImgLeftTextView_lableImgH:
				imgH = (int) a.getDimension(attr, 35);
				break;
			case R.styleable.RightImgLeftTextView_lableImgW:
				imgW = (int) a.getDimension(attr, 35);
				break;
			}

		}
		a.recycle();
		tv_left.setText(nameText);
		tv_left.setTextSize(lableTextSize);
		iv_right.setImageDrawable(imgsrc);
		// Exact pixel width and height, e.g. a 35.6 px attribute becomes 35.
		iv_right.setLayoutParams(new LinearLayout.LayoutParams(imgW, imgH));
		if (isSelected) {
			tv_left.setTextColor(selectColor);
			iv_right.setSelected(true);
		} else {
			iv_right.setSelected(false);
			tv_left.setTextColor(disSelectColor);
		}
	}

	@Override
	public void setSelected(boolean selected) {
		// Unlike MenuItemVeiw, super.setSelected is not called, so this view's own selected state
		// stays unchanged; only the label and image follow.
		if (selected) {
			isSelected = true;
			tv_left.setTextColor(selectColor);
			iv_right.setSelected(true);
		} else {
			isSelected = false;
			tv_left.setTextColor(disSelectColor);
			iv_right.setSelected(false);
		}
	}

	/**
	 * 设置或得到左边文本的文字
	 */
	public void setNameText(String str) {
		// Writes tv_left directly; the nameText field is only used during construction.
		tv_left.setText(str);
	}

	public String getNameText() {
		return tv_left.getText().toString();
	}

	/**
	 * 设置右边图片控件的图片
	 */
	public void setImgsrc(Drawable imgsrc) {
		iv_right.setImageDrawable(imgsrc);
	}

}
