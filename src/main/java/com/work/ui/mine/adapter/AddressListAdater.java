/*
 * Fills item_my_address rows from AddressBean values: the checkbox image follows isCheck, and
 * address, consignee and mobile go into their text views. Taps on the checkbox and edit icons are
 * only forwarded to the listener with the row's bean. Changing isCheck and refreshing the list are
 * left to that listener, which must be set before any tap.
 */
package com.work.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.model.bean.AddressBean;

import java.util.List;

public class AddressListAdater extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    private IAddressAdapterLstener lstener;

    @Override
    protected void convert(BaseViewHolder holder, AddressBean bean) {

        ImageView img_check = holder.getView(R.id.img_check);

        if(!bean.isCheck){
            img_check.setImageResource(R.mipmap.checkbox_none);
        }else {
            img_check.setImageResource(R.mipmap.check_select);
        }

        // Listeners are set again on every bind, so a recycled row always reports its current bean
        // rather than an earlier one.
        img_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lstener.onCheckClick(bean);
            }
        });

        ImageView img_edit = holder.getView(R.id.img_edit);
        img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lstener.onEditClick(bean);
            }
        });

        holder.setText(R.id.tv_address, bean.address)
                .setText(R.id.tv_consignee, bean.consignee)
                .setText(R.id.tv_mobile, bean.mobile);

    }


    public AddressListAdater(Context context, @Nullable List<AddressBean> data) {
        super(R.layout.item_my_address, data);
    }

    /**
     * Replaces any earlier listener, and both row taps call it directly.
     */
    public void setIAddressAdapterLstener(IAddressAdapterLstener lstener) {
        this.lstener = lstener;
    }

    public interface IAddressAdapterLstener {
        void onCheckClick(AddressBean bean);

        void onEditClick(AddressBean bean);
    }
}
