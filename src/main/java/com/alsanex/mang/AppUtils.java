/*
 * Keeps the last position in static fields that mirror the "app_utils" preferences: loadData
 * copies the stored values into the fields, and saveData updates the fields and the preferences
 * together. It also converts dp to pixels and stores a screen width.
 */
package com.alsanex.mang;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last known position (longitude, latitude, address) and the screen width, kept in
 * preferences.
 */
public class AppUtils {
	private static final String PREFS = "app_utils";

	public static double currPosX; // longitude
	public static double currPosY; // latitude
	public static String currPosA = "";

	public static void loadData(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// Preferences have no double type, so each double is stored as its raw long bits; the
		// default bits 0 decode to 0.0.
		currPosX = Double.longBitsToDouble(sp.getLong("pos_x", 0));
		currPosY = Double.longBitsToDouble(sp.getLong("pos_y", 0));
		currPosA = sp.getString("pos_a", "");
	}

	public static void saveData(Context context, double longitude, double latitude, String address) {
		currPosX = longitude;
		currPosY = latitude;
		currPosA = address;
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putLong("pos_x", Double.doubleToLongBits(longitude))
				.putLong("pos_y", Double.doubleToLongBits(latitude))
				.putString("pos_a", address)
				.commit();
	}

	public static float convertDpToPixel(Context context, float dp) {
		// Multiplies by the display density, e.g. 16 dp at density 2.0 gives 32.0 px.
		return dp * context.getResources().getDisplayMetrics().density;
	}

	public static void setScWidth(Context context, int width) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("sc_width", width).commit();
	}

	/** The stored smaller screen edge, or the current screen width when none was stored. */
	public static int getScWidth(Context context) {
		// The default is read on every call, so when nothing is stored the result follows the
		// current width, which changes with rotation.
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
				.getInt("sc_width", context.getResources().getDisplayMetrics().widthPixels);
	}
}
