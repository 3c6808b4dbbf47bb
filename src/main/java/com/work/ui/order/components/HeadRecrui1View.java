/*
 * Inflates a header layout and turns taps on its tv_receipt and tv_record views into calls on a
 * nested listener interface. Apart from the context, the view holds only the listener. Each click
 * handler reads the listener when tapped, so it can be set or replaced at any time, and a null
 * listener makes taps do nothing. Every constructor runs init after the superclass constructor.
 */
package com.work.ui.order.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.work.R;

public class HeadRecrui1View extends LinearLayout {

    private Context mContext;

    public HeadRecrui1View(Context context) {
        super(context);
        init(context);
    }
    public void init(Context context){
        mContext = context;
        View root = LayoutInflater.from(context).inflate(R.layout.layout_head_recrui1_view,this,true);
        root.findViewById(R.id.tv_receipt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lstener != null){
                    lstener.onGoToReceiptClick();
                }
            }
        });
        root.findViewById(R.id.tv_record).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lstener != null){
                    lstener.onGoToRecordClick();
                }
            }
        });
    }
    private IHeadApplyInvoiceLstener lstener;

    public interface IHeadApplyInvoiceLstener {
        void onGoToReceiptClick();
        void onGoToRecordClick();
    }
    /**
     * Replaces any earlier listener. Passing null turns both taps into no-ops.
     */
    public void setLstener(IHeadApplyInvoiceLstener lstener) {
        this.lstener = lstener;
    }

    public HeadRecrui1View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeadRecrui1View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
