/*
 * Holds one job posting row for order lists: status, payment, price, view and contact counts, and
 * the poster's badges. Every field except tax_prove starts as an empty string, so reading a field
 * that was never set gives "" instead of null.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

public class WorkOutBean extends BaseBean {

	public String work_id = "";
	public String order_status = "";
	public String pay_status = "";
	public String end_time = "";
	public String address = "";//工作地点
	public String work_type = "";
	public String job_type = "";
	public String total_price = "";
	/**
	 * The only field with no default, so it stays null until it is set.
	 */
	public String tax_prove;//完税证明
	public String work_title = "";
	public String time = "";
	public String is_pay = "";
	public String workout_user = "";
	public String recruit_user = "";
	public String industry = "";
	public String views = "";//浏览数
	public String card_number = "";//简历数量
	public String mobile_number = "";//联系号码数量
	public String treatment = "";
	public String is_crown = "";//是否是金冠 1是0否
	public String price = "";
	public String auth_status = "";
	public String user_level = "";
	public String diamond_number = "";//金钻数量
	public String partner_level = "";//合伙人等级0：不是1：金银铜牌推荐证书2：赠送金银铜牌3：合伙人金银铜牌
	public String avatar = "";//头像
	public String is_company = "";
	public String is_full = "";
	public String is_video = "";
	public String employ_type = "";
}
