/*
 * Builds time strings: a compact timestamp for the current moment, and a Chinese relative label
 * such as minutes or weeks ago for a past date.
 */
package com.solvevex.library.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
	
	public static String getTimespan(){
		// Produces a 14-digit string of year, month, day, hour, minute and second in the default
		// time zone.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMddHHmmss");
	    long lcc_time = Long.valueOf(System.currentTimeMillis());
	    return sdf.format(Long.valueOf(lcc_time));
	}
	
	public static String getTimeDiff(Date date){
		Calendar calendar=Calendar.getInstance();  
		long time=calendar.getTime().getTime()-date.getTime();  
		String text=null;  
		if (time > 2592000000l) {//30*24*60*60*1000
			text="1个月前";
		} else if (time >1814400000l) {//21*24*60*60*1000
			text="3周前";
		} else if (time> 1209600000l) {//14*24*60*60*1000
			text="2周前";
		} else if (time> 604800000l) {//7*24*60*60*1000
			text="1周前";
		} else if (time >86400000l) {//24*60*60*1000
			// For example, 2 days is 172,800,000 ms, which floors to 2 and gives 2天前.
			text=(int)Math.floor(time/86400000f)+"天前";
		} else if(time >18000000) {//5*60*60*1000
			text=(int)Math.floor(time/3600000f)+"小时前";
		} else if (time >60000l) {//60*1000
			text=(int)Math.floor(time/60000)+"分钟前";
		} else{
			text=(int)Math.floor(time/1000)+"秒前";
		}
		return text;
	}
	
}
