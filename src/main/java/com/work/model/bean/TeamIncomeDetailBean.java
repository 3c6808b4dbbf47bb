/*
 * Holds one team income entry: work title, member name, time and amount.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

public class TeamIncomeDetailBean extends BaseBean {
	public String work_title;//工作标题
	public String user_name;//下级用户姓名
	public String time;//收益时间
	public String income;//收益
}
