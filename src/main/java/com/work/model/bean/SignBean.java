/*
 * Holds one sign-in record: user name, sign-in time and avatar.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

public class SignBean extends BaseBean{
	public String user_name;
	public String login_time;//签到时间
	public String avatar;
}
