/*
 * Keeps one shared static counter, starting at zero, with static accessors.
 */
package com.alsanex.bang.user;

public class EdtCheckEntity {
	
	public static int checkNum=0;

	public static int getCheckNum() {
		return checkNum;
	}

	public static void setCheckNum(int checkNum) {
		EdtCheckEntity.checkNum = checkNum;
	}

}
