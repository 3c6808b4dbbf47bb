/*
 * Holds one job type option as a display name and code value.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

//招工类型
public class WorkOutTypeBean extends BaseBean {

	public String code_name;
	public String code_value;
}
