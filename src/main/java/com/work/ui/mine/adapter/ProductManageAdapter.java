/*
 * Binds MerchantBean products in a management list. Each row shows a checkbox image that reflects
 * is_already_apprecommend, a rounded image, the name, the price and a brand label. Check taps and
 * row taps go to the listener stored by setIProductManagedapterLstener, which must be set before
 * any tap. The label uses the merchant's type_name when a merchant object is present, otherwise
 * the item's own type_name. If that is empty, it falls back to fixed texts for mer_type codes "1"
 * to "3"; any other code hides the label.
 */
package com.work.ui.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.Tools;
import com.work.model.shopBean.MerchantBean;

import java.util.List;

public class ProductManageAdapter extends BaseQuickAdapter<MerchantBean, BaseViewHolder> {

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, MerchantBean item) {
        ImageView img_check = helper.getView(R.id.img_check);
        // Only the value 1 shows the selected icon. Any other value, including 0, shows the empty
        // box.
        if (item.is_already_apprecommend == 1) {
            img_check.setImageResource(R.mipmap.check_select);
        } else {
            img_check.setImageResource(R.mipmap.checkbox_none);
        }
        // The adapter does not change is_already_apprecommend itself. The listener gets the item,
        // and the icon changes only after the data is updated and the adapter is notified.
        img_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lstener.onCheckClick(item);
            }
        });
        helper.getView(R.id.llproduct).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lstener.onItemClick(item);
            }
        });
        ImageView img_head = helper.getView(R.id.img);
        Tools.setRoundedCornersImage(img_head, item.image);
        helper.setText(R.id.tv_name, item.store_name)
                .setText(R.id.tv_pirce, "￥" + item.price);
        // The label is made visible first because a recycled row may have hidden it during an
        // earlier bind.
        helper.setVisible(R.id.tv_brand, true);
        // Example: merchant is null, type_name is empty and mer_type is "2", so the label shows
        // the second fixed text. A null mer_type matches none of the codes and hides the label.
        if (item.merchant == null) {
            if (!TextUtils.isEmpty(item.type_name)) {
                helper.setText(R.id.tv_brand, item.type_name);
            } else {
                if ("1".equals(item.mer_type)) {
                    helper.setText(R.id.tv_brand, "品牌旗舰店");
                } else if ("2".equals(item.mer_type)) {
                    helper.setText(R.id.tv_brand, "企业自营");
                } else if ("3".equals(item.mer_type)) {
                    helper.setText(R.id.tv_brand, "个人店铺");
                } else {
                    helper.setVisible(R.id.tv_brand, false);
                }
            }
        } else {
            // Even in this branch, the fallback codes are read from item.mer_type, not from the
            // merchant object.
            if (!TextUtils.isEmpty(item.merchant.type_name)) {
                helper.setText(R.id.tv_brand, item.merchant.type_name);
            } else {
                if ("1".equals(item.mer_type)) {
                    helper.setText(R.id.tv_brand, "品牌旗舰店");
                } else if ("2".equals(item.mer_type)) {
                    helper.setText(R.id.tv_brand, "企业自营");
                } else if ("3".equals(item.mer_type)) {
                    helper.setText(R.id.tv_brand, "个人店铺");
                } else {
                    helper.setVisible(R.id.tv_brand, false);
                }
            }
        }
    }

    public ProductManageAdapter(Context context, @Nullable List<MerchantBean> data) {
        super(R.layout.item_product_manage, data);
    }

    /**
     * Used without a null check in the click handlers above.
     */
    private IProductManageAdapterLstener lstener;

    public void setIProductManagedapterLstener(IProductManageAdapterLstener lstener) {
        this.lstener = lstener;
    }


    public interface IProductManageAdapterLstener {
        void onItemClick(MerchantBean merchantBean1);

        void onCheckClick(MerchantBean merchantBean1);
    }
}
