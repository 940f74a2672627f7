package com.alsanex.bang.activity.demand.map;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local city table of the map screens (city name to city id). Initialised once by MyApplication.
 */
public class DBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "city.db";
	private static final int DB_VERSION = 1;
	private static DBHelper instance;

	private DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/** Later calls keep the first Context. */
	public static synchronized void initialize(Context context) {
		if (instance == null) {
			instance = new DBHelper(context);
		}
	}

	public static synchronized DBHelper getInstance() {
		if (instance == null) {
			throw new IllegalStateException(DBHelper.class.getSimpleName()
					+ " is not initialized, call initialize(..) method first.");
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE city (cityid INTEGER PRIMARY KEY, cityname TEXT NOT NULL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS city");
		onCreate(db);
	}

	/** Id of the city of that name, with or without the trailing 市; 0 when it is not known. */
	public long findCityId(String cityName) {
		if (cityName == null) {
			return 0;
		}
		String shortName = cityName.endsWith("市") ? cityName.substring(0, cityName.length() - 1) : cityName;
		Cursor c = getReadableDatabase().rawQuery("SELECT cityid FROM city WHERE cityname IN (?, ?, ?)",
				new String[] { cityName, shortName, shortName + "市" });
		try {
			return c.moveToFirst() ? c.getLong(0) : 0;
		} finally {
			c.close();
		}
	}
}
