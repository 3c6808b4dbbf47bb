/*
 * Event payload that holds a single File passed to the constructor.
 */
package com.work.event;

import java.io.File;

public class MovieRecorderEvent {

	public File f;

	public MovieRecorderEvent(File f) {
		this.f = f;
	}

}
