// Replacement of the app's server for local runs and tests, not the real one: its in-memory data store.
package com.alsanex.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Named tables of rows (JSONObject), each row with an auto "id"; optionally kept in a JSON file.
 * Tests seed it with {@link #put(String, Object...)}.
 */
public class Store {
	private final Map<String, List<JSONObject>> tables = new LinkedHashMap<String, List<JSONObject>>();
	private final JSONObject seq = new JSONObject();
	private final File file;

	Store(File file) throws IOException {
		this.file = file;
		if (file != null && file.isFile()) {
			JSONObject all = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
			seq.putAll(all.getJSONObject("seq"));
			JSONObject t = all.getJSONObject("tables");
			for (String name : t.keySet()) {
				List<JSONObject> rows = table(name);
				JSONArray a = t.getJSONArray(name);
				for (int i = 0; i < a.size(); i++) {
					rows.add(a.getJSONObject(i));
				}
			}
		}
	}

	/** A new row from name, value pairs. */
	public static JSONObject row(Object... kv) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i + 1 < kv.length; i += 2) {
			o.put((String) kv[i], kv[i + 1]);
		}
		return o;
	}

	/** Now as "yyyy-MM-dd HH:mm:ss", the time format of the replies. */
	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	public synchronized List<JSONObject> table(String name) {
		List<JSONObject> t = tables.get(name);
		if (t == null) {
			t = new ArrayList<JSONObject>();
			tables.put(name, t);
		}
		return t;
	}

	public synchronized long nextId(String name) {
		long id = seq.getLongValue(name) + 1;
		seq.put(name, id);
		return id;
	}

	/** Adds the row (giving it the next id unless it has one) and returns it. */
	public synchronized JSONObject put(String name, JSONObject row) {
		if (!row.containsKey("id")) {
			row.put("id", nextId(name));
		} else if (row.getLongValue("id") > seq.getLongValue(name)) {
			seq.put(name, row.getLongValue("id"));
		}
		table(name).add(row);
		return row;
	}

	/** Adds a row made of name, value pairs. */
	public JSONObject put(String name, Object... kv) {
		return put(name, row(kv));
	}

	public synchronized JSONObject get(String name, long id) {
		for (JSONObject o : table(name)) {
			if (o.getLongValue("id") == id) {
				return o;
			}
		}
		return null;
	}

	public synchronized List<JSONObject> find(String name, Predicate<JSONObject> p) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject o : table(name)) {
			if (p.test(o)) {
				out.add(o);
			}
		}
		return out;
	}

	public JSONObject first(String name, Predicate<JSONObject> p) {
		List<JSONObject> l = find(name, p);
		return l.isEmpty() ? null : l.get(0);
	}

	public int count(String name, Predicate<JSONObject> p) {
		return find(name, p).size();
	}

	public synchronized int remove(String name, Predicate<JSONObject> p) {
		int n = 0;
		for (Iterator<JSONObject> it = table(name).iterator(); it.hasNext();) {
			if (p.test(it.next())) {
				it.remove();
				n++;
			}
		}
		return n;
	}

	/** Rows sorted by a key, newest (largest) first. */
	public static List<JSONObject> newest(List<JSONObject> rows, String key) {
		rows.sort(Comparator.comparing((JSONObject o) -> o.getLongValue(key)).reversed());
		return rows;
	}

	/** Page n (from 1) of the given size; size 0 gives everything. */
	public static <T> List<T> page(List<T> rows, int page, int size) {
		if (size <= 0) {
			return rows;
		}
		int from = Math.max(page - 1, 0) * size;
		return from >= rows.size() ? new ArrayList<T>() : new ArrayList<T>(rows.subList(from, Math.min(rows.size(), from + size)));
	}

	/** Writes the store to its file, if it has one. */
	public synchronized void save() {
		if (file == null) {
			return;
		}
		try {
			JSONObject all = row("seq", seq, "tables", tables);
			Files.write(file.toPath(), JSON.toJSONString(all, SerializerFeature.PrettyFormat).getBytes("UTF-8"));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
