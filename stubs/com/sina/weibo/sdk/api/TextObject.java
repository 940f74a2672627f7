// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), not the real library: a text to post.
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
	public String text;
}
