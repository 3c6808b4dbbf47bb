/*
 * Binds SpuBean product entries into item_home_spu_list rows showing the image, store name,
 * merchant name, the current price prefixed with "￥" and the ot_price value struck through.
 */
package com.work.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.Tools;
import com.work.model.shopBean.SpuBean;

import java.util.List;

public class SupAdapter extends BaseQuickAdapter<SpuBean, BaseViewHolder> {

    Context context;
    public SupAdapter(Context context,@Nullable List<SpuBean> list) {
        super(R.layout.item_home_spu_list,list);

        this.context=context;

    }
    @Override
    protected void convert(BaseViewHolder helper, SpuBean item) {

        Tools.setItemImage(((ImageView) helper.getView(R.id.img)), item.image,1);

        helper.setText(R.id.tv_name,item.store_name)
                .setText(R.id.tv_desc,item.mer_name)
                .setText(R.id.tv_pirce,"￥"+item.price)
                .setText(R.id.tv_pirce1,""+item.ot_price);
        ((TextView)helper.getView(R.id.tv_pirce1)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

    }
}
