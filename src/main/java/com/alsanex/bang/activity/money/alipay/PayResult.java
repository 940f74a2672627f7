/*
 * Splits the raw result at each ";" and takes the braced values of resultStatus and result; other
 * parts such as memo are ignored, and null input leaves both fields null.
 */
package com.alsanex.bang.activity.money.alipay;

/**
 * 支付宝支付结果，解析 "resultStatus={9000};result={...};memo={...}" 形式的结果串。
 */
public class PayResult {
	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String resultParam : rawResult.split(";")) {
			// Checked before "result", which would also match the start of this part.
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = getValue(resultParam, "resultStatus");
			} else if (resultParam.startsWith("result")) {
				result = getValue(resultParam, "result");
			}
		}
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		int end = content.lastIndexOf("}");
		// "resultStatus={9000}" yields "9000"; a missing prefix or closing brace yields an empty
		// string.
		return content.startsWith(prefix) && end >= prefix.length() ? content.substring(prefix.length(), end) : "";
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
