/*
 * Formats a double with two decimal places and writes it into a TextView in one of three forms:
 * bare, with the yuan sign in front, or as a struck-through price with the yuan sign.
 */
package com.solvevex.library.utils;

import android.graphics.Paint;
import android.widget.TextView;

import java.text.DecimalFormat;

public class PriceUtils {
	
	/**
	 * double  转 String 
	 */
	public static void doubleToString(TextView tv,double d){  
	         // The pattern 0.00 always keeps two decimals and at least one integer digit. For
	         // example, 5 shows as 5.00 and 0.5 shows as 0.50.
	         DecimalFormat decimalFormat =new DecimalFormat("0.00");  
	     tv.setText(decimalFormat.format(d));
	}
	
	/**
	 * double  转 String 
	 */
	public static void doubleToPrice(TextView tv,double d){  
	         DecimalFormat decimalFormat =new DecimalFormat("0.00");  
	     tv.setText("￥" + decimalFormat.format(d));
	}
	
	
	public static void doubleToPriceMiddleLine(TextView tv,double d){  
		// setFlags replaces every existing paint flag with only strike-through and anti-alias, so
		// the price is drawn with a line through it.
		tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		tv.getPaint().setAntiAlias(true);
		
		 DecimalFormat decimalFormat =new DecimalFormat("0.00");  
	     tv.setText("￥" + decimalFormat.format(d));
	}
}
