/*
 * Holds one virtual coin account entry: order name, account, name and time.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

//虚拟币账户流水
public class VirtualBalanceBean extends BaseBean {

		public String order_name;
		public String account;
		public String name;
		public String time;

}
