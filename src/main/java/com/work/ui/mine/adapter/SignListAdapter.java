/*
 * Lists sign entries, with one row per SignBean showing a circular avatar, the user name, and
 * login_time turned by TimeUtil into a span relative to now. The Context passed to the constructor
 * is not kept.
 */
package com.work.ui.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.TimeUtil;
import com.work.common.Tools;
import com.work.model.bean.SignBean;

import java.util.List;

public class SignListAdapter extends BaseQuickAdapter<SignBean, BaseViewHolder> {

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, SignBean item) {
        ImageView img_pic = helper.getView(R.id.img_pic);
        Tools.setCircleImage(img_pic, item.avatar);
        helper.setText(R.id.tv_name,  item.user_name);
        // The span is worked out at bind time, so its text stays the same until the row is bound
        // again.
        helper.setText(R.id.tv_time, TimeUtil.getFriendlyTimeSpanByNow(item.login_time));
    }

    public SignListAdapter(Context context, @Nullable List<SignBean> data) {
        super(R.layout.item_sign_list, data);

    }


}
