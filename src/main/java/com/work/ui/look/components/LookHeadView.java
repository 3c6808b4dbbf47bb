/*
 * A header that inflates layout_head_look into this LinearLayout and exposes a work-type label and
 * an address label. Taps on llWorkType are forwarded to an optional ILookHeadViewListener set
 * through setLstener. The setters write text into the labels and skip any label that was not found
 * in the layout.
 */
package com.work.ui.look.components;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.work.R;

public class LookHeadView extends LinearLayout {

    Context mContext;

    TextView tvWorkType;
    TextView tvAddress;

    private ILookHeadViewListener listener;

    /**
     * All three constructors call init, so the header is built the same way whether it comes from
     * XML or from code.
     */
    public LookHeadView(Context context) {
        super(context);
        init(context);
    }

    public LookHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LookHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public void init(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Because attachToRoot is true, the inflated children are added to this layout and
        // rootView is this LinearLayout itself.
        View rootView = inflater.inflate(R.layout.layout_head_look, this, true);

        tvWorkType = rootView.findViewById(R.id.tvWorkType);
        tvAddress = rootView.findViewById(R.id.tvAddress);

        rootView.findViewById(R.id.llWorkType).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so setLstener can be called after init. If
                // no listener is set, the tap does nothing.
                if (listener!=null){
                    listener.onWorkTypeClick();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener, and passing null turns click forwarding off.
     */
    public void setLstener(ILookHeadViewListener iLookHeadViewListener) {
        listener = iLookHeadViewListener;
    }

    public interface ILookHeadViewListener {
        void onWorkTypeClick();
    }

    public void setAddress(String address) {
        if (tvAddress != null) {
            tvAddress.setText(address);
        }
    }


    /**
     * This overload takes a Spanned, so any styling spans in the address text are shown.
     */
    public void setAddress(Spanned address) {
        if (tvAddress != null) {
            tvAddress.setText(address);
        }
    }



    public void setWorkType(String str) {
        if (tvWorkType != null) {
            tvWorkType.setText(str);
        }
    }
}
