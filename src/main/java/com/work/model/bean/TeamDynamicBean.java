/*
 * Holds one team feed entry: its type code, content text and time.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

public class TeamDynamicBean extends BaseBean {
	public String type;//类型0通知1动态
	public String content;//内容
	public String time;//时间
}
