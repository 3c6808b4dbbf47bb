/*
 * Company summary like CompanyStarBean but adding is_crown, collect_id, user_level, auth_status
 * and is_company; every field is a string starting null.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

public class LongCompanyBean extends BaseBean {

    public String company_name;
    public String is_crown;
    public String avatar;
    public String company_product;
    public String collect_id;
    public String company_id;
    public String long_work_type;
    public String company_industry;
    public String long_work_type_id;
    public String user_level;
    public String auth_status;
    public String is_company;
}
