/*
 * Shows store income records. Each row shows the date, total, order title and consumer, plus a
 * nested RecyclerView of breakdown entries. The income field is a comma-separated list of
 * "title:amount" pairs, and StoreIncomeDetailListAdater renders each pair as its own row.
 */
package com.work.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.model.bean.StoreIncomeDetailBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StoreIncomeListAdater extends BaseQuickAdapter<StoreIncomeDetailBean, BaseViewHolder> {
    Context mContext;

    public StoreIncomeListAdater(Context mContext, @Nullable List<StoreIncomeDetailBean> data) {
        super(R.layout.item_store_income_list, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreIncomeDetailBean item) {
        helper.setText(R.id.tv_time, item.date)
                .setText(R.id.tv_income, item.total)
                .setText(R.id.tv_title, item.order_title)
                .setText(R.id.tv_name, item.consumer);

        // The title row is shown only when order_title is non-empty and is otherwise removed from
        // the layout (GONE).
        helper.setGone(R.id.lltitle, !TextUtils.isEmpty(item.order_title));

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new layout manager and nested adapter are created on every bind, so a recycled row
        // never keeps the previous record's entries.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        StoreIncomeDetailListAdater adapter = new StoreIncomeDetailListAdater(mContext, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // When income is empty, the nested adapter keeps its empty list. For example,
        // "Goods:10,Tip:2" produces two nested rows.
        if (!TextUtils.isEmpty(item.income)) {
            List<String> strings = Arrays.asList(item.income.split(","));
            adapter.setNewData(strings);
        }
    }
}
