/*
 * Binds company rows into the same item_home_list layout as the company brand list, filling only
 * the circular avatar and the name, industry and product texts, with no click handling, read
 * marking or divider changes.
 */
package com.work.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.Tools;
import com.work.model.bean.CompanyBrandBeean;

import java.util.List;

public class CompanyListAdater extends BaseQuickAdapter<CompanyBrandBeean, BaseViewHolder> {

    public CompanyListAdater(Context context, @Nullable List<CompanyBrandBeean> list) {
        super(R.layout.item_home_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyBrandBeean item) {
        // view_decoration keeps the layout's own visibility, as nothing here changes it.
        Tools.setCircleImage(((ImageView) helper.getView(R.id.img_pic)), item.avatar);

        helper
                .setText(R.id.tv_company_name, item.company_name)
                .setText(R.id.tv_company_industry, item.company_industry)
                .setText(R.id.tv_company_product, item.company_product);
    }
}
