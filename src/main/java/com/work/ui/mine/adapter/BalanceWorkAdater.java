/*
 * Fills item_balance rows from BalanceBean values, showing a name, an amount, a time and a work
 * id.
 */
package com.work.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.model.bean.BalanceBean;

import java.util.List;

public class BalanceWorkAdater extends BaseQuickAdapter<BalanceBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder holder, BalanceBean bean) {

        // oper_reason takes precedence as the row name; when it is null or empty, name is shown
        // instead.
        holder.setText(R.id.tv_name, !TextUtils.isEmpty(bean.oper_reason) ? bean.oper_reason : bean.name)
                .setText(R.id.tv_amount, bean.balance_type + bean.amount)
                .setText(R.id.tv_time, bean.time)
                .setText(R.id.tv_word_id, bean.work_id);
    }


    public BalanceWorkAdater(Context context, @Nullable List<BalanceBean> data) {
        super(R.layout.item_balance, data);
    }
}
