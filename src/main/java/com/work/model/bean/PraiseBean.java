/*
 * Holds one praise record: its id, the user who created it and that user's name.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

//点赞
public class PraiseBean extends BaseBean {
    public String praise_id;
    public String create_user;
    public String user_name;
}
