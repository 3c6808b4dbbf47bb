/*
 * Inflates a recruiting header with two alternative sections, layout_hire1 and layout_hire2, plus
 * receipt, record and exit entries whose taps go to a nested listener. The caller picks which
 * section shows by passing visibility constants to setHeadVisibility; the view never switches them
 * itself. Listener calls are null-checked at tap time, so taps made before setLstener are ignored.
 * All constructors call init, which binds the two section fields that setHeadVisibility depends
 * on.
 */
package com.work.ui.order.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.work.R;

public class HeadRecruiView extends LinearLayout {

    private Context mContext;

    private LinearLayout layout_hire1;
    private RelativeLayout layout_hire2;

    public HeadRecruiView(Context context) {
        super(context);
        init(context);
    }
    public void init(Context context){
        mContext = context;
        View root = LayoutInflater.from(context).inflate(R.layout.layout_head_recrui_view,this,true);
        layout_hire1 = root.findViewById(R.id.layout_hire1);
        layout_hire2 = root.findViewById(R.id.layout_hire2);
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
        root.findViewById(R.id.tv_exit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lstener != null){
                    lstener.onGoToReceiptExitClick();
                }
            }
        });
    }


    /**
     * 设置可见
     */
    public void setHeadVisibility(int h1,int h2){
        // h1 and h2 are View visibility values such as VISIBLE, INVISIBLE or GONE, and they are
        // applied as given without a check. For example, (VISIBLE, GONE) shows only layout_hire1
        // and removes layout_hire2 from the layout.
        layout_hire1.setVisibility(h1);
        layout_hire2.setVisibility(h2);
    }
    private IHeadApplyInvoiceLstener lstener;

    public interface IHeadApplyInvoiceLstener {
        void onGoToReceiptClick();
        void onGoToReceiptExitClick();
        void onGoToRecordClick();
    }
    public void setLstener(IHeadApplyInvoiceLstener lstener) {
        this.lstener = lstener;
    }

    public HeadRecruiView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeadRecruiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
