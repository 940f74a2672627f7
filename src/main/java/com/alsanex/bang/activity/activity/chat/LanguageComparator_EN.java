/*
 * Orders strings alphabetically ignoring case, e.g. "apple" before "Banana".
 */
package com.alsanex.bang.activity.activity.chat;

import java.util.Comparator;

public class LanguageComparator_EN implements Comparator<String> {

	@Override
	public int compare(String ostr1, String ostr2) {
		return ostr1.compareToIgnoreCase(ostr2);
	}

}
