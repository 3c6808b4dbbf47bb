/*
 * Binds StoreBean entries into item_home_stroe_list rows, showing each store's img as a circular
 * image and mer_name as its name.
 */
package com.work.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.Tools;
import com.work.model.shopBean.StoreBean;

import java.util.List;

public class StoreAdapter extends BaseQuickAdapter<StoreBean, BaseViewHolder> {

    Context context;
    public StoreAdapter(Context context,@Nullable List<StoreBean> list) {
        super(R.layout.item_home_stroe_list,list);

        this.context=context;

    }
    @Override
    protected void convert(BaseViewHolder helper, StoreBean item) {

        // Tools.setCircleImage loads item.img into the img view of each recycled row.
        Tools.setCircleImage(((ImageView) helper.getView(R.id.img)), item.img);

        helper.setText(R.id.tv_name,item.mer_name);

    }
}
