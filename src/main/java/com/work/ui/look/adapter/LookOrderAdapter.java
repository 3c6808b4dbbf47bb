/*
 * Binds a list of CallWorkBean to rows inflated from item_look_order1. Each row shows only the
 * bean's work_title.
 */
package com.work.ui.look.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.model.bean.CallWorkBean;

import java.util.List;

public class LookOrderAdapter extends BaseQuickAdapter<CallWorkBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, CallWorkBean bean) {
        helper.setText(R.id.tv_work_title, bean.work_title);
    }

    /**
     * The row layout is fixed here, and data may be passed as null.
     */
    public LookOrderAdapter(Context context, @Nullable List<CallWorkBean> data) {
        super(R.layout.item_look_order1, data);
    }
}
