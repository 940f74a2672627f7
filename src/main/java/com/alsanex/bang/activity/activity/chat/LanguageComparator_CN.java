package com.alsanex.bang.activity.activity.chat;

import com.alsanex.bang.tools.CharacterParserUtil;

import java.util.Comparator;

/**
 * Orders Chinese and Latin text by its pinyin, case ignored, e.g. "安" before "Bob" before "陈".
 * Text that does not start with a letter, such as the "#" group, comes after the letters.
 */
public class LanguageComparator_CN implements Comparator<String> {

	private final CharacterParserUtil parser = CharacterParserUtil.getInstance();

	@Override
	public int compare(String ostr1, String ostr2) {
		String p1 = parser.getSelling(ostr1);
		String p2 = parser.getSelling(ostr2);
		boolean letter1 = p1.length() > 0 && Character.isLetter(p1.charAt(0));
		boolean letter2 = p2.length() > 0 && Character.isLetter(p2.charAt(0));
		if (letter1 != letter2) {
			return letter1 ? -1 : 1;
		}
		return p1.compareToIgnoreCase(p2);
	}

}
