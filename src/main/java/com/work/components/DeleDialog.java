/*
 * Shows a confirmation dialog with a title, a message, an optional second message and optional
 * custom button labels. The constructors fill progressively more of these fields, and onCreate
 * builds the view from them. Each button notifies the listener, if one was given, and then
 * dismisses the dialog.
 */
package com.work.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.work.R;

/**
 * 确定框
 *
 * */
public class DeleDialog extends Dialog {

    /**
     * Kept so onCreate can inflate the layout with this context.
     */
    private Context context;
    private IDeleDialogListener listener;

    private String title;
    private String mesg;
    /**
     * These fields stay null unless a longer constructor sets them, and null or empty values leave
     * the layout's own text in place.
     */
    private String mesg2;
    private String okName;
    private String closeName;

    public DeleDialog(Context context, String title, String mesg, IDeleDialogListener listener) {
        super(context, R.style.extraDialog);
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.mesg = mesg;
    }

    public DeleDialog(Context context, String title, String mesg, String mesg2, IDeleDialogListener listener) {
        super(context, R.style.extraDialog);
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.mesg = mesg;
        this.mesg2 = mesg2;
    }

    public DeleDialog(Context context, String title, String mesg, String mesg2, String okName, IDeleDialogListener listener) {
        super(context, R.style.extraDialog);
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.mesg = mesg;
        this.mesg2 = mesg2;
        this.okName = okName;
    }

    public DeleDialog(Context context, String title, String mesg, String mesg2, String okName, String closeName, IDeleDialogListener listener) {
        super(context, R.style.extraDialog);
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.mesg = mesg;
        this.mesg2 = mesg2;
        this.okName = okName;
        this.closeName = closeName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so its size comes from the layout params passed to
        // addContentView at the end.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_dele, null);

        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        TextView tv_message = (TextView) contentView.findViewById(R.id.tv_message);
        TextView tv_message2 = (TextView) contentView.findViewById(R.id.tv_message2);
        // The second message view is made visible and filled only when text is present; otherwise
        // it keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(mesg2)) {
            tv_message2.setVisibility(View.VISIBLE);
            tv_message2.setText(mesg2);
        }

        tv_title.setText(title);
        // The title text is set first and the view is then hidden when the title is null or empty.
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        }
        tv_message.setText(mesg);
        TextView btn_close = (TextView) contentView.findViewById(R.id.btn_close);
        if (!TextUtils.isEmpty(closeName)) {
            btn_close.setText(closeName);
        }
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button calls onCloseClick and the OK button calls onDeleClick; both
                // skip the callback when no listener was given.
                if (listener != null) {
                    listener.onCloseClick();
                }
                dismiss();
            }
        });

        TextView btn_ok = (TextView) contentView.findViewById(R.id.btn_ok);
        if (!TextUtils.isEmpty(okName)) {
            btn_ok.setText(okName);
        }
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDeleClick();
                }
                dismiss();
            }
        });
        // The content fills the dialog's width and wraps its height.
        addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public interface IDeleDialogListener {
        void onCloseClick();

        void onDeleClick();
    }
}
