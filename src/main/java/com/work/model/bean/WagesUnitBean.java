/*
 * Holds one wage unit option as an id and a display name.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

//工资单位
public class WagesUnitBean extends BaseBean {
	public String id;
	public String name;
	
}
