// Stand-in for the WeChat SDK (com.tencent.mm.sdk), not the real library: a web page to share.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements IMediaObject {
	public String webpageUrl;
}
