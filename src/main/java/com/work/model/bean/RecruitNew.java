/*
 * Holds one received bid notice: a read flag plus the work id and title.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

//我收到的应标
public class RecruitNew extends BaseBean {

	//是否已读
	public boolean isRead;
	public String work_id;
	public String work_title;
}
