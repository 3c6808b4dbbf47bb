/*
 * Holds one tax rate option as a display name and code value.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

//税率类型
public class TaxRateBean extends BaseBean {
	public String code_name;
	public String code_value;
}
