/*
 * Holds one portfolio search hit: author, work type, introduction, title and follow status.
 * getItemType returns itemTypes, which defaults to 1, so the multi-item adapter can choose this
 * row's layout.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SearchWorkBeean extends BaseBean implements MultiItemEntity {
	public String user_id;
	public String user_name;
	public String avatar;
	public String work_type;
	public String work_type_id;
	public String person_intro;
	public String title;
	public String collect_id;// 当前用户关注状态
	public int itemTypes = 1; // dataList中不同项的type
	@Override
	public int getItemType() {
		return itemTypes;
	}
	
}
