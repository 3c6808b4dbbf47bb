/*
 * Holds a chat user's display name, portrait and creation time as strings.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

//融云用户信息
public class RongUserInfoBean extends BaseBean {
	public String userName;
	public String createTime;
	public String userPortrait;
}
