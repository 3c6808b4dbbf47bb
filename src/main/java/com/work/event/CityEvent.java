/*
 * Event payload that wraps one City object in the public cityBean field.
 */
package com.work.event;

import com.work.components.cityView.bean.City;

public class CityEvent {
	
	public City cityBean;
	
	public CityEvent(City cityBean){
		this.cityBean = cityBean;
	}
}
