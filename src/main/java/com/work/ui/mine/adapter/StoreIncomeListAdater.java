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

/**
 * Each row holds a nested list of income lines. Its layout manager and adapter are rebuilt on
 * every bind, so a recycled row never shows another item's lines.
 */
public class StoreIncomeListAdater extends BaseQuickAdapter<StoreIncomeDetailBean, BaseViewHolder> {
    Context mContext;

    public StoreIncomeListAdater(Context mContext, @Nullable List<StoreIncomeDetailBean> data) {
        super(R.layout.item_store_income_list, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreIncomeDetailBean item) {
        helper.h(R.id.tv_time, item.date)
                .h(R.id.tv_income, item.total)
                .h(R.id.tv_title, item.order_title)
                .h(R.id.tv_name, item.consumer);

        helper.f(R.id.lltitle, !TextUtils.isEmpty(item.order_title));

        RecyclerView recyclerView = helper.d(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        StoreIncomeDetailListAdater adapter = new StoreIncomeDetailListAdater(mContext, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // income is comma-separated "title:amount" pairs; for example "a:1,b:2" gives two rows.
        // Empty or null income leaves the fresh adapter empty. The list from Arrays.asList is
        // fixed-size, so it cannot be added to later.
        if (!TextUtils.isEmpty(item.income)) {
            List<String> strings = Arrays.asList(item.income.split(","));
            adapter.setNewData(strings);
        }
    }
}
