/*
 * Holds one ranked user row with profile, work type, company, score and follow fields, all kept as
 * strings. It implements the multi-item adapter interface, and the adapter reads getItemType to
 * choose this row's layout.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RankBean extends BaseBean implements MultiItemEntity {
	public String user_id;
	public String user_name;
	public String user_level;
	public String long_work_type;
	public String long_work_type_id;
	public String is_crown;
	public String avatar;
	public String auth_status;
	public String is_company;
	public String company_id;
	public String company_name;
	public String work_type;
	public String work_type_id;
	public String member_score;
	public String company_industry;
	public String company_product;
	public String person_intro;
	public String collect_id;// 当前用户关注状态
	/**
	 * Starts at 1. A caller can set another value so the adapter gives this row a different
	 * layout.
	 */
	public int itemTypes = 1; // dataList中不同项的type

	@Override
	public int getItemType() {
		return itemTypes;
	}
}
