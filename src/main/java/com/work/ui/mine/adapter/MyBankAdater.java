/*
 * Shows bank cards in a list with two row types. Type 0 uses item_bank1 with a gradient
 * background. Type 1 uses item_bank2, which shows the bank name and number with delete and copy
 * actions. Every row's card container gets the same height, computed once in the constructor. All
 * taps go to the listener stored by setListener, so it must be set before the list can be tapped.
 */
package com.work.ui.mine.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.DeviceUtil;
import com.work.model.bean.MyBankBean;

import java.util.List;

public class MyBankAdater extends BaseMultiItemQuickAdapter<MyBankBean, BaseViewHolder> {

    private IBankAdapterLstener listener ;
    private Context context;
    /**
     * Card height in pixels, shared by every row.
     */
    private int hight=0;
    public MyBankAdater(Context context , @Nullable List<MyBankBean> data) {
        super(data);
        addItemType(0, R.layout.item_bank1);
        addItemType(1, R.layout.item_bank2);
        this.context = context;
        // Keeps a 333:160 width-to-height ratio for a card as wide as the window minus 28dp. For
        // example, at 1080px wide and 3x density: (1080 - 84) * 160 / 333 = 159360 / 333 = 478
        // with integer division. Multiplying before dividing keeps the precision.
        hight=(DeviceUtil.getWindowWidth(context)-DeviceUtil.dp2px(context,28))*160/333;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBankBean item) {
        RelativeLayout layout = helper.getView(R.id.layout);
        // The cast requires the card container's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        params.height=hight;
        layout.setLayoutParams(params);
        layout.setOnClickListener(view -> listener.onItemClick(item));
        // The view type is one of the two registered in the constructor. Only type 1 rows get the
        // delete, copy, name and number bindings.
        if (helper.getItemViewType() == 0) {
            layout.setBackgroundResource(R.drawable.shape_bg_grad20);
        } else {
            ImageView img_dele = helper.getView(R.id.img_dele);
            img_dele.setOnClickListener(view -> listener.onDeleClick(item));
            TextView tv_copy = helper.getView(R.id.tv_copy);
            tv_copy.setOnClickListener(view -> listener.onCopyClick(item));
            TextView tv_name = helper.getView(R.id.tv_name);
            tv_name.setText(item.bank);
            TextView tv_card_number = helper.getView(R.id.tv_card_number);
            tv_card_number.setText(item.getNumber());
            if (getData().indexOf(item)%2==0){
                layout.setBackgroundResource(R.mipmap.moneycard01);
            }else {
                layout.setBackgroundResource(R.mipmap.moneycard01);
            }
        }
    }
    /**
     * Must be called before any row is tapped, because the click lambdas use the listener without
     * a null check.
     */
    public void setListener(IBankAdapterLstener listener){
        this.listener = listener;
    }

    public interface IBankAdapterLstener{
        void onItemClick(MyBankBean data);
        void onCopyClick(MyBankBean data);
        void onDeleClick(MyBankBean data);
    }

}
