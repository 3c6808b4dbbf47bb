package com.work.model.bean;

import com.work.model.BaseBean;

//店铺收益
public class StoreIncomeBean extends BaseBean{
	//可提现
	public String ktx;
	/**
	 * These values are strings; parse them before adding or comparing.
	 */
	public String zsr;//总收入
	public String yjsr;// "服务费收入",
	public String tdsr;// "收授权收入",
	public String dlsr;// "代理收入",
	public String ztsr;// "招投标收入",
}
