/*
 * Lists companies with avatar, name, industry and product, greying the names of companies already
 * opened. Opened company ids are kept as one comma-joined string under the "HomeAdapter"
 * preference key: isRead scans it while binding, and a row click writes to it. Clicks open the
 * company detail only for users whose register_status is "1"; others get panel 81 instead.
 */
package com.work.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.Constants;
import com.work.R;
import com.work.common.SharedPreferencesUtils;
import com.work.common.Tools;
import com.work.model.bean.CompanyBrandBeean;
import com.work.panel.PanelManage;

import java.util.List;

/**
 * 企业品牌
 */
public class CompanyBrandAdapter extends BaseQuickAdapter<CompanyBrandBeean, BaseViewHolder> {
    Context context;

    public CompanyBrandAdapter(Context context, @Nullable List<CompanyBrandBeean> list) {
        super(R.layout.item_home_list, list);
        this.context = context;
    }

    /**
     * Returns true only on an exact match with one comma-separated entry; for stored "12,7" an id
     * of "7" matches but "1" does not. Empty or missing storage means nothing has been read.
     */
    private boolean isRead(String readId) {
        String ids = SharedPreferencesUtils.getInstance().get("HomeAdapter");
        if (TextUtils.isEmpty(ids)) {
            return false;
        } else {
            String[] split = ids.split(",");
            for (String id : split) {
                if (id.equals(readId)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final CompanyBrandBeean bean) {
        // Only the last item in the data list hides its divider; setGone receives false there,
        // which removes view_decoration.
        if (getData().indexOf(bean) + 1 == getData().size()) {
            helper.setGone(R.id.view_decoration, false);
        } else {
            helper.setGone(R.id.view_decoration, true);
        }
        Tools.setCircleImage(((ImageView) helper.getView(R.id.img_pic)), bean.avatar);

        final TextView tv = helper.getView(R.id.tv_company_name);
        if (isRead(bean.company_id)) {
            tv.setTextColor(context.getResources().getColor(R.color.tv_7c7c7c));
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.tv_222222));
        }

        helper
                .setText(R.id.tv_company_name, bean.company_name)
                .setText(R.id.tv_company_industry, bean.company_industry)
                .setText(R.id.tv_company_product, bean.company_product);

        helper.getView(R.id.layout_company).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("1".equals(Constants.getUserInfoBean().register_status)){
                    Tools.goCompanyDetail(bean.company_id);

                    String ids = SharedPreferencesUtils.getInstance().get("HomeAdapter");
                    // The clicked id goes in front and the earlier ids follow in stored order;
                    // existing copies are not removed, so reopening company 7 after "7,3" stores
                    // "7,7,3".
                    String new_ids = bean.company_id;
                    if (!TextUtils.isEmpty(ids)) {
                        String[] split = ids.split(",");
                        for (String id : split) {
                            new_ids += "," + id;
                        }
                    }
                    SharedPreferencesUtils.getInstance().put("HomeAdapter", new_ids);
                    // Greys the name at once, since the list is not rebound after the click.
                    tv.setTextColor(context.getResources().getColor(R.color.tv_7c7c7c));
                }else {
                    PanelManage.getInstance().PushView(81,null);
                }
            }
        });
    }
}
