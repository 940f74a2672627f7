/*
 * Shows the city list with a search box. readCities fills cities from the local table ordered by
 * cityid, and filter copies the names containing the typed text into shown, which backs the list's
 * adapter. The server's answer arrives through onEvent, replaces the table inside one transaction
 * and refills the list. A tap posts the tapped name and finishes the screen, while the back button
 * finishes it without posting anything.
 */
package com.alsanex.bang.activity.demand.map;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.reqadapter.common.bean.GetCityListBean;
import com.alsanex.bang.reqadapter.common.bean.sub.GetCity;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换城市: the cities the service is open in, from the server's list (kept in the map DBHelper's
 * city table, which also answers Utils.findCityId). The picked city goes back on EventCache.bus:
 * as tag + "cityid" to a caller that sent only its tag (the home map), else as "changecity" to
 * the map pickers.
 */
public class ChangCityActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private RelativeLayout relativelayout_back;
	private TextView txt_now_city;
	private EditText edit_search_city;
	private ListView listview_city;
	/**
	 * cities holds every known name, and shown holds the filtered subset the adapter draws, so
	 * click positions index shown, not cities.
	 */
	private final List<String> cities = new ArrayList<String>();
	private final List<String> shown = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private String tag;
	/**
	 * True whenever the "city" key is present, even if its value is null; it makes onItemClick
	 * post "changecity".
	 */
	private boolean fromMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_change_city);
		LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
		// Below API 19 the title strip is hidden instead of being passed to setImmerseLayout.
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			setImmerseLayout(mine_layout_title);
		} else {
			mine_layout_title.setVisibility(View.GONE);
		}
		Bundle b = getIntent().getExtras();
		if (b != null) {
			tag = b.getString("tag");
			fromMap = b.containsKey("city");
		}
		relativelayout_back = (RelativeLayout) findViewById(R.id.relativelayout_back);
		txt_now_city = (TextView) findViewById(R.id.txt_now_city);
		edit_search_city = (EditText) findViewById(R.id.edit_search_city);
		listview_city = (ListView) findViewById(R.id.listview_city);
		// The current-city label stays blank when the "city" extra is missing or null.
		txt_now_city.setText(b != null && b.getString("city") != null ? b.getString("city") : "");
		relativelayout_back.setOnClickListener(this);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, shown);
		listview_city.setAdapter(adapter);
		listview_city.setOnItemClickListener(this);
		edit_search_city.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				filter();
			}
		});
		// The cached cities show at once; the server's list replaces them when it comes.
		readCities();
		// The request is asynchronous: its result comes back through onEvent with the same code.
		CommonAdapterAsync.getCityList(Constant.GETCITYLIST);
	}

	private void readCities() {
		cities.clear();
		Cursor c = DBHelper.getInstance().getReadableDatabase()
				.rawQuery("SELECT cityname FROM city ORDER BY cityid", null);
		try {
			while (c.moveToNext()) {
				cities.add(c.getString(0));
			}
		} finally {
			c.close();
		}
		// Re-applying the filter keeps the user's search text in force after a server refresh.
		filter();
	}

	private void saveCities(List<GetCity> list) {
		SQLiteDatabase db = DBHelper.getInstance().getWritableDatabase();
		db.beginTransaction();
		try {
			// Every row is removed first, so cities the server no longer lists disappear. If an
			// insert throws, endTransaction runs without setTransactionSuccessful, which rolls
			// back the delete and keeps the old table.
			db.delete("city", null, null);
			for (GetCity city : list) {
				ContentValues values = new ContentValues();
				values.put("cityid", city.getCityid());
				values.put("cityname", city.getCityname());
				// A duplicate cityid in the server's list overwrites the earlier row, so the last
				// name for that id wins.
				db.insertWithOnConflict("city", null, values, SQLiteDatabase.CONFLICT_REPLACE);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	private void filter() {
		// An empty or all-blank box gives an empty key, and contains("") is true for every name,
		// so the whole list shows.
		String key = edit_search_city.getText().toString().trim();
		shown.clear();
		for (String city : cities) {
			if (city.contains(key)) {
				shown.add(city);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MsgBean mb = new MsgBean();
		// For example, tag "home" with no "city" extra posts "homecityid". Tag "home" together
		// with a "city" extra, or no tag at all, posts "changecity".
		mb.setMsg(tag != null && !fromMap ? tag + "cityid" : "changecity");
		mb.setValue(shown.get(position));
		EventCache.bus.post(mb);
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.relativelayout_back) {
			finish();
		}
	}

	@Override
	public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb) {
		// Other event codes, and a reply with no data, leave the cached list as it is.
		if (msb.getEventCode() == Constant.GETCITYLIST && msb.getData() != null) {
			List<GetCity> list = ((GetCityListBean) msb.getData()).getDatalist();
			if (list != null) {
				// The same list is also kept in memory in Constant.hot_list before it is written
				// to the table.
				Constant.hot_list = list;
				saveCities(list);
				readCities();
			}
		}
	}
}
