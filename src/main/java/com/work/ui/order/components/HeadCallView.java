/*
 * Inflates a header with a receipt entry and a tv_call / tv_becall pair that act as a two-way
 * toggle. Tapping either toggle item gives it white text on one background, gives the other black
 * text on another background, and then notifies the listener; the receipt entry only notifies. The
 * listener is read at tap time and may be null, in which case only the restyling happens. Every
 * constructor runs init, so the views are bound before setShowInvoic or setLstener can be called.
 */
package com.work.ui.order.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.work.R;

public class HeadCallView extends LinearLayout {

    private Context mContext;
    private TextView tv_call,tv_becall,tv_receipt;
    private boolean isShowInvoic = true;

    public HeadCallView(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context){
        mContext = context;
        View root = LayoutInflater.from(context).inflate(R.layout.layout_head_call_view,this,true);
        tv_call = root.findViewById(R.id.tv_call);
        tv_becall = root.findViewById(R.id.tv_becall);
        tv_receipt = root.findViewById(R.id.tv_receipt);
        tv_receipt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lstener != null){
                    lstener.onGoToReceiptClick();
                }
            }
        });
        tv_call.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected look for tv_call: white on shape_bg_grad59, while tv_becall drops to
                // black on shape_bg_grad62. Both views are restyled on every tap, so tapping the
                // same item twice gives the same result.
                tv_call.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_call.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_grad59));
                tv_becall.setTextColor(mContext.getResources().getColor(R.color.black));
                tv_becall.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_grad62));

                if(lstener != null){
                    lstener.onGoToCallClick();
                }
            }
        });
        tv_becall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the tv_call handler: tv_becall turns white on shape_bg_grad61 and
                // tv_call goes back to black on shape_bg_grad60, a different background from the
                // one tv_becall gets when deselected.
                tv_call.setTextColor(mContext.getResources().getColor(R.color.black));
                tv_call.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_grad60));
                tv_becall.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_becall.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_grad61));
                if(lstener != null){
                    lstener.onGoToBeCallClick();
                }
            }
        });
    }


    /**
     * Only hides the receipt entry, using INVISIBLE so its space in the layout is kept. Passing
     * true later updates the flag but does not make the entry visible again.
     */
    public void setShowInvoic(boolean showInvoic) {
        isShowInvoic = showInvoic;
        if(tv_receipt != null){
            if(!isShowInvoic){
                tv_receipt.setVisibility(INVISIBLE);
            }
        }
    }

    private IHeadApplyInvoiceLstener lstener;

    public interface IHeadApplyInvoiceLstener {
        void onGoToReceiptClick();
        void onGoToCallClick();
        void onGoToBeCallClick();
    }
    public void setLstener(IHeadApplyInvoiceLstener lstener) {
        this.lstener = lstener;
    }

    public HeadCallView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeadCallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
