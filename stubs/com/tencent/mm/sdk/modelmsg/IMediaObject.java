// Stand-in for the WeChat SDK (com.tencent.mm.sdk), not the real library: the content of a message to share.
package com.tencent.mm.sdk.modelmsg;

public interface IMediaObject {
}
