/*
 * Holds the full detail of one recruitment post: poster, media, contact, pay terms, settlement,
 * timing and distance. worktype_list nests one Worktype for each required post, each with its own
 * industry, major, head count, treatment and other requirements. Only detail_address starts as an
 * empty string; every other field starts null.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

import java.util.List;

//招聘详情
public class RecruitDetailBean extends BaseBean {

	public String comment;
	public String recruit_type;//发布类型
	public String employ_type;
	public String is_crown;//是否是金冠 1是0否
	public String is_full;//临时工是否招满0：未满1：已满2：审核中
	public String auth_status;
	public String avatar;
	public String is_video;//是否有视频
	public String pic;//缩略图
	public String video;
	public String diamond_number;//金钻数量
	public String user_level;
	public String work_address;
	public String detail_address = "";
	public String work_title;
	public String contact;
	public String mobile;
	public String is_contact;//是否允许招聘者联系：0是1否
	public String time;
	public String description;
	public String treatment;//待遇
	public String company_title;//认证公司
	public String employer_id;//将要聘用的人id
	public String is_push_workman;//1:如果是1，则推送招聘
	public String settle_period;//结算日期
	public String end_time;
	public String distance;//距离
	public String work_id;

	public List<Worktype> worktype_list;

	/**
	 * Declared static, so it can be built without an outer RecruitDetailBean instance. Like its
	 * parent, it extends BaseBean.
	 */
	public static class Worktype extends BaseBean{
		public String worktype_id;
		public String industry;
		public String work_type;
		public String major;
		public String person_count;
		public String treatment;
		public String other_require;
	}
	
}
