/*
 * Holds one recruitment list item: poster, pay, badge and view fields as strings, plus a few
 * values kept only for display. As a multi-item entity it reports itemTypes to choose its list
 * layout.
 */
package com.work.model.bean;

import android.graphics.drawable.Drawable;

import com.work.model.BaseBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

//招聘
public class RecruitBean extends BaseBean implements MultiItemEntity {
	public String work_id;
	public String work_title;
	public String end_time;
	public String address;
	public String diamond_number;
	public String distance;
	public String time;
	public String avatar;
	public String user_name;
	public String work_type;
	public String job_type; //雇佣方式 0:不限 1:一口价 2:面议
	public String employ_type;
	public String user_level;
	public String auth_status;
	public String is_company;
	public String partner_level;
	public String is_crown;
	public String is_full;
	public String treatment;
	public String views;
	public String is_video;
	/**
	 * These three fields are not string codes like the rest. is_over starts false, is_icon starts
	 * true and bg starts null, so any code that draws bg has to handle a missing drawable.
	 */
	public boolean is_over = false;
	public boolean is_icon = true;
	public Drawable bg = null;
	public int itemTypes = 1; // dataList中不同项的type

	@Override
	public int getItemType() {
		return itemTypes;
	}
}
