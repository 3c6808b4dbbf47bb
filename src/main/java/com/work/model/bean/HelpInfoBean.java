/*
 * Help entry with id and title, both null until assigned.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

public class HelpInfoBean extends BaseBean {

    public String id;
    public String title;

}
