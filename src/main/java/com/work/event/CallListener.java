/*
 * Event payload for a call: a from string, the call type and a disconnected flag.
 */
package com.work.event;

public class CallListener {

	public String from;
	public String call_type;
	public boolean isDisconnected;

	public CallListener(String from, String call_type, boolean isDisconnected) {
		this.from = from;
		this.call_type = call_type;
		this.isDisconnected = isDisconnected;
	}

}
