/*
 * Code/name pair, both strings, null until assigned.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

public class BankBean extends BaseBean {

    public String code_value;
    public String code_name;

}
