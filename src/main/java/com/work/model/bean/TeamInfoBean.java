package com.work.model.bean;

import com.work.model.BaseBean;

public class TeamInfoBean extends BaseBean {
	public String invite_code;
	public String pic_lock;// 是否分享的二维码海报 0:没有 1:有
	public String sign;// 是否签到 0:没有 1:有
	public String share_count;// 微信分享次数
	public String team_id;
	public String is_team;// 是否有团队 0:没有 1:有
	public String rank;// 排名
	public String total_people;// 总人数
	public String user_level;// 用户等级
	public String team_integral;// 团队积分
	public String join_team_id;//(是否加入团队0：没有加入1：有加入)
	public String is_get;
	public String next_level;
	public String workout_people;
	public String differ;//到下个等级差几个人

	/**
	 * ratio stays null until set, and its single field is also a string.
	 */
	public Ratio ratio;

	/**
	 * Ratio does not extend BaseBean, unlike the outer class.
	 */
	public static class Ratio {
		public String ratio;
	}
}
