/*
 * Selectable code/name option; isSelect marks selection and starts false.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

public class EvaluateBean extends BaseBean {

    public String code_value = ""; // 编号
    public String code_name = ""; // 名称
    public boolean isSelect = false;

}
