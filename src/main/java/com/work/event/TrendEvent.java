/*
 * Event payload with an integer type plus content and path strings.
 */
package com.work.event;

public class TrendEvent {

	public int type;
	public String content, path;

	public TrendEvent(int type, String content, String path) {
		this.type = type;
		this.content = content;
		this.path = path;
	}
}
