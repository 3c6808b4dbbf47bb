/*
 * Pairs a number with a card template code, both starting empty.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

public class CardNumBean extends BaseBean {

    public String num = ""; // 编号
    public String card_template = ""; // 模板编号

}
