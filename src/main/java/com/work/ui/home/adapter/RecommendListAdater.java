/*
 * Binds job entries into the same item_home_recommend_list layout as the home recommend list,
 * filling title, address, work type, job type and time. It keeps no read-state coloring, click
 * handling or context.
 */
package com.work.ui.home.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.model.bean.CompanyBrandBeean;

import java.util.List;

public class RecommendListAdater extends BaseQuickAdapter<CompanyBrandBeean, BaseViewHolder> {
    public RecommendListAdater(Context context, @Nullable List<CompanyBrandBeean> data) {
        super(R.layout.item_home_recommend_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CompanyBrandBeean bean) {
        // Every field is written on each bind, so a recycled row always shows the new bean's
        // values.
        holder.setText(R.id.tv_work_title, bean.work_title)
                .setText(R.id.tv_address, bean.address)
                .setText(R.id.tv_work_typet, bean.work_type)
                .setText(R.id.tv_job_type, bean.job_type)
                .setText(R.id.tv_time, bean.time);
    }
}
