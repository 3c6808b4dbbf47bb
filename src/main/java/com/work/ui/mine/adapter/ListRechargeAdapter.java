/*
 * Shows recharge records with labelled channel, amount and time, plus reason and status text. It
 * then tints the status mark from the status string: tv_73dd14 for 成功, tv_fabd2b for 审核中, and
 * tv_ff5555 for any other value.
 */
package com.work.ui.mine.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.model.bean.RechargeBean;
import com.work.ui.mine.components.MarkView;

import java.util.List;

public class ListRechargeAdapter extends BaseQuickAdapter<RechargeBean, BaseViewHolder> {
    Context context;

    public ListRechargeAdapter(Context context, @Nullable List<RechargeBean> data) {
        super(R.layout.item_recharge, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RechargeBean t) {
        helper.setText(R.id.tv_mode, "充值渠道：" + t.mode)
                .setText(R.id.tv_amount, "充值金额：" + t.amount)
                .setText(R.id.tv_time, "充值时间：" + t.time)
                .setText(R.id.tv_reason, t.reason)
                .setText(R.id.tv_status, t.status);

        // The status view is a MarkView, so the text set above and the color set here go to the
        // same view. Both color arguments get the same value. A null status falls to the last
        // branch.
        MarkView tv_status = (MarkView) helper.getView(R.id.tv_status);
        if ("成功".equals(t.status))
            tv_status.setColor(context.getResources().getColor(R.color.tv_73dd14), context.getResources().getColor(R.color.tv_73dd14));
        else if ("审核中".equals(t.status))
            tv_status.setColor(context.getResources().getColor(R.color.tv_fabd2b), context.getResources().getColor(R.color.tv_fabd2b));
        else
            tv_status.setColor(context.getResources().getColor(R.color.tv_ff5555), context.getResources().getColor(R.color.tv_ff5555));


    }
}
