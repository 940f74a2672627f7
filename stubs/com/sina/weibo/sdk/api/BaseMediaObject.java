// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), not the real library: the content of a post.
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
}
