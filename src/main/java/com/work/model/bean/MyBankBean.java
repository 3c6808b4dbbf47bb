/*
 * Bank card row with masked-number helpers; getItemType returns itemTypes, default 1.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyBankBean extends BaseBean implements MultiItemEntity {

    public String card_number;
    public String bank;
    public String card_id;


    public int itemTypes = 1;

    @Override
    public int getItemType() {
        return itemTypes;
    }

    /**
     * Appends the last four characters after three masked groups, e.g. "1234567812345678" gives
     * "****  ****  ****  5678"; if card_number is null or shorter than four characters, the
     * exception is swallowed and "" is returned.
     */
    public String getNumber() {
        try {
            return "****  ****  ****  " + card_number.substring(card_number.length() - 4, card_number.length());
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Same four-character tail without the mask, and also "" on null or short input.
     */
    public String getLastNumber() {
        try {
            return card_number.substring(card_number.length() - 4, card_number.length());
        } catch (Exception e) {
        }
        return "";
    }
}
