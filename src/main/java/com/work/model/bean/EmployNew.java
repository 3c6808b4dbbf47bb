/*
 * Recruitment listing summary; HomeBean keeps these in recruit1List and recruit2List. Every field
 * is a string, null until assigned, including person_count.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

public class EmployNew extends BaseBean {

    public String job_type;
    public String work_title;
    public String work_id;
    public String work_type;
    public String employ_type;
    public String settlement_type;
    public String person_count;
    public String partner_type;
    public String work_address;
    public String time;
    public String treatment;
    public String comment; // 详细描述,
}
