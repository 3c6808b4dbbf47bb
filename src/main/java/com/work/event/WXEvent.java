/*
 * Event payload that carries one code string given to the constructor.
 */
package com.work.event;

public class WXEvent {
	
	public String code;
	
	public WXEvent(String code){
		this.code = code;
	}

}
