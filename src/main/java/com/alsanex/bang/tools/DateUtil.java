package com.alsanex.bang.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Time texts of the chat rows.
 */
public class DateUtil {

	/**
	 * A "yyyy-MM-dd HH:mm" time as shown above a chat message: "HH:mm" today, "昨天 HH:mm"
	 * yesterday, "MM-dd HH:mm" earlier this year, else the time as given.
	 */
	public static String formatDateTime(String time) {
		Date date;
		try {
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time);
		} catch (ParseException e) {
			return time;
		}
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		Calendar today = Calendar.getInstance();
		String hm = new SimpleDateFormat("HH:mm").format(date);
		if (sameDay(then, today)) {
			return hm;
		}
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		if (sameDay(then, yesterday)) {
			return "昨天 " + hm;
		}
		if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
			return new SimpleDateFormat("MM-dd HH:mm").format(date);
		}
		return time;
	}

	/**
	 * Whole minutes between two "yyyyMMddHHmmss" times, either order; defaultMinutes when one of
	 * them can't be read.
	 */
	public static long getMinuteInterval(String time1, String time2, int defaultMinutes) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		try {
			long millis = format.parse(time2).getTime() - format.parse(time1).getTime();
			return Math.abs(millis) / 60000;
		} catch (ParseException e) {
			return defaultMinutes;
		}
	}

	/** Whether the two times fall on the same calendar day. */
	public static boolean sameDay(Calendar a, Calendar b) {
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
				&& a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}
}
