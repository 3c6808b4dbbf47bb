/*
 * Lists complaints, writing each ComplaintBean's title, time, content and name into the
 * item_complaint row, with the name prefixed by the label 投诉人; nothing else is bound and rows have
 * no click handling.
 */
package com.work.ui.home.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.model.bean.ComplaintBean;

import java.util.List;

/**
 * 投诉列表
 */
public class ComplaintAdater extends BaseQuickAdapter<ComplaintBean, BaseViewHolder> {

    public ComplaintAdater(Context context, @Nullable List<ComplaintBean> list) {
        super(R.layout.item_complaint, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComplaintBean item) {
        helper
                .setText(R.id.tv_title, item.title)
                .setText(R.id.tv_time, item.time)
                .setText(R.id.tv_name, "投诉人：" + item.name)
                .setText(R.id.tv_content, item.content);
    }
}
