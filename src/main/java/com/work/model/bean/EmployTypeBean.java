/*
 * Code/name pair with the same shape as BankBean, null by default.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

public class EmployTypeBean extends BaseBean {

    public String code_value;
    public String code_name;

}
