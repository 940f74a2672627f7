package com.alsanex.bang.activity.activity.chat;

import com.alsanex.bang.tools.CharacterParserUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Names grouped by the first letter of their pinyin (A-Z, "#" for the rest), for the contact
 * lists with a letter index.
 */
public class AssortPinyinList {

	private HashList<String, String> hashList = new HashList<String, String>(
			new KeySort<String, String>() {
				@Override
				public String getKey(String value) {
					return getFirstChar(value);
				}
			});

	/**
	 * Upper-cased first pinyin letter of the value, e.g. "张三" gives "Z" and "tom" gives "T";
	 * digits, symbols and an empty value give "#".
	 */
	public String getFirstChar(String value) {
		if (value == null || value.length() == 0) {
			return "#";
		}
		String pinyin = CharacterParserUtil.getInstance().getSelling(value.substring(0, 1));
		String first = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "";
		return first.matches("[A-Z]") ? first : "#";
	}

	public HashList<String, String> getHashList() {
		return hashList;
	}

	/**
	 * Values grouped under the key that keySort gives them. Keys keep the order they were first
	 * added in until sortKeyComparator sorts them; the values of a key keep their order.
	 */
	public static class HashList<K, V> {
		private final KeySort<K, V> keySort;
		private final List<K> keys = new ArrayList<K>();
		private final Map<K, List<V>> values = new HashMap<K, List<V>>();

		public HashList(KeySort<K, V> keySort) {
			this.keySort = keySort;
		}

		public void add(V value) {
			K key = keySort.getKey(value);
			List<V> list = values.get(key);
			if (list == null) {
				list = new ArrayList<V>();
				values.put(key, list);
				keys.add(key);
			}
			list.add(value);
		}

		/** Number of keys (groups). */
		public int size() {
			return keys.size();
		}

		public void sortKeyComparator(Comparator<K> comparator) {
			Collections.sort(keys, comparator);
		}

		/** Group position of the key, -1 when no value has it. */
		public int indexOfKey(K key) {
			return keys.indexOf(key);
		}

		public K getKeyIndex(int index) {
			return keys.get(index);
		}

		public List<V> getValueListIndex(int index) {
			return values.get(keys.get(index));
		}

		public V getValueIndex(int keyIndex, int valueIndex) {
			return getValueListIndex(keyIndex).get(valueIndex);
		}
	}
}
