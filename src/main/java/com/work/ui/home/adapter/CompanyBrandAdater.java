/*
 * Shows job postings for a company, marking each open or finished by comparing today's date with
 * the posting's end_time. The icon depends on the is_company flag, which must be set through
 * setIs_company before rows bind. The result is also written back to each bean's is_over, so other
 * code reading the list sees the same status the row shows.
 */
package com.work.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.TimeUtil;
import com.work.model.bean.CompanyBrandDetailBean;

import java.util.Date;
import java.util.List;

public class CompanyBrandAdater extends BaseQuickAdapter<CompanyBrandDetailBean.CompanyBrandDetail, BaseViewHolder> {
    Context context;
    private boolean is_company;

    public CompanyBrandAdater(Context context, @Nullable List<CompanyBrandDetailBean.CompanyBrandDetail> list) {
        super(R.layout.item_work_out_recruit, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyBrandDetailBean.CompanyBrandDetail bean) {
        helper
                .setText(R.id.tv_work_title, bean.work_title)
                .setText(R.id.tv_com_name, bean.user_name)
                .setText(R.id.tv_address, bean.address)
                .setText(R.id.tv_work_typet, bean.work_type)
                .setText(R.id.tv_job_type, bean.job_type)
                .setText(R.id.tv_count, bean.views)
                .setText(R.id.tv_time, "发布时间：" + bean.time)
                .setText(R.id.tv_end_time, "截止时间：" + bean.end_time);

        RelativeLayout root_layout = helper.getView(R.id.ll_root);
        TextView end_time = helper.getView(R.id.tv_end_time);
        TextView status = helper.getView(R.id.tv_ing);
        ImageView img_pic = helper.getView(R.id.img_pic);

        // Set on every bind so a recycled row starts from the same background each time.
        root_layout.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_grad28));
        if (is_company) {
            img_pic.setImageResource(R.mipmap.qi);
        } else {
            img_pic.setImageResource(R.mipmap.ge);
        }

        try {
            // Today is formatted as yyyy-MM-dd and compared with end_time, and a positive result
            // keeps the job open. Above 3 the deadline text is grey, from 1 to 3 it is red, and 0
            // or below shows the finished state, so 5 gives grey, 2 gives red and 0 gives
            // finished.
            long aLong = TimeUtil.isDate2Bigger(TimeUtil.DateToStr(new Date(), "yyyy-MM-dd"), bean.end_time);
            if (aLong > 0) {
                if (aLong > 3) {
                    end_time.setTextColor(context.getResources().getColor(R.color.tv_666666));
                } else {
                    end_time.setTextColor(context.getResources().getColor(R.color.tv_fd0101));
                }

                status.setBackground(context.getResources().getDrawable(R.mipmap.ing));
                status.setText("正在招工");
                bean.is_over = false;

            } else {
                end_time.setTextColor(context.getResources().getColor(R.color.tv_666666));
                status.setBackground(context.getResources().getDrawable(R.mipmap.done));
                status.setText("已经完成");
                bean.is_over = true;
            }
        } catch (Exception e) {
            end_time.setTextColor(context.getResources().getColor(R.color.tv_fd0101));
            status.setBackground(context.getResources().getDrawable(R.mipmap.ing));
            status.setText("正在招工");
            bean.is_over = false;
        }
    }

    public void setIs_company(boolean is_company) {
        this.is_company = is_company;
    }
}
