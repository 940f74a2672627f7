/*
 * Callback contract between a soft keyboard and the text field it edits.
 */
package com.alsanex.bang.activity.custom;

public interface ISoftKeys {
	
	/**
	 * 点击软键盘项目
	 */
	public void getKeyValues(String key,String value);
	public int getCursorIndex();
	/**
	 * 获取点击确定后，返回EditText中的值
	 */
	public String getText();
}
