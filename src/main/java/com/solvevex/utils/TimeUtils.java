/*
 * Date helpers: a compact current timestamp, cutting the date part from an ISO-style string, and a
 * relative "time ago" label that picks months, weeks, days, hours, minutes or seconds from the
 * difference to now.
 */
package com.solvevex.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 *时间工具类
 */
public class TimeUtils {

	// 得到时间戳
	public static String getTimespan() {
		// Example output: 20240102030405 for 03:04:05 on 2 January 2024, in the device time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		long lcc_time = Long.valueOf(System.currentTimeMillis());
		return sdf.format(Long.valueOf(lcc_time));
	}


	/**
	 * String时间分割
	 * @param t
	 * @return
	 */

	public static String getTimeSplit(String t){
		// Keeps everything before the first 'T', so "2020-05-01T10:00:00" yields "2020-05-01"; a
		// string without 'T' makes indexOf return -1 and substring throw.
		return	t.substring(0,t.indexOf("T"));
	}

	public static String getTimeDiff(Date date) {
		String str = null;
		long nowTime = Calendar.getInstance().getTime().getTime();
		long historyTime = date.getTime() ;
		long diff = nowTime - historyTime ;


		// The checks run from the largest span down, so the first threshold exceeded decides the
		// label; anything over 30 days is reported as one month.
		if (diff > 1000L * 3600 * 24 * 30) {
			str = "1个月前";
			return str;
		}
		if (diff > 1000L * 3600 * 24 * 21) {
			str = "3周前";
			return str;
		}
		if (diff > 1000L * 3600 * 24 * 14) {
			str = "2周前";
			return str;
		}
		if (diff > 1000L * 3600 * 24 * 7) {
			str = "1周前";
			return str;
		}
		if (diff > 1000L * 3600 * 24) {
			str = (int) Math.floor(diff / (1000f * 3600 * 24)) + "天前";
			return str;
		}
		if (diff > 1000L * 3600 * 5) {
			// 小时
			str = (int) Math.floor(diff / (1000f * 3600)) + "小时前";
			return str;
		}

		// Differences between one minute and five hours fall through to minutes, so 2 hours shows
		// as 120 minutes; a future date gives a negative diff and a negative seconds count.
		if (diff > 1000 * 60) {
			str = (int) Math.floor(diff / (1000 * 60)) + "分钟前";
		} else {
			str = (int) Math.floor(diff / 1000) + "秒前";
		}

		return str;
	}

}
