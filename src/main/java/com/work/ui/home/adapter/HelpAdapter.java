/*
 * Shows help topics as a list, writing each HelpInfoBean's title into an item_help row.
 */
package com.work.ui.home.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.model.bean.HelpInfoBean;

import java.util.List;

public class HelpAdapter extends BaseQuickAdapter<HelpInfoBean , BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, HelpInfoBean item) {

        helper.setText(R.id.tv_title , item.title);
    }

    public HelpAdapter(Context context ,@Nullable List<HelpInfoBean> data) {
        // BaseQuickAdapter swaps a null data list for an empty one, so the adapter starts with no
        // rows.
        super(R.layout.item_help,data);
    }


}
