/*
 * Limits an amount field to digits and one decimal point, at most two decimal places, and a value
 * no greater than 999999. Each edit is checked against the text before it. Returning an empty
 * string drops the typed characters, returning sourceText keeps them, and returning the replaced
 * slice of dest leaves the old text unchanged.
 */
package com.alsanex.bang.activity.money;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter{
	private static final String POINTER = ".";
	private static final String ZERO = "0";
	private static final int POINTER_LENGTH = 2;
	private static final int MAX_VALUE = 999999;
	/**
	 * Matches any run of digits and points, including the empty string, so it checks which
	 * characters appear but not how many points there are.
	 */
	Pattern mPattern=Pattern.compile("([0-9]|\\.)*");
	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		//source:当前输入的字符
		// dest：输入之前文本中的内容
		String sourceText=source.toString();
		String destText=dest.toString();
		if(TextUtils.isEmpty(sourceText)){
			return "";
		}
		Matcher matcher=mPattern.matcher(source);
		if ( destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            }
            if (sourceText.contains(POINTER)) {
                return "";
            }
            //保证小数点后两位数字
            int index = destText.indexOf(POINTER);
            // Counts characters from the point to the edit position. With dest "12.34" and typing
            // at the end, dstart = dend = 5 and index = 2, so length is 3 and the input is
            // refused.
            int length = dend - index;
           
            if (length > POINTER_LENGTH) {
                return dest.subSequence(dstart, dend);
            }
		}else{
			//如果不包含小数点
            if (!matcher.matches()) {
                return "";
            }
            if ((POINTER.equals(source) || ZERO.equals(source)) && TextUtils.isEmpty(destText)) {
                return "";
            }
            if (sourceText.indexOf(POINTER) != sourceText.lastIndexOf(POINTER)) {
                return "";
            }
		}
        // 验证输入金额的大小
        double sumText = Double.parseDouble(destText + sourceText);
        if (sumText > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }
        return sourceText;
	}

}
