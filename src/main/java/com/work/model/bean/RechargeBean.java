/*
 * Holds one withdrawal record: its reason, amount, mode, status code and time, all as strings.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

public class RechargeBean extends BaseBean {

	public String reason;
	public String amount;
	public String mode;//取现方式
	public String status;//状态1：失败2：等待审核3：成功
	public String time;
}
