// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), not the real library: the Weibo app's answer to a request.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
	public int errCode;
	public String errMsg;
	public String transaction;
}
