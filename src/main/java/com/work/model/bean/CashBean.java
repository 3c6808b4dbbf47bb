/*
 * Cash record with amount, time and status, all strings, null by default.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

public class CashBean extends BaseBean {

    public String amount;
    public String time;
    public String status;

}
