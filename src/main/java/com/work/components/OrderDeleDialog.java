/*
 * Shows a confirm/cancel dialog in the extraDialog style, built from the dialog_order_dele layout.
 * The close button only dismisses the dialog. The OK button calls the listener's onDeleClick, when
 * a listener was given, and then dismisses, so the callback runs before the dialog goes away.
 */
package com.work.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.work.R;

/**
 * 提示框
 */
public class OrderDeleDialog extends Dialog {

    private Context context;
    private IDeleDialogListener listener;

    public OrderDeleDialog(Context context, IDeleDialogListener listener) {
        super(context, R.style.extraDialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the layout params come from addContentView at the end of
        // onCreate, which sets full width and content height.
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_order_dele, null);

        root.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        root.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener is allowed; in that case OK just closes the dialog.
                if (listener != null) {
                    listener.onDeleClick();
                }
                dismiss();
            }
        });

        addContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public interface IDeleDialogListener {
        void onDeleClick();
    }
}
