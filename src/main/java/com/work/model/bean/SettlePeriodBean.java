package com.work.model.bean;

import com.work.model.BaseBean;

//结算日期
public class SettlePeriodBean extends BaseBean {
	public String code_name;//月结 、周结、日结
	/**
	 * code_value is a string, so compare with "1" rather than 1.
	 */
	public String code_value;//0无 1月结 2周结3日结
}
