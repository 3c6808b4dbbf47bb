/*
 * Builds the invoice header panel: it inflates a layout into this LinearLayout, shows an optional
 * HTML description and wires six tappable views to navigation through the PanelManage singleton.
 * Every tap first passes a fast-double-click check. One tap posts an InvoiceEvent on the default
 * EventBus and pops the current panel, while the other five push a panel by numeric id. Text
 * passed to setInvoiceDesc is kept in a field and rendered as HTML into the description view.
 */
package com.work.ui.invoice.components;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.work.R;
import com.work.event.InvoiceEvent;
import com.work.panel.PanelManage;

import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.EventBus;

public class InvoiceView extends LinearLayout {

    private  Activity mContext;
    private  ViewGroup mParentView;

    /**
     * Holds the last value given to setInvoiceDesc; it is still null when initView runs from the
     * constructor, so the text is filled in through the setter.
     */
    private String desc;

    private TextView tv_desc;

    public InvoiceView(Activity context, ViewGroup parent) {
        super(context);
        this.mContext = context;
        this.mParentView = parent;

        initView();
    }


    private void initView() {
        // Attaching to this view makes the layout's children children of this LinearLayout, so
        // root is this view and every lookup below searches it.
        View root = LayoutInflater.from(mContext).inflate(R.layout.layout_invoice_head, this, true);

        this.tv_desc = root.findViewById(R.id.tv_desc);

        if (!TextUtils.isEmpty(desc)) {
            this.tv_desc.setText(Html.fromHtml(desc, null, null));
        }


        root.findViewById(R.id.ll_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that the library reports as too soon after an earlier tap are ignored; the
                // same guard opens every handler here.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                // The event is posted before the panel is popped, and null is passed as the pop
                // argument.
                EventBus.getDefault().post(new InvoiceEvent());
                PanelManage.getInstance().PopView(null);
            }
        });

        root.findViewById(R.id.ll_goz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                // This handler and the ones below only push a panel by numeric id, with no bundle.
                PanelManage.getInstance().PushView(100, null);
            }
        });

        root.findViewById(R.id.ll_goc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                PanelManage.getInstance().PushView(117, null);
            }
        });


        root.findViewById(R.id.ll_my).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                PanelManage.getInstance().PushView(66, null);
            }
        });

        root.findViewById(R.id.tv_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                PanelManage.getInstance().PushView(65, null);
            }
        });

        root.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                PanelManage.getInstance().PushView(29, null);
            }
        });

    }

    public void setInvoiceDesc(String desc) {

        this.desc = desc;

        if (this.tv_desc != null) {
            // The text is parsed as HTML, so tags in it are rendered and not shown literally.
            this.tv_desc.setText(Html.fromHtml(desc, null, null));
        }

    }

}
