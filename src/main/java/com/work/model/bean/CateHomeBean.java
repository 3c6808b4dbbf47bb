/*
 * Groups a list of CateBean under one class type; class_list is null until assigned.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

import java.util.List;

public class CateHomeBean extends BaseBean {

    public String class_type;
    public String class_type_name;
    public List<CateBean> class_list;

}
