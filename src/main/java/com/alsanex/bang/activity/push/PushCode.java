/*
 * Integer push type codes: 8 marks a chat message and 9 a group chat.
 */
package com.alsanex.bang.activity.push;

public class PushCode {
	public static final int CHATCODE = 8;
	public static final int GROUPCHATCODE = 9;

}
