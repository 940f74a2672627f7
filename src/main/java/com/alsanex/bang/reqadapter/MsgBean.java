package com.alsanex.bang.reqadapter;

/**
 * Reply of a request, posted on EventCache.bus: the request's event code, the decoded data (null
 * when the request failed) and the server's error text, if any.
 */
public class MsgBean {
	private final long eventCode;
	private final Object data;
	private final String errMsg;

	public MsgBean(long eventCode, Object data) {
		this(eventCode, data, null);
	}

	public MsgBean(long eventCode, Object data, String errMsg) {
		this.eventCode = eventCode;
		this.data = data;
		this.errMsg = errMsg;
	}

	public long getEventCode() {
		return eventCode;
	}

	public Object getData() {
		return data;
	}

	public String getErrMsg() {
		return errMsg;
	}
}
