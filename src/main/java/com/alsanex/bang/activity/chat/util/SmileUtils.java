/*
 * Pairs each emoticon token with its drawable. ee_1 to ee_62 take the tokens from four Expressions
 * arrays in turn, using 17, 18, 17 and 10 entries. smilearray lists those tokens in order, and the
 * static block pairs each one with the PICTURES entry at the same index in an ordered map. getMap
 * and containsKey read that map. getSmiledText scans a text for every token and covers each
 * occurrence with an ImageSpan.
 */
package com.alsanex.bang.activity.chat.util;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.Expressions;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The chat emoticons: each text token of Expressions (e.g. "[微笑]") and its picture. ee_1 to
 * ee_62 name the tokens in the order of the emoticon pages; the chat screen looks them up by name.
 */
public class SmileUtils {
	/**
	 * These are read when SmileUtils is first used, so each Expressions array must hold at least
	 * as many entries as are indexed here, or class loading fails.
	 */
	public static final String ee_1 = Expressions.expressionImgNames[0];
	public static final String ee_2 = Expressions.expressionImgNames[1];
	public static final String ee_3 = Expressions.expressionImgNames[2];
	public static final String ee_4 = Expressions.expressionImgNames[3];
	public static final String ee_5 = Expressions.expressionImgNames[4];
	public static final String ee_6 = Expressions.expressionImgNames[5];
	public static final String ee_7 = Expressions.expressionImgNames[6];
	public static final String ee_8 = Expressions.expressionImgNames[7];
	public static final String ee_9 = Expressions.expressionImgNames[8];
	public static final String ee_10 = Expressions.expressionImgNames[9];
	public static final String ee_11 = Expressions.expressionImgNames[10];
	public static final String ee_12 = Expressions.expressionImgNames[11];
	public static final String ee_13 = Expressions.expressionImgNames[12];
	public static final String ee_14 = Expressions.expressionImgNames[13];
	public static final String ee_15 = Expressions.expressionImgNames[14];
	public static final String ee_16 = Expressions.expressionImgNames[15];
	public static final String ee_17 = Expressions.expressionImgNames[16];
	/**
	 * Each new source array starts again at index 0: ee_18 is the first entry of
	 * expressionImgNames1, ee_36 of expressionImgNames2 and ee_53 of expressionImgNames3.
	 */
	public static final String ee_18 = Expressions.expressionImgNames1[0];
	public static final String ee_19 = Expressions.expressionImgNames1[1];
	public static final String ee_20 = Expressions.expressionImgNames1[2];
	public static final String ee_21 = Expressions.expressionImgNames1[3];
	public static final String ee_22 = Expressions.expressionImgNames1[4];
	public static final String ee_23 = Expressions.expressionImgNames1[5];
	public static final String ee_24 = Expressions.expressionImgNames1[6];
	public static final String ee_25 = Expressions.expressionImgNames1[7];
	public static final String ee_26 = Expressions.expressionImgNames1[8];
	public static final String ee_27 = Expressions.expressionImgNames1[9];
	public static final String ee_28 = Expressions.expressionImgNames1[10];
	public static final String ee_29 = Expressions.expressionImgNames1[11];
	public static final String ee_30 = Expressions.expressionImgNames1[12];
	public static final String ee_31 = Expressions.expressionImgNames1[13];
	public static final String ee_32 = Expressions.expressionImgNames1[14];
	public static final String ee_33 = Expressions.expressionImgNames1[15];
	public static final String ee_34 = Expressions.expressionImgNames1[16];
	public static final String ee_35 = Expressions.expressionImgNames1[17];
	public static final String ee_36 = Expressions.expressionImgNames2[0];
	public static final String ee_37 = Expressions.expressionImgNames2[1];
	public static final String ee_38 = Expressions.expressionImgNames2[2];
	public static final String ee_39 = Expressions.expressionImgNames2[3];
	public static final String ee_40 = Expressions.expressionImgNames2[4];
	public static final String ee_41 = Expressions.expressionImgNames2[5];
	public static final String ee_42 = Expressions.expressionImgNames2[6];
	public static final String ee_43 = Expressions.expressionImgNames2[7];
	public static final String ee_44 = Expressions.expressionImgNames2[8];
	public static final String ee_45 = Expressions.expressionImgNames2[9];
	public static final String ee_46 = Expressions.expressionImgNames2[10];
	public static final String ee_47 = Expressions.expressionImgNames2[11];
	public static final String ee_48 = Expressions.expressionImgNames2[12];
	public static final String ee_49 = Expressions.expressionImgNames2[13];
	public static final String ee_50 = Expressions.expressionImgNames2[14];
	public static final String ee_51 = Expressions.expressionImgNames2[15];
	public static final String ee_52 = Expressions.expressionImgNames2[16];
	public static final String ee_53 = Expressions.expressionImgNames3[0];
	public static final String ee_54 = Expressions.expressionImgNames3[1];
	public static final String ee_55 = Expressions.expressionImgNames3[2];
	public static final String ee_56 = Expressions.expressionImgNames3[3];
	public static final String ee_57 = Expressions.expressionImgNames3[4];
	public static final String ee_58 = Expressions.expressionImgNames3[5];
	public static final String ee_59 = Expressions.expressionImgNames3[6];
	public static final String ee_60 = Expressions.expressionImgNames3[7];
	public static final String ee_61 = Expressions.expressionImgNames3[8];
	public static final String ee_62 = Expressions.expressionImgNames3[9];

	/** Every token, in page order. */
	public static final String[] smilearray = {
			ee_1, ee_2, ee_3, ee_4, ee_5, ee_6, ee_7, ee_8,
			ee_9, ee_10, ee_11, ee_12, ee_13, ee_14, ee_15, ee_16,
			ee_17, ee_18, ee_19, ee_20, ee_21, ee_22, ee_23, ee_24,
			ee_25, ee_26, ee_27, ee_28, ee_29, ee_30, ee_31, ee_32,
			ee_33, ee_34, ee_35, ee_36, ee_37, ee_38, ee_39, ee_40,
			ee_41, ee_42, ee_43, ee_44, ee_45, ee_46, ee_47, ee_48,
			ee_49, ee_50, ee_51, ee_52, ee_53, ee_54, ee_55, ee_56,
			ee_57, ee_58, ee_59, ee_60, ee_61, ee_62 };

	/**
	 * Must keep the same length and order as smilearray. The static block indexes both arrays with
	 * one counter, so a shorter array throws at class load and a shifted one pairs tokens with the
	 * wrong pictures.
	 */
	private static final int[] PICTURES = {
			R.drawable.ee_1, R.drawable.ee_2, R.drawable.ee_3, R.drawable.ee_4, R.drawable.ee_5, R.drawable.ee_6,
			R.drawable.ee_7, R.drawable.ee_8, R.drawable.ee_9, R.drawable.ee_10, R.drawable.ee_11, R.drawable.ee_12,
			R.drawable.ee_13, R.drawable.ee_14, R.drawable.ee_15, R.drawable.ee_16, R.drawable.ee_17, R.drawable.ee_18,
			R.drawable.ee_19, R.drawable.ee_20, R.drawable.ee_21, R.drawable.ee_22, R.drawable.ee_23, R.drawable.ee_24,
			R.drawable.ee_25, R.drawable.ee_26, R.drawable.ee_27, R.drawable.ee_28, R.drawable.ee_29, R.drawable.ee_30,
			R.drawable.ee_31, R.drawable.ee_32, R.drawable.ee_33, R.drawable.ee_34, R.drawable.ee_35, R.drawable.ee_36,
			R.drawable.ee_37, R.drawable.ee_38, R.drawable.ee_39, R.drawable.ee_40, R.drawable.ee_41, R.drawable.ee_42,
			R.drawable.ee_43, R.drawable.ee_44, R.drawable.ee_45, R.drawable.ee_46, R.drawable.ee_47, R.drawable.ee_48,
			R.drawable.ee_49, R.drawable.ee_50, R.drawable.ee_51, R.drawable.ee_52, R.drawable.ee_53, R.drawable.ee_54,
			R.drawable.ee_55, R.drawable.ee_56, R.drawable.ee_57, R.drawable.ee_58, R.drawable.ee_59, R.drawable.ee_60,
			R.drawable.ee_61, R.drawable.ee_62 };

	/**
	 * A LinkedHashMap keeps insertion order, which is page order. If a token appears twice, the
	 * later picture replaces the earlier one but the token stays at its first position.
	 */
	private static final Map<String, Integer> emoticons = new LinkedHashMap<String, Integer>();

	static {
		// E.g. i = 17 pairs ee_18, the first token of expressionImgNames1, with R.drawable.ee_18.
		for (int i = 0; i < smilearray.length; i++) {
			emoticons.put(smilearray[i], PICTURES[i]);
		}
	}

	/** Token to picture resource, in page order. */
	public static Map<String, Integer> getMap() {
		// Callers get a read-only view of the live map, so they can't add or change tokens but do
		// see its contents.
		return Collections.unmodifiableMap(emoticons);
	}

	/**
	 * Only an exact whole token matches; a text that merely contains one gives false.
	 */
	public static boolean containsKey(String key) {
		return emoticons.containsKey(key);
	}

	/**
	 * The text with every token shown as its picture, e.g. "hi[微笑]" keeps "hi" and draws the
	 * smile. Null gives an empty text.
	 */
	public static Spannable getSmiledText(Context context, CharSequence text) {
		// The factory builds a new Spannable from the text, so the caller's own text is not
		// marked.
		Spannable spannable = Spannable.Factory.getInstance().newSpannable(text != null ? text : "");
		// The search runs on the plain string, since spans never change the characters or their
		// positions.
		String str = spannable.toString();
		// Every token is searched over the whole text, one token after another, in page order.
		for (Map.Entry<String, Integer> entry : emoticons.entrySet()) {
			String token = entry.getKey();
			// Each search resumes after the end of the last match, e.g. "[微笑][微笑]" with its
			// four-character token finds starts 0 and 4 and nothing in between.
			for (int start = str.indexOf(token); start >= 0; start = str.indexOf(token, start + token.length())) {
				// Each match needs its own span object, because setting one span again only moves
				// it to the new range.
				spannable.setSpan(new ImageSpan(context, entry.getValue()), start, start + token.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}
}
