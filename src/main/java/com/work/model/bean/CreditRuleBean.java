/*
 * Pairs a membership level_no with its level_name, both strings.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

public class CreditRuleBean extends BaseBean {


    public String level_no;// 会员等级,
    public String level_name;
}
