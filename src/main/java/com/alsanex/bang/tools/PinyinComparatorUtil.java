/*
 * Orders contacts by their sort letters: equal letters tie, "#" sorts after any other value, and
 * the rest compare as strings, so "A" precedes "B".
 */
package com.alsanex.bang.tools;

import com.alsanex.bang.activity.chat.bean.ChatSortBean;

import java.util.Comparator;

/**
 * Orders contacts by section letter A-Z, with "#" last.
 */
public class PinyinComparatorUtil implements Comparator<ChatSortBean> {

	@Override
	public int compare(ChatSortBean o1, ChatSortBean o2) {
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		}
		if ("#".equals(o1.getSortLetters())) {
			return 1;
		}
		if ("#".equals(o2.getSortLetters())) {
			return -1;
		}
		return o1.getSortLetters().compareTo(o2.getSortLetters());
	}
}
