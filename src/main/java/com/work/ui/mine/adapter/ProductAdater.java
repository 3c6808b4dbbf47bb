/*
 * Binds MerchantBean products to item_home_spu_list rows. Each row shows a rounded image, the
 * store name, and both price and ot_price with a yen sign in front. No click handling is set here.
 */
package com.work.ui.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.Tools;
import com.work.model.shopBean.MerchantBean;

import java.util.List;

public class ProductAdater extends BaseQuickAdapter<MerchantBean, BaseViewHolder> {

    Context context;
    public ProductAdater(Context context, @Nullable List<MerchantBean> data) {
        super(R.layout.item_home_spu_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantBean item) {
        ImageView imgog = helper.getView(R.id.img);
        Tools.setRoundedCornersImage(imgog,item.image);
        // Prices are joined to the yen sign as they are, with no number formatting. For example, a
        // price of 9.9 shows as "￥9.9".
        helper.setText(R.id.tv_name, item.store_name)
                .setText(R.id.tv_pirce, "￥" + item.price)
                .setText(R.id.tv_pirce1, "￥" + item.ot_price);
    }
}
