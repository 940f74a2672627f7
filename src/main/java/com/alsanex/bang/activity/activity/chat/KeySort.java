/*
 * Maps a value to the key that it is sorted by.
 */
package com.alsanex.bang.activity.activity.chat;

//从值中取出用于排序的键
public interface KeySort<K, V> {
	public K getKey(V value);
}
