package com.alsanex.bang.activity.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alsanex.bang.activity.detail.FullScreenPhotoActivity;
import com.alsanex.bang.tools.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Helpers of the favourites and wallet screens: server times for display, one picture full screen.
 */
public class CollectUtils {

	/**
	 * A server time ("yyyy-MM-dd HH:mm:ss") for display. Type 1: "yyyy-MM-dd HH:mm". Type 2: the
	 * day and the time, separated by one space, the day being 今天, 昨天 or "MM-dd" (within the year)
	 * or "yyyy-MM-dd". A time that does not parse comes back unchanged.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatDateTime(String time, int type) {
		Date date;
		try {
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
		} catch (ParseException e) {
			return time;
		} catch (NullPointerException e) {
			return "";
		}
		if (type == 1) {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
		}
		Calendar day = Calendar.getInstance();
		day.setTime(date);
		Calendar today = Calendar.getInstance();
		String hm = new SimpleDateFormat("HH:mm").format(date);
		if (DateUtil.sameDay(day, today)) {
			return "今天 " + hm;
		}
		today.add(Calendar.DAY_OF_YEAR, -1);
		if (DateUtil.sameDay(day, today)) {
			return "昨天 " + hm;
		}
		String pattern = day.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd";
		return new SimpleDateFormat(pattern).format(date) + " " + hm;
	}

	/** Shows the picture at url full screen. */
	public static void FullImage(Context context, String url) {
		ArrayList<String> pics = new ArrayList<String>();
		pics.add(url);
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putInt("position", 0);
		bundle.putStringArrayList("list_pic", pics);
		Intent intent = new Intent(context, FullScreenPhotoActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
}
