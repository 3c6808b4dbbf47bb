/*
 * Inflates a header layout into this LinearLayout and passes taps on its tv_back_record view to a
 * listener set through setLstener. Each of the three constructors calls init right after the
 * superclass constructor, so the layout and the click handler exist however the view is created.
 * The handler reads the listener at tap time, so the listener can be set later and a tap with no
 * listener does nothing.
 */
package com.work.ui.order.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.work.R;

public class HeadApplyInvoiceView extends LinearLayout {

    private Context mContext;

    public HeadApplyInvoiceView(Context context) {
        super(context);
        init(context);
    }



    public void init(Context context){
        mContext = context;
        // With attachToRoot true, the inflated children are added to this view and root is this
        // view itself, so later lookups search its own children.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_head_apply_invoice_view,this,true);
        root.findViewById(R.id.tv_back_record).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lstener != null){
                    lstener.onBackClick();
                }
            }
        });
    }


    private IHeadApplyInvoiceLstener lstener;

    public interface IHeadApplyInvoiceLstener {

        void onBackClick();
    }
    public void setLstener(IHeadApplyInvoiceLstener lstener) {
        this.lstener = lstener;
    }

    public HeadApplyInvoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeadApplyInvoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
