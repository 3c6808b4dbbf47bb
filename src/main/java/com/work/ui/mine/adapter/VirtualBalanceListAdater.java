/*
 * Binds each VirtualBalanceBean to a row that shows its name, account and time as text. The
 * context argument is accepted but not kept.
 */
package com.work.ui.mine.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.model.bean.VirtualBalanceBean;

import java.util.List;

public class VirtualBalanceListAdater extends BaseQuickAdapter<VirtualBalanceBean,BaseViewHolder> {



    public VirtualBalanceListAdater(Context context, @Nullable List<VirtualBalanceBean> data) {
        super(R.layout.item_virtual_balance, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VirtualBalanceBean item) {
        // Values are shown exactly as stored, with no formatting.
        helper.setText(R.id.tv_name,item.name)
                .setText(R.id.tv_account,item.account)
                .setText(R.id.tv_time,item.time);
        
    }
}
