/*
 * Static EventBus instances, one per channel, so an event posted on one bus reaches only that
 * bus's subscribers.
 */
package com.alsanex.bang.tools;

import de.greenrobot.event.EventBus;

public class EventCache {

	public static EventBus voice = new EventBus();
	public static EventBus voiceFrag = new EventBus();
	public static EventBus type = new EventBus();
	public static EventBus page = new EventBus();
	public static EventBus bus = new EventBus();

	//聊天界面
	public static EventBus chat = new EventBus();
	
}
