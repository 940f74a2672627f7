/*
 * Wraps the detail text of a single message in a serializable bean; the text is null until set.
 */
package com.alsanex.bang.reqadapter.mine.bean.sub;

import java.io.Serializable;

public class GetMessageDetails  implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private String message_details;

	public String getMessage_details()
	{
		return message_details;
	}

	public void setMessage_details(String message_details)
	{
		this.message_details = message_details;
	}
	
}
