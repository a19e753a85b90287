/*
 * Shows a price formatted by NumberUtils.formatPrice, optionally struck through. The attribute-set
 * constructor reads text, size, colour and strike-through from XML and applies them only when a
 * text is given; setMyText later replaces just the text. The three-argument constructor inflates
 * the same layout but reads no attributes.
 */
package com.solvevex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvevex.app.R;
import com.solvevex.utils.DpUtils;
import com.solvevex.utils.NumberUtils;

/**
 * 金额显示自定义类
 */
public class MyTextView extends LinearLayout {
	private TextView priceView;
	private String myText;
	private float myTextSize;
	private int myTextColor;
	private boolean isMiddleLine;

	/**
	 * This constructor delegates to the attribute-set constructor with no attributes, so priceView
	 * is inflated.
	 */
	public MyTextView(Context context) {
		this(context, null);
	}

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = View.inflate(getContext(), R.layout.mytextview, this);
		priceView = (TextView) view.findViewById(R.id.myTextViewItem);

		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyTextView, 0, 0);
		// Defaults go through the same px2sp call as XML values, and the result reaches
		// setTextSize, which reads it as sp.
		myTextSize = DpUtils.px2sp(context, 16);
		myTextColor = Color.WHITE;
		int count = a.getIndexCount();
		for (int i = 0; i < count; i++) {
			int attr = a.getIndex(i);
			switch (attr) {
			case R.styleable.MyTextView_myText:
				myText = a.getString(attr);
				break;
			case R.styleable.MyTextView_myTextSize:
				myTextSize = DpUtils.px2sp(context, a.getDimension(attr, 16));
				break;
			case R.styleable.MyTextView_myTextColor:
				myTextColor = a.getColor(attr, Color.WHITE);
				break;
			case R.styleable.MyTextView_isMiddleLine:
				isMiddleLine = a.getBoolean(attr, false);
				break;
			}

		}
		a.recycle();

		// 设置控件属性
		if (!TextUtils.isEmpty(myText)) {
			priceView.setTextSize(myTextSize);
			priceView.setTextColor(myTextColor);
			// myText must parse as a double: "12.5" works, while "¥12" makes Double.valueOf throw
			// NumberFormatException.
			priceView.setText(NumberUtils.formatPrice(Double.valueOf(myText)));
			if (isMiddleLine) {
				// setFlags replaces every paint flag, so anti-aliasing is put back in the same
				// call.
				priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 中划线
				priceView.getPaint().setAntiAlias(true);// 抗锯齿
			} else {
				priceView.getPaint().setFlags(0);
				priceView.getPaint().setAntiAlias(true);// 抗锯齿
			}
		}
	}

	/**
	 * Inflates the price text only; the XML attributes are not read here.
	 */
	public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		View view = View.inflate(getContext(), R.layout.mytextview, this);
		priceView = (TextView) view.findViewById(R.id.myTextViewItem);
	}

	public void setMyText(double myText) {
		// The paint flags set in the constructor stay on priceView, so a struck-through price
		// stays struck through.
		priceView.setText(NumberUtils.formatPrice(myText));
	}

}
