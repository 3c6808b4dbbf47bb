/*
 * Shows credit-level rows: each row's level_name over a badge picked by its level_no. A type of 1
 * uses heart images for 一级 to 五级. Any other type uses diamond images for 一级 to 六级.
 */
package com.work.ui.mine.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.model.bean.CreditRuleBean;

import java.util.List;

public class CreditRuleAdater extends BaseQuickAdapter<CreditRuleBean, BaseViewHolder> {
    /**
     * Fixed at construction. Only 1 selects hearts, and every other value selects diamonds.
     */
    int type;

    public CreditRuleAdater(Context context, @Nullable List<CreditRuleBean> data, int type) {
        super(R.layout.item_credit_rule, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CreditRuleBean t) {
        RelativeLayout rl = helper.getView(R.id.layout);
        TextView tv = helper.getView(R.id.tv);
        tv.setText(t.level_name);
        if (type == 1) {

            // level_no must equal a level string exactly. With no match, such as 六级 under type 1,
            // the layout's background is left as it was, including on a recycled row.
            if ("一级".equals(t.level_no)) {

                rl.setBackgroundResource(R.mipmap.heart01);
            } else if ("二级".equals(t.level_no)) {

                rl.setBackgroundResource(R.mipmap.heart02);
            } else if ("三级".equals(t.level_no)) {

                rl.setBackgroundResource(R.mipmap.heart03);
            } else if ("四级".equals(t.level_no)) {

                rl.setBackgroundResource(R.mipmap.heart04);
            } else if ("五级".equals(t.level_no)) {

                rl.setBackgroundResource(R.mipmap.heart05);
            }
        } else {

            if ("一级".equals(t.level_no)) {

                rl.setBackgroundResource(R.mipmap.diamond01);
            } else if ("二级".equals(t.level_no)) {

                rl.setBackgroundResource(R.mipmap.diamond02);
            } else if ("三级".equals(t.level_no)) {

                rl.setBackgroundResource(R.mipmap.diamond03);
            } else if ("四级".equals(t.level_no)) {

                rl.setBackgroundResource(R.mipmap.diamond04);
            } else if ("五级".equals(t.level_no)) {

                rl.setBackgroundResource(R.mipmap.diamond05);
            } else if ("六级".equals(t.level_no)) {

                rl.setBackgroundResource(R.mipmap.diamond06);
            }
        }


    }


}
