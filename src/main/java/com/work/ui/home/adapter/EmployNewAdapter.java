/*
 * Binds the newest-recommended job rows, taking the title, address, time, head count, treatment
 * and four type tags from each EmployNew. Tags and texts with empty values are hidden rather than
 * shown blank, and tapping a row opens the job detail for registered users or panel 81 for
 * everyone else.
 */
package com.work.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.Constants;
import com.work.R;
import com.work.common.Tools;
import com.work.model.bean.EmployNew;
import com.work.panel.PanelManage;

import java.util.List;

/**
 * 最新推荐
 */
public class EmployNewAdapter extends BaseQuickAdapter<EmployNew, BaseViewHolder> {
    Context context;
    public EmployNewAdapter(Context context, @Nullable List<EmployNew> list) {
        super(R.layout.item_home_employ_list, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final EmployNew bean) {
        helper
                .setText(R.id.tv_work_title, bean.work_title)
                .setText(R.id.tv_address, bean.work_address)
                .setText(R.id.tv_end_time, bean.time+" | ")
                .setText(R.id.tv_pirce, bean.person_count + "人")
                .setText(R.id.tv_desc, bean.treatment)
                ;

        helper
                .setText(R.id.tv_job_type, bean.job_type)
                .setText(R.id.tv_employ_typ, bean.employ_type)
                .setText(R.id.tv_settlement_type, bean.settlement_type)
                .setText(R.id.tv_work_type, bean.work_type);
        // setGone shows a view only when its value is non-empty, so a null job_type removes that
        // tag; the hiding runs after setText has already written the empty value.
        helper.setGone(R.id.tv_job_type, !TextUtils.isEmpty(bean.job_type));
        helper.setGone(R.id.tv_employ_typ, !TextUtils.isEmpty(bean.employ_type));
        helper.setGone(R.id.tv_settlement_type, !TextUtils.isEmpty(bean.settlement_type));
        helper.setGone(R.id.tv_work_type, !TextUtils.isEmpty(bean.work_type));
        helper.setGone(R.id.tv_pirce, !TextUtils.isEmpty(bean.person_count));
        helper.setGone(R.id.tv_desc, !TextUtils.isEmpty(bean.treatment));

        helper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only register_status "1" opens the detail; null or any other value pushes panel
                // 81 with no argument.
                if("1".equals(Constants.getUserInfoBean().register_status)){
                    Tools.goNewestRecommendDetail(bean.work_id, true, "1");
                }else {
                    PanelManage.getInstance().PushView(81,null);
                }
            }
        });
    }
}
