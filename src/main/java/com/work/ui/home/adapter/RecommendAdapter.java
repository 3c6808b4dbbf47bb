/*
 * Binds recommended job entries into item_home_recommend_list rows and greys the title of any
 * entry whose work_id appears in a read history kept in shared preferences under "HomeAdapter".
 * For every row it binds, it reads and splits that history again. Nothing in this adapter writes
 * the history.
 */
package com.work.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.SharedPreferencesUtils;
import com.work.model.bean.CompanyBrandBeean;

import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<CompanyBrandBeean, BaseViewHolder> {
    Context context;

    public RecommendAdapter(Context context, @Nullable List<CompanyBrandBeean> data) {
        super(R.layout.item_home_recommend_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CompanyBrandBeean bean) {
        // Read entries get the grey tv_7c7c7c and others the dark tv_222222; both branches set the
        // color so a recycled row never keeps the previous row's color.
        TextView tv_work_title = (TextView) holder.getView(R.id.tv_work_title);
        if (isRead(bean.work_id)) {
            tv_work_title.setTextColor(context.getResources().getColor(R.color.tv_7c7c7c));
        } else {
            tv_work_title.setTextColor(context.getResources().getColor(R.color.tv_222222));
        }
        holder.setText(R.id.tv_work_title, bean.work_title)
                .setText(R.id.tv_address, bean.address)
                .setText(R.id.tv_work_typet, bean.work_type)
                .setText(R.id.tv_job_type, bean.job_type)
                .setText(R.id.tv_time, bean.time);
    }

    /**
     * Returns true when data equals one of the comma-separated entries in the stored history.
     * Matching is by whole entry: with history "12,30,7", data "30" gives true but "3" gives
     * false. A missing or empty history gives false, and null data never matches.
     */
    private boolean isRead(String data) {
        String readhistory = SharedPreferencesUtils.getInstance().get("HomeAdapter");
        if (TextUtils.isEmpty(readhistory)) {
            return false;
        } else {
            String[] strs = readhistory.split(",");
            for (String str : strs) {
                if (str.equals(data)) {
                    return true;
                }

            }
            return false;
        }


    }
}
