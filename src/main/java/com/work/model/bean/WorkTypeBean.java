/*
 * Holds one post tag as an id and a display name.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

//岗位标签
public class WorkTypeBean extends BaseBean {

	public String worktype_id;
	public String worktype_name;
}
