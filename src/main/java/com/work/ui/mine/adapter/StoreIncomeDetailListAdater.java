/*
 * Shows each "title:amount" string as a two-column row. StoreIncomeListAdater uses it as the
 * nested breakdown list inside each income record.
 */
package com.work.ui.mine.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;

import java.util.List;

public class StoreIncomeDetailListAdater extends BaseQuickAdapter<String, BaseViewHolder> {
    Context mContext;

    public StoreIncomeDetailListAdater(Context mContext, @Nullable List<String> data) {
        super(R.layout.item_store_income_detail_list, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each string must contain at least one colon, or split[1] is out of range. For example,
        // "Fee:12.50" gives "Fee" and "12.50", and any text after a second colon is dropped.
        String[] split = item.split(":");
        helper.setText(R.id.tv_income_title, split[0])
                .setText(R.id.tv_income, split[1]);
    }
}
