/*
 * Industry with its work types; Worktype is static nested, so it can be created on its own, and
 * worktype_list starts null.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

import java.util.List;

public class IndustryAndWorkBean extends BaseBean {

    public String industry_id;
    public String industry_name;
    public List<Worktype> worktype_list;

    public static class Worktype extends BaseBean {
        public String worktype_id;
        public String worktype_name;

    }

}
