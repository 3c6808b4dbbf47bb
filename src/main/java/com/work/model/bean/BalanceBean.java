/*
 * One balance record: amount, time and type fields are all plain strings, so amounts are not
 * parsed as numbers here.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

public class BalanceBean extends BaseBean {

    public String amount;
    public String time;
    public String name;
    public String balance_type;
    public String pay_type;
    public String order_type;
    public String oper_reason;
    public String work_id;

}
