// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), not the real library: a post.
package com.sina.weibo.sdk.api;

public class WeiboMessage {
	public BaseMediaObject mediaObject;
}
