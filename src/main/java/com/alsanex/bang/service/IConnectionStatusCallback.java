/*
 * Receives connection state codes together with a reason text.
 */
package com.alsanex.bang.service;

public interface IConnectionStatusCallback {

	public void connectionStatusChanged(int connectedState, String reason);

	
}
