/*
 * Invoice type entry with id, type and description. It can feed a multi-item list adapter, and its
 * view type defaults to 1.
 */
package com.work.model.invoiceBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class InvoiceTypeBean implements Serializable,MultiItemEntity {
    public String id;
    public String type;
    public String description;

    public int itemTypes=1;
    @Override
    public int getItemType() {
        return itemTypes;
    }
}
