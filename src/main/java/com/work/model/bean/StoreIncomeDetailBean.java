/*
 * Holds one store income line: order title, date, income, order id, consumer and total.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

//店铺收益明细
public class StoreIncomeDetailBean extends BaseBean{
	public String order_title;
	public String date;
	public String income;
	public String order_id;//收益类型
	public String consumer;
	public String total;
}
