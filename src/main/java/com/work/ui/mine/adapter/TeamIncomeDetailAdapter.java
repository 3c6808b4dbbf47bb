/*
 * Shows team income rows in the item_team_dynamic layout. Each row joins the time, user name, work
 * title and income into one sentence with fixed linking text. No color or click handling is set.
 */
package com.work.ui.mine.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.model.bean.TeamIncomeDetailBean;

import java.util.List;

public class TeamIncomeDetailAdapter extends BaseQuickAdapter<TeamIncomeDetailBean, BaseViewHolder> {

    Context context;

    public TeamIncomeDetailAdapter(Context context, @Nullable List<TeamIncomeDetailBean> data) {
        super(R.layout.item_team_dynamic, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamIncomeDetailBean item) {
        // Fields are joined as they are, so the income text appears exactly as it is stored.
        helper.setText(R.id.tv_title, item.time + "  " + item.user_name + "完成了" + item.work_title + "代开发票，赚取了" + item.income);
    }
}
