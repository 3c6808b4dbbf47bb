/*
 * Company summary with name, avatar, product, industry and long-term work type with its id; all
 * strings, null by default.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

public class CompanyStarBean extends BaseBean {

    public String company_name;
    public String avatar;
    public String company_product;
    public String company_id;
    public String long_work_type;
    public String company_industry;
    public String long_work_type_id;


}
