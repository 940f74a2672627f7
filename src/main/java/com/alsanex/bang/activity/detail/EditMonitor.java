package com.alsanex.bang.activity.detail;

/**
 * state:0自由编辑，1:编辑完成
 * bool_edit： 0：未编辑 1：编辑
 */
public class EditMonitor {
	/**
	 * Process-wide static flags, shared by every screen that reads or writes them.
	 */
	public static int state = 0;
	public static int bool_edit = 0;

	/**
	 * object:要监听的属性
	 */
	public static Object object = null;
}
